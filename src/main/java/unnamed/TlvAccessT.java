package unnamed;

/**
 * <pre>{@code
 typedef struct  TLV_ACCESS_T
 {
 int version;                        ///< Tlv access version
 int token;                          ///< gpToken
 int time;
 int command;                        ///< Tlv access command
 int length;                         ///< Tlv access length
 }
 TLV_ACCESS_T;
 }</pre>
 */
public class TlvAccessT {

    /**
     * Plain holder for the TLV_ACCESS_T fields. It reads no bytes itself, and every field starts
     * at 0.
     */
    public int version;
    public int token;
    public int time;
    public int command;
    public int length;

    @Override
    public String toString() {
        // The label uses the C struct name, not the Java class name.
        StringBuilder sb = new StringBuilder("{classname : TLV_ACCESS_T");
        sb.append(", \r\n").append("version : ").append(version);
        sb.append(", \r\n").append("token : ").append(token);
        sb.append(", \r\n").append("time : ").append(time);
        sb.append(", \r\n").append("command : ").append(command);
        sb.append(", \r\n").append("length : ").append(length);
        sb.append(" \r\n");
        sb.append('}');
        return sb.toString();
    }
}
