package de.quavarix.receiver.bus;

import unnamed.ApiResponse;
import unnamed.ApiResponseBody;

/**
 * An event carrying the server response of a login and the token access key
 */
public class LoginDoneEvent
{



    private ApiResponse<ApiResponseBody> response;
    private String tokenAccessKey;

    /**
     * Response and key travel together so a receiver can act on the login result and keep the key
     * in one step.
     */
    public LoginDoneEvent( ApiResponse<ApiResponseBody> response, String tokenAccessKey )
    {
        this.response = response;
        this.tokenAccessKey = tokenAccessKey;
    }

    public ApiResponse<ApiResponseBody> getResponse()
    {
        return response;
    }

    public String getTokenAccessKey()
    {
        return tokenAccessKey;
    }

    /**
     * Setters allow a receiver to replace the response or key after posting, so later receivers
     * see the changed values.
     */
    public void setResponse( ApiResponse<ApiResponseBody> response )
    {
        this.response = response;
    }

    public void setTokenAccessKey( String tokenAccessKey )
    {
        this.tokenAccessKey = tokenAccessKey;
    }
}
