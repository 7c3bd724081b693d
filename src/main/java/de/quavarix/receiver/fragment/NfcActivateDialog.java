/*
 * Dialog fragment that shows the progress and outcome of a tag activation task through the
 * AsyncTaskUI callbacks. onCreateDialog builds an alert dialog with a progress bar and a status
 * line, retains the instance and resets progress to 0. setProgress turns a setup type into status
 * text and animates the bar to the percentage. The first cancel press disables the button and
 * posts a cooldown event with the current progress to bus; once cooldownStarted is true, a press
 * dismisses instead. bus must be assigned before cancel is pressed.
 */
package de.quavarix.receiver.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import de.quavarix.api.TagIOContainer;
import de.quavarix.api.translateable.AlreadyActiveException;
import de.quavarix.receiver.R;
import de.quavarix.receiver.bus.StartCooldownEvent;
import de.quavarix.receiver.model.Product;
import de.quavarix.receiver.model.enums.ButtonState;
import de.quavarix.receiver.model.enums.CooldownEventType;
import de.quavarix.receiver.utils.UserWarningMessageCode;

import unnamed.SetupType;
import unnamed.ProgressUpdate;
import unnamed.TaskConfig;
import androidx.fragment.app.DialogFragment;
import com.squareup.otto.Bus;

public class NfcActivateDialog extends DialogFragment implements AsyncTaskUI<TagIOContainer> {
  private ProgressBar mProgressBar;
  private TextView mProgressInfo;

  private AlertDialog mAlertDialog;
  private Activity mActivity;
  private Product mProduct;

  public Bus bus;

  public Tag mTag;
  private boolean cooldownStarted = false;

  /**
   * doResponse vibrates the current activity. The pattern means wait 15 ms, vibrate 15 ms, wait 15
   * ms, vibrate 15 ms: two short pulses over 60 ms.
   */
  public final TaskConfig aimingResponseHelper = new TaskConfig() {

    private void vibrate(Activity activity) {
      // A detached fragment has no activity, so nothing vibrates.
      if (activity == null) return;

      Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

      // Elements alternate between wait and vibrate durations in milliseconds
      long[] pattern = {15, 15, 15, 15};

      // -1 will not repeat the pattern, anything else will repeat in loop
      try {
        vibrator.vibrate(pattern, -1);
      } catch (NullPointerException e) {
        // no vibration
      }
    }

    @Override
    public void doResponse() {
      vibrate(getActivity());
    }
  };

  /**
   * The SetupType's resourceName must name a string resource that takes one format argument;
   * otherwise getIdentifier returns 0 and getString throws.
   */
  public static String getProgressStatusText(SetupType commandType, Activity activity) {
    int resId = activity.getResources().getIdentifier(commandType.resourceName, "string", activity.getPackageName());
    // The app manager name fills the resource's single format argument.
    String text = activity.getString(resId, activity.getString(R.string.appManagerName));
    return text;
  }

  /**
   * TOO_MUCH_TIME_PASSED_IN_CALCULATIONS has its own text; every other code falls through to the
   * device-time message.
   */
  private String getStringFromUserWarningMessageCode(UserWarningMessageCode warningMessageCode) {
    switch (warningMessageCode) {
      case TOO_MUCH_TIME_PASSED_IN_CALCULATIONS:
        return getString(R.string.unusual_conditions_detected);
      default:
        return getString(R.string.device_time_behind_world_time);
    }
  }

  /**
   * Inflates the content, hides the info section and keeps references to the bar and status text
   * that all the progress setters use. It must run before any of them.
   */
  private View makeDialogContentView() {
    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View dialogLayout = inflater.inflate(R.layout.dialog_nfc_writer, null);

    LinearLayout infoLayout = dialogLayout.findViewById(R.id.info_layout);
    infoLayout.setVisibility(View.GONE);

    mProgressBar = dialogLayout.findViewById(R.id.nfc_write_dialog_progress_bar);
    mProgressInfo = dialogLayout.findViewById(R.id.nfc_write_dialog_info);

    setProgressText(R.string.write_dialog_waiting, null);

    return dialogLayout;
  }

  public static NfcActivateDialog newInstance(int m, Tag tag) {
    NfcActivateDialog dialog = new NfcActivateDialog();
    // The tag is held in a field rather than in the arguments bundle.
    dialog.setTag(tag);

    Bundle args = new Bundle();
    args.putInt("index", m);
    dialog.setArguments(args);
    return dialog;
  }

  private void showWarningToastFromUserMessageCode(UserWarningMessageCode warningMessageCode) {
    String warning = getStringFromUserWarningMessageCode(warningMessageCode);

    Toast toast = Toast.makeText(getActivity(), warning, Toast.LENGTH_LONG);
    toast.show();
  }

