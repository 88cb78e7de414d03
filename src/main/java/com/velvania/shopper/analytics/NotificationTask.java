/*
 * Logs one "bildirim" event from a NotificationData, carrying its title, body, action name and
 * target page as four string parameters; no listener is notified.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class NotificationTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.NotificationData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("bildirim_basligi", this.$data.getTitle());
        b.putString("bildirim_icerigi", this.$data.getBody());
        // The getActionName() value goes under "bildirim_durumu", so this key does not follow the
        // getter's name; renaming either side needs care.
        b.putString("bildirim_durumu", this.$data.getActionName());
        b.putString("acilacak_sayfa", this.$data.getTargetPage());
        VelvaniaApplication.getTracker().logEvent("bildirim", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    NotificationTask(AnalyticsLogger.NotificationData notificationData) {
        super(1);
        this.$data = notificationData;
    }
}
