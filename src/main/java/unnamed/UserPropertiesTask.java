/*
 * Fetches user properties for a package and origin from the connected measurement service on the
 * thread that runs it. It logs errors for a missing connection or a RemoteException and always
 * dispatches a bundle to resultCallback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class UserPropertiesTask implements Runnable {

    public final MeasurementServiceClient measurement;

    public final String packageName;

    public final String origin;

    public final boolean includeInternal;

    public final AppMetadata callback;

    public final BundleReceiver resultCallback;

    public UserPropertiesTask(MeasurementServiceClient measurement, String packageName, String origin, boolean includeInternal, AppMetadata callback, BundleReceiver resultCallback) {
        this.measurement = measurement;
        this.packageName = packageName;
        this.origin = origin;
        this.includeInternal = includeInternal;
        this.callback = callback;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void run() {
        Bundle bundle = new Bundle();
        try {
            MeasurementServiceProxy service = this.measurement.service;
            // With no connection, only an error is logged; the return still runs the finally
            // block, which dispatches the empty bundle.
            if (service == null) {
                this.measurement.logger().errorLog.log("Failed to get user properties; not connected to service", this.packageName, this.origin);
                return;
            }
            // The converted reply replaces the empty bundle only when the remote call succeeds.
            bundle = BundleConverter.toBundle(service.getUserProperties(this.packageName, this.origin, this.includeInternal, this.callback));
            // Completion is signalled only after a successful call and conversion, not on failure.
            this.measurement.onServiceCallCompleted();
        } catch (RemoteException e) {
            this.measurement.logger().errorLog.log("Failed to get user properties; remote exception", this.packageName, e);
        } finally {
            // the callback always receives a bundle, empty on failure
            this.measurement.resultDispatcher().dispatchBundle(this.resultCallback, bundle);
        }
    }
}
