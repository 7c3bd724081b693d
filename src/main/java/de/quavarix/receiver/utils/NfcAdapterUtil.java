/*
 * Turns NFC reader mode on and off for one activity with the given callback; a null adapter makes
 * both calls do nothing.
 */
package de.quavarix.receiver.utils;

import android.app.Activity;
import android.nfc.NfcAdapter;
import android.os.Bundle;

public class NfcAdapterUtil {


    private NfcAdapter nfcAdapter;
    private NfcAdapter.ReaderCallback callback;
    private Activity activity;

    public NfcAdapterUtil(NfcAdapter nfcAdapter, NfcAdapter.ReaderCallback callback,  Activity activity) {
        this.nfcAdapter = nfcAdapter;
        this.callback = callback;
        this.activity = activity;
    }


    public void disableNfcReaderMode(){
        if(nfcAdapter != null){
            nfcAdapter.disableReaderMode(activity);
        }
    }


    public void enableNfcReaderMode() {
        Bundle options = new Bundle();

        // presence check delay of 250 ms
        options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 250);

        // Restricts discovery to NFC-A tags and silences the system's tag sound; tags of other
        // technologies are not reported to the callback.
        int FLAGS =
                NfcAdapter.FLAG_READER_NFC_A |
                        NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
                ;

        if (nfcAdapter != null) {
            // Android only allows reader mode while the activity is in the foreground.
            nfcAdapter.enableReaderMode(activity,
                    callback,
                    FLAGS,
                    options); // extra bundle
        }
    }
}
