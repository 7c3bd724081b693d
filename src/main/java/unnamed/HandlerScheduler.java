/*
 * RxJava Scheduler that runs work on the thread of one Android Handler. scheduleDirect posts a
 * wrapped runnable straight to the handler. Workers send Messages tagged with the worker itself,
 * so one dispose call can remove all of that worker's pending work. ScheduledRunnable is both the
 * posted task and the Disposable handed back, and it sends any exception from the task to
 * RxJavaPlugins.onError.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * {@link Scheduler} that can schedule task to the specified {@link android.os.Handler}.
 */
public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
    }

    @Override
    public Worker createWorker() {
        // Each worker is created with async false, so its messages are never marked asynchronous.
        return new HandlerWorker(handler, false);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Objects.requireNonNull(run, "run == null");
        Objects.requireNonNull(unit, "unit == null");

        // Posted without a token, so only disposing this returned ScheduledRunnable removes it.
        final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // toMillis truncates, for example 1500 microseconds becomes a 1 ms delay.
        handler.postDelayed(scheduled, unit.toMillis(delay));

        return scheduled;
    }

    /**
     * Wrapped runnable that knows how to dispose itself.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable runnable;

        /**
         * Volatile so that isDisposed sees a dispose made on another thread.
         */
        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // Removes only pending posts of this runnable; a run already in progress is not
            // stopped.
            handler.removeCallbacks(this);
            disposed = true;
        }

        // Required by Disposable.
        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                // Exceptions go to the global RxJava error handler instead of being thrown out of
                // run() on the handler's thread.
                RxJavaPlugins.onError(t);
            }
        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // Returned instead of a ScheduledRunnable when the worker is already disposed or gets
            // disposed during scheduling.
            EmptyQueue disposable = EmptyQueue.INSTANCE;

            Objects.requireNonNull(run, "run == null");
            Objects.requireNonNull(unit, "unit == null");

            if (disposed) {
                return disposable;
            }

            final ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            // The Message carries the runnable as its callback, so the handler's thread runs it
            // when the delay is up.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            if (async) {
                // Asynchronous messages are not held back by synchronization barriers in the
                // message queue; the call needs API 22, hence the lint suppression.
                message.setAsynchronous(true);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return disposable;
            }
            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            // disposed is set before removal, so a schedule call racing this one sees the flag on
            // its re-check and removes its own message; removeCallbacksAndMessages drops every
            // message whose obj is this worker.
            handler.removeCallbacksAndMessages(this /* token */);
        }

        // Required by Disposable.
        @Override
        public boolean isDisposed() {
            return disposed;
        }

    } // end HandlerWorker
}
