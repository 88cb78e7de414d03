package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import k.a.a.e_2;

final class CloseTask extends n implements l_2 {

    public static final CloseTask INSTANCE;

   public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.close();
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   CloseTask() {
      super(1);
   }

   static {
      CloseTask instance = new CloseTask();
      INSTANCE = instance;
   }
}
