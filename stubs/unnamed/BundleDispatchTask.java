package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the bundling runnable. */
public class BundleDispatchTask implements Runnable {
    public BundleDispatchTask(MeasurementServiceClient client, AppInstanceRequest request, String packageName, BundleReceiver receiver) {
    }

    @Override
    public void run() {
    }
}
