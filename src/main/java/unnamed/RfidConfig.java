/*
 * Holds the single flag for an RFID config request, and toString prints it as "activateRfidProgram
 * : true" or false inside braces.
 */
package unnamed;

public class RfidConfig
{
    public boolean activateRfidProgram;

    public RfidConfig()
    {
    }

    @Override
    public String toString()
    {
        StringBuilder builder =
                StringBuilderUtils.newBuilderWithTwo("{classname : A_SET_RFID_CONFIG_T", ", \r\n", "activateRfidProgram : ");
        builder.append(activateRfidProgram);
        builder.append(" \r\n");
        builder.append('}');
        return builder.toString();
    }
}
