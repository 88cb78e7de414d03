/*
 * Sends a price alarm request for a product and reports the outcome to a PriceAlarmView.
 * addPriceAlarm shows loading, adds the alarm fields to the app's default request parameters, and
 * runs the call through fetchServiceWithErrorHandling. Its callback hides loading, then shows
 * either the server message or an empty failure.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import retrofit2.Call;

public final class PriceAlarmPresenter {
    private final String TAG = PriceAlarmPresenter.class.getSimpleName();
    private final PriceAlarmView view;

    public PriceAlarmPresenter(PriceAlarmView view) {
        this.view = view;
    }

    public final PriceAlarmView getView() {
        return this.view;
    }

    /**
     * The arguments map in order to ProductId, AlarmDay, VatIncluded, Currency, CurrentPrice and
     * AlarmPrice. The callback hides loading before handling either outcome.
     */
    public final void addPriceAlarm(String str, int i, String str2, String str3, double d2, double d3) {
        this.view.showLoading();
        HashMap paramsHashMap = AppSettings.INSTANCE.getDefaultParams();
        paramsHashMap.put("AlarmType", "Price");
        paramsHashMap.put("ProductId", str);
        paramsHashMap.put("AlarmDay", i);
        paramsHashMap.put("VatIncluded", str2);
        paramsHashMap.put("Currency", str3);
        paramsHashMap.put("CurrentPrice", d2);
        paramsHashMap.put("AlarmPrice", d3);
        Call addAlarm = ApiClient.INSTANCE.getService().addAlarm(paramsHashMap);
        Logger logger = Logger.INSTANCE;
        String TAG = this.TAG;
        logger.d(TAG, "price alarm listesine ekleniyor. gönderilen değerler  : " + paramsHashMap);
        ExtensionKt.fetchServiceWithErrorHandling(addAlarm, result -> {
            getView().hideLoading();
            if (result instanceof Result.Success) {
                getView().showSuccess(ExtensionKt.getApiMessage(((ClassicResponseItem) ((Result.Success) result).getData()).getMessage()));
            } else if (result instanceof Result.Error) {
                Logger.INSTANCE.c(this.TAG, "servis verileri çekilemedi failure:  " + ((Result.Error) result).getMessage());
                getView().showFailure("");
            }
            // The callback is a Kotlin function returning Unit, so the lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }
}
