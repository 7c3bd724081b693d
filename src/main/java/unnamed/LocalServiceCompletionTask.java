/*
 * Runnable that finishes one local service start. It asks the delegate job callback whether the
 * job for startId can stop, and only when onStopJob returns true does it log two trace messages
 * and pass the intent to handleIntent.
 */
package unnamed;

import android.content.Intent;

public final class LocalServiceCompletionTask implements Runnable {

    public final JobServiceHolder service;

    public final int startId;

    public final AnalyticsLogger logger;

    public final Intent intent;

    public LocalServiceCompletionTask(JobServiceHolder service, int startId, AnalyticsLogger analyticsLogger, Intent intent) {
        this.service = service;
        this.startId = startId;
        this.logger = analyticsLogger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        JobServiceHolder service = this.service;
        int startId = this.startId;
        AnalyticsLogger analyticsLogger = this.logger;
        Intent intent = this.intent;
        // The delegate is cast to JobCallback on each use, so a delegate of another type fails
        // here with ClassCastException.
        if (((JobCallback) service.delegate).onStopJob(startId)) {
            analyticsLogger.traceLog.log("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(startId));
            service.logger().traceLog.log("Completed wakeful intent.");
            ((JobCallback) service.delegate).handleIntent(intent);
        }
    }
}
