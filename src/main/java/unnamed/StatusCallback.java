/*
 * Base for callbacks that receive either a Status result or a failure exception, with a result
 * code field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallback
{

    public int resultCode;

    public abstract void onFailure(Exception e);

    public abstract void onResult(Status result);
}
