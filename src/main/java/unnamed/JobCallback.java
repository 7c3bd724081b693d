/*
 * Callbacks for stopping a job by id, reporting that a job finished, and handling an intent.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    boolean onStopJob(int jobId);

    void onJobFinished(JobParameters jobParameters, boolean jobRescheduled);

    void handleIntent(Intent intent);
}
