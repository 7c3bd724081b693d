/*
 * Shows a crash dialog for a Throwable that arrives in the starting intent under the key
 * "exception". If the user picks Report, it posts a ReportBugEvent on the Otto bus carrying the
 * device model, the exception text and the app's own stack frames. The activity is registered on
 * the bus between onCreate and onDestroy. In that window a ReportBugDoneEvent or an ApiErrorEvent
 * finishes it. Force close, Back and the cancel listener also finish it without sending anything.
 */
package de.quavarix.receiver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import de.quavarix.receiver.App;
import de.quavarix.receiver.bus.ApiErrorEvent;
import de.quavarix.receiver.bus.ReportBugDoneEvent;
import de.quavarix.receiver.bus.ReportBugEvent;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

public class ReportBugActivity extends NfcAdapterLifecycleActivity {
    public AlertDialog alertDialog;

    @Inject
    public App mApp;

    @Inject
    public Bus mBus;

    private Throwable mException;

    private void extractLogFromException(
            Throwable exception) {

        // Worked example: maker "M" with model "X1" gives "M X1". A model string that already
        // starts with the maker's name is kept unchanged.
        String model = Build.MODEL;
        if (!model.startsWith(Build.MANUFACTURER)) {
            model = Build.MANUFACTURER + " " + model;
        }

        StackTraceElement[] arr = exception.getStackTrace();
        StringBuffer report = new StringBuffer();
        for (int i = 0; i < arr.length; i++) {
            // Keeps only frames whose text starts with "de.quavarix", so the report holds just the
            // app's own call path. Each frame is indented and put on its own line.
            if (arr[i].toString().startsWith("de.quavarix"))
                report.append("    " + arr[i].toString() + "\n");
        }

        // Three strings go out: the model, Throwable.toString (the class name plus the message),
        // and the filtered frames. If no frame matches the package prefix, the trace is an empty
        // string.
        reportBug(model, exception.toString(), report.toString());
    }

    private void launchReportAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("The application has stopped unexpectedly. Please try again.");

        builder.setTitle("Sorry");
        builder.setCancelable(true);
        builder.setPositiveButton("Report",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // After Report the activity stays open with no dialog until a reply
                        // arrives on the bus.
                        extractLogFromException(mException);

                    }
                });
        builder.setNegativeButton("Force close",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                        finish();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    private void reportBug(String model, String exception, String trace) {
        ReportBugEvent reportBug = new ReportBugEvent();
        reportBug.setModel(model);
        reportBug.setException(exception);
        reportBug.setStackTrace(trace);
        // Otto hands the event to whichever subscriber handles ReportBugEvent. This activity
        // reacts to the reply through onReportBugDone or onApiError below.
        mBus.post(reportBug);
    }

    @Subscribe
    public void onApiError(ApiErrorEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((App) getApplication()).getAppComponent().inject(this);

        // getSerializable returns the Throwable stored in the extras. It is kept in mException so
        // that the Report button can build the report later.
        mException = (Throwable) getIntent().getExtras().getSerializable(
                "exception");
        // Registering before the dialog opens ensures a reply to a Report press is never posted
        // before this activity is listening.
        mBus.register(this);

        // Ask the user whether the crash report should be sent
        launchReportAlertDialog();


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mBus.unregister(this);
    }

    @Subscribe
    public void onReportBugDone(ReportBugDoneEvent event) {
        // Only status 200 counts as success. Any other code, including other 2xx codes, shows the
        // error toast. The activity finishes in either case.
        if (event.getResponse().raw().code() == HttpURLConnection.HTTP_OK) {
            Toast.makeText(getBaseContext(), "Successfully reported the bug", Toast.LENGTH_LONG).show();
        } else
            Toast.makeText(getBaseContext(), "Error while sending the report", Toast.LENGTH_LONG).show();
        finish();
    }

}
