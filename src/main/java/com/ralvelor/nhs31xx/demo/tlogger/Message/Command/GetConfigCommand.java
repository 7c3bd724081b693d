/*
 * A two-byte command holding the GETCONFIG id and a zero byte, with a CREATOR that rebuilds it
 * from a Parcel.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Command;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Message;

public class GetConfigCommand extends Command implements Parcelable
{
    public GetConfigCommand ()
    {
        super(Message.Id.GETCONFIG);
    }

    /**
     * Private, so unparcelling goes through CREATOR; the bytes then come from the parcel and not
     * from the GETCONFIG default.
     */
    private GetConfigCommand (Parcel in)
    {
        super(in);
    }

    public static final Creator<GetConfigCommand> CREATOR = new Creator<GetConfigCommand>()
    {
        @Override
        public GetConfigCommand createFromParcel (Parcel in)
        {
            return new GetConfigCommand(in);
        }

        @Override
        public GetConfigCommand[] newArray (int size)
        {
            return new GetConfigCommand[size];
        }
    };
}
