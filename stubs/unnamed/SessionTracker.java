package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the session tracker. */
public class SessionTracker {
    public ServiceHost owner;

    public void update(long time, boolean force) {
    }
}
