package com.ralvelor.nhs31xx.demo.tlogger.Message.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

import java.util.Arrays;

/**
 * Base of a decoded response. data holds the raw bytes, with the message id in byte 0. LENGTH is
 * set by each subclass: a positive value is the full length of the response and is replaced by the
 * real length when the data is set (so a shorter, older response can be told apart); a negative
 * value is minus the length of the fixed header in front of a variable part, and stays as it is.
 */
public abstract class Response implements Parcelable
{
    public int LENGTH;
    public byte[] data = new byte[0];

    public Response ()
    {
    }

    public Response (Parcel parcelIn)
    {
        // Read in the same order as writeToParcel writes: LENGTH first, then the bytes.
        LENGTH = parcelIn.readInt();
        // Decoding again fills the subclass's own fields from the raw bytes.
        SetData(parcelIn.createByteArray());
    }

    public void SetData (byte[] data)
    {
        this.data = data;
        if (LENGTH > 0)
        {
            LENGTH = data.length;
        }
    }

    public Message.Id getId ()
    {
        // Empty data, as after the default constructor, gives NONE instead of reading byte 0.
        return (data.length > 0) ? Message.Id.GetEnum(data[0]) : Message.Id.NONE;
    }

    /**
     * Decodes raw response bytes into the response class of their id. Gives null for empty data
     * or an id without a response class here.
     */
    public static Response decode (byte[] data)
    {
        if (data == null || data.length == 0) return null;
        Response response;
        switch (Message.Id.GetEnum(data[0]))
        {
            case GETVERSION:
                response = new GetVersionResponse();
                break;
            case GETCONFIG:
                response = new GetConfigResponse();
                break;
            case GETMEASUREMENTS:
                response = new GetMeasurementsResponse();
                break;
            default:
                // Covers NONE and every id without a response class here. No object is built for
                // these.
                return null;
        }
        // SetData runs after the constructor, so the subclass has set LENGTH and SetData sees the
        // right sign.
        response.SetData(data);
        return response;
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel out, int flags)
    {
        // The order must stay the same as in the Parcel constructor.
        out.writeInt(LENGTH);
        out.writeByteArray(data);
    }

    @Override
    public String toString ()
    {
        return "R." + getId() + " - " + Arrays.toString(data);
    }
}
