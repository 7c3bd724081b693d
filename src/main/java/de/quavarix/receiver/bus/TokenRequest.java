package de.quavarix.receiver.bus;

import com.google.gson.annotations.SerializedName;

/**
 * Login request: posted on the bus by LoginActivity and sent by QuavarixManagerService as the JSON
 * body of POST login.
 */
public class TokenRequest
{

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * Gson writes the fields under their SerializedName. A field never set is null and, by Gson's
     * default, left out of the JSON.
     */
    public TokenRequest()
    {
    }

    public void setUsername(String username )
    {
        this.username = username;
    }

    public void setPassword(String password )
    {
        this.password = password;
    }
}
