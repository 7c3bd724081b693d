/*
 * Adds raw byte exchange to TagTechnology: transceive sends a command and returns the tag's reply,
 * or throws IOException.
 */
package unnamed;

import android.nfc.tech.TagTechnology;

import java.io.IOException;

public interface NfcTagTransceiver extends TagTechnology {
    byte[] transceive(byte[] bytes) throws IOException;
}
