/*
 * SetConfig reply. parse runs the base parse, then decodes a NonResetConfigStructure from the same
 * buffer using the numeric message id. toString wraps its own fields and the base text in square
 * brackets.
 */
package unnamed;

/**
 * This is a implementation of the Message Class for a SetConfig response.
 */
public class SetConfigResponse extends BaseMessage2 {
    public NonResetConfigStructure responseStructure;

    public SetConfigResponse() {
        this.messageId = MessageType.APP_MSG_ID_SETCONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] buffer) {
        super.parse(buffer);
        // messageId is assigned in the constructor, so getValue is available whenever parse runs.
        this.responseStructure = new NonResetConfigStructure(messageId.getValue(), buffer);

        return this;
    }

    @Override
    public String toString() {
        return "["
                + "{classname : SetConfigV28, "
                + ", \r\n"
                + "responseStructure : "
                + responseStructure
                + ", \r\n"
                + "config : "
                + null
                + " \r\n"
                + "}"
                + ","
                + super.toString()
                + "]";
    }

    @Override
    public int getLength() {
        // Fixed length of 6, whatever buffer was parsed.
        return 6;
    }
}
