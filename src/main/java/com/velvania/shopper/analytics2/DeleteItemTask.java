package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import k.a.a.e_2;

final class DeleteItemTask extends n implements l_2 {
    final InsiderAnalytics.InsiderProductAnalyticData product;

   public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.deleteItem(this.product);
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   DeleteItemTask(InsiderAnalytics.InsiderProductAnalyticData product) {
      super(1);
      this.product = product;
   }
}
