/*
 * Shows a modal dialog that reads a quick status from an NFC tag and reports the read's progress,
 * warnings and result. onCreateDialog builds an alert dialog around a progress bar and a status
 * text, then starts an NfcQuickStatusTask once, passing this dialog as the task's UI. The task
 * reports back through setProgress, showWarningMessageToUser and onResult. Cooldown updates arrive
 * as bus events, which are received while the fragment's view exists. The cancel button cancels
 * the task and starts a cooldown on its first press, and dismisses the dialog on a later press.
 * The model, bus and tag must be set through newInstance before the dialog is created.
 */
package de.quavarix.receiver.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.nfc.Tag;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.translateable.AlreadyActiveException;
import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.activity.NfcActivity;
import de.quavarix.receiver.bus.CooldownProgressEvent;
import de.quavarix.receiver.bus.StartCooldownEvent;
import de.quavarix.receiver.model.Product;
import de.quavarix.receiver.model.enums.ButtonState;
import de.quavarix.receiver.model.enums.CooldownEventType;
import de.quavarix.receiver.utils.UserWarningMessageCode;
import de.quavarix.receiver.viewmodel.QuickStatusViewModel;

import androidx.fragment.app.DialogFragment;
import com.squareup.otto.Bus;
import unnamed.NfcQuickStatusTask;
import unnamed.ProgressUpdate;
import unnamed.SetupType;
import com.squareup.otto.Subscribe;
import unnamed.TaskConfig;

public class NfcQuickStatusDialog extends DialogFragment implements AsyncTaskUI<TagIOContainer> {
    static public String TAG = "Quick Status Dialog";
    public Tag mTag;
    public Bus bus;
    private Activity mActivity;
    private ProgressBar mProgressBar;
    private AlertDialog mAlertDialog;
    /**
     * Set on the first cancel press. It decides whether the next press dismisses the dialog, and
     * whether onResult stops the reading interval.
     */
    private boolean cooldownStarted = false;
    /**
     * Stays null until executeActivateTask runs. Because the instance is retained, it is still set
     * when the dialog is recreated, so no second read starts.
     */
    private NfcQuickStatusTask nfcQuickStatusTask;
    private QuickStatusViewModel model;
    private TextView mProgressInfo;
    private Product mProduct;

    /**
     * Creates a new instance of the dialog
     * @return the new NfcQuickStatusDialog
     */
    public static NfcQuickStatusDialog newInstance(int appNameResources, Tag tag, QuickStatusViewModel model, Bus bus) {
        // Only the resource id goes into the arguments Bundle. The model, bus and tag are set
        // straight on the fields, so they exist only on this instance.
        NfcQuickStatusDialog container = new NfcQuickStatusDialog();
        Bundle args = new Bundle();
        args.putInt("index", appNameResources);
        container.setArguments(args);
        container.model = model;
        container.bus = bus;
        container.setTag(tag);
        return container;
    }

    public static String getProgressStatusText(SetupType setupType, Activity context) {
        // Resolves the string resource named by the setup type at runtime, then fills its format
        // argument with the app manager name.
        int resId = context.getResources().getIdentifier(setupType.resourceName, "string", context.getPackageName());
        return context.getString(resId, context.getString(R.string.appManagerName));
    }

