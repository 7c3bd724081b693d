package unnamed;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.android.gms.common.util.PlatformVersion;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

/**
 * Thin wrappers over the context's PackageManager. NameNotFoundException is passed on to the
 * caller.
 */
public class PackageHelper {

    public final Context context;

    /**
     * Create a package helper.
     *
     * @param context Context
     */
    public PackageHelper(Context context) {
        this.context = context;
    }

    /**
     * Wrapper for {@link PackageManager#getApplicationInfo}.
     * @param packageName The full name (i.e. com.google.apps.contacts) of an application.
     * @param flags Can take values like {@link PackageManager#GET_META_DATA}.
     * @see PackageManager#getApplicationInfo(String,int)
     */
    public ApplicationInfo getApplicationInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Wrapper for {@link PackageManager#getPackageInfo}.
     * @param packageName The full name (i.e. com.google.apps.contacts) of a package.
     * @param flags Can take values like {@link PackageManager#GET_SIGNATURES}.
     * @see PackageManager#getPackageInfo(String,int)
     */
    public PackageInfo getPackageInfo2(String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * Determines whether the caller package is an instant app or not.
     */
    public boolean isCallerInstantApp() {
        // A call from this app's own uid checks this app directly, without looking up the caller's
        // package name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context);
        }
        // PackageManager.isInstantApp(String) is only available from Android O, so older releases
        // always report false.
        if (!PlatformVersion.isAtLeastO()) {
            return false;
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // An unknown calling uid has no package name and counts as not an instant app.
        if (nameForUid == null) {
            return false;
        }
        return context.getPackageManager().isInstantApp(nameForUid);
    }
}
