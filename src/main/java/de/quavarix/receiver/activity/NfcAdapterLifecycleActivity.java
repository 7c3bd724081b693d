/*
 * Gives its subclasses one shared NFC setup. onCreate wraps the default adapter and a tag callback
 * that does nothing in an NfcAdapterUtil. onResume then asks that object to enable reader mode,
 * and onPause asks it to disable it, so reader mode is only requested while the screen is in the
 * foreground.
 */
package de.quavarix.receiver.activity;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.quavarix.receiver.utils.NfcAdapterUtil;

public class NfcAdapterLifecycleActivity extends AppCompatActivity {
    private final NfcAdapter.ReaderCallback nfcCallback = new NfcAdapter.ReaderCallback() {
        @Override
        public void onTagDiscovered(Tag tag) {
            // Tags discovered while this screen is shown are ignored.
        }
    };
    private NfcAdapter nfcAdapter;

    private NfcAdapterUtil nfcAdapterUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getDefaultAdapter returns null on a device without NFC. The value is passed on to
        // NfcAdapterUtil unchecked.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        nfcAdapterUtil = new NfcAdapterUtil(nfcAdapter, nfcCallback, this);
    }

    @Override
    public void onPause() {
        super.onPause();

        nfcAdapterUtil.disableNfcReaderMode();
    }

    @Override
    public void onResume() {
        super.onResume();

        nfcAdapterUtil.enableNfcReaderMode();
    }
}
