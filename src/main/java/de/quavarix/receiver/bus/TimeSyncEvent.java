/*
 * Carries the result of a time sync: the time obtained and an error text. The constructor takes
 * the time first, and both values can be replaced through setters.
 */
package de.quavarix.receiver.bus;

import java.util.Date;

public class TimeSyncEvent
{

    private String error;
    private Date syncTime;

    public TimeSyncEvent(Date syncTime, String error )
    {
        this.syncTime = syncTime;
        this.error = error;
    }

    public String getError()
    {
        return error;
    }

    public Date getSyncTime()
    {
        return syncTime;
    }

    public void setError(String error )
    {
        this.error = error;
    }

    public void setSyncTime(Date serverTime )
    {
        this.syncTime = serverTime;
    }
}
