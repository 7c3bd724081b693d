/*
 * Tracks outstanding BasePendingResult objects in a weak, synchronized set so that entries vanish
 * once nothing else refers to them. cancelPendingResults walks a snapshot of the set and, for each
 * result, clears its g reference, conditionally calls b under the result's b lock, and removes it
 * from the set only when its k flag reads true afterwards.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultsManager {
    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    /**
     * Keys are weak because the set is backed by a WeakHashMap; wrapping it in synchronizedSet
     * makes single calls atomic, not the loop over it.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public final ExecutionHook clientCallbacks = new DelegatingFn(this);

    public final void cancelPendingResults() {
        // Copying to an array lets the loop remove entries without disturbing iteration.
        BasePendingResult[] results = (BasePendingResult[]) this.pendingResults.toArray(new BasePendingResult[0]);
        for (BasePendingResult basePendingResult : results) {
            basePendingResult.g.set((Object) null);
            boolean canceled;
            synchronized (basePendingResult.b) {
                // b is invoked when d yields null or m is false; otherwise nothing is called.
                if (((Handle) basePendingResult.d.get()) == null || !basePendingResult.m) {
                    basePendingResult.b();
                }
                synchronized (basePendingResult.b) {
                    canceled = basePendingResult.k;
                }
            }
            // Results whose k flag stays false remain in the set for a later call.
            if (canceled) {
                this.pendingResults.remove(basePendingResult);
            }
        }
    }
}
