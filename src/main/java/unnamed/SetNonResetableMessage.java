/*
 * Set-non-resettable-config message with a fixed length of 6; parsing decodes the reply into a
 * NonResetConfigStructure.
 */
package unnamed;

public class SetNonResetableMessage extends BaseMessage2 {
    public NonResetConfigStructure responseStructure;

    public SetNonResetableMessage() {
        messageId = MessageType.APP_ID_SET_NON_RESET_CONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] received) {
        super.parse(received);
        // Base parsing runs first, then the structure is built from the same raw bytes and this
        // message's id value.
        responseStructure = new NonResetConfigStructure(messageId.getValue(), received);
        return this;
    }

    @Override
    public String toString() {
        return "[" + "{classname : SetNonResetableV28, " + ", \r\n" +
                "responseStructure : " + responseStructure + ", \r\n" +
                "config : " + null + " \r\n" +
                "}," + super.toString() +
                "]";
    }

    @Override
    public int getLength() {
        return 6;
    }
}
