package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): an upload component (initialize() comes from InitializableComponent). */
public class UploadTracker extends InitializableComponent {
    public UploadTracker(Context2 owner) {
        super(owner);
    }

    @Override
    public boolean onInitialize() {
        return false;
    }
}
