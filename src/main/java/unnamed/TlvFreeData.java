/*
 * Holds a 420-byte array, created zeroed. toString prints it through HexFormatter inside brackets.
 */
package unnamed;

public class TlvFreeData {
    public byte[] values;

    public TlvFreeData() {
        this.values = new byte[420];
    }

    @Override
    public String toString() {
        return "{classname : TLV_FREE_T, " +
                "\r\n" +
                "values : [" +
                HexFormatter.format(values) +
                "] \r\n" +
                '}';
    }
}
