/*
 * Logs a "login" event with the method under "content_type" and the success flag under "durum",
 * then hands the same LoginData to the listener when one is set. Unlike sign-up, the listener
 * hears about failed logins as well.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class LoginTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.LoginData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("content_type", this.$data.getMethod());
        b.putBoolean("durum", this.$data.getSuccess());
        VelvaniaApplication.getTracker().logEvent("login", b);
        // The listener is read when the task runs, so one registered after the task was built
        // still receives the call.
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onLogin(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    LoginTask(AnalyticsLogger.LoginData loginData) {
        super(1);
        this.$data = loginData;
    }
}