  /**
   * Same animation as setProgressValue, but for any bar and any int property name.
   */
  public void animate(ProgressBar progressBar, String type, int progress) {
    ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, type, progress);
    animation.setDuration(200);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.start();
  }

  /**
   * Gets the negative button from the shown AlertDialog, so it needs the dialog to be showing.
   * Disabled uses the inactive colour, and any other state enables the button with the active
   * colour.
   */
  public void changeCancelButtonState(ButtonState state){
    if (state == ButtonState.DISABLED){
      ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setEnabled(false);
      ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.inactive));
    } else {
      ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setEnabled(true);
      ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.active));
    }
  }

  public void executeActivateTask() {
    // Here this only resets the bar to 0.
    setProgressValue(0);
  }

  public Product getProduct() {
    return mProduct;
  }

  public int getMessageResource() {
    return R.string.activate_dialog_explanation;
  }

  public int getTitleResource() {
    return R.string.activate_dialog_title;
  }

  public boolean isCooldownStarted(){
    return cooldownStarted;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Retaining the instance keeps the fragment, and its task state, across configuration changes.
    // onDestroyView pairs with this.
    setRetainInstance(true);
    mActivity = getActivity();

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setTitle(this.getTitleResource())
        .setMessage(this.getMessageResource())
        .setNegativeButton(R.string.cancel, null)
        .setView(this.makeDialogContentView());

    this.mAlertDialog = builder.create();
    this.mAlertDialog.setCanceledOnTouchOutside(false);

    // The listener is replaced in onShow because AlertDialog's built-in button handling dismisses
    // on click. The custom listener keeps the dialog open on the first cancel press.
    this.mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        mAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            if (mAlertDialog != null) {
              changeCancelButtonState(ButtonState.DISABLED);
              if (!cooldownStarted) {
                cooldownStarted = true;
                // The bar's current value, 0 to 100, travels with the event.
                int progress = mProgressBar.getProgress();
                bus.post(new StartCooldownEvent(CooldownEventType.ON_CANCEL, progress));
              } else {
                dismiss();
              }
            }
          }
        });
      }
    });
    
    this.executeActivateTask();
    return this.mAlertDialog;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clear the dismiss message so the retained dialog is not dismissed with the view
    Dialog dialog = getDialog();
    if (dialog != null && getRetainInstance()) {
      dialog.setDismissMessage(null);
    }
  }

  public void setCooldownStarted(boolean started) {
    this.cooldownStarted = started;
  }

  public void setProduct(Product p) {
    mProduct = p;
  }

  /**
   * Falls back to "Error" only when IllegalStateException is thrown; other exceptions propagate.
   * The fraction is scaled and truncated, so 0.42 becomes 42 and 0.999 becomes 99.
   */
  @Override
  public void setProgress(ProgressUpdate progress) {
    String result = "Error";
    try {
      result = getProgressStatusText(progress.setupType, this.mActivity);
    } catch (IllegalStateException e) {
      // keep the fallback text
    }

    // A non-null text makes the resource id 0 irrelevant.
    this.setProgressText(0, result);
    this.setProgressValue((int) (progress.progress * 100));
  }

  /**
   * A non-null text wins; null falls back to the string resource.
   */
  public void setProgressText(int textResourceId, String text) {
    if (text != null) {
      mProgressInfo.setText(text);
    } else {
      mProgressInfo.setText(textResourceId);
    }
  }

  public void setProgressValue(int percent) {
    // Animates from the bar's current value to percent over 200 ms, slowing near the end.
    ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", percent);
    animation.setDuration(200);
    animation.setInterpolator(new DecelerateInterpolator());
    animation.start();
  }

  public void setTag(Tag tag) {
    this.mTag = tag;
  }

  @Override
  public void showWarningMessageToUser(final UserWarningMessageCode userWarningMessageCode) {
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

  @Override
  public void onResult(TagIOContainer result) {
    // The fragment is no longer attached
    if (getContext() == null) {
      return;
    }
    // Only the first error picks the message, and AlreadyActiveException gets its own text. On
    // error the bar returns to 0; on success the bar keeps its value and the cancel button is
    // relabelled done.
    if (!result.getErrors().isEmpty()) {
      if (result.getErrors().get(0) instanceof AlreadyActiveException) {
        setProgressText(R.string.activate_dialog_error, null);
      } else {
        setProgressText(R.string.write_dialog_unknown_error, null);
      }
      setProgressValue(0);
    } else {
      setProgressText(R.string.activate_dialog_success, null);
      ((AlertDialog) getDialog()).getButton(Dialog.BUTTON_NEGATIVE).setText(R.string.done);
    }
  }
}
