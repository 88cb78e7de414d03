/*
 * Logs one event whose name equals its flag key, with the constant value "1", plus the country
 * code from AppConfig under "ulke". One shared instance serves every call.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ServiceCounterTask extends Lambda implements Function1 {
    public static final ServiceCounterTask INSTANCE = new ServiceCounterTask();

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle bundle = new Bundle();
        bundle.putString("hizmet_sayaci_ekran\u0131", "1");
        // This uses getCountryCode(), while AppOpenTask sends getCountry() under the same "ulke"
        // key.
        bundle.putString("ulke", AppConfig.INSTANCE.getCountryCode());

        VelvaniaApplication.getTracker().logEvent("hizmet_sayaci_ekran\u0131", bundle);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ServiceCounterTask() {
        super(1);
    }
}
