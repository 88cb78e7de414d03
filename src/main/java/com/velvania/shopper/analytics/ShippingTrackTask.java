/*
 * Logs one "kargo_takip_tiklamalar" event from a CargoTrackingData, with the cargo name, its
 * status, and the delivery and invoice cities as four string parameters; no listener is called.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ShippingTrackTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.CargoTrackingData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        // "kargo_firmasi" is also a key in the order event, where it is filled from getCargo().
        b.putString("kargo_firmasi", this.$data.getCargoName());
        b.putString("siparis_durumu", this.$data.getCargoStatus());
        b.putString("teslimat_sehir", this.$data.getDeliveryCity());
        b.putString("fatura_sehir", this.$data.getInvoiceCity());
        VelvaniaApplication.getTracker().logEvent("kargo_takip_tiklamalar", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ShippingTrackTask(AnalyticsLogger.CargoTrackingData cargoTrackingData) {
        super(1);
        this.$data = cargoTrackingData;
    }
}
