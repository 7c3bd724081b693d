/*
 * Bundles an install-callback listener, the request Callback, a package name and a CallbackTag
 * labelled OnRequestInstallCallback.
 */
package unnamed;

public final class RequestInstallCallbackWrapper extends BaseCallbackEntry {
    public final InstallCallbackListener primaryListener;
    public final InstallCallbackListener secondaryListener;
    public final CallbackTag callback;
    public final Callback request;
    public final String packageName;

    public RequestInstallCallbackWrapper(InstallCallbackListener primaryListener, Callback request, String packageName) {
        super();
        this.primaryListener = primaryListener;
        CallbackTag callback = new CallbackTag("OnRequestInstallCallback");
        // secondaryListener gets the same listener as primaryListener, so both fields refer to one
        // object.
        this.secondaryListener = primaryListener;
        this.callback = callback;
        this.request = request;
        this.packageName = packageName;
    }
}
