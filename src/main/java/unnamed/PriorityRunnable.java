/*
 * Runs the wrapped task after setting the current thread to Android's default priority 0.
 */
package unnamed;

public final class PriorityRunnable implements Runnable {
    public final Runnable runnable;

    public PriorityRunnable(Runnable runnable, int i) {
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        android.os.Process.setThreadPriority(0);
        this.runnable.run();
    }
}
