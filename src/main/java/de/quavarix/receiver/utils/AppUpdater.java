package de.quavarix.receiver.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.AppUpdateOptions;
import unnamed.ComponentBuilder;
import unnamed.ComponentHolder;
import unnamed.IntentSenderStarter;
import unnamed.OnSuccessListener;
import unnamed.PendingResult;
import unnamed.ResolutionClient;
import unnamed.Task;
import unnamed.TaskExecutors;

/**
 * Checks for app updates and starts the immediate update flow.
 */
public class AppUpdater {

    public static final String TAG = "AppUpdater";
    private Context context;

    /**
     * App updater provides support to update the app.
     */
    private ResolutionClient appUpdateManager;

    private SharedPreferences sharedPreferences;

    /**
     * The update component is built once per process under a lock and shared by every AppUpdater.
     */
    public AppUpdater(Context mContext, SharedPreferences mSharedPreferences) {
        context = mContext;
        AppComponent component;
        // Create the shared update component once and reuse it afterwards.
        synchronized (ComponentHolder.class) {
            if (ComponentHolder.instance == null) {
                Context applicationContext = mContext.getApplicationContext();
                // Prefers the application context, so the shared component does not hold on to an
                // activity.
                AppModule module = new AppModule(applicationContext != null ? applicationContext : mContext);
                ((ComponentBuilder.Checks) null).checkBuilderRequirement(module, AppModule.class);
                ComponentHolder.instance = new AppComponent(module);
            }
            component = ComponentHolder.instance;
        }
        appUpdateManager = component.updateManagerProvider.get();
        sharedPreferences = mSharedPreferences;
    }


    /**
     * Resume an update that is already in progress.
     */
    private void resumeUpdateIfStalled() {
        final Task<PendingResult> appUpdateInfoTask = appUpdateManager.getFlow();
        OnSuccessListener<PendingResult> listener =
                updateInfo -> {
                    // Availability 3 is checked here for an update that is already running, which
                    // is then resumed.
                    if (updateInfo.getUpdateAvailability() == 3) {
                        // If an in-app update is already running, resume the update.
                        try {
                            appUpdateManager.resolve(
                                    updateInfo,
                                    1,
                                    (IntentSenderStarter) this,
                                    Constants.IMMEDIATE_FORCE_UPDATE_CODE
                            );
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                };
        // Results are delivered on the main executor, so the listener may touch UI state.
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_EXECUTOR, listener);
    }

    /**
     * Start update flow, at most once a day.
     */
    private void startUpdateFlow(Context context, PendingResult updateInfo, ResolutionClient updateManager) {
        try {
            // A missing key reads as 0, so the first check always shows the prompt.
            final long time = sharedPreferences.getLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, 0);
            final long now = System.currentTimeMillis();

            // 86400000 ms = one day
            if ((now - time) >= 86400000L) {
                // The time is stored before the flow starts, so a failing start still waits a full
                // day.
                sharedPreferences.edit().putLong(Constants.LAST_UPDATE_POPUP_SHOWN_MS, now).apply();
                updateManager.resolveFrom(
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
    public void onUpdateInfoAvailable(PendingResult updateInfo) {

        // Availability 2 is checked here before starting the flow for a new update.
        if (updateInfo.getUpdateAvailability() == 2) {
            boolean flag = updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)) != null;
            if (flag) {
                startUpdateFlow(context, updateInfo, appUpdateManager);
            }
        }
    }

    /**
     * Request update flow.
     */
    public void checkForUpdates() {
        final Task<PendingResult> appUpdateInfoTask = appUpdateManager.getFlow();
        OnSuccessListener<PendingResult> listener = this::onUpdateInfoAvailable;
        appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_EXECUTOR, listener);

        // Both checks run on separate fetches of the same flow; one starts a new update and the
        // other resumes a running one.
        resumeUpdateIfStalled();
    }
}
