package unnamed;

public class DeviceListenerBinder extends BaseDeviceMessage implements EventSink, ExtendedRelay {
    public DeviceListenerBinder() {
    }

    /**
     * Registers two entries for the same device: its SetupContext (through the ObserverHost
     * constructor, which also takes the probe's GETCONFIG reply) and the registry's collector.
     */
    public DeviceListenerBinder(ListenerRegistry deviceRegistry) {
        super(deviceRegistry);
        deviceRegistry.register(new ListenerRegistry.RegistryEntry(deviceRegistry.collector, this.device));
    }
}
