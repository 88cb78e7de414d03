/*
 * Defers one call handing an order id, a product record and a currency string to the cart
 * listener's replaceItem. All three are captured at construction and passed in the same order; run
 * skips the call when no listener is registered.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ReplaceItemTask extends Lambda implements Function1 {
    final String orderId;
    final InsiderAnalytics.InsiderProductAnalyticData product;
    final String currency;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      // Looked up when run executes rather than when the task is built, so the current listener
      // receives the call.
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.replaceItem(this.orderId, this.product, this.currency);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   ReplaceItemTask(String orderId, InsiderAnalytics.InsiderProductAnalyticData product, String currency) {
      super(1);
      this.orderId = orderId;
      this.product = product;
      this.currency = currency;
   }
}
