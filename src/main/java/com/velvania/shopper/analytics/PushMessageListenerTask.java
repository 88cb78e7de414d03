/*
 * Forwards a Firebase Cloud Messaging RemoteMessage to the listener's onFcmMessage() without
 * logging any event. When no listener is set, the message goes nowhere. The message object is held
 * and passed on as is.
 */
package com.velvania.shopper.analytics;

import com.google.firebase.messaging.RemoteMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class PushMessageListenerTask extends Lambda implements Function1 {
    final /* synthetic */ RemoteMessage $message;

    public final void notifyListener(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onFcmMessage(this.$message);
        }
    }

    @Override
    public Object invoke(Object p1) {
        notifyListener((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    PushMessageListenerTask(RemoteMessage remoteMessage) {
        super(1);
        this.$message = remoteMessage;
    }
}
