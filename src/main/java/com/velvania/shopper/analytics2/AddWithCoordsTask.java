package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import k.a.a.e_2;

final class AddWithCoordsTask extends n implements l_2 {
    final String productId;
    final double oldPrice;
    final double newPrice;

   public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.addWithCoords(this.productId, this.oldPrice, this.newPrice, true);
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   AddWithCoordsTask(String productId, double oldPrice, double newPrice) {
      super(1);
      this.productId = productId;
      this.oldPrice = oldPrice;
      this.newPrice = newPrice;
   }
}
