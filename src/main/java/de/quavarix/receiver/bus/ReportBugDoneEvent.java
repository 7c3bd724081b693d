package de.quavarix.receiver.bus;

import unnamed.ApiResponse;
import unnamed.ApiResponseBody;

/**
 * An event carrying the server response of a bug report
 */
public class ReportBugDoneEvent
{



    private ApiResponse<ApiResponseBody> response;

    /**
     * Wraps the bug-report response so it can be delivered to a receiver after the request
     * finishes.
     */
    public ReportBugDoneEvent( ApiResponse<ApiResponseBody> response )
    {
        this.response = response;
    }

    public ApiResponse<ApiResponseBody> getResponse()
    {
        return response;
    }


    public void setResponse( ApiResponse<ApiResponseBody> response )
    {
        this.response = response;
    }

}
