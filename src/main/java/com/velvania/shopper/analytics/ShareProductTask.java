/*
 * Logs a share event to the Firebase tracker with the product's id, name and url; no other logger
 * or listener is called. invoke casts its argument and runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ShareProductTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ShareProductData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        // content_type is fixed, so this task reports product shares and nothing else.
        b.putString("content_type", "product");
        b.putString("item_id", this.$data.getId());
        b.putString("item_name", this.$data.getName());
        // The url is put as given; a null url is stored as a null string value.
        b.putString("url", this.$data.getUrl());
        VelvaniaApplication.getTracker().logEvent("share", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ShareProductTask(AnalyticsLogger.ShareProductData data) {
        super(1);
        this.$data = data;
    }
}
