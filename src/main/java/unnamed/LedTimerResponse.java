/*
 * Holds an LED timer reply with an error code, a token and all LED parameters. toString prints
 * them as CRLF-separated "name : value" lines.
 */
package unnamed;

public class LedTimerResponse
{
    public int errorCode;
    public int token;
    public AllLedParams data;

    @Override
    public String toString()
    {
        StringBuilder builder =
                StringBuilderUtils.newBuilderWithTwo("{classname : RESPONSE_LED_TIMER_T", ", \r\n", "errorCode : 0x");
        // The error code prints as unpadded hex, for example 10 as 0xa and -1 as 0xffffffff, while
        // the token stays decimal.
        builder.append(Integer.toHexString(errorCode));
        builder.append(", \r\n");
        builder.append("token : ");
        StringBuilderUtils.appendThree(builder, token, ", \r\n", "data : ");
        builder.append(data);
        builder.append(" \r\n");
        builder.append('}');
        return builder.toString();
    }
}
