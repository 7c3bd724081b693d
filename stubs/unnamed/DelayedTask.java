package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): its delayed task base (run once after a delay, cancellable). */
public abstract class DelayedTask {
    public DelayedTask(TaskCallback host) {
    }

    public abstract void onTimerFired();

    public void cancel() {
    }
}
