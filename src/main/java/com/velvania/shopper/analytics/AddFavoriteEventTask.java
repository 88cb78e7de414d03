/*
 * Runs as an Anko async task with AnalyticsLogger as receiver and passes the held favorite data to
 * AnalyticsLogger's listener alone, logging nothing itself; invoke casts its argument, calls
 * sendEvent and returns Unit.
 */
package com.velvania.shopper.analytics;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class AddFavoriteEventTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.AddFavoriteData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        // With no listener registered, the event is dropped.
        if (listener != null) {
            listener.onFavoriteAdd(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    AddFavoriteEventTask(AnalyticsLogger.AddFavoriteData data) {
        super(1);
        this.$data = data;
    }
}
