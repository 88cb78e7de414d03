/*
 * Defers one call that hands a product-data list plus a latitude and longitude to the cart
 * listener. The constructor captures the values, invoke casts its argument and delegates to run,
 * and run looks the listener up only when it executes.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddItemsAtLocationTask extends Lambda implements Function1 {
    final ArrayList<InsiderAnalytics.InsiderProductAnalyticData> list;
    final double latitude;
    final double longitude;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      // Read at run time, not at construction; when no listener is set the call is dropped with no
      // error.
      InsiderAnalytics.InsiderAnalyticsListener listener = InsiderAnalytics.CartHolder.getListener();
      if (listener != null) {
         listener.addItemsAtLocation(this.list, this.latitude, this.longitude);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   AddItemsAtLocationTask(ArrayList<InsiderAnalytics.InsiderProductAnalyticData> list, double latitude, double longitude) {
      super(1);
      this.list = list;
      this.latitude = latitude;
      this.longitude = longitude;
   }
}
