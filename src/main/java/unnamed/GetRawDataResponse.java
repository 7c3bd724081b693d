/*
 * Holds one raw-data reply: error code, cursor, count, storage region, the data bytes and a status
 * array. toString prints the data bytes as hex.
 */
package unnamed;

public class GetRawDataResponse {

    /**
     * Starts as an empty array rather than null, so toString has an array to format before any
     * data is set.
     */
    public byte[] data = new byte[0];
    public int errorCode;
    public short cursor;
    public short count;
    public byte storageRegion;
    public byte[] status = new byte[] { 0x00 };

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{")
            .append("classname : ").append("GET_RAW_DATA_T").append(", \r\n")
            .append("errorCode : ").append(errorCode).append(", \r\n")
            .append("cursor : ").append(cursor).append(", \r\n")
            .append("storageRegion : ").append(storageRegion).append(", \r\n")
            .append("count : ").append(count).append(", \r\n")
            .append("data : ").append("[").append(HexFormatter.toHex(data)).append("]").append(" \r\n")
            .append('}');
        return sb.toString();
    }
}
