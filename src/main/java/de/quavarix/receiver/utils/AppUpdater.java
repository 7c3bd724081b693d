/*
 * Asks the Play Core update service whether a newer app version exists and starts an update flow
 * through the constructor's context, which must be an Activity for either path to launch anything.
 * checkForUpdates makes two independent lookups whose results arrive on the main thread. One goes
 * to onUpdateInfoAvailable, which may start a new flow at most once per day using a timestamp kept
 * in the given SharedPreferences. The other goes to resumeUpdateIfStalled, which reopens a flow
 * the service reports as already running.
 */
package de.quavarix.receiver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.common.IntentSenderForResultStarter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Checks for app updates and starts the immediate update flow.
 */
public class AppUpdater implements IntentSenderForResultStarter {

    public static final String TAG = "AppUpdater";
    private Context context;

    /**
     * App updater provides support to update the app.
     */
    private AppUpdateManager appUpdateManager;

    /**
     * Holds the time of the last started flow under LAST_UPDATE_POPUP_SHOWN_MS; only
     * startUpdateFlow reads or writes it.
     */
    private SharedPreferences sharedPreferences;

    /**
     * The update manager comes from the Play Core factory.
     */
    public AppUpdater(Context mContext, SharedPreferences mSharedPreferences) {
        context = mContext;
        appUpdateManager = AppUpdateManagerFactory.create(mContext);
        sharedPreferences = mSharedPreferences;
    }

    /**
     * Starts the update flow's intent sender for result through the activity this updater was made with.
     */
    @Override
    public void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
                                           int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        ((Activity) context).startIntentSenderForResult(intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }


    /**
     * Resume an update that is already in progress.
     */
    private void resumeUpdateIfStalled() {
        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> listener =
                updateInfo -> {
                    // Only availability value 3, which the code treats as an update already
                    // running, leads to a resume; new updates are handled by onUpdateInfoAvailable
                    // instead.
                    if (updateInfo.updateAvailability() == 3) {
                        // If an in-app update is already running, resume the update.
                        try {
                            // Passing this as the starter routes the flow's intent through
                            // startIntentSenderForResult above, so the result returns to the
                            // Activity under IMMEDIATE_FORCE_UPDATE_CODE.
                            appUpdateManager.startUpdateFlowForResult(
                                    updateInfo,
                                    1,
                                    (IntentSenderForResultStarter) this,
                                    Constants.IMMEDIATE_FORCE_UPDATE_CODE
                            );
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                };
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * Start update flow, at most once a day.
     */
    private void startUpdateFlow(Context context, AppUpdateInfo updateInfo, AppUpdateManager updateManager) {
        try {
            // A missing key reads as 0, so on a fresh install the one-day check passes at once.
            final long time = sharedPreferences.getLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, 0);
            // Example: last start at 1,000 ms and now at 86,401,000 ms gives a gap of exactly
            // 86,400,000, so the flow starts.
            final long now = System.currentTimeMillis();

            // 86400000 ms = one day
            if ((now - time) >= 86400000L) {
                // The timestamp is saved before the flow starts, so a flow that then fails to
                // start still blocks another attempt for a day.
                sharedPreferences.edit().putLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, now).apply();
                updateManager.startUpdateFlowForResult(
                        updateInfo,
                        1,
                        (Activity) context,
                        Constants.IMMEDIATE_FORCE_UPDATE_CODE
                );
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * On update info available.
     *
     * @param updateInfo update information
     */
    public void onUpdateInfoAvailable(AppUpdateInfo updateInfo) {

        // Only availability value 2 with update type 1 allowed reaches startUpdateFlow; any other
        // combination ends here.
        if (updateInfo.updateAvailability() == 2) {
            boolean flag = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1));
            if (flag) {
                startUpdateFlow(context, updateInfo, appUpdateManager);
            }
        }
    }

    /**
     * Request update flow.
     */
    public void checkForUpdates() {
        // This lookup feeds only onUpdateInfoAvailable; resumeUpdateIfStalled makes its own
        // lookup, so the two checks do not share a result.
        final Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        OnSuccessListener<AppUpdateInfo> listener = this::onUpdateInfoAvailable;
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

        resumeUpdateIfStalled();
    }
}