    private String getStringFromUserWarningMessageCode(UserWarningMessageCode userWarningMessageCode) {
        // TOO_MUCH_TIME_PASSED_IN_CALCULATIONS maps to the unusual-conditions text, and every
        // other code maps to the device-time-behind text.
        switch(userWarningMessageCode) {
            default:
                return getString(R.string.device_time_behind_world_time);
            case TOO_MUCH_TIME_PASSED_IN_CALCULATIONS:
                return getString(R.string.unusual_conditions_detected);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);

        // Retaining the fragment keeps the running task and the cooldown flag across activity
        // recreation.
        setRetainInstance(true);
        // Cached for setProgress, which resolves its status strings through this activity.
        mActivity = getActivity();

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // The negative button gets a null listener here. Its real click handler is attached once
        // the dialog shows, so clicks are not handled by the default button behaviour.
        alertDialogBuilder.setTitle(getTitleResource())
                .setMessage(getMessageResource())
                .setNegativeButton(R.string.cancel, null)
                .setOnKeyListener(makeBackButtonListener())
                .setView(makeDialogContentView());

        mAlertDialog = alertDialogBuilder.create();
        // Together with the key listener that consumes all keys, this leaves the negative button
        // as the only way to close the dialog.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setOnShowListener(dialogInterfaceOnShowListener);

        if (nfcQuickStatusTask == null) {
            executeActivateTask();
        }

        return mAlertDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Registering here lets the @Subscribe methods receive cooldown events. onDestroyView
        // unregisters to match.
        bus.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bus.unregister(this);
        final Dialog dialog = getDialog();

        // Clearing the dismiss message keeps the retained dialog from being dismissed when its
        // view is torn down during recreation.
        if ((dialog != null) && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
    }

    private DialogInterface.OnShowListener dialogInterfaceOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            // The dialog's buttons can only be looked up once it is shown, so the click handler is
            // attached here.
            mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(onNegativeButtonClickListener);
        }
    };

    private DialogInterface.OnKeyListener makeBackButtonListener() {
        return new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // consumes every key event, so the back button cannot close the dialog
                return true;
            }
        };
    }

    private View.OnClickListener onNegativeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            startCancellationProcess();
        }
    };

    private void startCancellationProcess() {
        // The task is cancelled on every press, with interruption, before the cooldown is
        // considered.
        nfcQuickStatusTask.asyncTask.cancel(true);

        if (mAlertDialog != null) {
            int progress = mProgressBar.getProgress();

            // On the first press, the button is disabled and a cooldown starts from the current
            // bar value. For example, progress 40 posts StartCooldownEvent(ON_CANCEL, 40). A later
            // press, possible only once the button is enabled again, dismisses the dialog.
            if (!cooldownStarted) {
                cooldownStarted = true;
                changeCancelButtonState(ButtonState.DISABLED);
                setCooldownStarted(true);
                bus.post(new StartCooldownEvent(CooldownEventType.ON_CANCEL, progress));
            } else {
                dismiss();
            }
        }
    }

    private View makeDialogContentView() {
        View view;
        LayoutInflater layoutInflater = (LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        view = layoutInflater.inflate(R.layout.dialog_nfc_writer, null);

        LinearLayout infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
        // The layout's info section is not used by this dialog and stays hidden.
        infoLayout.setVisibility(View.GONE);

        mProgressBar = (ProgressBar)view.findViewById(R.id.nfc_write_dialog_progress_bar);
        mProgressInfo = (TextView)view.findViewById(R.id.nfc_write_dialog_info);

        setProgressText(R.string.write_dialog_waiting, null);

        return view;
    }

    public void setProgressText(int resourceId, String progressInfo) {
        // A non-null text wins over the resource id, so callers that pass text give 0 as the id.
        if (progressInfo != null) {
            mProgressInfo.setText(progressInfo);
        } else {
            mProgressInfo.setText(resourceId);
        }
    }

    public void executeActivateTask() {
        // The task is built from the model. It gets the tag, this dialog as its UI callback, and
        // aimingResponseHelper for haptic feedback.
        NfcQuickStatusTask.Builder builder = new NfcQuickStatusTask.Builder(this.model);

        // set the progress bar to its initial state
        setProgressValue(0);

        nfcQuickStatusTask = new NfcQuickStatusTask(mTag, this, aimingResponseHelper, builder);
        nfcQuickStatusTask.start();
    }
    /**
     * animates the progress bar to a certain value
     * @param value the value the progress bar should reach
     */
    public void setProgressValue(int value) {
        // Animates from the bar's current value to the target over 200 ms, slowing towards the
        // end.
        ObjectAnimator anim = ObjectAnimator.ofInt(mProgressBar, "progress", value);
        anim.setDuration(200);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.start();
    }

    public int getTitleResource() {
        return R.string.quickStatus_dialog_title;
    }

    public int getMessageResource() {
        return R.string.quickStatus_dialog_explanation;
    }

    public boolean isCooldownStarted() {
        return cooldownStarted;
    }

    public void setCooldownStarted(boolean cooldownStarted) {
        this.cooldownStarted = cooldownStarted;
    }

    @Subscribe
    public void onCooldownProgressEvent(CooldownProgressEvent coolDownProgress) {
        // The cooldown event carries both the text and the bar value, so the resource id is 0.
        setProgressText(0, coolDownProgress.getProgressText());
        setProgressValue(coolDownProgress.getProgress());
    }

    @Subscribe
    public void onCooldownStart(StartCooldownEvent originator) {
        // Runs for any StartCooldownEvent on the bus, including the one this dialog posts when
        // cancelling.
        changeCancelButtonState(ButtonState.DISABLED);
    }

    public void changeCancelButtonState(ButtonState buttonState) {
        // Needs the dialog to be created and shown, since it looks up its negative button.
        if (buttonState == ButtonState.DISABLED) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.inactive));
        } else {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.active));
        }
    }

    @Override
    public void setProgress(ProgressUpdate progressUpdate) {

        String progressStatusString;

        try {
            // If resolving the string throws IllegalStateException, the literal "Error" is shown
            // instead.
            progressStatusString = getProgressStatusText(progressUpdate.setupType, mActivity);
        } catch (IllegalStateException e) {
            progressStatusString = "Error";
        }

        // A setup type that counts as a reading error stops the reading interval instead of
        // updating progress.
        if (NfcActivity.isReadingError(progressUpdate.setupType) == false) {
            setProgressText(0, progressStatusString);
            // set the new progressValue in percent
            setProgressValue((int) (progressUpdate.progress * 100f));
        } else {
            onErrorOccured();
        }
    }

    private void onErrorOccured() {
        ((NfcActivity) getActivity()).stopCheckReadingIntervalRunner();
        setProgressText(0, getString(R.string.error_occurred));
    }

    /**
     * Passed to the task, which calls doResponse to give the user a short vibration.
     */
    public final TaskConfig aimingResponseHelper = new TaskConfig() {

        @Override
        public void doResponse() {
            vibrate(getActivity());
        }

        private void vibrate(Activity activity) {
            // A detached fragment has no activity, so no vibration is given.
            if (activity == null) {
                return;
            }

            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // short vibration pattern, played once without repeating
            long[] pattern = new long[]{15, 15, 15, 15};

            try {
                vibrator.vibrate(pattern, -1);
            } catch (NullPointerException e) {
                // Nothing to do in this case.
            }
        }
    };

    @Override
    public void showWarningMessageToUser(final UserWarningMessageCode userWarningMessageCode) {
        // The task may call this off the UI thread, so the toast is posted to the UI thread. Once
        // detached, the warning is dropped.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarningToastFromUserMessageCode(userWarningMessageCode);
            }
        });
    }

    private void showWarningToastFromUserMessageCode(UserWarningMessageCode userWarningMessageCode) {
        String message = getStringFromUserWarningMessageCode(userWarningMessageCode);
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResult(TagIOContainer result) {
        // A null context means the fragment is detached, so the result is ignored.
        if (getContext() == null) {
            return;
        }

        // Only the first error in the list decides which text is shown.
        if (result.getErrors().isEmpty() == false) {
            // if the task caused an error

            if (result.getErrors().get(0) instanceof AlreadyActiveException) {
                // if it was an "AlreadyActiveException", we will report this
                setProgressText(R.string.activate_dialog_error, null);
            } else {
                // gracefully report any other error
                setProgressText(0, getString(R.string.error_occurred__try_again));
            }

            // The reading interval is stopped only while no cooldown is running.
            if (!isCooldownStarted()) {
                // stop the reading interval, keeping the error text set above
                ((NfcActivity) getActivity()).stopCheckReadingIntervalRunner();
            }
        } else {
            // On success, the received text is shown, the button is relabelled to done, and the
            // dialog is dismissed right away.
            setProgressText(0,getString(R.string.quick_status_received));

            // change "cancel" to "done"
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.done);

            // close the dialog
            dismiss();
        }
    }

    public Product getProduct() {
        return mProduct;
    }

    public void setProduct(Product p) {
        mProduct = p;
    }

    public void setTag(Tag tag) {
        mTag = tag;
    }

    public void retryOnFailure() {
        // Restarts the same task only once its AsyncTask has finished, so calls made during a
        // running read are ignored. executeActivateTask must have run first.
        if (nfcQuickStatusTask.asyncTask.getStatus() == AsyncTask.Status.FINISHED) {
            nfcQuickStatusTask.start();
        }
    }
}
