/*
 * Shows the result of an NFC quick status read as a dialog of traffic-light icons and text rows.
 * The configuration comes from an activity-scoped QuickStatusViewModel and is drawn in onStart
 * through setProcessResult. The checks run in a fixed order: template, activation, measurements,
 * temperature, then running estimate. They share the quickStatusStepsSuccess flag, so a failed or
 * pending step makes the later steps return FAILURE and leaves their icons in the neutral state
 * set by resetLights. Each pass begins with resetLights, so a null config or an early failure
 * never leaves icons from an earlier reading on screen. Dismissing the dialog resets the view and
 * calls model.done().
 */
package de.quavarix.receiver.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.model.QuickStatusResultMeta;
import de.quavarix.receiver.model.Summary;
import de.quavarix.receiver.model.enums.Status;
import de.quavarix.receiver.utils.Helper;
import de.quavarix.receiver.viewmodel.QuickStatusViewModel;

import java.text.NumberFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import unnamed.DeviceInfoResponse;
import unnamed.GetConfigResponse3;
import androidx.lifecycle.ViewModelProvider;
import unnamed.WayIntentionInfo;

public class NfcQuickStatusResultDialog extends DialogFragment {
    /**
     * Public, non-final and mutable; it is the tag callers can pass when showing the dialog.
     */
    public static String TAG = "Quick Status Result Dialog";

    /**
     * Light presets for the step icons; setUi reads only their drawable, so the colour and number
     * given here have no effect on what this class shows.
     */
    private static final QuickStatusResultMeta red = new QuickStatusResultMeta("RED", R.drawable.ic_circular_cross,
            Color.RED,
            10);
    private static final QuickStatusResultMeta yellow = new QuickStatusResultMeta("YELLOW", R.drawable.ic_circular_pending,
            Color.YELLOW,
            20);
    private static final QuickStatusResultMeta green = new QuickStatusResultMeta("GREEN", R.drawable.ic_circular_tick,
            Color.GREEN,
            30);
    private static final QuickStatusResultMeta onGoing = new QuickStatusResultMeta("OnGoing", R.drawable.ic_circular_pending,
            Color.GREEN,
            35);
    private static final QuickStatusResultMeta done = new QuickStatusResultMeta("Done", R.drawable.ic_circular_tick,
            Color.GREEN,
            99);

    /**
     * Neutral preset that resetLights applies to every icon; a step cut short by an earlier
     * failure keeps this look.
     */
    private static final QuickStatusResultMeta none = new QuickStatusResultMeta("None", R.drawable.ic_circular_pending,
            Color.DKGRAY,
            Short.MAX_VALUE);

    /**
     * ButterKnife fills these in bindUiComponents; they stay null until onCreateDialog has
     * inflated the layout, so nothing that touches them may run earlier.
     */
    @BindView(R.id.img_template_dispatched)
    public ImageView status_template;
    @BindView(R.id.img_activated)
    public ImageView status_activated;
    @BindView(R.id.img_measurements)
    public ImageView status_measurements;
    @BindView(R.id.img_summary)
    public ImageView status_summary;
    @BindView(R.id.img_temperature_breached)
    public ImageView temperatureBreachedIV;

    @BindView(R.id.tv_temperature_breached)
    public TextView temperatureBreachedTV;
    @BindView(R.id.tv_summary)
    public TextView summaryTV;

    @BindView(R.id.tv_measurement_progress)
    public TextView usedCapacity;
    @BindView(R.id.tv_running_indicator_progress)
    public TextView runningFreeText;

    @BindView(R.id.ll_measurement_progress)
    public LinearLayout usedCapacityContainer;
    @BindView(R.id.ll_running_indicator_progress)
    public LinearLayout runningFreeTextContainer;

    @BindView(R.id.tv_product)
    public TextView productName;
    @BindView(R.id.tv_custom)
    public TextView customName;

    @BindView(R.id.tv_sender)
    public TextView senderName;
    @BindView(R.id.tv_recipient)
    public TextView recipientName;

    @BindView(R.id.ll_logger_type)
    public LinearLayout loggerTypeLL;
    @BindView(R.id.tv_logger_type_details)
    public TextView loggerTypeDetailsTV;


    private AlertDialog mAlertDialog;

    private QuickStatusViewModel model;
    /**
     * Gate shared by the check methods; checkTemplate always sets it first, and each later step
     * reads it and may clear it for the next.
     */
    public boolean quickStatusStepsSuccess = true;
    /**
     * Placeholder text shown for any value that is missing or could not be parsed.
     */
    private String TEXT_NOT_AVAILABLE = "---";
    /**
     * Grace period in seconds added to the activation time before a lack of samples counts as a
     * failure rather than as pending.
     */
    private int GENERIC_DELAY_IN_SECONDS = 120;

