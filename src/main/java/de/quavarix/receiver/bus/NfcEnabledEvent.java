/*
 * Carries one flag telling receivers whether NFC is enabled, fixed at construction.
 */
package de.quavarix.receiver.bus;

public class NfcEnabledEvent
{

    private boolean isNfcEnabled;

    public NfcEnabledEvent(boolean isNfcEnabled )
    {
        this.isNfcEnabled = isNfcEnabled;
    }

    public boolean isNfcEnabled()
    {
        return isNfcEnabled;
    }


}
