/*
 * Logs one "acilan_url" event from a LinkParserData, with the URL, previous page and target page
 * as string parameters; nothing else is called.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class OpenUrlTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.LinkParserData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("url", this.$data.getUrl());
        // "geldigi_menu" is the same key that ProductDetailTask and ProductListTask use for their
        // previous page, so the three events share that parameter.
        b.putString("geldigi_menu", this.$data.getPreviousPage());
        b.putString("acilacak_sayfa", this.$data.getTargetPage());
        VelvaniaApplication.getTracker().logEvent("acilan_url", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    OpenUrlTask(AnalyticsLogger.LinkParserData linkParserData) {
        super(1);
        this.$data = linkParserData;
    }
}
