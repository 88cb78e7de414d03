/*
 * Logs a search event with the query word and the search type to the Firebase tracker, then hands
 * the same search data to AnalyticsLogger's listener if one is set. invoke casts its argument and
 * runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SearchTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.SearchData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("search_term", this.$data.getQueryWord());
        // arama_tipi carries the search type next to the standard search_term key.
        b.putString("arama_tipi", this.$data.getSearchType());
        VelvaniaApplication.getTracker().logEvent("search", b);
        AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
        if (listener != null) {
            listener.onSearch(this.$data);
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    SearchTask(AnalyticsLogger.SearchData data) {
        super(1);
        this.$data = data;
    }
}
