/*
 * A subscriber that is also the downstream subscription, keeping a cancel flag in a, a terminal
 * flag in b, a stored error in c and the upstream subscription in d. Terminal and cancel calls set
 * their flag and then pass through the AtomicInteger counter, where only the caller that moves it
 * from zero enters the guarded section. A failure inside onNext cancels upstream and is turned
 * into an onError call, so it follows the same terminal path.
 */
package io.reactivex.internal.operators.flowable;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.cf;

public final class FlowableScanSeed$ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
   private static final long serialVersionUID = -1776795561228106469L;
   public volatile boolean a;
   public volatile boolean b;
   public Throwable c;
   public Subscription d;

   public void a() {
      if (this.getAndIncrement() == 0) {
         throw null;
      }
   }

   @Override
   public void onComplete() {
      // A second completion, or one after an error, is ignored because b is already set.
      if (this.b) {
         return;
      }
      this.b = true;
      this.a();
   }

   @Override
   public void cancel() {
      // Cancellation is flagged before upstream is cancelled and before the counter is touched.
      this.a = true;
      this.d.cancel();
      if (this.getAndIncrement() == 0) {
         throw null;
      }
   }

   @Override
   public void onSubscribe(Subscription subscription) {
      // d is assigned only when validate accepts the subscription, i.e. when none was set before.
      if (SubscriptionHelper.validate(this.d, subscription)) {
         this.d = subscription;
         throw null;
      }
   }

   @Override
   public void onNext(T value) {
      // Values arriving after termination are dropped.
      if (this.b) {
         return;
      }
      try {
         throw null;
      } catch (Throwable e) {
         cf.f0(e);
         // Upstream is cancelled first so no more values arrive, then the failure goes through
         // onError, which sets b and stores the error.
         this.d.cancel();
         this.onError(e);
         return;
      }
   }

   @Override
   public void request(long n) {
      if (SubscriptionHelper.validate(n)) {
         cf.b(null, n);
         throw null;
      }
   }

   @Override
   public void onError(Throwable error) {
      // Errors after termination go to RxJavaPlugins.onError instead of being stored a second
      // time.
      if (this.b) {
         RxJavaPlugins.onError(error);
         return;
      }
      // c is written before the volatile flag b, so any thread that sees b true also sees the
      // error.
      this.c = error;
      this.b = true;
      this.a();
   }
}
