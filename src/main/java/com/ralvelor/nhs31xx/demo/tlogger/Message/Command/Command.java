/*
 * Holds an outgoing message as a byte array whose byte 0 is the message id and byte 1 is zero.
 * encode hands back that same array. Parcelling writes and restores only the array, so nothing
 * outside data survives a round trip.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Command;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

import java.util.Arrays;

public abstract class Command implements Parcelable
{
    public byte[] data;

    public Command (Message.Id id)
    {
        this(id, 2);
    }

    /**
     * length must be at least 2, or the writes to data[0] and data[1] throw; subclasses fill their
     * own bytes from index 2.
     */
    public Command (Message.Id id, int length)
    {
        data = new byte[length];
        data[0] = (byte)Message.Id.GetInt(id);
        data[1] = 0;
    }

    public byte[] encode ()
    {
        return data;
    }

    public Message.Id getId ()
    {
        return Message.Id.GetEnum(data[0]);
    }

    @Override
    public int describeContents ()
    {
        return 0;
    }

    public Command (Parcel parcelIn)
    {
        readFromParcel(parcelIn);
    }

    public final void readFromParcel (Parcel in)
    {
        data = in.createByteArray();
    }

    @Override
    public String toString ()
    {
        // Gives C.<id>.<byte 1>, then a dash and every byte of the array.
        return new StringBuilder()
                .append("C.")
                .append(getId().toString())
                .append(".").append(Integer.toString(data[1]))
                .append(" - ")
                .append(Arrays.toString(data))
                .toString();
    }

    @Override
    public void writeToParcel (Parcel out, int flags)
    {
        out.writeByteArray(data);
    }
}
