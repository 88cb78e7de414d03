/*
 * Sends no analytics event. It only calls onSessionEnd() on the registered listener and does
 * nothing when none is set, using one shared instance because it holds no data.
 */
package com.velvania.shopper.analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SessionListenerTask extends Lambda implements Function1 {
    public static final SessionListenerTask INSTANCE = new SessionListenerTask();

    public final void notifyListener(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onSessionEnd();
        }
    }

    @Override
    public Object invoke(Object p1) {
        notifyListener((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    SessionListenerTask() {
        super(1);
    }
}
