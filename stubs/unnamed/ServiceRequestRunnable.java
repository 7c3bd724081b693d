package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the queued service request runnable. */
public class ServiceRequestRunnable implements Runnable {
    public ServiceRequestRunnable(MeasurementServiceClient client, String name, String origin, AppMetadata app, BundleReceiver receiver) {
    }

    @Override
    public void run() {
    }
}
