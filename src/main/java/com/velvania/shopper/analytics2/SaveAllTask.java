/*
 * Defers a no-argument saveAll call to the cart listener, using one shared INSTANCE since the task
 * holds no per-call state.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SaveAllTask extends Lambda implements Function1 {
   public static final SaveAllTask INSTANCE;


   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      // Skipped silently when no listener is registered at run time.
      if (it != null) {
         it.saveAll();
      }

   }

   @Override
   public Object invoke(Object context) {
      // A non-AnkoAsyncContext argument fails this cast.
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   SaveAllTask() {
      super(1);
   }

   static {
      SaveAllTask instance = new SaveAllTask();
      INSTANCE = instance;
   }
}
