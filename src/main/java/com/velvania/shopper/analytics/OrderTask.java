/*
 * Logs one "siparis" event from an OrderData: the payment type, cargo, total, delivery country,
 * city and town, plus the product count. No listener is notified.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class OrderTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.OrderData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("odeme_yontemi", this.$data.getPaymentType());
        b.putString("kargo_firmasi", this.$data.getCargo());
        // The total is sent as the string getTotalPrice() returns, not as a number, while the
        // product count below is an int.
        b.putString("genel_toplam", this.$data.getTotalPrice());
        // "ulke" here holds the delivery country, whereas AppOpenTask fills the same key from
        // AppConfig.
        b.putString("ulke", this.$data.getDeliveryCountry());
        b.putString("sehir", this.$data.getDeliveryCity());
        b.putString("semt", this.$data.getDeliveryTown());
        b.putInt("urun_sayisi", this.$data.getProductCount());
        VelvaniaApplication.getTracker().logEvent("siparis", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    OrderTask(AnalyticsLogger.OrderData orderData) {
        super(1);
        this.$data = orderData;
    }
}
