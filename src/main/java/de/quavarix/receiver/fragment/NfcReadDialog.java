/*
 * Shows a progress dialog while an NFC read runs and steers its cancel button through a cooldown
 * phase. The dialog cannot be closed by the back key or by touching outside it. setProgress stores
 * each update in a ViewModel, and the LiveData observer then redraws the status text, progress bar
 * and signal icon, so a recreated dialog shows the latest state. Bus events start the cooldown,
 * report its progress and re-enable cancel. The first cancel press posts a StartCooldownEvent, a
 * later press dismisses, and every dismissal posts RefreshNfcEvent.
 */
package de.quavarix.receiver.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.bus.CooldownProgressEvent;
import de.quavarix.receiver.bus.RefreshNfcEvent;
import de.quavarix.receiver.bus.SetReadButtonStateEvent;
import de.quavarix.receiver.bus.StartCooldownEvent;
import de.quavarix.receiver.model.enums.ButtonState;
import de.quavarix.receiver.model.enums.CooldownEventType;
import de.quavarix.receiver.utils.AndroidUtils;
import de.quavarix.receiver.viewmodel.ReadingDialogState;
import de.quavarix.receiver.viewmodel.ReadingDialogStateViewModel;

import androidx.fragment.app.DialogFragment;
import com.squareup.otto.Bus;
import androidx.lifecycle.Observer;
import unnamed.ProgressUpdate;
import unnamed.SetupType;
import com.squareup.otto.Subscribe;
import androidx.lifecycle.ViewModelProvider;

public class NfcReadDialog extends DialogFragment {
    public static final String TAG = "Read QUAVARIX Dialog";
    /**
     * Assigned only in newInstance, and kept across configuration changes because the instance is
     * retained. onCreateView registers on it and onDestroyView unregisters.
     */
    private Bus mBus;
    private AlertDialog mAlertDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressInfo;
    private ImageView mSignalImg;
    private TextView mSignalText;
    /**
     * Mirrors the cancel flag held in the ViewModel: the observer restores it, and setProgress
     * copies it into each new ReadingDialogState.
     */
    private boolean mCancelled;
    private Activity mActivity;
    private NfcReadDialogListener nfcReadDialogListener;
    private ReadingDialogStateViewModel stateViewModel;
    /**
     * While true, non-error progress updates are dropped. onStop, onDismiss and onDestroyView set
     * it; onCreateDialog and onStart clear it.
     */
    private boolean stopSetProgress = false;
    /**
     * Decides what the cancel button does: while false a press starts a cooldown, once true a
     * press dismisses. It is set either by that first press or by a StartCooldownEvent arriving on
     * the bus.
     */
    private boolean isCooldownStarted = false;

    /**
     * Animates an int property from its current value to the target over 200 ms. Here it is used
     * only on "progress", with targets from 0 to 100.
     */
    private void animate(ProgressBar progressBar, String property, int value) {
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, property, value);
        animation.setDuration(200); // 0.2 second
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Releases the listener, activity and dialog references when the view is destroyed. It
     * dereferences mAlertDialog, which onCreateDialog sets and this method sets to null.
     */
    private void cleanUp() {
        nfcReadDialogListener = null;
        if (mSignalImg != null) {
            mSignalImg.setBackground(null);
        }

        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mAlertDialog = null;
        mActivity = null;
        AndroidUtils.doCleanUp(getView());
    }

