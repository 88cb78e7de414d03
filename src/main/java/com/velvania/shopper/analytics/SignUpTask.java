/*
 * Logs "sign_up" with the method and success flag for every attempt, but calls the listener's
 * onSignUp() only when getSuccess() is true.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class SignUpTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.SignUpData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        Bundle b = new Bundle();

        b.putString("sign_up_method", this.$data.getMethod());
        b.putBoolean("durum", this.$data.getSuccess());

        VelvaniaApplication.getTracker().logEvent("sign_up", b);

        // getSuccess() is read a second time here. A failed attempt still reaches the tracker with
        // "durum" false but never reaches the listener.
        if (this.$data.getSuccess()) {
            AnalyticsLogger.AnalyticsListener listener = AnalyticsLogger.INSTANCE.getListener();
            if (listener != null) {
                listener.onSignUp(this.$data);
            }
        }
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    SignUpTask(AnalyticsLogger.SignUpData signUpData) {
        super(1);
        this.$data = signUpData;
    }
}
