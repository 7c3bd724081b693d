package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;

/**
 * Runs doAction on click and always dismisses the dialog, even when no activity can handle it or
 * another exception escapes.
 */
public abstract class DismissingClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            doAction();
        } catch (ActivityNotFoundException e) {
            // No activity can handle the action; the dialog is dismissed anyway.
        } finally {
            dialog.dismiss();
        }
    }

    /**
     * Handles an on-click event for a dialog element.
     */
    public abstract void doAction();
}
