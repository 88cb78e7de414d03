/*
 * Records a language change. The "dil" user property gets the language as given, then a "dil"
 * event carries it upper-cased along with the getInWhere() and getTypeOfChange() values.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import com.velvania.shopper.VelvaniaApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

import java.util.Locale;

final class LanguageChangeTask extends Lambda implements Function1 {
    final /* synthetic */ AnalyticsLogger.LanguageData $data;

    public final void sendEvent(AnkoAsyncContext<AnalyticsLogger> receiver$0) {
        VelvaniaApplication.getTracker().setUserProperty("dil", this.$data.getLanguage());

        Bundle b = new Bundle();
        // Locale.ROOT makes the upper-casing the same on every device locale. A null language
        // would throw here, after the user property was already set.
        String upperCase = this.$data.getLanguage().toUpperCase(Locale.ROOT);

        b.putString("dil", upperCase);
        b.putString("islem_yapilan_yer", this.$data.getInWhere());
        b.putString("degisim_sekli", this.$data.getTypeOfChange());

        VelvaniaApplication.getTracker().logEvent("dil", b);
    }

    @Override
    public Object invoke(Object p1) {
        sendEvent((AnkoAsyncContext<AnalyticsLogger>) p1);
        return Unit.INSTANCE;
    }

    LanguageChangeTask(AnalyticsLogger.LanguageData languageData) {
        super(1);
        this.$data = languageData;
    }
}
