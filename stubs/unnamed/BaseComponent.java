package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the component base (runtime, bundle sending). */
public class BaseComponent {
    public final MeasurementHost runtime;

    public BaseComponent(MeasurementHost runtime) {
        this.runtime = runtime;
    }

    public void sendBundle(BundleReceiver receiver, byte[] data) {
    }
}
