/*
 * Provides one shared executor service for background work. It uses a fixed pool of two named
 * threads that stop when idle.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Общий фоновый исполнитель с потоками "GAC_Executor". */
public final class ExecutorHolder {

  public static final ExecutorService EXECUTOR;

  static {
    // Core and maximum are both 2, and the queue is unbounded, so extra tasks wait in the queue
    // instead of being rejected or getting more threads.
    final ThreadPoolExecutor threadPool =
        new ThreadPoolExecutor(
            2, // Base pool size
            2, // Maximum pool size
            60L, TimeUnit.SECONDS, // Keep alive
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("GAC_Executor"));
    // Lets even the two core threads end after 60 idle seconds.
    threadPool.allowCoreThreadTimeOut(true);

    // The wrapper hides ThreadPoolExecutor's setters, so callers cannot resize or reconfigure the
    // pool.
    EXECUTOR = Executors.unconfigurableExecutorService(threadPool);
  }
}
