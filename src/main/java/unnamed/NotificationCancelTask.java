/*
 * Runnable bound to a ClientManager that, at most once per process, cancels a fixed notification
 * ID. A shared AtomicBoolean in PlayServicesUtils is the guard, so only the first run across all
 * instances does anything.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

public final class NotificationCancelTask implements Runnable {
    public final ClientManager owner;

    public NotificationCancelTask(ClientManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ClientManager clientManager = this.owner;
        PlayServicesChecker playServicesChecker = clientManager.checker;
        Context context = clientManager.context;
        // Fails fast with NullPointerException if the manager has no checker, before the shared
        // flag is touched.
        Objects.requireNonNull(playServicesChecker);
        // getAndSet returns the old value, so only the caller that flips false to true goes on;
        // every later run skips the cancel.
        if (!PlayServicesUtils.checkInProgress.getAndSet(true)) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                if (notificationManager != null) {
                    notificationManager.cancel(10436);
                }
            } catch (SecurityException e) {
            }
        }
    }
}
