/*
 * Defers one call handing an email, provider and token to the cart listener. The strings are
 * captured at construction and forwarded unchanged; run does nothing when no listener is
 * registered.
 */
package com.velvania.shopper.analytics2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ComposeTask extends Lambda implements Function1 {
    final String email;
    final String provider;
    final String token;

   public final void run(AnkoAsyncContext<InsiderAnalytics> context) {
      Intrinsics.checkNotNullParameter(context, "$this$doAsync");
      InsiderAnalytics.InsiderAnalyticsListener it = InsiderAnalytics.CartHolder.getListener();
      if (it != null) {
         // The fourth argument is always true from this task.
         it.compose(this.email, this.provider, this.token, true);
      }

   }

   @Override
   public Object invoke(Object context) {
      this.run((AnkoAsyncContext) context);
      return Unit.INSTANCE;
   }

   ComposeTask(String email, String provider, String token) {
      // Passing 1 to Lambda declares the arity that Function1 expects.
      super(1);
      this.email = email;
      this.provider = provider;
      this.token = token;
   }
}
