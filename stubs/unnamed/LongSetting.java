package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): a stored long setting. */
public class LongSetting {
    public long get() {
        return 0L;
    }

    public void set(long value) {
    }
}
