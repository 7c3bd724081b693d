/*
 * Timer callback that makes the controller's service ready, updates the controller with both flags
 * false, and records the current elapsed realtime on the service's tracker.
 */
package unnamed;

import android.os.SystemClock;

public final class PollTimeoutTask extends DelayedTask {
    public final ReaderController controller;

    public PollTimeoutTask(ReaderController controller, TaskCallback future) {
        super(future);
        this.controller = controller;
    }

    @Override
    public final void onTimerFired() {
        controller.service.ensureReady();
        controller.update(false, false, SystemClock.elapsedRealtime());
        controller.service.getTracker().recordTime(SystemClock.elapsedRealtime());
    }
}
