/*
 * Message for the set-raw-data command. withBytes runs the base parsing, then builds a
 * NonResetConfigStructure from the message id value and the same bytes. toString wraps its own
 * block and the base-class text in square brackets.
 */
package unnamed;

public class SetRawDataCommand extends BaseMessage2 {

    public NonResetConfigStructure responseStructure;

    public SetRawDataCommand() {
        messageId = MessageType.APP_ID_SET_RAW_DATA;
    }

    @Override
    public ParsedResponse withBytes(byte[] bytes) {
        super.withBytes(bytes);
        this.responseStructure = new NonResetConfigStructure(messageId.getValue(), bytes);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[{classname : ").append("SetRawData, ");
        sb.append(", \r\n");
        sb.append("responseStructure : ").append(responseStructure);
        sb.append(", \r\n");
        // No config is held here, so this always prints as null.
        sb.append("config : ").append((Object) null).append(" \r\n");
        sb.append("},");
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }

    @Override
    public int getLength() {
        return 6;

    }


}
