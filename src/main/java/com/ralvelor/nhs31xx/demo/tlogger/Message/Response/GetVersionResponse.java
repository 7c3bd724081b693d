/*
 * Decodes the tag's version response from the raw bytes kept by Response. Each getter reads one
 * 16-bit field when it is called, so nothing is parsed when the data is set. Response.decode picks
 * this class for the GETVERSION id, and the Parcelable parts rebuild it through Response's parcel
 * constructor.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Helper.Util;

/**
 * Firmware version of the tag: software major/minor and protocol API major/minor, each a
 * little-endian 16-bit value after the two header bytes. Missing bytes read as 0.
 */
public class GetVersionResponse extends Response implements Parcelable
{
    public GetVersionResponse ()
    {
        super();
        // A positive LENGTH marks a fixed-length response: Response.SetData replaces the 10 with
        // the real byte count, so a 6-byte response leaves LENGTH at 6.
        LENGTH = 10;
    }

    public GetVersionResponse (Parcel parcelIn)
    {
        // LENGTH comes from the parcel here, not from the no-argument constructor.
        super(parcelIn);
    }

    private int get16 (int offset)
    {
        // Both bytes must exist: with 6 bytes of data, offset 4 reads bytes 4 and 5, while offset
        // 6 fails the length check and gives 0.
        return (data.length > offset + 1) ? Util.bytesToInt(new byte[]{data[offset], data[offset + 1]}) : 0;
    }

    public int getSwMajor ()
    {
        return get16(2);
    }

    public int getSwMinor ()
    {
        return get16(4);
    }

    public int getApiMajor ()
    {
        return get16(6);
    }

    public int getApiMinor ()
    {
        return get16(8);
    }

    @Override
    public String toString ()
    {
        return "GetVersionResponse{sw " + getSwMajor() + "." + getSwMinor() + ", api " + getApiMajor() + "." + getApiMinor() + "}";
    }

    public static final Creator<GetVersionResponse> CREATOR = new Creator<GetVersionResponse>()
    {
        @Override
        public GetVersionResponse createFromParcel (Parcel in)
        {
            return new GetVersionResponse(in);
        }

        @Override
        public GetVersionResponse[] newArray (int size)
        {
            return new GetVersionResponse[size];
        }
    };
}
