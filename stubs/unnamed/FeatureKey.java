package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the feature flags its callers test. */
public enum FeatureKey {
    RESUME_FEATURE, CONSENT_CHECK, CLEAR_ON_CANCEL
}
