package de.quavarix.receiver.bus;

/**
 * An event to notify the Reading mCallback that the Dialog was cancelled.
 *
 */
public class ReaderDialogCancelledEvent
{
    /**
     * Carries no data; receiving it is the whole signal that the dialog was cancelled.
     */
    public ReaderDialogCancelledEvent()
    {
    }
}
