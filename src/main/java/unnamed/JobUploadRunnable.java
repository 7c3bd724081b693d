/*
 * Runs once an upload job's work is done. It logs that the last upload request was processed, then
 * tells the holder's service the job finished, passing the job parameters and false.
 */
package unnamed;

import android.app.job.JobParameters;

import java.util.Objects;

public final class JobUploadRunnable implements Runnable {
    public final JobServiceHolder holder;
    public final AnalyticsLogger logger;
    public final JobParameters params;

    public JobUploadRunnable(JobServiceHolder holder, AnalyticsLogger logger, JobParameters jobParameters) {
        this.holder = holder;
        this.logger = logger;
        this.params = jobParameters;
    }

    @Override
    public final void run() {
        JobServiceHolder holder = this.holder;
        AnalyticsLogger logger = this.logger;
        // Fails with NullPointerException on a null holder before anything is logged.
        Objects.requireNonNull(holder);
        logger.verbose.log("AppMeasurementJobService processed last upload request.");
        ((JobCallback)holder.service).onJobFinished(this.params, false);
    }
}
