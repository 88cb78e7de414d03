/*
 * Logs remove_from_wishlist to the Firebase tracker on Anko's background thread, with the same
 * currency, value and items fields that the add-to-wishlist task sends; no other logger or
 * listener is called.
 */
package com.velvania.shopper.analytics.ecommerce;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.util.ExtensionKt;

import org.jetbrains.anko.AsyncKt;

import kotlin.Unit;

/**
 * A product taken out of the wishlist, for the analytics (the adding side is AnalyticsLogger.logAddFavorite).
 */
public final class EcommerceEvent {
    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private EcommerceEvent() {
    }

    public static void logRemoveFromWishlist(AnalyticsLogger.AddFavoriteData data) {
        // The null and 1 arguments leave Anko's exception handler at its default; the lambda runs
        // with AnalyticsLogger as receiver.
        AsyncKt.doAsync$default(AnalyticsLogger.INSTANCE, null, context -> {
            Bundle e = new Bundle();
            e.putString("currency", ExtensionKt.currencyFixTL(data.getCurrency()));
            e.putDouble("value", data.getPrice());
            e.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, data.getItems()));
            VelvaniaApplication.getTracker().logEvent("remove_from_wishlist", e);
            return Unit.INSTANCE;
        }, 1, null);
    }
}
