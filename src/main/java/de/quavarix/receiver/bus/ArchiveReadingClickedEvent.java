package de.quavarix.receiver.bus;

/**
 * An event to notify the mCallback that the Archive reading button has been clicked.
 *
 */
public class ArchiveReadingClickedEvent
{

    /**
     * Carries no data; receiving it is the whole signal that the button was clicked.
     */
    public ArchiveReadingClickedEvent()
    {
    }
}
