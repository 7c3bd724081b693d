package unnamed;

import de.quavarix.api.TagIOContainer;

/**
 * Declared type of the full-read task the screens hold (NfcVReaderTask is the implementation).
 */
public abstract class NfcReaderTask extends AbstractTagTask<TagIOContainer> {
}
