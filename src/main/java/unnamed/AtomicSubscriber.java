package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscriber that keeps a single upstream subscription and requests without bound once it is set.
 *
 * @param <T> the item type
 */
public abstract class AtomicSubscriber<T> implements StreamSubscriber<T>, CancellableResource {

	public final AtomicReference<StreamSubscription> subscription = new AtomicReference<>();

	@Override
	public final void onSubscribe(StreamSubscription s) {

		AtomicReference<StreamSubscription> atomicReference = this.subscription;

		Class<? extends AtomicSubscriber> thisClass = getClass();

		Objects.requireNonNull(s, "next is null");

		boolean statusPost = atomicReference.compareAndSet(null, s);

		if (!statusPost) {
			s.cancel(); // a subscription is already set, so the new one is rejected

			boolean res = atomicReference.get() != SubscriptionState.CANCELLED;

			if (res) {
				ParcelUtils.reportDoubleSubscription(thisClass);
			}

			statusPost = false;

		}

		if (statusPost) {
			subscription.get().request(Long.MAX_VALUE);
		}

	}

	@Override
	public final void cancel() {

		SubscriptionState.cancel(subscription);

	}

}
