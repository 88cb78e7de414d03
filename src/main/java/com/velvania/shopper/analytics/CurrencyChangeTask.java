/*
 * Records a currency change. It sets the "currency" user property on the application tracker, then
 * logs a "para_birimi" event with the currency after currencyFixTL plus the getInWhere() and
 * getTypeOfChange() values.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.util.ExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class CurrencyChangeTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.CurrencyData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        // The user property is set before the event is logged and stores the unfixed currency, so
        // it can differ from the "para_birimi" parameter.
        VelvaniaApplication.getTracker().setUserProperty("currency", this.$data.getCurrency());
        Bundle b = new Bundle();
        b.putString("para_birimi", ExtensionKt.currencyFixTL(this.$data.getCurrency()));
        b.putString("islem_yapilan_yer", this.$data.getInWhere());
        b.putString("degisim_sekli", this.$data.getTypeOfChange());
        VelvaniaApplication.getTracker().logEvent("para_birimi", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    CurrencyChangeTask(AnalyticsLogger.CurrencyData currencyData) {
        super(1);
        this.$data = currencyData;
    }
}
