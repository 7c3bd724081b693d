/*
 * Records an activity resume on the measurement worker thread, using the resume timestamp captured
 * when the task was built. The RESUME_FEATURE flag decides whether the engagement tracker is reset
 * before or after the resume handler runs. Afterwards the session tracker updates against the
 * current clock. The first two checks require the task to run on the worker thread and only after
 * the host is initialized.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

public final class ActivityResumedRunnable implements Runnable
{
    public final ServiceHost serviceHost;
    public final long resumeTime;

    public ActivityResumedRunnable(ServiceHost serviceHost, long resumeTime) {
        this.serviceHost = serviceHost;
        this.resumeTime = resumeTime;
    }

    @Override
    public final void run() {
        ServiceHost serviceHost = this.serviceHost;
        long resumeTime = this.resumeTime;
        serviceHost.checkOnWorkerThread();
        serviceHost.checkInitialized();
        serviceHost.logger().debug.log("Activity resumed, time", resumeTime);
        // With the feature on, a stored activity flag in preferences also triggers the engagement
        // reset, not only tracking being enabled.
        if (serviceHost.host.config.isEnabled(FeatureKey.RESUME_FEATURE)) {
            if (serviceHost.host.config.isTrackingEnabled() || serviceHost.preferences().activityFlag.get()) {
                EngagementTracker engagement = serviceHost.engagement;
                engagement.owner.checkOnWorkerThread();
                // Cancelling the pending timeout and setting both times to the resume time
                // restarts engagement timing from zero at this resume.
                engagement.timeoutTask.cancel();
                engagement.startTime = resumeTime;
                engagement.lastTime = resumeTime;
            }
            serviceHost.resumeHandler.onResume();
        } else {
            serviceHost.resumeHandler.onResume();
            if (serviceHost.host.config.isTrackingEnabled()) {
                EngagementTracker engagement = serviceHost.engagement;
                engagement.owner.checkOnWorkerThread();
                engagement.timeoutTask.cancel();
                engagement.startTime = resumeTime;
                engagement.lastTime = resumeTime;
            }
        }
        SessionTracker sessionTracker = serviceHost.sessionTracker;
        sessionTracker.owner.checkOnWorkerThread();
        if (sessionTracker.owner.host.isEnabled()) {
            // The activity flag is cleared here only when the feature is off. The session update
            // uses the clock's current time, not resumeTime.
            if (!sessionTracker.owner.host.config.isEnabled(FeatureKey.RESUME_FEATURE)) {
                sessionTracker.owner.preferences().activityFlag.set(false);
            }
            sessionTracker.update(((Clock) sessionTracker.owner.host.clock).currentTimeMillis(), false);
        }
    }
}
