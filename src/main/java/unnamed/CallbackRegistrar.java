package unnamed;

public class CallbackRegistrar extends DeviceListenerBinder implements EventSink, ExtendedRelay {
    public CallbackRegistrar(MessageCodec messageCodec) {
        super();
        this.configHolder = messageCodec;
        // All three entries share this.device; the last two also feed the codec's collector.
        messageCodec.register(new ObserverHost.ObserverEntry(this.device));
        messageCodec.register(new ListenerRegistry.RegistryEntry(messageCodec.collector, this.device));
        messageCodec.register(new MessageCodec.ConvertingListener(messageCodec.collector, this.device));
    }
}
