/*
 * Adapts ActivityController's NFC status callback to NfcActivity, passing each enabled or disabled
 * report unchanged to onNfcStatusChanged.
 */
package unnamed;

import de.quavarix.receiver.activity.NfcActivity;

public final class NfcActivityCallback implements ActivityController.Callback {
    public final NfcActivity activity;

    public NfcActivityCallback(NfcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNfcStatus(boolean enabled) {
        activity.onNfcStatusChanged(enabled);
    }
}