    /**
     * Looks up a string resource by the name the SetupType carries and formats it with the app
     * manager name as its argument. If getString throws IllegalStateException or mActivity is
     * null, it returns the literal "Error".
     */
    private String getProgressStatusText(SetupType status) {
        try {
            int resId = mActivity.getResources().getIdentifier(status.resourceName, "string",
                    mActivity.getPackageName());
            return getString(resId, getString(R.string.appManagerName));
        } catch (IllegalStateException | NullPointerException e) {
            return "Error";
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space reserved, so the rest of the layout does not
     * shift when the cooldown starts.
     */
    private void hideSignal() {
        mSignalImg.setVisibility(View.INVISIBLE);
        mSignalText.setVisibility(View.INVISIBLE);
    }

    /**
     * Gets a ViewModel scoped to this fragment and observes its LiveData with the fragment as
     * lifecycle owner. Updates therefore arrive only while the fragment is started, and a new
     * subscription is given the last stored state.
     */
    private void loadSavedStateFromBundle(Bundle savedInstanceState) {
        // observe the stored dialog state and show it in the UI
        final ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        stateViewModel = provider.get(ReadingDialogStateViewModel.class);

        stateViewModel.getReadingDialogStateLiveData().observe(this,
                new Observer<ReadingDialogState>() {
                    @Override
                    public void onChanged(@Nullable ReadingDialogState readingDialogState) {
                        // Null states are skipped. Otherwise the UI is redrawn before the cancel
                        // flag is restored.
                        if (readingDialogState != null) {
                            updateUIOnProgressChanged(readingDialogState.getAccessStatus());
                            mCancelled = readingDialogState.isDialogCancelled();
                        }
                    }
                });
    }

    /**
     * Consumes every key, back included, so the dialog can only be closed through its button.
     */
    private DialogInterface.OnKeyListener makeBackButtonListener() {
        return new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        };
    }

    /**
     * Inflates with a null parent because AlertDialog.setView attaches the view itself. It caches
     * the four views that progress and cooldown events later update.
     */
    private View makeDialogContentView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_nfc_reader, null);
        mProgressBar = (ProgressBar) view.findViewById(R.id.dialog_nfc_reader_progress);
        mProgressInfo = (TextView) view.findViewById(R.id.dialog_nfc_reader_info);
        mProgressInfo.setText(R.string.nfc_read_dialog_default_info);
        mSignalImg = (ImageView) view.findViewById(R.id.dialog_nfc_reader_signal_img);
        mSignalText = (TextView) view.findViewById(R.id.nfc_read_dialog_signal_text);

