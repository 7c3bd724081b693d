/*
 * Immutable pair of a progress update and a flag saying whether the reading dialog was cancelled,
 * passed as one LiveData value.
 */
package de.quavarix.receiver.viewmodel;

import unnamed.ProgressUpdate;

public class ReadingDialogState {

    private ProgressUpdate accessStatus;
    private boolean isDialogCancelled;

    public ReadingDialogState(ProgressUpdate accessStatus, boolean isDialogCancelled) {
        this.accessStatus = accessStatus;
        this.isDialogCancelled = isDialogCancelled;
    }

    public ProgressUpdate getAccessStatus() {
        return accessStatus;
    }

    public boolean isDialogCancelled() {
        return isDialogCancelled;
    }


}
