/*
 * Session callback that asks the connected service for update info on behalf of owner. It passes
 * the owner's package name, options built for the target package, and a wrapper that routes the
 * reply to callback. A RemoteException is logged and delivered to callback as a RuntimeException.
 */
package unnamed;

import android.os.RemoteException;

public final class UpdateInfoTask extends BaseSessionCallback {
    public final Callback callback;
    public final String packageName;
    public final InstallCallbackListener owner;


    public UpdateInfoTask(InstallCallbackListener owner, Callback corgi, String packageName, Callback callback) {
        // The corgi callback goes to the base class. The last argument is the callback this task
        // completes.
        super(corgi);
        this.owner = owner;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public final void requestUpdateInfo2() {
        try {
            owner
                    .serviceConnection
                    .service
                    .requestUpdateInfo(
                            owner.appPackageName,
                            InstallCallbackListener.createOptions(this.owner, this.packageName),
                            new RequestInstallCallbackWrapper(this.owner, this.callback, this.packageName));
        } catch (RemoteException e) {


            InstallCallbackListener.LOGGER.error(e, "requestUpdateInfo(%s)", this.packageName);
            this.callback.setException(new RuntimeException(e));
        }

    }

}
