package unnamed;

import android.os.Bundle;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the measurement service client and what its callers use of it. */
public class MeasurementServiceClient {
    public MeasurementHost runtime;
    public MeasurementServiceProxy service;

    public MeasurementHost.Preferences settings() {
        return null;
    }

    public Identity identity() {
        return null;
    }

    public AnalyticsLogger logger() {
        return null;
    }

    public AnalyticsLogger getLogger() {
        return null;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AppMetadata getAppInfo(boolean withConsent) {
        return null;
    }

    public void enqueue(Runnable task) {
    }

    public void dispatch(Runnable task) {
    }

    public BaseComponent getComponent() {
        return null;
    }

    public ResultDispatcher resultDispatcher() {
        return null;
    }

    /** The callers use these four names for marking a finished service call. */
    public void afterServiceCall() {
    }

    public void markActive() {
    }

    public void markServiceUsed() {
    }

    public void onServiceCallCompleted() {
    }

    public static class Identity {
        public MeasurementHost.Setting<String> cachedAppInstanceId;
    }

    public static class ResultDispatcher {
        public void dispatchBundle(BundleReceiver receiver, Bundle bundle) {
        }
    }
}
