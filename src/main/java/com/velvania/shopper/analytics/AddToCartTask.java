/*
 * Sends the add-to-cart analytics for one AddToCartData. It wraps the product in a one-entry
 * ItemData list and logs "add_to_cart" with the product fields and that list to the application
 * tracker. It then logs "fb_mobile_add_to_cart" to the logger's getAnalytics() client, and finally
 * hands the same data to the registered listener if one is set. The data is fixed at construction
 * and read on every call.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import java.util.ArrayList;

final class AddToCartTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.AddToCartData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        // The items list always holds exactly one entry, built from the same product. Quantity is
        // widened to long and price is boxed to Double for ItemData.
        ArrayList itemData = new ArrayList();
        itemData.add(new AnalyticsLogger.ItemData(this.$data.getProductId(),
                this.$data.getProductName(),
                this.$data.getCategory(),
                (long) this.$data.getQuantity(),
                this.$data.getBrand(),
                this.$data.getCurrency(),
                Double.valueOf(this.$data.getProductPrice())));

        Bundle e = new Bundle();
        e.putString("eklendigi_yer", this.$data.getInWhere());
        e.putString("item_name", this.$data.getProductName());
        e.putString("item_id", this.$data.getProductId());
        // Currency goes through currencyFixTL here and for the second client, but ItemData above
        // gets the raw currency.
        e.putString("currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        e.putString("item_category", this.$data.getCategory());
        // Both "price" and "value" hold unit price times quantity: 49.9 at quantity 3 gives 149.7,
        // not 49.9.
        e.putDouble("price", this.$data.getProductPrice() * (double) this.$data.getQuantity());
        e.putDouble("value", this.$data.getProductPrice() * (double) this.$data.getQuantity());
        e.putString("item_brand", this.$data.getBrand());
        // Quantity is sent as text here, e.g. "3", not as an int.
        e.putString("urun_sayisi", String.valueOf(this.$data.getQuantity()));
        e.putParcelableArrayList("items", AnalyticsLogger.access$toBundleList(AnalyticsLogger.INSTANCE, itemData));

        VelvaniaApplication.getTracker().logEvent("add_to_cart", e);

        Bundle variables = new Bundle();
        variables.putString("fb_content", this.$data.getProductName());
        variables.putString("fb_content_id", this.$data.getProductId());
        variables.putString("fb_content_type", this.$data.getCategory());
        variables.putString("fb_currency", ExtensionKt.currencyFixTL(this.$data.getCurrency()));

        // Facebook event value is the line total (unit price times quantity)
        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_add_to_cart", this.$data.getProductPrice() * (double) this.$data.getQuantity(), variables);

        // The listener runs last, after both events are logged. When no listener is set this step
        // is skipped.
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onAddToCart(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        // The cast means any argument other than an AnkoAsyncContext throws ClassCastException
        // before anything is logged.
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AddToCartTask(AnalyticsLogger.AddToCartData addToCartData) {
        // Arity 1 matches the single context argument that invoke takes.
        super(1);
        this.$data = addToCartData;
    }
}
