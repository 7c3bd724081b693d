package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the engagement-time tracker. */
public class EngagementTracker {
    public ServiceHost owner;
    public DelayedTask timeoutTask;
    public long startTime, lastTime;
}
