/*
 * Carries the server response of a tag sync together with the id of the reading it belongs to.
 * Both fields are replaceable through setters. toString builds a one-line summary from the raw
 * body's string form and the reading id.
 */
package de.quavarix.receiver.bus;

import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * An event carrying the server response of a tag sync
 */
public class SyncTagDoneEvent
{

    private long readingId;

    private Response<ResponseBody> response;

    public SyncTagDoneEvent(long readingId, Response<ResponseBody> response )
    {
        this.readingId = readingId;
        this.response = response;
    }

    public long getReadingId()
    {
        return readingId;
    }

    public Response<ResponseBody> getResponse()
    {
        return response;
    }

    public void setReadingId( long readingId )
    {
        this.readingId = readingId;
    }

    public void setResponse( Response<ResponseBody> response )
    {
        this.response = response;
    }

    @Override
    public String toString()
    {
        String responseBody;
        // Any exception while reaching the body, such as a null response or a null raw body, is
        // printed and replaced by the text "empty", so toString itself does not throw.
        try
        {
            responseBody = response.raw().body().toString();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            responseBody = "empty";
        }

        return new StringBuilder("SyncTagDoneEvent{response=").append(responseBody).append(", readingId=")
                .append(readingId)
                .append('}')
                .toString();
    }
}
