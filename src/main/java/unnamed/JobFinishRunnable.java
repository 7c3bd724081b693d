/*
 * Runnable that reports the given job as finished to the scheduler service, passing false so the
 * job is not rescheduled.
 */
package unnamed;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishRunnable implements Runnable {
    public final JobInfoSchedulerService jobService;
    public final JobParameters jobParameters;

    public JobFinishRunnable(JobInfoSchedulerService jobService, JobParameters jobParameters) {
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    @Override
    public void run() {
        jobService.jobFinished(jobParameters, false);
    }
}
