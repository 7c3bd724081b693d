/*
 * Delegates each NFC-A call (transceive, connect, close, connection state, tag) straight to the
 * wrapped android.nfc.tech.NfcA, which throws IOException on I/O failure.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.tech.NfcA;

import java.io.IOException;

/**
 * The tag channel's technology: an android.nfc.tech.NfcA (also named NfcAConnection).
 */
public class NfcATagWrapper implements NfcTagTransceiver {
    public final NfcA nfcA;

    public NfcATagWrapper(NfcA nfcA) {
        this.nfcA = nfcA;
    }

    @Override
    public byte[] transceive(byte[] bytes) throws IOException {
        return nfcA.transceive(bytes);
    }

    @Override
    public Tag getTag() {
        return nfcA.getTag();
    }

    @Override
    public void connect() throws IOException {
        nfcA.connect();
    }

    @Override
    public void close() throws IOException {
        nfcA.close();
    }

    /** TagTechnology's hidden reconnect: close and connect again. */
    public void reconnect() throws IOException {
        // If connect fails after the close, the technology stays closed.
        nfcA.close();
        nfcA.connect();
    }

    @Override
    public boolean isConnected() {
        return nfcA.isConnected();
    }
}
