package de.quavarix.receiver.bus;

import okhttp3.RequestBody;

/**
 * Event to notify the EventBus that we want to update the changes of this tag.
 */
public class SyncTagEvent
{

    private RequestBody gzipRequestBody;

    private long readingID;

    /**
     * The body is built by the caller before posting; this event only passes it on.
     */
    public SyncTagEvent(long readingID, RequestBody gzipRequestBody )
    {
        this.readingID = readingID;
        this.gzipRequestBody = gzipRequestBody;
    }

    public RequestBody getGZIPRequestBody()
    {
        return gzipRequestBody;
    }


    public long getReadingID()
    {
        return readingID;
    }

    public void setGZIPRequestBody(RequestBody gzipRequestBody )
    {
        this.gzipRequestBody = gzipRequestBody;
    }

    public void setReadingID(long readingID )
    {
        this.readingID = readingID;
    }

}
