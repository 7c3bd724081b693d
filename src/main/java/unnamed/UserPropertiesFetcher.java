/*
 * Loads user properties from the connected measurement service into a shared AtomicReference, then
 * wakes one thread waiting on that reference. All of the work runs while holding the reference's
 * monitor, so a waiter that synchronizes on it sees the stored value once it is notified. When
 * there is no connection or a RemoteException occurs, an empty list is stored instead, so the
 * waiter still gets a value in those cases.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/*
 * Fetches user properties from the measurement service into the result holder and notifies waiters.
 */
public final class UserPropertiesFetcher implements Runnable {
    public final MeasurementServiceClient context;
    public final String userId;
    public final String name;
    public final String channel;
    public final boolean includeInternal;
    public final AppMetadata ownerFilter;
    public final AtomicReference resultHolder;

    public UserPropertiesFetcher(MeasurementServiceClient context,
                                 AtomicReference resultHolder, String userId,
                                 String channel, String name,
                                 boolean includeQueued, AppMetadata ownerfilter) {
        this.context = context;
        this.resultHolder = resultHolder;
        this.userId = userId;
        this.name = name;
        this.channel = channel;
        this.includeInternal = includeQueued;
        this.ownerFilter = ownerfilter;
    }

    @Override
    public final void run() {
        synchronized (resultHolder) {
            try {
                final MeasurementServiceProxy service = context.service;
                if (service == null) {
                    context.logger().error.log("(legacy) Failed to get user properties; not connected to service", AnalyticsLogger.formatId(userId), channel,
                                    name);
                    resultHolder.set(Collections.emptyList());
                    return;
                }
                // An empty or null userId selects the app-scoped query, which uses the owner
                // filter. Otherwise the per-user query runs, and it takes no owner filter.
                if (TextUtils.isEmpty(userId)) {
                    resultHolder.set(service.getUserProperties(channel, name, includeInternal, ownerFilter));
                } else
                    resultHolder.set(service.getUserPropertiesForUser(userId, channel, name, includeInternal));
                context.markServiceUsed();
            } catch (final RemoteException e) {
                context.logger().error.log("(legacy) Failed to get user properties; remote exception", AnalyticsLogger.formatId(userId), channel, e);
                resultHolder.set(Collections.emptyList());
            } finally {
                // notify is in the finally block so the waiter is woken even when a call fails; it
                // wakes only one waiting thread.
                resultHolder.notify();
            }
        }
    }
}
