/*
 * Reads a measurements reply: a 16-bit offset at bytes 6..7, a sample count at byte 8, and that
 * many signed 16-bit values in tenths, starting at index -LENGTH, which is 12.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Helper.Util;

public class GetMeasurementsResponse extends Response implements Parcelable
{
    public GetMeasurementsResponse ()
    {
        super();
        LENGTH = -12;
    }

    public GetMeasurementsResponse (Parcel parcelIn)
    {
        super(parcelIn);
    }

    public int getOffset ()
    {
        // A reply too short to hold the offset gives Integer.MAX_VALUE, not 0.
        return (data.length > 7) ? Util.bytesToInt(new byte[]{data[6], data[7]}) : Integer.MAX_VALUE;
    }

    public int getCount ()
    {
        // Read unsigned, so the count runs from 0 to 255.
        return (data.length > 8) ? (data[8] & 0xFF) : 0;
    }

    public float[] getTemperatures ()
    {
        int length = getCount();
        float[] temperatures = new float[length];
        for (int i = 0; i < getCount(); ++i)
        {
            // Sample i sits at 12+2i (low byte) and 13+2i, so count 3 reads indices 12..17; data
            // must hold at least 12+2·count bytes.
            int value = Util.bytesToInt(new byte[]{data[-LENGTH + (i*2)], data[-LENGTH + (i*2) + 1]});
            if(value>=32768) value = value - 65536;
            temperatures[i] = (float)value / 10;
        }

        return temperatures;
    }

    public static final Creator<GetMeasurementsResponse> CREATOR = new Creator<GetMeasurementsResponse>()
    {
        @Override
        public GetMeasurementsResponse createFromParcel (Parcel in)
        {
            return new GetMeasurementsResponse(in);
        }

        @Override
        public GetMeasurementsResponse[] newArray (int size)
        {
            return new GetMeasurementsResponse[size];
        }
    };
}
