package de.quavarix.receiver.bus;

/**
 * Event to notify the MainActivityFragment that a Reading has changed
 */
public class ReadingChangedEvent
{

    /**
     * Carries no data; receivers reload what they show on arrival.
     */
    public ReadingChangedEvent()
    {
    }
}
