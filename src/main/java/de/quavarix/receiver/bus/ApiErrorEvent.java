package de.quavarix.receiver.bus;

/**
 * An event to notify the mCallback that an error has occured on the server
 */
public class ApiErrorEvent
{

    private String mErrorMessage;

    /**
     * The message is stored as given and may be null; this event does not check it.
     */
    public ApiErrorEvent( String errorMessage )
    {
        this.mErrorMessage = errorMessage;
    }

    public String getErrorMessage()
    {
        return mErrorMessage;
    }
}
