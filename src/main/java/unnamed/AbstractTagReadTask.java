/*
 * Base for tag tasks that yield a TagIOContainer: it keeps the NFC tag, a result callback and a
 * TaskConfig, and on completion passes the container to the callback unless its errors were
 * handled.
 */
package unnamed;

import android.nfc.Tag;

import de.quavarix.api.TagIOContainer;
import de.quavarix.receiver.fragment.AsyncTaskUI;

public abstract class AbstractTagReadTask extends AbstractTagTask<TagIOContainer> implements Listener {
    public static final int DEFAULT_MODE = 0;
    public Tag tag;
    public AsyncTaskUI<TagIOContainer> resultCallback;
    public TaskConfig configuration;

    public AbstractTagReadTask(Tag tag, AsyncTaskUI<TagIOContainer> resultCallback, TaskConfig configuration) {
        this.tag = tag;
        this.resultCallback = resultCallback;
        byte[] tagId = tag.getId();
        HexFormatter.formatBytes(tagId);
        this.configuration = configuration;
    }

    @Override
    public void onPostExecute(TagIOContainer result) {
        super.onPostExecute(result);
        if (resultCallback != null) {
            // The result reaches onResult only when handleErrors reports false; errors are logged
            // either way, but only when a callback is set.
            if (!handleErrors(result.getErrors())) {
                resultCallback.onResult(result);
            }
            result.logErrors();
        }
    }
}
