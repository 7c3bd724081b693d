package unnamed;

import android.app.Activity;
import android.content.IntentSender;

/**
 * Starts resolution of a pending result from either activity type; returns whether it was started.
 */
public interface ResolutionClient
{
    AsyncResult<PendingResult> getFlow();

    boolean resolve(PendingResult res, int type, Activity2 starter, int resolutionintentcode)
        throws IntentSender.SendIntentException;
    boolean resolveFrom(PendingResult res, int type, Activity res1, int resolutionintentcode)
        throws IntentSender.SendIntentException;
}
