/*
 * Set-password reply in the older message family; parse defers to the base parse, then builds a
 * NonResetConfigStructure from the message id's numeric value and the raw bytes.
 */
package unnamed;

public class SetPasswordResponse extends BaseMessage2 {

    public NonResetConfigStructure responseStructure;


    public SetPasswordResponse() {
        this.messageId = MessageType.APP_ID_SET_PASSWORD;
    }

    @Override
    public ParsedResponse parse(byte[] data) {
        super.parse(data);
        responseStructure = new NonResetConfigStructure(messageId.getValue(), data);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder result = StringBuilderUtils.newBuilderWithTwo("[{classname : SetPasswordV28, ", ", \r\n", "responseStructure : ");
        result.append(responseStructure).append(", \r\n");
        // The config entry is always printed as null.
        result.append("config : ").append((Object) null).append(" \r\n");
        result.append("},");
        // The base toString is appended after the closing brace, giving the shape
        // "[{...},<base>]".
        return StringBuilderUtils.appendTwoToString(result, super.toString(), "]");
    }

}
