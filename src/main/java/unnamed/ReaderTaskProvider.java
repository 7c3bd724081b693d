package unnamed;

import android.nfc.Tag;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;

/**
 * Builds the full-read background task for a discovered tag (also named ReaderTask, go1).
 */
public interface ReaderTaskProvider {
    /**
     * May return null; the implementation does so for a null tag.
     */
    NfcReaderTask create(App app, Bus bus, Tag tag);
}
