package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): an upload component. */
public class UploadReporter {
    public UploadReporter(Context2 owner) {
    }
}
