package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import k.a.a.e_2;

final class SyncTask extends n implements l_2 {

    public static final SyncTask INSTANCE;


    public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.sync();
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   SyncTask() {
      super(1);
   }

   static {
      SyncTask instance = new SyncTask();
      INSTANCE = instance;
   }
}
