package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the component that owns the default data-collection switch. */
public class MeasurementApi {
    public MeasurementHost host;

    public void onDataCollectionChanged() {
    }
}
