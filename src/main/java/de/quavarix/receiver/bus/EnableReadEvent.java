package de.quavarix.receiver.bus;

import de.quavarix.receiver.model.enums.EnabledReadingType;

/**
 * Event to notify the MainActivity that a ReadingMethod asked for Interaction (EditText)
 */
public class EnableReadEvent
{

    private EnabledReadingType enabledReadingType;

    /**
     * The reading type is the only payload; receivers branch on it to decide which input to
     * enable.
     */
    public EnableReadEvent(EnabledReadingType enabledReadingType )
    {
        this.enabledReadingType = enabledReadingType;
    }

    public EnabledReadingType getEnabledReadingClass()
    {
        return enabledReadingType;
    }

}
