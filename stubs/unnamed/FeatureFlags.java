package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the global feature switch. */
public final class FeatureFlags {
    public static boolean isEnabled() {
        return false;
    }
}
