package unnamed;

/**
 * A version handler that owns its state (role): put passes each decoded message to process,
 * clear resets the state and getMetrics creates the version's reader (createListener).
 */
public abstract class DeviceOwner<S> extends VersionedCache<S> {

    public abstract void process(Object message);

    public abstract ExtendedRelay createListener();

    @Override
    public abstract void reset();

    @Override
    public void put(Object dataHolder) {
        // Every message goes straight to process; nothing is stored here.
        process(dataHolder);
    }

    @Override
    public void clear() {
        reset();
    }

    @Override
    public ExtendedRelay getMetrics() {
        // Delegates to createListener on each call; nothing is cached here.
        return createListener();
    }
}
