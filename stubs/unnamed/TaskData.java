package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the data a TaskHost sends. */
public class TaskData {
}
