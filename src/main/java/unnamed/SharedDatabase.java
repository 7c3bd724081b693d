/*
 * Process-wide lazy holder for one PackageHelper. The first getHelper call creates it, and later
 * calls return the same object.
 */
package unnamed;

import android.content.Context;

public class SharedDatabase {
    public PackageHelper helper = null;
    public static SharedDatabase instance = new SharedDatabase();

    public static PackageHelper getHelper(Context context) {
        // Locking on the shared instance means concurrent first calls create only one helper.
        synchronized (instance) {
            if (instance.helper == null)  {
                // Uses the application context when present, otherwise the context passed in.
                if (context.getApplicationContext() != null)
                    context = context.getApplicationContext();
                instance.helper = new PackageHelper(context);
            }
            return instance.helper;
        }
    }
}
