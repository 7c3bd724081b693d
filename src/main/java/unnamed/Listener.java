package unnamed;

import android.nfc.Tag;

/**
 * Lets a running tag task take over a re-discovered tag.
 */
public interface Listener {
    /**
     * Receives the re-discovered Android Tag for the running task to take over.
     */
    void onTagChanged(Tag tag);
}
