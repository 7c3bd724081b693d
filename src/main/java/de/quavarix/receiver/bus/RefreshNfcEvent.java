package de.quavarix.receiver.bus;

/**
 * Event to notify the respective Reading, that it should check if its NFC Adapter
 * is turned on.
 */
public class RefreshNfcEvent
{

    /**
     * Carries no data; the receiving reading checks its adapter state itself.
     */
    public RefreshNfcEvent()
    {
    }

}
