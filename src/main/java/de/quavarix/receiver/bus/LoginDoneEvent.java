/*
 * Carries a login's server response together with a token access key. Both fields can be replaced
 * through setters after construction, so a receiver sees whatever values were set last.
 */
package de.quavarix.receiver.bus;

import retrofit2.Response;
import okhttp3.ResponseBody;

/**
 * An event carrying the server response of a login and the token access key
 */
public class LoginDoneEvent
{



    /**
     * Retrofit response whose body is an untyped OkHttp ResponseBody.
     */
    private Response<ResponseBody> response;
    private String tokenAccessKey;

    public LoginDoneEvent( Response<ResponseBody> response, String tokenAccessKey )
    {
        this.response = response;
        this.tokenAccessKey = tokenAccessKey;
    }

    public Response<ResponseBody> getResponse()
    {
        return response;
    }

    public String getTokenAccessKey()
    {
        return tokenAccessKey;
    }

    public void setResponse( Response<ResponseBody> response )
    {
        this.response = response;
    }

    public void setTokenAccessKey( String tokenAccessKey )
    {
        this.tokenAccessKey = tokenAccessKey;
    }
}
