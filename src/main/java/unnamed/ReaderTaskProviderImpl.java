/*
 * Creates an NfcVReaderTask for any non-null tag and returns null for a null tag, so callers must
 * check the result.
 */
package unnamed;

import android.nfc.Tag;

import com.squareup.otto.Bus;

import de.quavarix.receiver.App;

public class ReaderTaskProviderImpl implements ReaderTaskProvider {

    public ReaderTaskProviderImpl() {
    }

    @Override
    public NfcReaderTask create(App app, Bus bus, Tag tag) {
        if (tag == null) {
            return null;
        }
        return new NfcVReaderTask(app, bus, tag);
    }
}
