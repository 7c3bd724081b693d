package unnamed;

import android.nfc.NfcAdapter;
import android.os.AsyncTask;

/**
 * Checks off the UI thread whether NFC is enabled and reports it to the callback.
 */
public class NfcStatusChecker extends AsyncTask<NfcAdapter, Void, Boolean> {
    public final ActivityController.Callback callback;

    public NfcStatusChecker(ActivityController.Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(NfcAdapter... adapters) {
        // With no adapter argument or a null adapter, the result is false rather than an
        // exception.
        return adapters.length > 0 && adapters[0] != null && adapters[0].isEnabled();
    }

    @Override
    protected void onPostExecute(Boolean enabled) {
        // Runs on the UI thread once doInBackground has returned.
        callback.onNfcStatus(enabled);
    }
}
