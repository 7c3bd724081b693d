package unnamed;

import android.content.Context;

/** Stand-in for Firebase Crashlytics (not served): CommonUtils, the helpers its callers use. */
public final class CommonUtils {
    public static String getAppIdentifier(Context context) {
        return context.getPackageName();
    }

    public static String computeHash(String... values) {
        return String.valueOf(java.util.Arrays.hashCode(values));
    }

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
