/*
 * Response to the set-debug-option request: parse runs the base parsing, then builds a
 * NonResetConfigStructure from the message id value and the same bytes.
 */
package unnamed;

public class SetDebugOptionResponse extends BaseMessage {

    public NonResetConfigStructure responseStructure;

    public SetDebugOptionResponse() {
        super();
        super.messageId = MessageType3.APP_ID_SET_DEBUG_OPTION;
    }

    @Override
    public ParsedResponse parse(final byte[] received) {
        super.parse(received);
        this.responseStructure = new NonResetConfigStructure(messageId.getValue(), received);
        return this;
    }

    @Override
    public int getMessageId() {
        // Always 6, whatever the messageId field holds.
        return 6;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[{").append("classname : SetDebugOption, ").append(", \r\n").append("responseStructure : ").append(responseStructure).append(", \r\n");
        // The config entry always prints as null.
        sb.append("config : ").append((Object) null).append(" \r\n");
        sb.append("},").append(super.toString()).append("]");
        return sb.toString();
    }
}
