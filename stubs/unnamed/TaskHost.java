package unnamed;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the host that a DeferredSendTask sends through. */
public abstract class TaskHost {
    public abstract void apply(TaskData data);

    public static void dispatch(TaskHost host, TaskData data, int count, long time, boolean now, boolean force) {
    }
}
