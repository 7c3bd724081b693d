/*
 * Groups an int result with a TLV access token and a free-data buffer; toString prints the result
 * in hex and the token through its own toString, in a braced CRLF dump.
 */
package unnamed;

public class TlvResult {
    public int result;
    public TlvAccessT token = new TlvAccessT();
    public TlvFreeData freeBuffer = new TlvFreeData();

    @Override
    public String toString() {
        return StringBuilderUtils.newBuilderWithTwo("{classname : TLV_T", ", \r\n", "result : ").append(HexFormatter.toHexString(this.result))
                .append(", \r\n").append("token : ").append(this.token).append(", \r\n").append("free : ").append(420)
                .append(" \r\n").append('}').toString();
    }
}
