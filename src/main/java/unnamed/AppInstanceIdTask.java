/*
 * Fetches the app instance id from the measurement service on a worker thread and hands it back
 * through a shared AtomicReference. run holds the reference's monitor for its whole body and
 * notifies it in finally on every path. A thread waiting on that same reference therefore wakes
 * whether the id arrived, consent blocked it, the service was missing or the remote call failed.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask implements Runnable {
    public final MeasurementServiceClient owner;
    public final AtomicReference result;
    public final AppMetadata callback;

    public AppInstanceIdTask(MeasurementServiceClient client, AtomicReference atomicReference, AppMetadata appInfo) {
        this.owner = client;
        this.result = atomicReference;
        this.callback = appInfo;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                // When both checks apply and analytics storage is not granted, the two stored
                // copies of the id and the result are cleared to null before returning.
                if (FeatureFlags.isEnabled() && this.owner.runtime.config.isEnabled(FeatureKey.CONSENT_CHECK)) {
                    if (!this.owner.settings().consent().isAnalyticsStorageGranted()) {
                        this.owner.logger().info.log("Analytics storage consent denied; will not get app instance id");
                        this.owner.identity().cachedAppInstanceId.set(null);
                        this.owner.settings().appInstanceId.set(null);
                        this.result.set(null);
                        return;
                    }
                }
                MeasurementServiceProxy service = this.owner.service;
                if (service == null) {
                    this.owner.logger().error.log("Failed to get app instance id");
                    return;
                }
                this.result.set(service.getAppInstanceId(this.callback));
                String str = (String) this.result.get();
                // Cached copies change only for a non-null id; a null reply leaves them as they
                // were.
                if (str != null) {
                    this.owner.identity().cachedAppInstanceId.set(str);
                    this.owner.settings().appInstanceId.set(str);
                }
                this.owner.afterServiceCall();
            } catch (RemoteException e) {
                this.owner.logger().error.log("Failed to get app instance id", e);
            } finally {
                // wakes the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
