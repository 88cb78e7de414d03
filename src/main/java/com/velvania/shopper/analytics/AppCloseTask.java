/*
 * Logs an app_close event with an empty bundle to the Firebase tracker when it is run as an Anko
 * async task.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AppCloseTask extends Lambda implements Function1 {
    /**
     * The task holds no data, so a single shared instance is enough.
     */
    public static final AppCloseTask INSTANCE = new AppCloseTask();

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        VelvaniaApplication.getTracker().logEvent("app_close", new Bundle());
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AppCloseTask() {
        super(1);
    }
}
