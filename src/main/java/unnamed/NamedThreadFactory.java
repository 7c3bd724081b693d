/*
 * Makes threads through the platform default factory, with each task wrapped in a PriorityRunnable
 * given 0. Each thread is renamed to the given name followed by a bracketed sequence number.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final String name;

    @Override // java.util.concurrent.ThreadFactory
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(new PriorityRunnable(runnable, 0));
        String str = this.name;
        int andIncrement = this.threadCount.getAndIncrement();
        // The capacity adds 13: two brackets plus up to 11 characters for the sign and digits of
        // an int. With name "io", successive threads get "io[0]" and "io[1]", and the atomic
        // counter keeps the numbers distinct across threads.
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 13);
        sb.append(str);
        sb.append("[");
        sb.append(andIncrement);
        sb.append("]");
        newThread.setName(sb.toString());
        return newThread;
    }

    public NamedThreadFactory(String str) {
        Preconditions.checkNotNull(str, "Name must not be null");
        this.name = str;
    }
}
