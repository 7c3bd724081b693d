package de.quavarix.receiver.utils;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class TimeUtils {

    public static final long ONE_SECOND = 1000;
    public static final long ONE_MINUTE = 60*ONE_SECOND;
    public static final long ONE_HOUR = 60*ONE_MINUTE;
    public static final long ONE_DAY = 24*ONE_HOUR;

    /**
     * Formats as e.g. 90061000 ms becoming "1d 1h 1m 1s ", with a trailing space; zero units are
     * skipped, and anything under one second gives "0 s".
     */
    public static String millisToLongDHMS(long duration) {
        StringBuffer res = new StringBuffer();
        long temp = 0;
        if( duration >= ONE_SECOND ){
            temp = duration / ONE_DAY;
            if(temp > 0){
                duration -= temp * ONE_DAY;
                res.append(temp);
                res.append("d ");
            }

            temp = duration / ONE_HOUR;
            if(temp > 0){
                duration -= temp * ONE_HOUR;
                res.append(temp);
                res.append("h ");
            }

            temp = duration / ONE_MINUTE;
            if(temp > 0){
                duration -= temp * ONE_MINUTE;
                res.append(temp);
                res.append("m ");
            }

            temp = duration / ONE_SECOND;
            if (temp > 0){
                res.append(temp);
                res.append("s ");
            }
        } else {
            return "0 s";
        }
        return res.toString();
    }

    /**
     * Converts the given datetime into the system's default time zone.
     */
    public static DateTime convertUTCDatetimeToLocalDateTime(DateTime dateTime) {
        //Calling getDefault() each time means your app will always use the actual system default timezone, even if that changes while your app is running
        return new DateTime(dateTime, DateTimeZone.forID(TimeZone.getDefault().getID()));
    }
}
