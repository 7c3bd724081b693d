/*
 * A subscriber that also acts as a subscription toward its downstream. It keeps the upstream
 * subscription in a, a cancel flag in b, a terminal flag in c and a stored error in d. Completion,
 * error and cancellation each set their flag and then go through the AtomicInteger counter, where
 * only the caller that raises it from zero enters the guarded section.
 */
package io.reactivex.internal.operators.flowable;

import java.util.Deque;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.cf;

public final class FlowableOnBackpressureBufferStrategy$OnBackpressureBufferStrategySubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
   private static final long serialVersionUID = 3240706908776709697L;
   public Subscription a;
   public volatile boolean b;
   public volatile boolean c;
   public Throwable d;

   public void a(Deque<T> deque) {
      throw null;
   }

   public void b() {
      // getAndIncrement returning 0 means no other call is inside; concurrent callers only bump
      // the count.
      if (this.getAndIncrement() == 0) {
         throw null;
      }
   }

   @Override
   public void onComplete() {
      this.c = true;
      this.b();
   }

   @Override
   public void cancel() {
      this.b = true;
      // The flag is set before cancelling upstream, so code that reads b after this point sees the
      // cancellation.
      this.a.cancel();
      if (this.getAndIncrement() == 0) {
         this.a(null);
         throw null;
      }
   }

   @Override
   public void onSubscribe(Subscription subscription) {
      // validate rejects a second subscription while a is already set, so a is assigned at most
      // once.
      if (SubscriptionHelper.validate(this.a, subscription)) {
         this.a = subscription;
         throw null;
      }
   }

   @Override
   public void onNext(T value) {
      if (!this.c) {
         throw null;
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
      // After termination, further errors are not delivered downstream but handed to
      // RxJavaPlugins.onError.
      if (this.c) {
         RxJavaPlugins.onError(error);
         return;
      }
      // The error is written before the volatile flag c, so a thread that sees c true also sees d.
      this.d = error;
      this.c = true;
      this.b();
   }
}
