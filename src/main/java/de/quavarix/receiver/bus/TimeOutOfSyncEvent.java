package de.quavarix.receiver.bus;

/**
 * An event to notify the mCallback that the time is out of sync
 */
public class TimeOutOfSyncEvent
{

    public TimeOutOfSyncEvent()
    {

    }

}
