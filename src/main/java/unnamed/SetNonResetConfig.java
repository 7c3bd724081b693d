/*
 * Message for setting the non-resettable configuration: parse lets the base class handle the bytes
 * first, then builds a NonResetConfigStructure from this message's id and the same data. getLength
 * reports a fixed 6 bytes.
 */
package unnamed;

public class SetNonResetConfig extends BaseMessage
{
    public NonResetConfigStructure responseStructure;

    public SetNonResetConfig()
    {
        this.messageId = MessageType3.APP_ID_SET_NON_RESET_CONFIG;
    }

    @Override
    public ParsedResponse parse(byte[] p_data)
    {
        super.parse(p_data);
        responseStructure=new NonResetConfigStructure(messageId.getValue(), p_data);
        return this;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("[{");
        sb.append("classname : SetNonResetable, ");
        sb.append(", \r\n");
        sb.append("responseStructure : ").append(responseStructure);
        sb.append(", \r\n");
        // The config entry always prints as null.
        sb.append("config : ").append((Object) null);
        sb.append(" \r\n");
        sb.append("},");
        // The base class text goes inside the outer brackets, after the closing brace.
        sb.append(super.toString());
        sb.append("]");
        return sb.toString();
    }



    @Override
    public int getLength() {
        return 6;
    }

}
