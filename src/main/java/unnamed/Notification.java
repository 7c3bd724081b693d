/*
 * Wraps one reactive signal as a plain value. A null value means completion, a NotificationLite
 * error holder means an error, and anything else is an onNext value. Equality and hashing depend
 * only on the wrapped value.
 */
package unnamed;

import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * A representation of onNext, onError, onComplete as a normal value
 * of a flowable or observable sequence.
 *
 * @param <T> the expected value type
 */
public final class Notification<T> {

    /**
     * Shared completion instance; its null value is what toString reads as onComplete.
     */
    public static final Notification<Object> COMPLETE = new Notification<>(null);

    public final Object value;

    public Notification(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof Notification) {
            Notification<?> n = (Notification<?>) obj;
            // Two null values compare equal here, so any two completion notifications are equal
            // whatever their instances.
            return ObjectHelper.equals(value, n.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        Object value = this.value;
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        Object value = this.value;

        if (value == null) {
            return "OnCompleteNotification";
        }

        // An error is stored as a NotificationLite holder rather than as the raw Throwable, so it
        // is unwrapped for display.
        if (NotificationLite.isError(value)) {
            return StringBuilderUtils.newStringBuilder("OnErrorNotification[").append(NotificationLite.getError(value)).append("]").toString();
        }

        return StringBuilderUtils.newStringBuilder("OnNextNotification[").append(this.value).append("]").toString();
    }
}
