/*
 * Defers one call that passes a product id and two prices to the cart listener; invoke casts its
 * argument to the async context and delegates to run, which returns quietly when no listener is
 * registered.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddWithCoordsTask extends Lambda implements Function1 {
    final String productId;
    final double oldPrice;
    final double newPrice;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         // The fourth argument is always true for calls made by this task.
         it.addWithCoords(this.productId, this.oldPrice, this.newPrice, true);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   AddWithCoordsTask(String productId, double oldPrice, double newPrice) {
      super(1);
      this.productId = productId;
      this.oldPrice = oldPrice;
      this.newPrice = newPrice;
   }
}
