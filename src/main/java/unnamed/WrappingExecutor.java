/*
 * Executor that passes each task to a delegate wrapped in a SafeRunnable. An Exception from the
 * task is logged under the tag Executor instead of reaching the delegate's thread. Errors are not
 * caught and still propagate.
 */
package unnamed;

import com.google.android.datatransport.runtime.logging.Logging;

import java.util.concurrent.Executor;

public class WrappingExecutor implements Executor {
    public final Executor delegate;

    public WrappingExecutor(Executor executor) {
        this.delegate = executor;
    }

    @Override
    public void execute(Runnable runnable) {
        delegate.execute(new SafeRunnable(runnable));
    }

    public static class SafeRunnable implements Runnable {
        public final Runnable runnable;

        public SafeRunnable(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Exception error) {
                Logging.e("Executor", "Background execution failure.", error);
            }
        }
    }
}
