/*
 * Logs a single "app_open" event whose only parameter, "ulke", is the country read from AppConfig
 * when the task runs.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AppOpenTask extends Lambda implements Function1 {
    /**
     * One shared instance serves every call, since the task carries no data of its own.
     */
    public static final AppOpenTask INSTANCE = new AppOpenTask();

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle extras = new Bundle();
        extras.putString("ulke", AppConfig.INSTANCE.getCountry());

        VelvaniaApplication.getTracker().logEvent("app_open", extras);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AppOpenTask() {
        super(1);
    }
}
