/*
 * Reports a completed purchase in three steps: a purchase event with order, shipping, value and
 * item details to the Firebase tracker, then fb_mobile_purchase with the price as its value to
 * AnalyticsLogger's other analytics object, then the listener if one is set. invoke casts its
 * argument and runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class PurchaseTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.PurchaseData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle e = new Bundle();
        // transaction_id and siparis_kodu come from different getters, so the transaction id and
        // the order code stay separate values.
        e.putString("transaction_id", this.$data.getTransactionId());
        e.putString("siparis_kodu", this.$data.getOrderCode());
        e.putString("kargo_firmasi", this.$data.getCargoCompany());
        e.putString("currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        e.putDouble("shipping", this.$data.getShipping());
        e.putDouble("value", this.$data.getPrice());
        // Each item becomes its own Bundle through AnalyticsLogger's toBundleList.
        e.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, this.$data.getItems()));
        VelvaniaApplication.getTracker().logEvent("purchase", e);

        Bundle variables = new Bundle();
        variables.putString("fb_currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        // The second logger receives the order code, not the transaction id, as fb_order_id.
        variables.putString("fb_order_id", this.$data.getOrderCode());
        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_purchase", this.$data.getPrice(), variables);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onPurchase(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    PurchaseTask(AnalyticsLogger.PurchaseData data) {
        super(1);
        this.$data = data;
    }
}
