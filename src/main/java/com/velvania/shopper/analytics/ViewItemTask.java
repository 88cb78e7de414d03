/*
 * Reports a content view twice: "view_item" to the application tracker with the name, category,
 * type and id, and "fb_mobile_content_view" to the logger's getAnalytics() client. The second
 * event carries the same values plus the app language and currency from AppConfig. Unlike
 * add-to-cart, no event value is passed and no listener is called.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import java.util.Locale;

final class ViewItemTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ContentViewData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle e = new Bundle();
        e.putString("item_name", this.$data.getName());
        e.putString("item_category", this.$data.getCategory());
        e.putString("content_type", this.$data.getType());
        e.putString("item_id", this.$data.getContentId());

        VelvaniaApplication.getTracker().logEvent("view_item", e);

        Bundle variables = new Bundle();
        variables.putString("fb_content_type", this.$data.getType());
        variables.putString("fb_content_id", this.$data.getContentId());
        variables.putString("fb_content", this.$data.getName());
        variables.putString("kategori", this.$data.getCategory());
        // Language and currency come from AppConfig when the task runs, not from ContentViewData.
        // They are upper-cased with Locale.ROOT so the result does not depend on the device
        // locale.
        String upperCase = AppConfig.INSTANCE.getLanguage().toUpperCase(Locale.ROOT);

        variables.putString("dil", upperCase);
        // Here currency is upper-cased before currencyFixTL, whereas the other tasks pass their
        // currency to currencyFixTL unchanged.
        String upperCase2 = AppConfig.INSTANCE.getCurrency().toUpperCase(Locale.ROOT);

        variables.putString("para_birimi", ExtensionKt.currencyFixTL(upperCase2));

        AnalyticsLogger.INSTANCE.getAnalytics().logEvent("fb_mobile_content_view", variables);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ViewItemTask(AnalyticsLogger.ContentViewData contentViewData) {
        super(1);
        this.$data = contentViewData;
    }
}
