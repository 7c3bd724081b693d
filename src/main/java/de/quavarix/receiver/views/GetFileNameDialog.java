/*
 * Builds a non-cancelable AlertDialog around a supplied view and pre-fills its name field with a
 * remembered name or a timestamp. activateDialogListener draws the extension as a suffix, wires
 * the listeners and shows the dialog. Each edit is trimmed, stored in a static field shared by all
 * instances, and validated, which toggles the error text and the OK button. OK appends the
 * extension if it is missing and reports the name; Cancel only dismisses and reports cancellation.
 */
package de.quavarix.receiver.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.quavarix.receiver.R;
import de.quavarix.receiver.views.utils.TextDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GetFileNameDialog {
    private Context context;
    private Button dialogCancel, dialogOk;
    private TextInputEditText fileNameEditText;
    private TextInputLayout fileNameLayout;
    private AlertDialog fileNameDialog;
    /**
     * Static, so the last typed name survives across dialog instances and is reused by init
     * instead of a new timestamp.
     */
    private static String fileName;
    private SimpleDateFormat dateFormat;
    private String fileExtension;
    private final float ENABLED_ALPHA = 1f;
    private final float DISABLED_ALPHA = .3f;

    public GetFileNameDialog(Context context, View dialogView) {
        // Default name pattern: day-month-two-digit year, a colon, then hour-minute-second,
        // formatted in the device's default locale.
        dateFormat = new SimpleDateFormat("dd-MM-yy:HH-mm-ss", Locale.getDefault());
        this.context = context;
        init(context, dialogView);
    }


    private void addFileExtensionSuffix(String fileExtension) {
        fileNameEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, new TextDrawable(fileExtension), null);
        // Padding grows with the extension length: ".csv" has 4 characters and gives 80 pixels of
        // space for the suffix drawable.
        fileNameEditText.setCompoundDrawablePadding(20 * fileExtension.length());
    }

    private String getFileName() {
        return fileNameEditText.getText() != null ? fileNameEditText.getText().toString() : "";
    }

    private void init(Context context, View dialogView) {
        AlertDialog.Builder fileNameDialogBuilder = new AlertDialog.Builder(context);
        // Back press and outside touches cannot dismiss the dialog, so only the two buttons close
        // it.
        fileNameDialogBuilder.setCancelable(false);
        fileNameDialog = fileNameDialogBuilder.create();
        fileNameDialog.setView(dialogView);
        fileNameEditText = dialogView.findViewById(R.id.offline_file_name_et);
        fileNameLayout = dialogView.findViewById(R.id.offline_file_name_til);
        dialogOk = dialogView.findViewById(R.id.offline_dialog_ok_btn);
        dialogCancel = dialogView.findViewById(R.id.offline_dialog_cancel_btn);

        // A timestamp is generated only while no name has been remembered, i.e. once per process
        // until a name is typed.
        if (fileName == null) {
            fileName = dateFormat.format(new Date());
        }
        fileNameEditText.setText(fileName);
    }


    /**
     * With ".csv", both "" and ".csv" are rejected while "data" passes; the result also drives the
     * error text and the OK button.
     */
    private boolean validateFileName(String fileName, String fileExtension) {
        // A name is valid when it is neither empty nor only the extension
        boolean isValid = !(fileName.contentEquals(fileExtension) || fileName.isEmpty());
        fileNameLayout.setErrorEnabled(isValid);
        if (!isValid) {
            fileNameLayout.setError(context.getString(R.string.fileName_empty));
        } else {
            fileNameLayout.setError("");
        }
        dialogOk.setEnabled(isValid);
        dialogOk.setClickable(isValid);
        dialogOk.setAlpha(isValid ? ENABLED_ALPHA : DISABLED_ALPHA);
        return isValid;
    }


    /**
     * Each call adds another text watcher, replaces both click listeners and shows the dialog, so
     * it is meant to be called once per instance.
     */
    public void activateDialogListener(final String fileExtension, final onFileNameDialogListener dialogListener) {
        this.fileExtension = fileExtension;

        addFileExtensionSuffix(fileExtension);

        fileNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed name is remembered before validation, so even an invalid entry
                // becomes the next dialog's default.
                String fileName = s.toString().trim();
                GetFileNameDialog.fileName = fileName;
                validateFileName(fileName, fileExtension);
            }
        });


        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fileNameEditText.getText() != null) {
                    String finalFileName = fileNameEditText.getText().toString().trim();
                    // Validation is repeated here because the prefilled text was set before the
                    // watcher existed and may never have been checked.
                    boolean fileNameUpdated = validateFileName(finalFileName, fileExtension);
                    if (fileNameUpdated) {
                        // "log" becomes "log.csv" for ".csv", while "log.csv" is kept unchanged.
                        finalFileName = finalFileName.endsWith(fileExtension) ? finalFileName : finalFileName + fileExtension;
                        // The dialog is dismissed before the listener runs, so the callback can
                        // open other UI.
                        fileNameDialog.dismiss();
                        dialogListener.onDialogCompleteFinished(finalFileName);
                    }
                } else {
                    // should return false
                    validateFileName("", fileExtension);
                }
            }
        });

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileNameDialog.dismiss();
                dialogListener.onDialogCancelled();
            }
        });

        fileNameDialog.show();
    }


    /**
     * Exactly one of the two methods is called per completed dialog, depending on the button
     * pressed.
     */
    public interface onFileNameDialogListener {
        void onDialogCompleteFinished(String fileName);

        void onDialogCancelled();
    }

}
