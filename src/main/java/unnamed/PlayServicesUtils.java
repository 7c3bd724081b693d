/*
 * Checks about the Google Play services package. isGmsPackageTrusted inspects the package
 * signature once, caches the verdict in static flags and treats every non-user build as trusted.
 * isRecoverableErrorCode accepts two error codes, one of them only when isPackageEnabled succeeds.
 * isPackageEnabled first looks for an installer session for the package, then at the installed
 * ApplicationInfo and, for packages other than GMS, at this app's restrictions.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.UserManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayServicesUtils
{
    /**
     * The cached verdict; it stays false when the package lookup throws.
     */
    public static boolean gmsTrusted;
    /**
     * Set in finally, so a failed lookup is never retried.
     */
    public static boolean gmsChecked;

    public static boolean isGmsPackageTrusted(Context context) {
        if (!gmsChecked) {
            try {
                PackageInfo packageInfo = SharedDatabase.getHelper(context).context.getPackageManager().getPackageInfo("com.google.android.gms", 64);
                GmsSignatureChecker.init(context);

                // Trusted only when the check with false fails and the check with true passes; a
                // null packageInfo counts as untrusted.
                if (packageInfo != null && !GmsSignatureChecker.hasValidSignature(packageInfo, false) && GmsSignatureChecker.hasValidSignature(packageInfo, true)) {
                    gmsTrusted = true;
                } else {
                    gmsTrusted = false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            } finally {
                gmsChecked = true;
            }
        }
        // Any build type other than user returns true, whatever the cached verdict is.
        return gmsTrusted || !"user".equals(Build.TYPE);
    }
    public static final AtomicBoolean checkInProgress = new AtomicBoolean();
    public static final AtomicBoolean checkPending = new AtomicBoolean();

    @Deprecated
    public static boolean isRecoverableErrorCode(Context context, int i) {
        // Code 18 is always recoverable, code 1 depends on isPackageEnabled, and every other code
        // is not.
        if (i == 18) {
            return true;
        }
        if (i == 1) {
            return isPackageEnabled(context, "com.google.android.gms");
        }
        return false;
    }

    @TargetApi(21)
    public static boolean isPackageEnabled(Context context, String packageName) {
        boolean isGmsPackage = packageName.equals("com.google.android.gms");
        // An install session for the package counts as enabled; if listing sessions throws, the
        // method returns false at once without checking the installed app.
        if (Build.VERSION.SDK_INT >= 21) {
            List<PackageInstaller.SessionInfo> allSessions;
            try {
                allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
            } catch (Exception e) {
                return false;
            }
            for (PackageInstaller.SessionInfo sessionInfo : allSessions) {
                if (packageName.equals(sessionInfo.getAppPackageName())) {
                    return true;
                }
            }
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo =
                    packageManager.getApplicationInfo(
                            packageName,
                            8192);
            // For GMS itself only the enabled flag decides.
            if (isGmsPackage) {
                return applicationInfo.enabled;
            }

            if (!applicationInfo.enabled) {
                return false;
            }
            // Other packages must also not be marked restricted_profile "true" in this app's
            // restrictions; a null bundle counts as unrestricted.
            UserManager userManager = (UserManager) context.getSystemService("user");
            String ownPackageName = context.getPackageName();
            Bundle bundle = userManager.getApplicationRestrictions(ownPackageName);
            boolean restrictedProfile = false;
            if (bundle != null) {
                if ("true".equals(bundle.getString("restricted_profile"))) {
                    restrictedProfile = true;
                }
            }
            return !restrictedProfile;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the package is not found.
        return false;
    }
}
