/*
 * Applies a new default data-collection setting to the host and logs at debug level when it equals
 * the previous default. It warns on the check below, then tells the API that data collection
 * changed.
 */
package unnamed;

public final class SetDataCollectionRunnable implements Runnable
{
    public final MeasurementApi api;
    public final boolean enabled;

    public SetDataCollectionRunnable(MeasurementApi measurement, boolean enabled)
    {
        this.api = measurement;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        // Both states are read before the new value is stored, so they can be compared afterwards.
        boolean preDefaultEnabled = this.api.host.isEnabled();
        boolean preDeviceEnabled = this.api.host.getDefaultDataCollection();
        this.api.host.defaultDataCollection = this.enabled;
        if (preDeviceEnabled == this.enabled) {
            this.api.host.logger().debug.log("Default data collection state already set to", this.enabled);
        }
        // Warns when the enabled state did not change or when it differs from the stored default,
        // so enabled being true both before and after gives a warning.
        if (this.api.host.isEnabled() == preDefaultEnabled || this.api.host.isEnabled() != this.api.host.getDefaultDataCollection()) {
            this.api.host.logger().warning.log("Default data collection is different than actual status", this.enabled, preDefaultEnabled);
        }

        this.api.onDataCollectionChanged();
    }
}
