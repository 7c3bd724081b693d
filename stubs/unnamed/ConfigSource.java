package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the source of config flags, only named by its callers. */
public class ConfigSource {
}
