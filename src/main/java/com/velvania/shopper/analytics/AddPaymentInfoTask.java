/*
 * Logs an add_payment_info event with the currency and the payment type to the Firebase tracker,
 * then fb_mobile_add_payment_info to AnalyticsLogger's other analytics object; no listener is
 * called. invoke casts its argument and runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddPaymentInfoTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.AddPaymentInfoData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle e = new Bundle();
        e.putString("currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        e.putString("payment_type", this.$data.getPaymentType());
        VelvaniaApplication.getTracker().logEvent("add_payment_info", e);
        // The same bundle is reused, so this event carries the keys currency and payment_type and
        // gets no value argument.
        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_add_payment_info", e);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AddPaymentInfoTask(AnalyticsLogger.AddPaymentInfoData data) {
        super(1);
        this.$data = data;
    }
}
