/*
 * Shows an alert with a sync message, an OK button and a spinner, and dismisses it when the bus
 * reports either a finished tag sync or an API error. onCreateDialog injects the bus and registers
 * this fragment with it, and onDestroy unregisters it. Both handlers dismiss through mDialog,
 * which is set before registration.
 */
package de.quavarix.receiver.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.ApiErrorEvent;
import de.quavarix.receiver.bus.SyncTagDoneEvent;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import androidx.fragment.app.DialogFragment;
import com.squareup.otto.Subscribe;

public class SyncDialogFragment extends DialogFragment {
    private static final int    DIALOG_INPUT_MARGIN = 19;
    private static final String TAG                 = SyncDialogFragment.class.getSimpleName();

    private                         AlertDialog mDialog;

    @Inject public                  Bus         mBus;

    private                         ProgressBar mSpinner;

    private FrameLayout makeDialogContentView() {
        mSpinner = makeSpinner();
        FrameLayout contentView = new FrameLayout(getActivity());
        contentView.addView(mSpinner);
        return contentView;
    }

    private ProgressBar makeSpinner() {
        ProgressBar spinner = new ProgressBar(getActivity());
        return spinner;
    }

    /**
     * num is stored under "index" in the fragment arguments, which Android keeps across fragment
     * recreation.
     */
    public static SyncDialogFragment newInstance(int num) {
        SyncDialogFragment f = new SyncDialogFragment();

        Bundle args = new Bundle();
        args.putInt("index", num);
        f.setArguments(args);

        return f;
    }

    @Subscribe
    public void onApiError(ApiErrorEvent event){
        mDialog.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);

        // Injection on the line above fills mBus, which the registration below needs.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        // With a null listener, OK still closes the dialog, because AlertDialog buttons dismiss it
        // by default.
        b.setTitle("")
                .setMessage(getString(R.string.sync_dialog_info, getString(R.string.appManagerName)))
                .setPositiveButton(R.string.sync_dialog_ok, null)
                .setView(makeDialogContentView());

        mDialog = b.create();
        // Registering after create means that an event delivered at once finds mDialog already
        // set.
        mBus.register(this);
        return mDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Subscribe
    public void onSyncDone (SyncTagDoneEvent event){
        mDialog.dismiss();
    }
}
