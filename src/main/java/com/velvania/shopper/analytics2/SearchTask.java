/*
 * Defers one call passing the captured string to the cart listener's search method, skipped when
 * no listener is set at run time.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SearchTask extends Lambda implements Function1 {
    final String coupon;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      // The listener is read on each run, not cached in the task.
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.search(this.coupon);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   SearchTask(String coupon) {
      // Passing 1 declares a one-argument lambda.
      super(1);
      this.coupon = coupon;
   }
}
