/*
 * Calls the listener about once a second with the current time from the sync manager. start sets
 * the flag and posts the runnable, which reschedules itself after each run while the flag is on;
 * stop clears the flag and removes pending runs.
 */
package de.quavarix.receiver.utils;

import android.os.Handler;

import de.quavarix.receiver.timesync.TimeSyncManager;

import java.util.Date;

public class TimeCounter {

    private TimeSyncManager timeSyncManager;
    private OnTimeCounterUpdateListener timeCounterUpdateListener;
    private final int DELAY_1SEC = 1000; // One sec

    /**
     * new Handler() binds to the constructing thread's Looper, so that thread needs one, and every
     * run and listener call happens on it.
     */
    private Handler TIME_COUNTER = new Handler();
    private Runnable TIME_COUNTER_RUNNABLE = new Runnable() {
        @Override
        public void run() {
            if (timeSyncManager != null && shouldContinue) {
                Date date = timeSyncManager.getTime();
                // A null time skips this update, but the loop still reschedules.
                if (date != null) {
                    timeCounterUpdateListener.onCounterTimeUpdate(date);
                }
                TIME_COUNTER.postDelayed(TIME_COUNTER_RUNNABLE, DELAY_1SEC);
            }
        }
    };

    private boolean shouldContinue;

    public TimeCounter(TimeSyncManager timeSyncManager, OnTimeCounterUpdateListener listener) {
        this.timeSyncManager = timeSyncManager;
        this.timeCounterUpdateListener = listener;
    }

    public void start() {
        shouldContinue = true;
        TIME_COUNTER.post(TIME_COUNTER_RUNNABLE);
    }

    public void stop() {
        // Clearing the flag also keeps a run that is already executing from posting again.
        shouldContinue = false;
        TIME_COUNTER.removeCallbacks(TIME_COUNTER_RUNNABLE);
    }


    public interface OnTimeCounterUpdateListener {
        void onCounterTimeUpdate(Date date);
    }
}
