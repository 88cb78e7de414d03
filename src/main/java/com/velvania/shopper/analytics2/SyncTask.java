/*
 * Defers a no-argument sync call to the cart listener; with no captured state, one instance built
 * in the static initializer is shared by every caller.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SyncTask extends Lambda implements Function1 {

    public static final SyncTask INSTANCE;


    public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         // Only reached when a listener is registered at the moment run executes.
         it.sync();
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   SyncTask() {
      super(1);
   }

   static {
      SyncTask instance = new SyncTask();
      INSTANCE = instance;
   }
}
