package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): a typed config flag (name, default) that parses stored values. */
public abstract class ConfigEntry {
    public ConfigEntry(ConfigSource source, String name, Object defaultValue, boolean cached, Object extra) {
    }

    public abstract Object parseValue(Object value);
}
