/*
 * Runs a named service request through the measurement client. After the worker-thread and
 * initialization checks, it builds app metadata and enqueues a ServiceRequestRunnable carrying the
 * name, origin, metadata and result receiver.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class AppMeasurementTask implements Runnable
{
    public final AppMeasurementDynamiteService appMeasurement;
    public final BundleReceiver ResultCallback5;
    public final String name;
    public final String origin;

    public AppMeasurementTask(AppMeasurementDynamiteService appMeasurement, BundleReceiver ResultCallback5, String name, String origin) {
        this.appMeasurement = appMeasurement;
        this.ResultCallback5 = ResultCallback5;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void run() {
        MeasurementServiceClient client = this.appMeasurement.a.getServiceClient();
        BundleReceiver ResultCallback5 = this.ResultCallback5;
        String name = this.name;
        String origin = this.origin;
        client.checkOnWorkerThread();
        client.checkInitialized();
        // The metadata is captured now, before the request is queued, and travels with it.
        AppMetadata appInfo = client.getAppInfo(false);
        client.enqueue(new ServiceRequestRunnable(client, name, origin, appInfo, ResultCallback5));
    }
}
