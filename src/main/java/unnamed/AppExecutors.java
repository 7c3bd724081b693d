/*
 * Keeps two shared executors: a worker executor and one that hands each task to a handler bound to
 * the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors {
    public static final Executor workerExecutor = new DirectExecutor();

    public static final Executor mainThreadExecutor = new MainThreadExecutor();

    /** Posts every task to the main looper. */
    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            // The task is queued, not run here; it runs later on the main thread, in the order
            // posted.
            handler.post(command);
        }
    }
}
