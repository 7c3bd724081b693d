/*
 * Contract for fetching update information as a Task and for starting the update flow it
 * describes. The flow is started either through an intent starter or from an activity, with a
 * request code; both start methods return a boolean and may throw SendIntentException.
 */
package unnamed;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.common.IntentSenderForResultStarter;

public interface ResolutionClient
{
    Task<AppUpdateInfo> getFlow();

    boolean resolve(AppUpdateInfo res, int type, IntentSenderForResultStarter starter, int resolutionintentcode)
        throws IntentSender.SendIntentException;
    boolean resolveFrom(AppUpdateInfo res, int type, Activity res1, int resolutionintentcode)
        throws IntentSender.SendIntentException;
}
