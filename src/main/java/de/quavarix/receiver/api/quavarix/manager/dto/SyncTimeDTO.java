package de.quavarix.receiver.api.quavarix.manager.dto;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Body of GET app/dispatcher/time: the server's current time in milliseconds since the epoch
 * (UTC).
 */
public class SyncTimeDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("time")
    private long time;

    public long getTime() {
        return time;
    }
}
