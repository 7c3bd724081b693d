package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the measurement runtime (context, clock, config, settings) that its callers reach. */
public class MeasurementHost {
    public Context context;
    public Clock clock;
    public Config config;
    public ServiceHooks hooks;
    public boolean defaultDataCollection;

    public boolean isEnabled() {
        return false;
    }

    public boolean getDefaultDataCollection() {
        return defaultDataCollection;
    }

    public AnalyticsLogger logger() {
        return null;
    }

    public MeasurementHost worker() {
        return this;
    }

    public void checkOnWorkerThread() {
    }

    public Preferences settings() {
        return null;
    }

    public static class Config {
        public boolean isEnabled(FeatureKey key) {
            return false;
        }

        public boolean isTrackingEnabled() {
            return false;
        }
    }

    /** The stored measurement settings. */
    public static class Preferences {
        public Setting<Boolean> activityFlag, callbackPending;
        public Setting<String> appInstanceId;
        public LongSetting uploadTime;

        public Consent consent() {
            return null;
        }
    }

    public static class Setting<T> {
        public T get() {
            return null;
        }

        public void set(T value) {
        }
    }

    public static class Consent {
        public boolean isAnalyticsStorageGranted() {
            return false;
        }
    }
}
