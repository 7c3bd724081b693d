package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the component that a PollTimeoutTask updates. */
public class ReaderController {
    public Service service;

    public void update(boolean a, boolean b, long time) {
    }

    public static class Service {
        public void ensureReady() {
        }

        public Tracker getTracker() {
            return null;
        }
    }

    public static class Tracker {
        public void recordTime(long time) {
        }
    }
}
