/*
 * Turns NFC reader mode on and off for one activity and sends discovered tags to the supplied
 * callback. Enabling passes a presence-check delay and a fixed flag set to the adapter. Both calls
 * do nothing when the adapter is null.
 */
package de.quavarix.receiver.fragment;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class NfcReaderModerUtils {

    @Nullable
    private NfcAdapter mNfcAdapter;
    private Activity mActivity;
    private NfcAdapter.ReaderCallback nfcCallback;

    public NfcReaderModerUtils(@Nullable NfcAdapter nfcAdapter, Activity activity,
                               NfcAdapter.ReaderCallback nfcCallback) {
        mNfcAdapter = nfcAdapter;
        mActivity = activity;
        this.nfcCallback = nfcCallback;
    }

    /**
     * Method disables the nfc reader mode.
     */
    public void disableNfcReaderMode() {
        if (mNfcAdapter != null) {
            mNfcAdapter.disableReaderMode(mActivity);
        }
    }

    /**
     * Method enables the nfc reader mode.
     */
    public void enableNfcReaderMode() {
        Bundle options = new Bundle();
        // Presence check delay in milliseconds
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);

        int readerModeFlags = 257;

        if (mNfcAdapter != null) {
            // The options bundle and flags go to the adapter unchanged, together with the callback
            // given to the constructor.
            mNfcAdapter.enableReaderMode(mActivity, nfcCallback, readerModeFlags, options);
        }
    }
}
