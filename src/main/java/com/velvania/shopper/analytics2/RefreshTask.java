/*
 * Defers a no-argument refresh call to the cart listener. With no captured state, a single
 * instance created in the static initializer is shared by all callers.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class RefreshTask extends Lambda implements Function1 {

    public static final RefreshTask INSTANCE;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      // Nothing happens when no listener is registered at the time run executes.
      if (it != null) {
         it.refresh();
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   RefreshTask() {
      super(1);
   }

   static {
      RefreshTask instance = new RefreshTask();
      INSTANCE = instance;
   }
}
