package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import java.util.ArrayList;

import k.a.a.e_2;

final class AddItemsAtLocationTask extends n implements l_2 {
    final ArrayList<InsiderAnalytics.InsiderProductAnalyticData> list;
    final double latitude;
    final double longitude;

   public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener listener = InsiderAnalytics.CartHolder.getListener();
      if (listener != null) {
         listener.addItemsAtLocation(this.list, this.latitude, this.longitude);
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   AddItemsAtLocationTask(ArrayList<InsiderAnalytics.InsiderProductAnalyticData> list, double latitude, double longitude) {
      super(1);
      this.list = list;
      this.latitude = latitude;
      this.longitude = longitude;
   }
}
