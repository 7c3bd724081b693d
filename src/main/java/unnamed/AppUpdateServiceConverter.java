/*
 * Turns a raw IBinder into an AppUpdateService, giving null for a null binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AppUpdateServiceConverter implements BinderConverter {
    public static final BinderConverter INSTANCE = new AppUpdateServiceConverter();

    @Override
    public final Object fromBinder(IBinder binder) {
        int id = AppUpdateConstants.ID;
        if (binder == null) {
            return null;
        }
        // queryLocalInterface yields the local object only for a same-process binder registered
        // under this descriptor; otherwise the binder is wrapped in a proxy.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
        return localInterface instanceof AppUpdateService ? (AppUpdateService) localInterface : new AppUpdateServiceProxy(binder);
    }
}
