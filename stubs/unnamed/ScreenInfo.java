package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): a screen descriptor. */
public class ScreenInfo {
    public String screenName, screenClass;
    public long screenId;
}
