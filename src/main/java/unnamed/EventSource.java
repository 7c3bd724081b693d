package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class EventSource {
    public CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public boolean enabled;

    /**
     * Create an EventSource with the specified initial enabled state.
     */
    public EventSource(final boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void run();
}
