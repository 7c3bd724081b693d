package unnamed;

import android.os.Bundle;

import java.util.List;

/** Stand-in for Firebase/GMS measurement (com.google.android.gms.measurement.internal, not served): turns user attributes into a bundle. */
public final class BundleConverter {
    public static Bundle toBundle(List<UserAttribute> attributes) {
        return new Bundle();
    }
}
