package de.quavarix.receiver.fragment;

import de.quavarix.receiver.utils.UserWarningMessageCode;

import unnamed.ProgressUpdate;

/**
 * Callbacks a running tag task uses to report progress, its final result and warnings to its UI; T
 * is the result type.
 */
public interface AsyncTaskUI<T> {

    /**
     * Updates the shown progress of the running task.
     *
     * @param progress progress info (the current step and the progress within it)
     */
    void setProgress(ProgressUpdate progress);

    /**
     * Called with the result of the task once it has completed.
     *
     * @param result the task's result
     */
    void onResult(T result);

    /**
     * Shows a warning message to the user.
     * <p>
     * NB: This may be called from a non-UI thread, so the implementation must ensure that UI updates still occur on the UI thread.
     *
     * @param warningMessage the warning to show
     */

    void showWarningMessageToUser(UserWarningMessageCode warningMessage);


}
