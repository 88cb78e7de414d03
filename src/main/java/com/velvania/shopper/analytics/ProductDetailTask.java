/*
 * Logs "urun_detay" with the product name, id, price string, the variant and discount values and
 * the previous page. It then passes the same ProductDetailData to the listener's onProductDetail()
 * when one is set.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ProductDetailTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ProductDetailData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("urun_adi", this.$data.getName());
        b.putString("urun_id", this.$data.getId());
        // The price, variant and discount values go in as the strings their getters return; no
        // number or boolean conversion happens here.
        b.putString("fiyati", this.$data.getPriceStr());
        b.putString("variant_var_mi", this.$data.getHasVariant());
        b.putString("indirim_var_mi", this.$data.getHasDiscount());
        b.putString("geldigi_menu", this.$data.getPreviousPage());
        VelvaniaApplication.getTracker().logEvent("urun_detay", b);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onProductDetail(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ProductDetailTask(AnalyticsLogger.ProductDetailData productDetailData) {
        super(1);
        this.$data = productDetailData;
    }
}