        return view;
    }

    /**
     * The bus and listener live in fields, not in the arguments bundle, so they exist only on
     * instances created through this method.
     */
    public static NfcReadDialog newInstance(final int num, @NonNull final Bus bus, @NonNull NfcReadDialogListener listener) {
        final NfcReadDialog fragment = new NfcReadDialog();
        // Supply num input as an argument.
        final Bundle args = new Bundle();
        args.putInt("index", num);
        fragment.setArguments(args);
        fragment.mBus = bus;
        fragment.nfcReadDialogListener = listener;
        return fragment;
    }

    /**
     * Maps signal strength to one of four icons: below 0.1 none, below 0.5 low, below 0.9 mid,
     * otherwise good. For example, 0.5 gives mid and 0.95 gives good.
     */
    private void setSignalImages(float signalStrength) {
        if (signalStrength < 0.1) {
            mSignalImg.setBackgroundResource(R.drawable.signal_none);
        } else if (signalStrength < 0.5) {
            mSignalImg.setBackgroundResource(R.drawable.signal_low);
        } else if (signalStrength < 0.9) {
            mSignalImg.setBackgroundResource(R.drawable.signal_mid);
        } else {
            mSignalImg.setBackgroundResource(R.drawable.signal_good);
        }
    }

    /**
     * An error setup type is shown even while stopSetProgress is set, and it also stops the
     * activity's reading-interval runner; this requires NfcActivity as host. Other updates set the
     * status text, animate the bar to progress times 100 (0.42 becomes 42) and pick the signal
     * icon.
     */
    private void updateUIOnProgressChanged(@NonNull ProgressUpdate progress) {
        if (NfcActivity.isReadingError(progress.setupType)) {
            ((NfcActivity) getActivity()).stopCheckReadingIntervalRunner();
            mProgressInfo.setText(getString(R.string.error_occurred));
        } else {
            if (stopSetProgress) {
                // Ignore when Activity-lifecycle transitions.
                return;
            }
            // Exceptions from an update that arrives after detach are swallowed, so a late update
            // does not crash the app.
            try {
                // show current state or general waiting message
                mProgressInfo.setText(getProgressStatusText(progress.setupType));
                // show current progress
                animate(mProgressBar, "progress", (int) (progress.progress * 100));
                // show current signal level
                setSignalImages(progress.signal);
            } catch (IllegalStateException | NullPointerException e) {

            }
        }
    }

    /**
     * Enables or disables the negative button and recolours it; any state other than DISABLED
     * enables it. The dialog must already exist, because every branch calls getDialog and
     * getButton on it.
     */
    @SuppressWarnings("ConstantConditions")
    public void changeCancelButtonState(ButtonState buttonState) {
        if (buttonState == ButtonState.DISABLED) {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.inactive));
        } else {
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(true);
            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.active));
        }
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /**
     * Progress 100 marks the end of the cooldown: cancel is re-enabled and the text reads done.
     * Because isCooldownStarted is already true, the next press dismisses. Below 100 the event's
     * own text is shown. In both cases the bar is animated to the raw value.
     */
    @Subscribe
    public void onCooldownProgressEvent(CooldownProgressEvent cooldownProgressEvent) {
        if (cooldownProgressEvent.getProgress() != 100) {
            mProgressInfo.setText(cooldownProgressEvent.getProgressText());
        } else {
            changeCancelButtonState(ButtonState.ENABLED);

            mProgressInfo.setText(getString(R.string.done));
        }

        animate(mProgressBar, "progress", cooldownProgressEvent.getProgress());
    }

    /**
     * Because the dialog is registered on the same bus, this also runs for the StartCooldownEvent
     * it posts itself. It locks cancel until cooldown progress reaches 100.
     */
    @Subscribe
    public void onCooldownStart(StartCooldownEvent startCooldownEvent) {
        isCooldownStarted = true;
        changeCancelButtonState(ButtonState.DISABLED);
        hideSignal();
    }

    /**
     * Retaining the instance keeps mBus and the listener, which are set only in newInstance,
     * across configuration changes.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retain this fragment across configuration changes.
        setRetainInstance(true);

        mActivity = getActivity();

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.nfc_read_dialog_title).setMessage(R.string.nfc_read_dialog_message)
                .setNegativeButton(R.string.nfc_read_dialog_cancel, null).setOnKeyListener(makeBackButtonListener())
                .setView(makeDialogContentView());
        mAlertDialog = builder.create();

        // Do not dismiss on outside touch
        mAlertDialog.setCanceledOnTouchOutside(false);
        // The click listener is attached in onShow and replaces the default one. A listener passed
        // to the builder would always dismiss the dialog, whereas here the first press only starts
        // the cooldown.
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every press notifies the listener, the dismissing press included.
                        setCancelled(true);
                        if (!isCooldownStarted) {
                            isCooldownStarted = true;

                            // The current bar value travels with the cooldown event.
                            int progress = mProgressBar.getProgress();
                            mBus.post(new StartCooldownEvent(CooldownEventType.ON_CANCEL, progress));
                        } else {
                            dismiss();
                        }
                    }
                });
            }
        });

        // Reset here because a retained fragment recreates its dialog after onDestroyView has set
        // the flag.
        stopSetProgress = false;
        loadSavedStateFromBundle(savedInstanceState);

        return mAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties bus subscriptions to the view's
        // lifetime.
        mBus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Ignore when Activity-lifecycle transitions.
        stopSetProgress = true;

        mBus.unregister(this);

        // Clearing the dismiss message keeps the retained dialog from reporting a dismissal while
        // its view is torn down, so onDismiss and its RefreshNfcEvent are not triggered then.
        Dialog d = getDialog();
        // Clear the dismiss message of a retained dialog
        if ((d != null) && getRetainInstance()) {
            d.setDismissMessage(null);
        }
        cleanUp();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Ignore when Activity-lifecycle transitions.
        stopSetProgress = true;

        super.onDismiss(dialog);
        // Posted on every dismissal, including the one from the cancel button after a cooldown.
        mBus.post(new RefreshNfcEvent());
    }

    /**
     * Acts only on ENABLED, and only while the bar is below 100. It returns early when detached,
     * since getResources would fail.
     */
    @Subscribe
    public void onSetReadButtonStateEvent(SetReadButtonStateEvent setReadButtonStateEvent) {
        if (getContext() == null) {
            return;
        }
        if (setReadButtonStateEvent.getButtonState() == ButtonState.ENABLED
                && mProgressBar.getProgress() != 100) {
            changeCancelButtonState(ButtonState.ENABLED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        stopSetProgress = false;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ignore when Activity-lifecycle transitions.
        stopSetProgress = true;
    }

    public void setCancelled(final boolean flag) {
        mCancelled = flag;
        if (mCancelled && nfcReadDialogListener != null) {
            nfcReadDialogListener.onDialogCancelled();
        }
    }

    /**
     * Stores the update together with the current cancel flag. The UI changes only through the
     * observer. stateViewModel is assigned in onCreateDialog, so that must have run first.
     */
    public void setProgress(ProgressUpdate progress) {
        stateViewModel.setReadingDialogState(new ReadingDialogState(progress, isCancelled()));
    }

    public interface NfcReadDialogListener {
        void onDialogCancelled();
    }
}
