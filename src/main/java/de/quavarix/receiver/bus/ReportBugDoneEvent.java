package de.quavarix.receiver.bus;

import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * An event carrying the server response of a bug report
 */
public class ReportBugDoneEvent
{



    private Response<ResponseBody> response;

    /**
     * Wraps the bug-report response so it can be delivered to a receiver after the request
     * finishes.
     */
    public ReportBugDoneEvent( Response<ResponseBody> response )
    {
        this.response = response;
    }

    public Response<ResponseBody> getResponse()
    {
        return response;
    }


    public void setResponse( Response<ResponseBody> response )
    {
        this.response = response;
    }

}
