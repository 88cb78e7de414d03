/*
 * Sends one add-to-wishlist event to three places in turn: the Firebase tracker with currency,
 * value and item bundles, then AnalyticsLogger's other analytics object with the price as its
 * value, then AnalyticsLogger's listener if one is set. invoke casts its argument, runs sendEvent
 * and returns Unit.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddFavoriteTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.AddFavoriteData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle e = new Bundle();
        e.putString("currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        e.putDouble("value", this.$data.getPrice());
        // Each item becomes its own Bundle through AnalyticsLogger's toBundleList.
        e.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, this.$data.getItems()));
        VelvaniaApplication.getTracker().logEvent("add_to_wishlist", e);

        Bundle variables = new Bundle();
        variables.putString("fb_currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        // Here the price goes in as the event's value argument, and the bundle carries only
        // fb_currency.
        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_add_to_wishlist", this.$data.getPrice(), variables);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onAddFavorite(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AddFavoriteTask(AnalyticsLogger.AddFavoriteData data) {
        super(1);
        this.$data = data;
    }
}
