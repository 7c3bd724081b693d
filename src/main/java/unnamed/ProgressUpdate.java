package unnamed;

/**
 * Progress message from a running tag task to its UI: progress 0..1, signal = share of recent
 * successful attempts (0..1), setupType = current step or final result.
 */
public class ProgressUpdate {
    public final float progress;
    public final float signal;
    public final SetupType setupType;

    /**
     * No range check is made: values outside 0..1 pass through unchanged.
     */
    public ProgressUpdate(float progress, float signal, SetupType setupType) {
        this.progress = progress;
        this.signal = signal;
        this.setupType = setupType;
    }

    @Override
    public String toString() {
        return "ProgressUpdate{progress=" + progress + ", signal=" + signal + ", setupType=" + setupType + '}';
    }
}
