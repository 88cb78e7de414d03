/*
 * Defers one call passing a product record to the cart listener's showCategory. Unlike the other
 * product tasks here it carries a ProductSharedData rather than an InsiderProductAnalyticData.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ShowCategoryTask extends Lambda implements Function1 {
    final InsiderAnalytics.ProductSharedData product;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      // A null listener means the call is skipped without error.
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.showCategory(this.product);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   ShowCategoryTask(InsiderAnalytics.ProductSharedData product) {
      super(1);
      this.product = product;
   }
}
