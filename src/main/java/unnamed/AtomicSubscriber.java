package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.FlowableSubscriber;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.EndConsumerHelper;
import org.reactivestreams.Subscription;

/**
 * Subscriber that keeps a single upstream subscription and requests without bound once it is set.
 *
 * @param <T> the item type
 */
public abstract class AtomicSubscriber<T> implements FlowableSubscriber<T>, Disposable {

	public final AtomicReference<Subscription> subscription = new AtomicReference<>();

	@Override
	public final void onSubscribe(Subscription s) {

		AtomicReference<Subscription> atomicReference = this.subscription;

		Class<? extends AtomicSubscriber> thisClass = getClass();

		Objects.requireNonNull(s, "next is null");

		boolean statusPost = atomicReference.compareAndSet(null, s);

		if (!statusPost) {
			s.cancel(); // a subscription is already set, so the new one is rejected

			boolean res = atomicReference.get() != SubscriptionHelper.CANCELLED;

			if (res) {
				EndConsumerHelper.reportDoubleSubscription(thisClass);
			}

			statusPost = false;

		}

		if (statusPost) {
			subscription.get().request(Long.MAX_VALUE);
		}

	}

	@Override
	public final void dispose() {

		SubscriptionHelper.cancel(subscription);

	}

}
