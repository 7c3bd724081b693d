package unnamed;

/**
 * Version-30 handler: an ObserverHost whose entries are registered by its reader, with a
 * ComponentCollector that keeps the latest response of each kind.
 */
public class ListenerRegistry extends ObserverHost {

    public final ComponentCollector collector = new ComponentCollector();

    /** Adds an entry; entries see the messages in registration order. */
    public void register(EntryProcessor entry) {
        // Entries run in the order of the handlers list that ObserverHost keeps.
        handlers.add(entry);
    }

    public ExtendedRelay createRelay() {
        return new DeviceListenerBinder(this);
    }

    @Override
    public ExtendedRelay createListener() {
        // Each call builds a new DeviceListenerBinder around this registry.
        return createRelay();
    }

    @Override
    public ApiVersion getVersion() {
        return ApiVersion.Version30;
    }

    /**
     * Hands every message to the collector and passes it on to the reader's SetupContext.
     */
    public static class RegistryEntry implements EntryProcessor {
        public final ComponentCollector collector;
        public final SetupContext context;

        public RegistryEntry(ComponentCollector collector, SetupContext context) {
            this.collector = collector;
            this.context = context;
        }

        @Override
        public void process(Object message) {
            // The collector sees each message before the context is updated.
            collector.accept(message);
            if (message instanceof DeviceInfoResponse) {
                // Only GETCONFIG replies reach the context; all other kinds stay in the collector
                // alone.
                context.deviceInfo = (DeviceInfoResponse) message;
            }
        }
    }
}
