/*
 * Defers a no-argument close call to the cart listener, if one is set when run executes. It
 * captures no state, so one shared instance built in the static initializer serves every use.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class CloseTask extends Lambda implements Function1 {

    public static final CloseTask INSTANCE;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.close();
      }

   }

   /**
    * A non-AnkoAsyncContext argument fails this cast; the result is always Unit.
    */
   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   CloseTask() {
      super(1);
   }

   static {
      CloseTask instance = new CloseTask();
      INSTANCE = instance;
   }
}
