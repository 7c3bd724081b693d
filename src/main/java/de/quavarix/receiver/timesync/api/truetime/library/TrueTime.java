package de.quavarix.receiver.timesync.api.truetime.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.util.Date;

/**
 * Cache of the last time sync: the server time then and the device's uptime clock
 * (SystemClock.elapsedRealtime) at the same moment. The true time now is the cached server time
 * plus the uptime passed since, so changes of the device's wall clock do not affect it. The cache
 * is kept in its own preference file and survives app restarts, but not a reboot (the uptime
 * clock starts again at 0).
 */
public class TrueTime {
    private static final String PREFERENCE_FILE_KEY = "com.quavarix.app.reader.truetime";
    private static final String KEY_CACHED_SNTP_TIME = "cached_sntp_time";
    private static final String KEY_CACHED_DEVICE_UPTIME = "cached_device_uptime";
    private static final String KEY_CACHED_BOOT_COUNT = "cached_boot_count";

    /**
     * Boot count of the device for this run; -1 when the platform does not provide it.
     */
    private static int bootCount = -1;

    private static SharedPreferences sharedPreferences;

    /**
     * Server time in milliseconds since the epoch at the last sync; 0 when nothing is cached.
     */
    private static long cachedSntpTime;

    /**
     * SystemClock.elapsedRealtime() at the moment cachedSntpTime was the server time.
     */
    private static long cachedDeviceUptime;

    /**
     * Loads a cache left by an earlier run, unless the device has rebooted since.
     */
    public static synchronized void withSharedPreferences(Context context) {
        // Must run before cacheTrueTimeInfo; until then syncs are kept in memory only.
        sharedPreferences = context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        bootCount = readBootCount(context);
        long sntpTime = sharedPreferences.getLong(KEY_CACHED_SNTP_TIME, 0);
        long deviceUptime = sharedPreferences.getLong(KEY_CACHED_DEVICE_UPTIME, 0);
        // A stored uptime above the current uptime means the device has rebooted. This catches
        // reboots even where the boot count is -1 on both sides.
        if (sntpTime != 0 && deviceUptime <= SystemClock.elapsedRealtime()
                && sharedPreferences.getInt(KEY_CACHED_BOOT_COUNT, -1) == bootCount) {
            cachedSntpTime = sntpTime;
            cachedDeviceUptime = deviceUptime;
        } else {
            // A stale cache is also removed from the file, so it is not reconsidered at the next
            // start.
            forceClearCachedInfo();
        }
    }

    public static synchronized void cacheTrueTimeInfo(long serverTime, long deviceUptime) {
        cachedSntpTime = serverTime;
        cachedDeviceUptime = deviceUptime;
        if (sharedPreferences != null) {
            // apply() writes asynchronously; the in-memory values above take effect at once.
            sharedPreferences.edit()
                    .putLong(KEY_CACHED_SNTP_TIME, serverTime)
                    .putLong(KEY_CACHED_DEVICE_UPTIME, deviceUptime)
                    .putInt(KEY_CACHED_BOOT_COUNT, bootCount)
                    .apply();
        }
    }

    private static int readBootCount(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return -1;
        }
        // Falls back to -1 when the setting is absent.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.BOOT_COUNT, -1);
    }

    public static synchronized void forceClearCachedInfo() {
        cachedSntpTime = 0;
        cachedDeviceUptime = 0;
        if (sharedPreferences != null) {
            sharedPreferences.edit()
                    .remove(KEY_CACHED_SNTP_TIME)
                    .remove(KEY_CACHED_DEVICE_UPTIME)
                    .remove(KEY_CACHED_BOOT_COUNT)
                    .apply();
        }
    }

    public static synchronized boolean isInitialized() {
        // 0 is the "none" marker, so a server time of exactly the epoch cannot be cached.
        return cachedSntpTime != 0;
    }

    /**
     * @return the server time of the last sync, in milliseconds since the epoch (0 if none)
     */
    public static synchronized long _getCachedSntpTime() {
        return cachedSntpTime;
    }

    /**
     * @return the current true time, or null when no sync is cached
     */
    public static synchronized Date now() {
        if (!isInitialized()) {
            return null;
        }
        // Example: cached 1,000,000 ms at uptime 5,000; at uptime 65,000 this returns 1,060,000.
        return new Date(cachedSntpTime + (SystemClock.elapsedRealtime() - cachedDeviceUptime));
    }
}
