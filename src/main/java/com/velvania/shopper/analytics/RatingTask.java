/*
 * Logs a product rating as the urun_degerlendirme event to the Firebase tracker only; neither
 * AnalyticsLogger's other analytics object nor its listener is called. invoke casts its argument
 * and runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class RatingTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.RatingData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        // The rate is stored as an int under puan, and getNameShow goes in as the boolean
        // isim_goster.
        b.putInt("puan", this.$data.getRate());
        b.putString("item_id", this.$data.getId());
        b.putString("item_name", this.$data.getName());
        b.putString("item_category", this.$data.getCategory());
        b.putBoolean("isim_goster", this.$data.getNameShow());
        VelvaniaApplication.getTracker().logEvent("urun_degerlendirme", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    RatingTask(AnalyticsLogger.RatingData data) {
        super(1);
        this.$data = data;
    }
}
