package de.quavarix.receiver.bus;

import unnamed.ApiResponse;
import unnamed.ApiResponseBody;
import unnamed.StringBuilders;

/**
 * An event carrying the server response of a tag sync
 */
public class SyncTagDoneEvent
{

    private long readingId;

    private ApiResponse<ApiResponseBody> response;

    /**
     * The reading id lets a receiver match the response to the sync request that produced it.
     */
    public SyncTagDoneEvent(long readingId, ApiResponse<ApiResponseBody> response )
    {
        this.readingId = readingId;
        this.response = response;
    }

    public long getReadingId()
    {
        return readingId;
    }

    public ApiResponse<ApiResponseBody> getResponse()
    {
        return response;
    }

    public void setReadingId( long readingId )
    {
        this.readingId = readingId;
    }

    public void setResponse( ApiResponse<ApiResponseBody> response )
    {
        this.response = response;
    }

    @Override
    public String toString()
    {
        // Any failure while reaching the body, such as a null response, is caught so toString
        // never throws.
        String responseBody;
        try
        {
            responseBody = response.raw.body.toString();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            // Falls back to the literal "empty" when no body could be read.
            responseBody = "empty";
        }

        return StringBuilders.join("SyncTagDoneEvent{response=", responseBody, ", readingId=")
                .append(readingId)
                .append('}')
                .toString();
    }
}
