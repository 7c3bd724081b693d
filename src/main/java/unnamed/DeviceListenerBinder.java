package unnamed;

public class DeviceListenerBinder extends BaseDeviceMessage implements EventSink, ExtendedRelay {
    public DeviceListenerBinder() {
    }

    /**
     * Registers two entries for the same device: its SetupContext and the registry's collector.
     */
    public DeviceListenerBinder(ListenerRegistry deviceRegistry) {
        this.configHolder = deviceRegistry;
        deviceRegistry.register(new ObserverHost.ObserverEntry(this.device));
        deviceRegistry.register(new ListenerRegistry.RegistryEntry(deviceRegistry.collector, this.device));
    }
}
