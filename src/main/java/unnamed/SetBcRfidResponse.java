/*
 * Response for the set-BC-RFID command. After the superclass parses the common fields, the whole
 * buffer is decoded again into a NonResetConfigStructure built with this message id. toString
 * wraps its own fields around the superclass text.
 */
package unnamed;

public class SetBcRfidResponse extends AppIdSetCommand {
    public static final String TAG = "bl1";
    public NonResetConfigStructure responseStructure;

    public SetBcRfidResponse() {
        this.messageId = MessageType.APP_ID_SET_BC_RFID;
    }

    @Override
    public ParsedResponse parse(byte[] rawByteBuffer) {
        super.parse(rawByteBuffer);
        this.responseStructure = new NonResetConfigStructure(this.messageId.getValue(), rawByteBuffer);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[{classname : ");
        sb.append(TAG);
        sb.append(", ");
        sb.append(", \r\n");
        sb.append("responseStructure : ").append(this.responseStructure).append(", \r\n");
        // The config entry always prints null.
        sb.append("config : ").append((Object) null).append(" \r\n");
        sb.append("},");
        return StringBuilderUtils.appendTwoToString(sb, super.toString(), "]");
    }
}
