/*
 * Builds a four-byte GETMEASUREMENTS command carrying a 16-bit offset, low byte first, and
 * rebuilds it from a Parcel through CREATOR.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Command;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

public class GetMeasurementsCommand extends Command implements Parcelable
{
    public GetMeasurementsCommand (int offset)
    {
        super(Message.Id.GETMEASUREMENTS, 4);
        // Only the low 16 bits survive: offset 300 gives data[2]=0x2C and data[3]=0x01, while
        // 70000 wraps to 4464.
        data[2] = (byte)(offset & 0xFF);
        data[3] = (byte)((offset >> 8) & 0xFF);
    }

    private GetMeasurementsCommand (Parcel in)
    {
        super(in);
    }

    public static final Creator<GetMeasurementsCommand> CREATOR = new Creator<GetMeasurementsCommand>()
    {
        @Override
        public GetMeasurementsCommand createFromParcel (Parcel in)
        {
            return new GetMeasurementsCommand(in);
        }

        @Override
        public GetMeasurementsCommand[] newArray (int size)
        {
            return new GetMeasurementsCommand[size];
        }
    };
}
