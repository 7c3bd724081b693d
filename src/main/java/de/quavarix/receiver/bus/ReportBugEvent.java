package de.quavarix.receiver.bus;

/**
 * Event to notify the listener that a bug has occurred and is ready to be reported.
 */
public class ReportBugEvent
{

    private String exception;

    private String model;

    private String stackTrace;

    /**
     * All fields start null and are filled through setters before the event is posted.
     */
    public ReportBugEvent()
    {

    }

    public String getException()
    {
        return exception;
    }

    public String getModel()
    {
        return model;
    }

    public String getStackTrace()
    {
        return stackTrace;
    }

    public void setException( String exception )
    {
        this.exception = exception;
    }

    public void setModel( String model )
    {
        this.model = model;
    }

    public void setStackTrace( String stackTrace )
    {
        this.stackTrace = stackTrace;
    }
}
