/*
 * Dialog fragment that shows a dialog supplied from outside and passes cancel events to an
 * optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment2 extends DialogFragment {
    public Dialog dialog;

    public DialogInterface.OnCancelListener cancelListener;

    public CancelableDialogFragment2() {
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog set, setShowsDialog(false) keeps the fragment from showing a window, so
        // returning null below is allowed.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The listener is optional, so a cancel with no listener set does nothing.
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }
}
