/*
 * Logs "user_logout" with the getActionName() value under "islem_adi", then forwards the
 * LogoutData to the listener's onLogout() when a listener is set. The tracker call always comes
 * before the listener call.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class LogoutTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.LogoutData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("islem_adi", this.$data.getActionName());
        VelvaniaApplication.getTracker().logEvent("user_logout", b);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onLogout(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    LogoutTask(AnalyticsLogger.LogoutData logoutData) {
        super(1);
        this.$data = logoutData;
    }
}
