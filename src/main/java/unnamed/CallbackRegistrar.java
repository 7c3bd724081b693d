package unnamed;

public class CallbackRegistrar extends DeviceListenerBinder implements EventSink, ExtendedRelay {
    public CallbackRegistrar(MessageCodec messageCodec) {
        super();
        this.messageCodec = messageCodec;
        // All three entries share this.handler. The last two cast messageCodec to DeviceOwner and
        // throw ClassCastException if it is not one.
        messageCodec.register(new ObserverHost.ObserverEntry(this.handler));
        messageCodec.register(new ListenerRegistry.RegistryEntry((ComponentCollector) ((DeviceOwner) this.messageCodec).target, this.handler));
        messageCodec.register(new MessageCodec.ConvertingListener((ResponseSource) ((DeviceOwner) this.messageCodec).target, this.handler));
    }
}
