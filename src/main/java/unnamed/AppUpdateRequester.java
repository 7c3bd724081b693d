/*
 * Asks an InstallCallbackListener's service connection for update information about the app's own
 * package, and starts the install flow from a returned PendingResult. getFlow yields a Task2 that
 * is either already failed or tied to the TaskSource that the posted UpdateInfoRequest carries.
 * resolve and resolveFrom differ only in the caller type. Both turn an int into AppUpdateOptions2
 * and meet in launchInstall, which fires the PendingIntent for those options.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallException;

public final class AppUpdateRequester implements ResolutionClient {
    public final InstallCallbackListener manager;
    public final Context context;

    public AppUpdateRequester(InstallCallbackListener installCallbackListener, InstallStateSource installStateSource, Context context) {
        new Handler(Looper.getMainLooper());
        this.manager = installCallbackListener;
        this.context = context;
    }

    @Override
    public final Task2<PendingResult> getFlow() {
        InstallCallbackListener installCallbackListener = this.manager;
        String packageName = this.context.getPackageName();
        Task2 task;
        // Without a service connection no request is made: error -9 is logged and a task already
        // failed with InstallException(-9) is returned at once.
        if (installCallbackListener.serviceConnection == null) {
            InstallCallbackListener.LOGGER.log(6, "onError(%d)", new Object[]{-9});
            InstallException installException = new InstallException(-9);
            task = new Task2<>();
            task.setException(installException);
        } else {
            InstallCallbackListener.LOGGER.log(4, "requestUpdateInfo(%s)", new Object[]{packageName});
            TaskSource taskSource = new TaskSource<>();
            // The same TaskSource is passed twice to the request, and the caller gets its task,
            // which stays pending until that source is completed.
            installCallbackListener.serviceConnection.post(new UpdateInfoRequest(installCallbackListener, taskSource, packageName, taskSource));
            task = taskSource.task;
        }
        return task;
    }

    /**
     * Returns false when the result has no PendingIntent for these options, so nothing starts.
     * Otherwise the sender is started with request code i, no fill-in intent and zero flags, and
     * true is returned.
     */
    public final boolean launchInstall(PendingResult pendingResult, Activity2 activity2, AppUpdateOptions2 appUpdateOptions2, int i) throws IntentSender.SendIntentException {
        if (pendingResult.getPendingIntent(appUpdateOptions2) == null) {
            return false;
        }
        activity2.startIntentSenderForResult(pendingResult.getPendingIntent(appUpdateOptions2).getIntentSender(), i, null, 0, 0, 0, null);
        return true;
    }

    @Override
    public final boolean resolve(PendingResult pendingResult, int i, Activity2 activity2, int i2) throws IntentSender.SendIntentException {
        return launchInstall(pendingResult, activity2, AppUpdateOptions2.of(i), i2);
    }

    @Override
    public final boolean resolveFrom(PendingResult pendingResult, int i, Activity activity, int i2) throws IntentSender.SendIntentException {
        AppUpdateOptions2 appUpdateOptions2 = AppUpdateOptions2.of(i);
        // A plain Activity is wrapped in ActivityStarter so it fits the Activity2 parameter of
        // launchInstall.
        return launchInstall(pendingResult, new ActivityStarter(activity), appUpdateOptions2, i2);
    }
}
