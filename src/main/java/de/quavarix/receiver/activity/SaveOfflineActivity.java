/*
 * Receives a shared file as the EXTRA_STREAM Uri of its starting intent, asks the user for a file
 * name, and copies the file into the app's download folder. onCreate applies the stored language
 * settings, sets the layout, and then either opens the name dialog or reports an error. When the
 * dialog completes, it calls saveDocument. That method maps the Uri path onto external storage,
 * checks that the result resolves under that directory, and copies the file. A copy success or
 * failure, or a missing Uri, ends in showToast, which also finishes the activity, and cancelling
 * the dialog finishes it too.
 */
package de.quavarix.receiver.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import de.quavarix.receiver.App;
import de.quavarix.receiver.R;
import de.quavarix.receiver.utils.FileUtils;
import de.quavarix.receiver.utils.Logger;
import de.quavarix.receiver.views.GetFileNameDialog;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

public class SaveOfflineActivity extends NfcAdapterLifecycleActivity {
    private static final String TAG = SaveOfflineActivity.class.getSimpleName();
    /**
     * saveDocument swaps this path segment for the external storage root R. A Uri path of
     * /external_files/report.csv becomes "/" + R + "/report.csv", and File normalises the doubled
     * separator to R/report.csv.
     */
    private final String PROVIDER_PATH_EXTERNAL = "external_files";
    private final String PROVIDER_PATH_REPLACEMENT = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final String TOAST_SAVING_ERROR_MSG = "Error while saving!";
    private final String TOAST_SAVING_SUCCESS_MSG = "Download Complete";
    private SharedPreferences mSharedPref;
    private Uri docUri = null;
    @Inject
    public App mApp;

    private void saveDocument(String fileName) {
        File targetFile = new File(FileUtils.getAppDownloadFolder(this), fileName);
        // String.replace swaps every occurrence of the segment, not only the first. Any path that
        // does not resolve under the root after this step is rejected by the check below.
        File sourceFile = new File(docUri.getPath().replace(PROVIDER_PATH_EXTERNAL, PROVIDER_PATH_REPLACEMENT));
        try {
            if (!isInsideExternalStorage(sourceFile)) {
                throw new IOException("Source file is outside of the external storage directory");
            }
            FileUtils.copyFile(sourceFile, targetFile);
            showToast(TOAST_SAVING_SUCCESS_MSG);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, e);
            showToast(TOAST_SAVING_ERROR_MSG);
        }
    }

    /**
     * Both paths are made canonical before the prefix test, which resolves ".." segments and
     * symbolic links. For example, R/../x canonicalises to a path outside R and fails. The
     * trailing separator keeps a sibling directory from matching: with R = /a/root, the path
     * /a/root2/x would pass a plain prefix test but fails against /a/root/.
     */
    private boolean isInsideExternalStorage(File file) throws IOException {
        String base = new File(PROVIDER_PATH_REPLACEMENT).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private void showFileNameDialog(String suggestedExtension) {
        // Ask the user for the name of the saved file.
        View l_View = getLayoutInflater().inflate(
                R.layout.dialog_save_file, null, false);

        GetFileNameDialog l_DialogWindow = new GetFileNameDialog(
                SaveOfflineActivity.this, l_View);

        l_DialogWindow
                .activateDialogListener(suggestedExtension,
                        new GetFileNameDialog.onFileNameDialogListener() {
                            @Override
                            public void onDialogCancelled() {
                                finish();
                            }

                            @Override
                            public void onDialogCompleteFinished(
                                    String fileName) {
                                saveDocument(fileName);
                            }
                        });
    }

    /**
     * Finishing here means any call to this method ends the activity. Callers get no chance to
     * stay on screen after a toast.
     */
    private void showToast(String message) {
        Toast.makeText(SaveOfflineActivity.this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPref = this.getSharedPreferences("com.quavarix.app.reader",
                Context.MODE_PRIVATE);
        ((App) getApplication()).getAppComponent().inject(this);

        // Injection on the line above sets mApp, which this check calls. The language is reloaded
        // either when the "language change" flag is set or when the display name of the device
        // default locale differs, ignoring case, from that of the stored language. When no
        // language is stored, "en_GB" is used.
        if (mSharedPref.getBoolean("language change", false) ||
                !Locale.getDefault().getDisplayName().equalsIgnoreCase(new Locale(
                        mSharedPref.getString("language", "en_GB")).getDisplayName())) {
            mApp.loadAppLanguage(this);
        }
        setContentView(R.layout.activity_save_offline);
        if (getIntent() != null) {
            docUri = getIntent().getParcelableExtra(
                    Intent.EXTRA_STREAM);
        }
        // A missing extra, or a Uri without a path, ends in the error toast. Otherwise the
        // suggested extension is ".pdf" for a path ending in .pdf and ".csv" for anything else, so
        // a path ending in log.txt is offered as .csv.
        if (getIntent() != null && docUri != null && docUri.getPath() != null) {
            Logger.d(TAG, "Uri details are " + docUri.getPath());
            showFileNameDialog(docUri.getPath().endsWith(".pdf") ? ".pdf"
                    : ".csv");
        } else {
            Logger.d(TAG, "Document Uri found was null");
            showToast(TOAST_SAVING_ERROR_MSG);
            finish();
        }
    }
}
