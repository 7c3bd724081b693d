package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): marker of its components. */
public interface Lifecycle {
}
