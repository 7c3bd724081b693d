package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the job service helper (service, delegate, logger). */
public class JobServiceHolder {
    public Object service, delegate;

    public AnalyticsLogger logger() {
        return null;
    }
}
