/*
 * Runs a sequence of operations against one NFC tag, retrying each operation and enforcing time
 * limits while sending progress updates to a message callback. start records the tag id,
 * reconnects the tag and hands a ReadWorker to a shared thread pool. The calling thread then waits
 * in slices of timeoutMillis until the future completes or the shared result is marked as ended.
 * The worker takes each operation from the iterator and passes it to executeTask, which retries it
 * until it completes, hits a handled condition or times out. A result with success set to true
 * means the run ended early, with the reason in message.
 */
package unnamed;

import android.nfc.tech.TagTechnology;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.infinte.TimeOutException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class NfcTagTask {

    public static final String TAG = "lh1";
    /**
     * Shared by all instances and created lazily with three threads on the first runWithTimeout
     * call.
     */
    public static ExecutorService executor;
    public MessageCallback<ProgressUpdate> progressListener;
    public TaskConfig responder;
    public String tagId;
    public ContainerHolder<? extends TagIOContainer> reader;
    public Listener2<SetupType> taskIterator;
    public long timeoutMillis;
    public float minProgress;
    public float maxProgress;
    public TimeWindow timing = new TimeWindow();
    /**
     * Holds the last five attempt outcomes and is prefilled with true, so the first success ratio
     * reported is 1.
     */
    public SuccessHistory history = new SuccessHistory(5);

    public NfcTagTask(MessageCallback<ProgressUpdate> listener, TaskConfig responder) {
        this.progressListener = listener;
        this.responder = responder;
        timeoutMillis = 10000;
        minProgress = 0;
        maxProgress = 1;
    }

    /**
     * Repeats one operation. An attempt is retried only when it added errors to the container and
     * no ending condition set failReturn.success. A false success on return means the operation
     * finished without leaving new errors.
     */
    public static MessageResult<SetupType> executeTask(final NfcTagTask tagTask, final Validator<SetupType> task, int idx) {
        tagTask.timing.start = System.currentTimeMillis();
        // Errors past this baseline belong to the current operation and are truncated at the start
        // of every retry.
        int sizeBefore = tagTask.reader.getContainer().getErrors().size();
        MessageResult<SetupType> failReturn = new MessageResult<>(false);
        boolean stop;
        do {

            // Fraction of work done before mapping into the configured bounds, for example idx 3
            // with 1 remaining gives 3/(3+1) = 0.75.
            float progress = (float) HexFormatter.mapRange((float) idx / (float) (idx + tagTask.taskIterator.remaining()), 0, 1, tagTask.minProgress, tagTask.maxProgress);

            // share of successful attempts among the recent ones
            LinkedList<Boolean> recent = tagTask.history.results;
            // For example, a history of true, true, false, true, true gives 4/5 = 0.8.
            float ratio = 1.0F;
            if (recent != null && !recent.isEmpty()) {
                float successes = 0.0F;
                for (Boolean b : recent) {
                    successes += b ? 1.0F : 0.0F;
                }
                ratio = successes / recent.size();
            }

            tagTask.progressListener.onMessage(new ProgressUpdate(progress, ratio, task.getType()));

            // Reset on each attempt so that the outcome of a previous retry does not carry over.
            failReturn.success = false;
            failReturn.message = null;

            // remove all errors from the task
            tagTask.reader.getContainer().truncateErrors(sizeBefore);

            stop = false;
            SetupType errorTypeReason = null;
            // A different tag id from the one captured in start ends the operation before execute
            // runs.
            if (!tagTask.tagId.equalsIgnoreCase(tagTask.readTagId())) {
                stop = true;
                errorTypeReason = SetupType.tagChangedWhileProcessing;
            }

            if (stop) {
                failReturn.success = true;
                failReturn.message = errorTypeReason;
                return failReturn;
            }

            Exception thrown;
            // Stays true only when execute threw, which guarantees thrown is non-null inside the
            // check below.
            boolean checkForErrors = true;
            try {
                task.execute();
                thrown = null;
                checkForErrors = false;
            } catch (Exception e) {
                tagTask.reader.getContainer().addError(e);
                thrown = e;
            }

            stop = false;
            errorTypeReason = null;

            if (checkForErrors) {

                // if is listener to specific error, the return value is provided and the
                // pass through
                if (task instanceof ExecutableTask) {
                    ExecutableTask<SetupType> eTask = (ExecutableTask<SetupType>) task;

                    // Looks up the exception's own class, and the task's result becomes the reason
                    // only if it is a SetupType.
                    if (eTask.getParameterTypes().contains(thrown.getClass())) {
                        Object result = eTask.getResult();
                        errorTypeReason = result instanceof SetupType ? ((SetupType) result) : null;
                        stop = true;
                    }

                }
            }

            // check if task indicates that its result is retryable
            if (!stop && task instanceof ExecutableTask && ((ExecutableTask<?>) task).isRetryable()) {
                Object res = ((ExecutableTask<?>) task).getResult();
                errorTypeReason = (res instanceof SetupType ? (SetupType) res : errorTypeReason);
                stop = true;
            }

            // stop if the task is cancelled from outside
            if (tagTask.isCancelled()) {
                // An earlier reason is kept, and breakOutApi is used only when none was set.
                errorTypeReason = errorTypeReason == null ? SetupType.breakOutApi : errorTypeReason;
                stop = true;
            }

            if (stop) {
                failReturn.success = true;
                failReturn.message = errorTypeReason;
            }

            // if the current error list differs from the list at loop start (sizeBefore)
            stop = tagTask.reader.getContainer().getErrors().size() > sizeBefore;

            if (stop) {
                // Measured from timing.start set on entry, so the limit covers all retries of this
                // operation together.
                tagTask.checkTimeout(SetupType.timeOut, tagTask.timing, failReturn);
            }

            // Any ending result overrides a retry.
            if (failReturn.success) {
                stop = false;
            }

            // Records false for an attempt that will be retried and true for one that ends the
            // loop.
            tagTask.history.add(!stop);

            if (stop) {
                // Before retrying, pauses 150 ms and closes and reconnects the tag; if it is still
                // not connected, responder.doResponse is called. IOExceptions are ignored so the
                // retry still happens.
                try {
                    Thread.sleep(150);
                } catch (InterruptedException ignored) {
                }
                try {

                    TagTechnology t = tagTask.reader.getContainer().getNfcTag();
                    t.close();
                    t.connect();
                    if (!t.isConnected())
                        tagTask.responder.doResponse();
                } catch (IOException ignored) {
                }
            } else {
                // Together with the add above, an attempt that ends the loop pushes three true
                // entries, so two earlier failures in the five-slot window are quickly pushed out.
                tagTask.history.add(true);
                tagTask.history.add(true);
            }
        } while (stop);

        return failReturn;
    }

    public final void reportError(Exception exception) {
        progressListener.onMessage(new ProgressUpdate(this.maxProgress, 1.0F, SetupType.cancelled));
    }

    public final boolean isCancelled() {
        // Cancellation from either the progress listener or the container counts.
        return progressListener.isCancelled() || reader.getContainer().isCancelled();
    }

    /**
     * Only ever sets the result and never clears it. For example, start 1000 and now 12000 give
     * 11000 > 10000, so it times out; it then also adds a TimeOutException and cancels the
     * container.
     */
    public final void checkTimeout(SetupType error, TimeWindow timing, MessageResult<SetupType> failReturn) {
        long currentTime = System.currentTimeMillis();
        timing.lastCheck = currentTime;
        long difference = Math.abs(currentTime - timing.start);
        boolean timedOut = difference > this.timeoutMillis;
        if (timedOut) {
            failReturn.success = true;
            failReturn.message = error;
            TimeOutException cause = new TimeOutException();
            this.reader.getContainer().addError(cause);
            this.reader.getContainer().setCancelled(true);
        }
    }

    /**
     * Each pass waits up to timeoutMillis for the worker and then checks the worker's time window.
     * Other wait failures cancel the container, record the error and report it. A result that ends
     * while the worker is still running cancels the future with interruption.
     */
    public final void runWithTimeout(MessageResult<SetupType> failReturn) {
        ReadWorker runner = new ReadWorker(failReturn);

        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }

        Future<Void> future = executor.submit(runner);
        runner.future = future;
        while (!future.isDone() && !failReturn.success) {
            try {
                future.get(this.timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException | CancellationException | ExecutionException e) {
                IOException reason = new IOException("Exception while wait for JoinTimeOut; " + e, e);
                this.reader.getContainer().setCancelled(true);
                this.reader.getContainer().addError(reason);
                reportError(reason);
            } catch (TimeoutException e) {
                // This is ok. wait again
            }

            // The worker resets this window before each operation, so timeOutIO fires when a
            // single operation has run longer than timeoutMillis when the waiter wakes.
            checkTimeout(SetupType.timeOutIO, runner.getTiming(), failReturn);
        }

        if (failReturn.success && !future.isDone()) {
            future.cancel(true);
        }
    }

    /**
     * reader and taskIterator must be set first because readTagId and the worker both use them.
     * Any exception is recorded and reported as cancelled.
     */
    public void start(ContainerHolder<? extends TagIOContainer> reader, Listener2<SetupType> taskIterator) {
        this.reader = reader;
        this.taskIterator = taskIterator;
        MessageResult<SetupType> failReturn = new MessageResult<>(false);

        try {
            // Captured once and compared by executeTask before every attempt.
            tagId = readTagId();

            try {
                // Close and then connect to start from a fresh connection; failures of either are
                // ignored.
                this.reader.getContainer().getNfcTag().close();
            } catch (IOException ignored) {
            }
            try {
                this.reader.getContainer().getNfcTag().connect();
            } catch (IOException ignored) {
            }

            runWithTimeout(failReturn);

            notifyResult(failReturn);

        } catch (Exception exception) {
            this.reader.getContainer().addError(exception);
            reportError(exception);
        }
    }

    public String readTagId() {
        return HexFormatter.toHex(this.reader.getContainer().getNfcTag().getTag().getId());
    }

    /**
     * An ended result sends a final update with its reason, or breakOut if there is none, then
     * waits 250 ms. Otherwise successfullyDone is sent only when maxProgress reaches 1, so a run
     * covering for example 0 to 0.5 sends no completion message.
     */
    public final void notifyResult(MessageResult<SetupType> failReturn) {
        if (failReturn.success) {
            if (null != failReturn.message) {
                progressListener.onMessage(new ProgressUpdate(this.maxProgress, 1.0F, failReturn.message));
            } else {
                progressListener.onMessage(new ProgressUpdate(this.maxProgress, 1.0F, SetupType.breakOut));
            }
            try {
                Thread.sleep(250);
            } catch (InterruptedException ignored) {
            }
        } else {
            if (this.maxProgress >= 1) {
                progressListener.onMessage(new ProgressUpdate(this.maxProgress, 1.0F, SetupType.successfullyDone));
            }
        }
    }

    /**
     * Mutable end flag plus reason, shared between the waiting thread and the worker.
     */
    public static class MessageResult<S> {

        public boolean success;
        public S message;

        public MessageResult(boolean a) {
            success = a;
        }

        /**
         * Copies only when success is true, so merging an operation's result never clears an end
         * reason already set on the target.
         */
        public void copyTo(MessageResult<? super S> b) {
            if (success) {
                b.success = success;
                b.message = message;
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append('{');
            sb.append("classname : BooleanReturnValue").append(", \r\n");
            sb.append("bool : " + success).append(", \r\n");
            sb.append("message : " + message).append(", \r\n");
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Callable run on the shared pool that drives the iterator and writes into the result shared
     * with runWithTimeout.
     */
    public class ReadWorker implements Callable<Void> {
        public boolean stopped;
        public Future<Void> future;
        public TimeWindow timing;
        public MessageResult<SetupType> result;

        public ReadWorker(MessageResult<SetupType> failReturn) {
            this.stopped = false;
            this.timing = new TimeWindow();
            this.result = failReturn;

            timing.start = System.currentTimeMillis();
        }

        public synchronized NfcTagTask.TimeWindow getTiming() {
            return timing;
        }

        @Override
        public Void call() {

            int idx = 0;

            TimeWindow timing = getTiming();
            timing.start = System.currentTimeMillis();

            try {
                // Stops when marked stopped, when the result has ended, when the iterator is
                // exhausted, or after 1000 operations.
                while (!stopped && !result.success && taskIterator.hasNext() && idx < 1000) {
                    idx++;

                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        stopped = true;
                    }

                    if (Thread.currentThread().isInterrupted()) {
                        stopped = true;
                    }

                    // future is assigned after submit, so it may still be null during the first
                    // pass.
                    if (null != future && future.isCancelled()) {
                        stopped = true;
                    }

                    Validator<SetupType> task = taskIterator.next();

                    // Restarts the window that runWithTimeout reads for the per-operation
                    // timeOutIO check.
                    this.timing.start = System.currentTimeMillis();
                    MessageResult<SetupType> res = executeTask(NfcTagTask.this, task, idx);
                    res.copyTo(result);

                    // Cancellation after an operation completes ends the run with the reason
                    // cancelled.
                    if (!result.success && NfcTagTask.this.isCancelled()) {
                        result.success = true;
                        result.message = SetupType.cancelled;
                    }
                }

                // An interruption or cancellation of the future ends the run, with breakOut as the
                // default reason.
                if (stopped) {
                    result.success = true;
                    if (result.message == null) {
                        result.message = SetupType.breakOut;
                    }
                }

            } catch (Exception exception) {
                // Any exception from an operation ends the run, with cancelled as the default
                // reason.
                reader.getContainer().addError(exception);
                result.success = true;
                if (result.message == null) {
                    result.message = SetupType.cancelled;
                }
                reportError(exception);
            }

            return null;

        }

    }

    /**
     * start defaults to the construction time, and lastCheck is written by checkTimeout.
     */
    public static class TimeWindow {
        public long start;
        public long lastCheck;

        public TimeWindow() {
            super();
            start = System.currentTimeMillis();
        }

    }

    /**
     * Sliding window of recent outcomes: add evicts the oldest entries beyond capacity, so with
     * capacity 5 a sixth add drops the first entry.
     */
    public static class SuccessHistory {

        public LinkedList<Boolean> results = new LinkedList<>();
        public final int capacity;

        public SuccessHistory(int size) {
            this.capacity = size;
            this.results = new LinkedList<>();
            for (int i = size; i > 0; i--) {
                results.addLast(true);
            }
        }

        public void add(final Boolean bool) {
            results.addLast(bool);
            while (results.size() > this.capacity) {
                results.removeFirst();
            }
        }
    }

}
