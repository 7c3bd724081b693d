/*
 * Caches, per minimum APK version, the Google Play services availability result for API clients.
 * Each lookup is answered from the cache or from an already known higher version, or else by
 * asking GoogleApiAvailabilityLight, and the result is stored for next time.
 */
package unnamed;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

import android.content.Context;
import android.util.SparseIntArray;

import java.util.Objects;

public final class ProviderIdCache {

    public GoogleApiAvailabilityLight provider;

    public final SparseIntArray idCache = new SparseIntArray();

    public ProviderIdCache(GoogleApiAvailabilityLight checker) {
        super();
        Objects.requireNonNull(checker, "null reference");
        this.provider = checker;
    }

    public final int resolveId(Context context, Api.Client client) {
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(client, "null reference");
        if (!client.requiresGooglePlayServices()) {
            // Clients that do not need Play services always count as available (0).
            return 0;
        } else {
            int minVersion = client.getMinApkVersion();
            // -1 marks "not cached", because real availability codes are never -1.
            int cached = this.idCache.get(minVersion, -1);
            int index = 0;
            int result = -1;
            if (cached != -1) {
                return cached;
            } else {
                // a higher version that is already known to be available implies this one is too
                for (;index < this.idCache.size(); index++) {
                    int key = this.idCache.keyAt(index);
                    if (key > minVersion) {
                        // Only a higher version cached as 0 (success) counts; other codes are
                        // skipped. For example, with {5000: 0} cached, a request for 4000 resolves
                        // to 0 without a service call, while 6000 still asks the provider.
                        if (!(this.idCache.get(key) == 0)) {
                            continue;
                        }

                        result = 0;
                        break;
                    }
                }

                int availability = result;
                if (result == -1) {
                    availability = this.provider.isGooglePlayServicesAvailable(context, minVersion);
                }

                // Every outcome, including failure codes, is cached, so later calls for this
                // version never query the provider again.
                this.idCache.put(minVersion, availability);
                return availability;
            }
        }
    }

}
