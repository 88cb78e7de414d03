/*
 * Sends the checkout-start analytics for one CheckoutData. "begin_checkout" goes to the
 * application tracker with the price, item count, fixed currency and item list.
 * "fb_mobile_initiated_checkout" goes to the logger's getAnalytics() client with the same price as
 * its event value. No listener is notified.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class BeginCheckoutTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.CheckoutData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle e = new Bundle();
        // getPrice() is used as is for both "price" and "value"; it is not multiplied by a
        // quantity as in the add-to-cart event.
        e.putDouble("price", this.$data.getPrice());
        e.putDouble("value", this.$data.getPrice());
        e.putInt("urun_sayisi", this.$data.getCount());
        e.putString("currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        // The item list is converted separately for each bundle, here and again for the second
        // client's parameters below.
        e.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, this.$data.getItems()));

        VelvaniaApplication.getTracker().logEvent("begin_checkout", e);

        Bundle variables = new Bundle();
        variables.putString("fb_currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        variables.putInt("fb_num_items", this.$data.getCount());
        variables.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, this.$data.getItems()));

        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_initiated_checkout", this.$data.getPrice(), variables);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    BeginCheckoutTask(AnalyticsLogger.CheckoutData checkoutData) {
        super(1);
        this.$data = checkoutData;
    }
}