    /**
     * Puts the index into the arguments bundle so that the framework can rebuild the fragment with
     * it.
     */
    public static NfcQuickStatusResultDialog newInstance(int index) {
        NfcQuickStatusResultDialog frag = new NfcQuickStatusResultDialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivity = getActivity();
        // The activity is the owner, so this fragment sees the same QuickStatusViewModel instance
        // as the activity's other fragments; NewInstanceFactory builds it through its no-argument
        // constructor.
        model = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory()).get(QuickStatusViewModel.class);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ((App) getActivity().getApplication()).getAppComponent().inject(this);

        // The fragment instance survives configuration changes, and onDestroyView relies on this.
        setRetainInstance(true);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // makeDialogContentView inflates and binds the views here, so they are set before onStart
        // calls setProcessResult.
        builder.setCustomTitle(getCenteredTitle())
                .setNegativeButton(R.string.write_dialog_action_done, makeNegativeOnClickListener())
                .setView(makeDialogContentView());

        mAlertDialog = builder.create();
        // Only the Done button or the back key closes the dialog; a tap outside it does not.
        mAlertDialog.setCanceledOnTouchOutside(false);
        return mAlertDialog;
    }

    private void bindUiComponents(View view) {
        ButterKnife.bind(this, view);
        resetLights();
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();

        // Clearing the dismiss message on a retained dialog stops the teardown of its view, such
        // as on rotation, from being reported as a dismissal, so onDismiss does not reset the
        // lights or call model.done() at that point.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        resetLights();
        // Tells the shared view model that the result has been seen.
        model.done();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads the current LiveData value once without observing it; a null value ends in
        // setProcessResult with every light neutral.
        QuickStatusViewModel.ConfigData configData = (QuickStatusViewModel.ConfigData) this.model.getConfig().getValue();
        setProcessResult(configData);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setProcessResult(QuickStatusViewModel.ConfigData config) {
        boolean epochSleepTimePassed = false;

        resetLights();

        // The reset above has already run, so a null config leaves the dialog blank rather than
        // showing stale data.
        if (config == null) return;

        GetConfigResponse3 currentConfig = config.getConfig.payload.config;
        // Index of the next free sample slot, which is also the number of samples stored; for
        // example counter 450 and offset 50 give 400.
        int nextSampleIndex = currentConfig.counter.value - currentConfig.rs.offset;

        // Target logger states 1 to 3 count as logging; state 0 and states 4 and above do not.
        boolean isLoggingActive = currentConfig.sTargetLoggerState.value > 0 && currentConfig.sTargetLoggerState.value < 4;
        boolean isLoggerActivated = currentConfig.bc.epochSleepTime > 0; //this mean that logger was already activated
        if (isLoggingActive && isLoggerActivated) {
            epochSleepTimePassed = true;
        }

        int maxAmountAvailableSamples = currentConfig.bc.maxSampleCount;
        // The sleep time is read as seconds between samples. Example: 60 s, 1000 slots and 400
        // used give 60000 ms × 600 = 36,000,000 ms, so the end is 10 hours after now. The long
        // factor keeps the product from overflowing int.
        long currentTimeInMillis = currentConfig.bc.epochSleepTime * 1000L;
        DateTime nextExpectedSampleTime = DateTime.now().plus((currentTimeInMillis)
                * (maxAmountAvailableSamples - nextSampleIndex));


        // With logging inactive or the memory full, no end time is shown, and checkRunning falls
        // back to the already-finished text.
        if (!epochSleepTimePassed || nextSampleIndex >= currentConfig.bc.maxSampleCount) {
            nextExpectedSampleTime = null;
            epochSleepTimePassed = false;
        }

        // The order matters because each check reads and updates quickStatusStepsSuccess, which
        // the one after it depends on.
        Status templateStatus = checkTemplate(currentConfig.shipping.text);
        Status activatedStatus = checkActivate(currentConfig.sTargetLoggerState.value);
        Status measurementStatus = checkMeasurements(nextSampleIndex, config.getConfig);
        Status temperatureStatus = checkTemperatureBreach(config.getConfig);
        checkRunning(nextSampleIndex, currentConfig.bc.maxSampleCount, nextExpectedSampleTime);
        setTemplateDetails(currentConfig.shipping.text);
        setLoggerType(config.intentionOneOrMultiWay);
        // epochSleepTimePassed is passed as the last argument, named epochReached in
        // updateSummary.
        updateSummary(templateStatus, activatedStatus, measurementStatus, temperatureStatus, epochSleepTimePassed);
    }

    private void resetLights() {
        setUi(status_template, none);
        setUi(status_activated, none);
        setUi(status_measurements, none);
        setUi(status_summary, none);
        setUi(temperatureBreachedIV, none);

        //only reset text
        usedCapacity.setText(TEXT_NOT_AVAILABLE);
        runningFreeText.setText(TEXT_NOT_AVAILABLE);

        productName.setText(TEXT_NOT_AVAILABLE);
        senderName.setText(TEXT_NOT_AVAILABLE);
        recipientName.setText(TEXT_NOT_AVAILABLE);
        customName.setText(TEXT_NOT_AVAILABLE);
    }

    private TextView getCenteredTitle() {
        TextView mTitle = new TextView(getContext());
        mTitle.setText(getString(R.string.quick_status));
        mTitle.setBackgroundColor(Color.WHITE);
        mTitle.setPadding(8, 16, 8, 16);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextColor(Color.BLACK);
        // The text size is read from a dimension resource through the Helper, in place of a fixed
        // number.
        mTitle.setTextSize(Helper.getDimensionInDp(getContext(), R.dimen.quick_status_dialog_title_text_size));
        return mTitle;
    }

    private View makeDialogContentView() {
        final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View fragmentView = inflater.inflate(R.layout.fragment_quickstatus, null);
        bindUiComponents(fragmentView);
        return fragmentView;
    }

    private DialogInterface.OnClickListener makeNegativeOnClickListener() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismiss() closes the dialog through the fragment, which leads to onDismiss and
                // its cleanup.
                if (dialog != null) {
                    dismiss();
                }
            }
        };
    }

    private Status checkTemplate(String shipping) {
        Status resultStatus = Status.FAILURE;
        // A blank or whitespace-only string is red. A tab must appear after at least one character
        // to be green, so "abc\tx" passes while "abc" or "\tabc" is red; both later branches also
        // give red.
        if (shipping == null || "".equalsIgnoreCase(shipping.trim())) {
            setUi(status_template, red);
        } else if (shipping.indexOf("\t") > 0) {
            setUi(status_template, green);
            resultStatus = Status.SUCCESS;
        } else {
            if (shipping.length() > 0) {
                setUi(status_template, red);
            } else {
                setUi(status_template, red);
            }
        }
        // Only a SUCCESS here lets the later checks run.
        quickStatusStepsSuccess = resultStatus != Status.FAILURE;
        return resultStatus;
    }

    private Status checkActivate(int sTargetLoggerState) {
        if (!quickStatusStepsSuccess) {
            return Status.FAILURE;
        }

        Status resultStatus;
        // State 0 is red, state 1 is yellow and pending, and states 2, 3 and any other value are
        // green.
        switch (sTargetLoggerState) {
            case 0:
                setUi(status_activated, red);
                resultStatus = Status.FAILURE;
                break;
            case 1:
                setUi(status_activated, yellow);
                resultStatus = Status.PENDING;
                break;
            case 2:
            case 3:
            default:
                setUi(status_activated, green);
                resultStatus = Status.SUCCESS;
        }
        // Pending also closes the gate, so measurements, temperature and the running estimate are
        // not checked while activation is pending.
        quickStatusStepsSuccess = resultStatus != Status.FAILURE && resultStatus != Status.PENDING;
        return resultStatus;
    }

    private Status checkMeasurements(int nextFreeSampleIndex, DeviceInfoResponse config) {
        if (!quickStatusStepsSuccess) {
            return Status.FAILURE;
        }
        Status resultStatus;
        // All three values are in seconds. Example: firstEpochStart 1000 and sleep time 60 give
        // 1060, and adding the 120 s grace gives 1180. With no samples, a reading time of 1100
        // gives yellow and one of 1200 gives red.
        long currentTimeStamp = config.payload.timestamp.getMillis() / 1000;
        long loggingActivatedTimeStamp = (config.payload.config.bc.firstEpochStart + config.payload.config.bc.epochSleepTime);
        long fetchDelayInSeconds = loggingActivatedTimeStamp + GENERIC_DELAY_IN_SECONDS; // allow more time
        // Any stored sample is green, whatever the times are.
        if (nextFreeSampleIndex > 0) { //mean some samples are recorded

            setUi(status_measurements, green);
            resultStatus = Status.SUCCESS;
        } else if (fetchDelayInSeconds > currentTimeStamp) {
            setUi(status_measurements, yellow);
            resultStatus = Status.PENDING;
        } else {
            setUi(status_measurements, red);
            resultStatus = Status.FAILURE;
        }
        quickStatusStepsSuccess = resultStatus != Status.FAILURE && resultStatus != Status.PENDING;
        return resultStatus;
    }

    private Status checkTemperatureBreach(DeviceInfoResponse config) {
        if (!quickStatusStepsSuccess) {
            return Status.FAILURE;
        }

        // A non-zero breachStatus shows the green icon with the not-breached text; zero shows red
        // with the breached text. This step does not change quickStatusStepsSuccess.
        if (config.payload.config.rs.breachStatus != 0)
        {
            setUi(temperatureBreachedIV, green);
            temperatureBreachedTV.setText(R.string.temperature_not_breached);
        } else {
            setUi(temperatureBreachedIV, red);
            temperatureBreachedTV.setText(R.string.temperature_breached);
        }
        return (config.payload.config.rs.breachStatus != 0) ? Status.SUCCESS : Status.FAILURE;
    }

    private void checkRunning(int nextFreeSampleIndex, int maxSizeOfBitcounter, DateTime nextExpectedSampleTime) {
        if (!quickStatusStepsSuccess) {
            return;
        }

        // The fraction of memory used; for example 400 of 1000 becomes "40%" through the percent
        // format, which allows at most one decimal.
        double usedMemoryPercent = nextFreeSampleIndex / ((double) maxSizeOfBitcounter);
        NumberFormat usedMemoryNumberFormat = NumberFormat.getPercentInstance();
        usedMemoryNumberFormat.setMaximumFractionDigits(1);
        // A tiny non-zero fraction is raised to 0.1%; for example 1 of 5000 slots (0.02%) would
        // otherwise be shown as 0%.
        if (usedMemoryPercent > 0 && usedMemoryPercent < 0.001) {
            usedMemoryPercent = 0.001;
        } //always show minimum of some


        // This default stays when setProcessResult passed a null end time.
        String runningTimeEstimate = getString(R.string.already_finished);
        if (nextExpectedSampleTime != null) {
            runningTimeEstimate = getRunningTimeEstimate(nextExpectedSampleTime);
        }


        usedCapacity.setText(getString(R.string.amount_of_memory_used) + " " + usedMemoryNumberFormat.format(usedMemoryPercent));
        usedCapacityContainer.setVisibility(View.VISIBLE);
        runningFreeText.setText(runningTimeEstimate);
        runningFreeTextContainer.setVisibility(View.VISIBLE);
    }


    private String getRunningTimeEstimate(DateTime nextExpectedSampleTime) {
        int day = nextExpectedSampleTime.dayOfMonth().get();
        // The day of the month with its English suffix, such as "21st", placed in front of the
        // formatted month, year and time.
        String dateFormat = getString(R.string.tag_will_run_until) + " " + day + getLastDigitSuffix(day);
        // The pattern uses the device locale for the month name and 24-hour time, for example
        // "Mar. 2024, 14:05" in an English locale.
        DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("MMM. y, HH:mm").withLocale(Locale.getDefault());
        String date = nextExpectedSampleTime.toString(dateTimeFormatter);
        return dateFormat + " " + date;
    }

    private String getLastDigitSuffix(int n) {
        // Days from 20 up use only their last digit, so 21 gives "st", 22 "nd" and 23 "rd", while
        // 11 to 13 fall through to "th".
        if (n >= 20) {
            n %= 10;
        }

        switch (n) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    // tab-separated: product, sender, recipient, custom name
    private void setTemplateDetails(String templatePlusReference) {
        // Fields are set one by one, so when the string has fewer than four parts, the missing
        // index throws, the fields already set keep their values and the rest keep "---". A null
        // string is caught the same way.
        try {
            String parsingSeparator = "\t";
            // String.split drops trailing empty parts, so "a\tb\t\t" yields only two elements and
            // sets just product and sender.
            String[] shippingArray = templatePlusReference.split(parsingSeparator);
            productName.setText(getOrDefault(shippingArray[0], TEXT_NOT_AVAILABLE));
            senderName.setText(getOrDefault(shippingArray[1], TEXT_NOT_AVAILABLE));
            recipientName.setText(getOrDefault(shippingArray[2], TEXT_NOT_AVAILABLE));
            customName.setText(getOrDefault(shippingArray[3], TEXT_NOT_AVAILABLE));
        } catch (Exception parseException) {
        }
    }

    /**
     * Only an empty string is replaced; a string of spaces is shown as it is.
     */
    private String getOrDefault(String data, String defaultValue) {
        if (data.isEmpty()) {
            return defaultValue;
        }
        return data;
    }

    private void setLoggerType(WayIntentionInfo intentionOneOrMultiWay) {
        String details = "";
        // oneWay is checked first; when both flags are false, the text and visibility of the row
        // stay as they were.
        if (intentionOneOrMultiWay.oneWay) {
            details = getResources().getStringArray(R.array.shipment_type)[0];
            loggerTypeDetailsTV.setText(details);
            loggerTypeLL.setVisibility(View.VISIBLE);
        } else if (intentionOneOrMultiWay.multiWay) {
            // For a count of 1 the singular word is used, and for any larger count the plural.
            details = getResources().getStringArray(R.array.shipment_type)[1] + " " + getString(R.string.has_recorded)
                    + " " + intentionOneOrMultiWay.count + " " + ((intentionOneOrMultiWay.count > 1) ? getString(R.string.times) : getString(R.string.time));
            loggerTypeDetailsTV.setText(details);
            loggerTypeLL.setVisibility(View.VISIBLE);
        }
    }

    private Summary getSummaryForConfigurationAndActivationSuccess(Status activateStatus, Status
            fetchMeasurementsStatus, boolean epochReached) {
        Summary summary = new Summary();
        // Within this method a SUCCESS in the second position decides between the not-breached and
        // breached texts, a PENDING in the first gives the no-logs-yet text, and any other value
        // gives the not-recording text.
        if (activateStatus == Status.SUCCESS) {
            if (fetchMeasurementsStatus == Status.SUCCESS) {
                summary.setStatus(Status.SUCCESS);
                summary.setMessage(getString(R.string.temperature_not_breached));
            } else {
                summary.setStatus(Status.FAILURE);
                summary.setMessage(getString(R.string.temperature_breached));
            }
        } else if (activateStatus == Status.PENDING) {
            summary.setStatus(Status.PENDING);
            summary.setMessage(getString(R.string.quick_status_no_logs_yet));
        } else {
            summary.setStatus(Status.FAILURE);
            summary.setMessage(getString(R.string.quick_status_logger_is_not_recording));
        }
        return summary;
    }

    private Summary getSummaryForConfigurationSuccess(Status configResult, Status activateResult,
                                                      Status fetchMeasurementsResult, boolean epochReached) {
        Summary summary;
        // Here the first argument decides: SUCCESS goes on to the next level, PENDING gives the
        // activation-pending text and anything else the not-activated text.
        if (configResult == Status.SUCCESS) {
            summary = getSummaryForConfigurationAndActivationSuccess(activateResult, fetchMeasurementsResult, epochReached);
        } else if (configResult == Status.PENDING) {
            summary = new Summary();
            summary.setStatus(Status.PENDING);
            summary.setMessage(getString(R.string.quick_status_logger_activation_pending));
        } else {
            summary = new Summary();
            summary.setStatus(Status.FAILURE);
            summary.setMessage(getString(R.string.quick_status_logger_not_activated));
        }
        return summary;
    }

    private void updateSummary(Status tStatus, Status aStatus, Status mStatus, Status
            temperatureStatus, boolean epochReached) {
        Summary summary;
        // The statuses shift one place on each call: the activation status reaches configResult,
        // the measurement status reaches activateResult and the temperature status reaches
        // fetchMeasurementsResult.
        if (tStatus == Status.SUCCESS) {
            summary = getSummaryForConfigurationSuccess(aStatus, mStatus, temperatureStatus, epochReached);
        } else {
            summary = new Summary();
            summary.setStatus(Status.FAILURE);
            summary.setMessage(getString(R.string.quick_status_logger_not_configured));
        }
        summaryTV.setText(summary.getMessage());
        // Only the summary uses the status-based colours; the step icons change their drawable
        // only.
        summaryTV.setTextColor(getColorForStatus(summary.getStatus()));
        status_summary.setImageResource(getImageForStatus(summary.getStatus()));
    }

    private int getColorForStatus(Status status) {
        // Anything other than SUCCESS or PENDING, including null, maps to the failure red.
        return ContextCompat.getColor(getContext(),
                (status == Status.SUCCESS) ? R.color.success_green : ((status == Status.PENDING) ? R.color.pending_gray : R.color.failure_red));
    }

    private int getImageForStatus(Status status) {
        // This uses the same three-way mapping as getColorForStatus, so the summary icon and text
        // colour always match.
        return (status == Status.SUCCESS) ? R.drawable.ic_circular_tick :
                ((status == Status.PENDING) ? R.drawable.ic_circular_pending : R.drawable.ic_circular_cross);
    }

    private void setUi(ImageView tv, QuickStatusResultMeta qStatus) {
        // It only sets the drawable; the ImageView must already be bound, or this throws.
        tv.setImageResource(qStatus.getImageResource());
    }

}
