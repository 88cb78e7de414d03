package com.velvania.shopper.analytics2;

import g.b0.c.l_2;
import g.b0.d.m_2;
import g.b0.d.n;
import g.u;

import k.a.a.e_2;

final class SetEnabledTask extends n implements l_2 {
    final boolean enabled;

   public final void run(e_2<InsiderAnalytics> context) {
      m_2.h(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         it.setEnabled(this.enabled);
      }

   }

   @Override
   public Object d(Object context) {
      this.run((e_2) context);
      return u.a;
   }

   SetEnabledTask(boolean enabled) {
      super(1);
      this.enabled = enabled;
   }
}
