package unnamed;

import android.os.Bundle;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): the bundle receiver callback (IBundleReceiver). */
public interface BundleReceiver {
    void deliver(Bundle bundle);
}
