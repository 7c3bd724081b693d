/*
 * Runnable that reports the current screen to the measurement service through the owner's proxy.
 * With no proxy connected it logs an error and sends nothing. After a call that returns normally
 * it marks the owner active.
 */
package unnamed;

import android.os.RemoteException;

public final class ScreenNameSender implements Runnable {
    public final MeasurementServiceClient owner;
    public final ScreenInfo screenInfo;

    public ScreenNameSender(MeasurementServiceClient host, ScreenInfo info) {
        owner = host;
        screenInfo = info;
    }

    @Override
    public final void run() {
        MeasurementServiceClient host = owner;
        MeasurementServiceProxy proxy = host.service;
        if (proxy == null) {
            host.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo info = screenInfo;
            // With no screen info the call still goes out, with id 0, a null name and a null
            // class; only the package name is filled in.
            if (info == null) {
                proxy.sendCurrentScreen(0L, null, null, host.runtime.context.getPackageName());
            } else {
                String screenName = info.screenName;
                String screenClass = info.screenClass;
                proxy.sendCurrentScreen(info.screenId, screenName, screenClass, host.runtime.context.getPackageName());
            }
            // Reached only when sendCurrentScreen did not throw; a RemoteException skips this and
            // is logged instead.
            owner.markActive();
        } catch (RemoteException e) {
            owner.getLogger().error.log("Failed to send current screen to the service", e);
        }
    }
}
