package de.quavarix.receiver.bus;

/**
 * An event to notify the mCallback that an unrecoverable error has occurred while reading the Reading
 *
 */
public class ReadingErrorEvent
{

    /**
     * Carries no data; the error detail is not passed along.
     */
    public ReadingErrorEvent()
    {
    }
}
