/*
 * Delivers a bundle of default event parameters, together with app metadata, to the measurement
 * service proxy held by the client. Nothing is retried here: a missing proxy or a RemoteException
 * is only logged as an error, and the parameters are dropped.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class SendDefaultParamsRunnable implements Runnable
{
    public final MeasurementServiceClient appMeasurement;
    public final Bundle params;
    public final AppMetadata requestInfo;

    public SendDefaultParamsRunnable(MeasurementServiceClient appMeasurement, Bundle params, AppMetadata requestInfo) {
        this.appMeasurement = appMeasurement;
        this.params = params;
        this.requestInfo = requestInfo;
    }

    @Override
    public final void run() {
        MeasurementServiceClient appMeasurement = this.appMeasurement;
        MeasurementServiceProxy measurementServiceProxy = appMeasurement.service;
        // A null proxy means no service is connected at the moment the task runs.
        if (measurementServiceProxy == null) {
            appMeasurement.logger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            measurementServiceProxy.setDefaultEventParameters(this.params, this.requestInfo);
        } catch (RemoteException e) {
            this.appMeasurement.logger().error.log("Failed to send default event parameters to service", e);
        }
    }
}
