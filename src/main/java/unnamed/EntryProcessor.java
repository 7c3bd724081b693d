package unnamed;

import java.io.IOException;

/**
 * Receives every message an ObserverHost handles (also named MessageListener).
 */
public interface EntryProcessor {
    /**
     * May throw IOException; implementations that never do, like RegistryEntry, drop the clause.
     */
    void process(Object message) throws IOException;
}
