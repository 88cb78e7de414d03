/*
 * Logs "urun_liste" for a product list: its name, the action type under "liste_tipi", the item
 * count, previous page and hierarchy. It then hands the ProductGalleryData to the listener's
 * onProductGallery() if one is set.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ProductListTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ProductGalleryData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("liste_adi", this.$data.getListName());
        b.putString("liste_tipi", this.$data.getActionType());
        // "urun_sayisi" is an int here and in the checkout and order events, but a string in the
        // add-to-cart event, so the same key carries two types.
        b.putInt("urun_sayisi", this.$data.getTotalItemCount());
        b.putString("geldigi_menu", this.$data.getPreviousPage());
        b.putString("hiyerarsi", this.$data.getHierarchy());
        VelvaniaApplication.getTracker().logEvent("urun_liste", b);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onProductGallery(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ProductListTask(AnalyticsLogger.ProductGalleryData productGalleryData) {
        super(1);
        this.$data = productGalleryData;
    }
}
