package de.quavarix.receiver.bus;

import unnamed.GzipRequestBody;

/**
 * Event to notify the EventBus that we want to update the changes of this tag.
 */
public class SyncTagEvent
{

    private GzipRequestBody gzipRequestBody;

    private long readingID;

    /**
     * The body is built by the caller before posting; this event only passes it on.
     */
    public SyncTagEvent(long readingID, GzipRequestBody gzipRequestBody )
    {
        this.readingID = readingID;
        this.gzipRequestBody = gzipRequestBody;
    }

    public GzipRequestBody getGZIPRequestBody()
    {
        return gzipRequestBody;
    }


    public long getReadingID()
    {
        return readingID;
    }

    public void setGZIPRequestBody(GzipRequestBody gzipRequestBody )
    {
        this.gzipRequestBody = gzipRequestBody;
    }

    public void setReadingID(long readingID )
    {
        this.readingID = readingID;
    }

}
