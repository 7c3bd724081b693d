package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the callback that a DeferredRunnable posts. */
public class DeferredCallback implements Runnable {
    public DeferredCallback(DeferredRunnable runnable) {
    }

    @Override
    public void run() {
    }
}
