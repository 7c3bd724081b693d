package unnamed;

public class DeviceListenerBinder extends BaseDeviceMessage implements EventSink, ExtendedRelay {
    public DeviceListenerBinder() {
    }

    /**
     * Registers two entries for the same device; the registry must be a DeviceOwner or the cast
     * throws ClassCastException.
     */
    public DeviceListenerBinder(ListenerRegistry deviceRegistry) {
        this.registry = deviceRegistry;
        deviceRegistry.register(new ObserverHost.ObserverEntry(this.device));
        deviceRegistry.register(new ListenerRegistry.RegistryEntry(((DeviceOwner) this.registry).collector, this.device));
    }
}
