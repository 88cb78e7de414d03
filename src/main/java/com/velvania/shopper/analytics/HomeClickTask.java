/*
 * Logs one "anasayfa_tiklamalar" event to the application tracker, copying the ClickShowCaseData's
 * name, type, id and showcase type as string parameters; nothing else is called.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class HomeClickTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.ClickShowCaseData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        // All four values are put as strings. A null getter result is stored as a null entry under
        // its key rather than leaving the key out.
        Bundle e = new Bundle();
        e.putString("icerik_adi", this.$data.getName());
        e.putString("icerik_tipi", this.$data.getType());
        e.putString("icerik_id", this.$data.getId());
        e.putString("vitrin_tipi", this.$data.getShowCaseType());

        VelvaniaApplication.getTracker().logEvent("anasayfa_tiklamalar", e);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    HomeClickTask(AnalyticsLogger.ClickShowCaseData clickShowCaseData) {
        super(1);
        this.$data = clickShowCaseData;
    }
}
