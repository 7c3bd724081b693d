package unnamed;

import android.os.Handler;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the session/engagement host its callers reach. */
public class ServiceHost {
    public MeasurementHost host, runtime;
    public EngagementTracker engagement;
    public SessionTracker sessionTracker;
    public ResumeHandler resumeHandler;
    public Handler handler;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AnalyticsLogger logger() {
        return null;
    }

    public MeasurementHost.Preferences preferences() {
        return null;
    }

    public MeasurementHost.Preferences getPreferences() {
        return null;
    }

    public Handler getScheduler() {
        return handler;
    }

    public interface ResumeHandler {
        void onResume();
    }
}
