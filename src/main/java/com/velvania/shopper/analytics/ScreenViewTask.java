/*
 * Logs a screen_view event that holds only the screen name to the Firebase tracker when run as an
 * Anko async task; invoke casts its argument and runs sendEvent.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class ScreenViewTask extends Lambda implements Function1 {
    /**
     * The screen name, kept exactly as given and put under screen_name.
     */
    final /* synthetic */ String $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();
        b.putString("screen_name", this.$data);
        VelvaniaApplication.getTracker().logEvent("screen_view", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    ScreenViewTask(String data) {
        super(1);
        this.$data = data;
    }
}
