package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the hooks that hold the upload listener. */
public class ServiceHooks {
    public Object listener;
}
