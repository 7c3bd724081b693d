/*
 * Decodes a configuration reply into fields and compares the device clock it carries with the
 * phone's UTC clock, read at decode time. SetData fills the fields from fixed byte offsets.
 * getDeviation turns the two clocks into a difference in seconds, getPpm divides that by the time
 * since the start epoch, and getInterval(true) scales the interval by that drift. The getters hold
 * decoded values only after SetData has run.
 */
package com.ralvelor.nhs31xx.demo.tlogger.Message.Response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvelor.nhs31xx.demo.tlogger.Helper.Util;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetConfigResponse extends Response implements Parcelable
{
    public int currentTime;
    public int startEpoch;
    public int islandTime;
    public int deviation;
    public int interval;
    public int maxCount;
    public int count;
    public boolean valid;
    public boolean bod;
    public float minimum;
    public float maximum;

    public GetConfigResponse ()
    {
        super();
        LENGTH = 25;
    }

    public GetConfigResponse (Parcel parcelIn)
    {
        super(parcelIn);
    }

    @Override
    public void SetData (byte[] data)
    {
        super.SetData(data);
        // Phone time is taken here in whole UTC seconds, so the deviation compares the device with
        // the moment of decoding.
        setCurrentTime((int)(DateTime.now(DateTimeZone.UTC).getMillis() / 1000));
        // Bytes 6..9 hold the start epoch as four little-endian bytes; no earlier bytes are read
        // here.
        setStartEpoch( Util.bytesToInt(new byte[]{ data[6], data[7], data [8], data[9] } ));
        setInterval( Util.bytesToInt(new byte[]{ data[10], data[11] }));
        setMaxCount( Util.bytesToInt(new byte[]{ data[12], data[13] }));

        int valueMinimum = Util.bytesToInt( new byte[] { data[14], data[15] } );
        // Values are read unsigned, so 32768 and up become negative: bytes {0x38, 0xFF} give
        // 65336, minus 65536 is -200, stored as -20.0.
        if(valueMinimum >= 32768) valueMinimum = valueMinimum - 65536;
        setMinimum( (float)valueMinimum / 10 );

        int valueMaximum = Util.bytesToInt( new byte[] { data[16], data[17] } );
        if(valueMaximum >= 32768) valueMaximum = valueMaximum - 65536;
        setMaximum( (float)valueMaximum / 10 );

        setCount(Util.bytesToInt( new byte[] { data[18], data[19] }));
        // Byte 20 is a bit field: bit 0 gives valid, bit 1 gives bod.
        setValid((data[20] & 1) != 0);
        setBod((data[20] & 2) != 0);

        // When LENGTH is below 25, bytes 21..24 are not read and the phone time stands in for the
        // device time, which makes the deviation 0.
        if(LENGTH < 25)
        {
            setIslandTime(getCurrentTime());
        } else {
            setIslandTime( Util.bytesToInt( new byte[] { data[21], data[22], data[23], data[24] } ));
        }

        // Stores the computed value, but getDeviation never reads this field; it always recomputes
        // from islandTime and currentTime.
        setDeviation(getDeviation());
    }

    public double getPpm ()
    {
        // Seconds since the start epoch; zero or less leaves ppm at 0. For example, a deviation of
        // 9 over 86400 s gives about 104.17 ppm.
        int time = getCurrentTime() - getStartEpoch();
        double ppm = 0;

        if (time > 0)
        {
            ppm = (double)getDeviation() * 1e6 / time;
        }

        String.format("ppm: 10**6 (i - c)/(c-s) = 10**6 (%d - %d)/(%d - %d) = %f",
                getIslandTime(), getCurrentTime(), getCurrentTime(), getStartEpoch(), ppm);

        // Drift beyond ±100000 ppm is reported as 0.
        return (Math.abs(ppm) > 100000) ? 0 : ppm;
    }

    public double getInterval(boolean ppmCorrected)
    {
        double interval = getInterval();
        // An interval of 60 with 104.17 ppm gives 60 × 1.00010417 ≈ 60.00625.
        double factor = (ppmCorrected) ? 1 + getPpm() / 1e6 : 1;
        return interval * factor;
    }

    public Date getStart ()
    {
        // Widened to long first, since the int product would overflow for any epoch above 2147483.
        return new Date( (long)getStartEpoch() * 1000);
    }

    public int getCurrentTime ()
    {
        return currentTime;
    }

    public boolean isValid ()
    {
        // An empty log counts as valid whatever bit 0 says.
        return (getCount() == 0) || valid;
    }

    public boolean countLimitIsReached ()
    {
        // Reads the maximum straight from bytes 12..13; a shorter array or a zero maximum means no
        // limit, so the result is false.
        if (data.length > 13)
        {
            int max = Util.bytesToInt( new byte[] { data[12], data[13] } );
            if(max > 0)
            {
                return (max <= getCount());
            }
        }

        return false;
    }

    public boolean countIsLimited ()
    {
        return (getMaxCount() > 0);
    }

    public int getStartEpoch ()
    {
        return startEpoch;
    }

    public int getInterval ()
    {
        return interval;
    }

    public int getMaxCount ()
    {
        return maxCount;
    }

    public int getCount ()
    {
        return count;
    }

    public float getMinimum ()
    {
        return minimum;
    }

    public float getMaximum ()
    {
        return maximum;
    }

    public static final Creator<GetConfigResponse> CREATOR = new Creator<GetConfigResponse>()
    {
        @Override
        public GetConfigResponse createFromParcel (Parcel in)
        {
            return new GetConfigResponse(in);
        }

        @Override
        public GetConfigResponse[] newArray (int size)
        {
            return new GetConfigResponse[size];
        }
    };

    public void setStartEpoch (int startEpoch)
    {
        this.startEpoch = startEpoch;
    }

    public void setInterval (int interval)
    {
        this.interval = interval;
    }

    public void setMaxCount (int maxCount)
    {
        this.maxCount = maxCount;
    }

    public void setCount (int count)
    {
        this.count = count;
    }

    public void setMinimum (float minimum)
    {
        this.minimum = minimum;
    }

    public void setMaximum (float maximum)
    {
        this.maximum = maximum;
    }

    public void setValid (boolean valid)
    {
        this.valid = valid;
    }

    public void setBod (boolean bod)
    {
        this.bod = bod;
    }

    public void setIslandTime (int islandTime)
    {
        this.islandTime = islandTime;
    }

    public int getIslandTime ()
    {
        return islandTime;
    }

    public final int getDeviation ()
    {
        // Device minus phone seconds: island 1005 and current 1000 give 5, then 4 after the step
        // below.
        int deviation = getIslandTime() - getCurrentTime();

        // Move the difference one second towards zero
        if (deviation > 0) deviation--;
        else if (deviation < 0) deviation++;

        // Differences beyond a million seconds are reported as 0.
        deviation = (Math.abs(deviation) > 1000000) ? 0 : deviation;
        return deviation;
    }

    public void setDeviation (int deviation)
    {
        this.deviation = deviation;
    }

    public void setCurrentTime (int currentTime)
    {
        this.currentTime = currentTime;
    }
}
