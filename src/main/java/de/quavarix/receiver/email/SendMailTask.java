package de.quavarix.receiver.email;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import de.quavarix.receiver.R;
import de.quavarix.receiver.utils.AndroidUtils;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;

/**
 * Sends only the first Message passed to execute and reports the outcome with a toast; the
 * activity must stay alive until onPostExecute runs.
 */
public class SendMailTask extends AsyncTask<Message, Void, Void> {

    private AppCompatActivity activity;
    private ProgressDialog progressDialog;
    private boolean isNotificationSent;

    public SendMailTask(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Only show a dialog if we have a connection since doInBackground
        // only sends the mail if we have a connection
        if (AndroidUtils.isConnectedToInternet(activity)) {
            progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.please_wait),
                    activity.getResources().getString(R.string.notify_status), true, false);
        }
    }

    @Override
    public Void doInBackground(Message... messages) {
        try {
            // Connectivity is checked again here because it may have changed since onPreExecute
            // decided whether to show the dialog.
            boolean connected = AndroidUtils.isConnectedToInternet(activity);
            if (connected) {
                Transport.send(messages[0]);
                // Only reached if Transport.send returned without throwing, so a
                // MessagingException leaves this false and the failure toast is shown.
                isNotificationSent = true;
            } else {
                isNotificationSent = false;
            }
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void v) {
        super.onPostExecute(v);
        // A true flag implies the connection check passed in doInBackground; the dialog may
        // still be absent if there was no connection at pre-execute time.
        if (isNotificationSent) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.notify_confirm, Toast.LENGTH_LONG).show();
        } else {
            // No dialog exists when there was no connection at pre-execute time.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(activity, R.string.notify_failed, Toast.LENGTH_LONG).show();
        }
    }
}
