/*
 * Sends a stock alarm request for a product or sub-product and reports the result to a
 * StockAlarmView. addStockAlarm builds the request from the app's default parameters with a fixed
 * 180-day period and a stock limit of 1. It then passes the call to fetchServiceWithErrorHandling,
 * whose callback picks the success or failure view method. No loading state is shown, since
 * StockAlarmView has no loading calls.
 */
package com.velvania.shopper.app_modules.alarm;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.AddAlarmData;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public final class StockAlarmPresenter {
    private final StockAlarmView view;
    private final String TAG;

    public StockAlarmPresenter(StockAlarmView view) {
        this.view = view;
        this.TAG = StockAlarmPresenter.class.getSimpleName();
    }

    public final StockAlarmView getView() {
        return this.view;
    }

    public final void addStockAlarm(AddAlarmData item) {
        HashMap<String, Object> paramsHashMap = AppSettings.INSTANCE.getDefaultParams();
        paramsHashMap.put("ProductId", item.getProductId());
        String subProductId = item.getSubProductId();
        // A missing sub-product id is sent as an empty string rather than being left out.
        paramsHashMap.put("SubProductId", subProductId == null ? "" : subProductId);
        paramsHashMap.put("AlarmType", "Stock");
        paramsHashMap.put("AlarmDay", 180);
        paramsHashMap.put("StockLimit", 1);

        Call call = ApiClient.INSTANCE.getService().addAlarm(paramsHashMap);
        ExtensionKt.fetchServiceWithErrorHandling(call, result -> {
            if (result instanceof Result.Success) {
                StockAlarmView stockAlarmView = getView();
                List<MessageItem> message = ((ClassicResponseItem) ((Result.Success) result).getData()).getMessage();
                String apiMessage = message != null ? ExtensionKt.getApiMessage(message) : null;
                // A null message list yields an empty success text.
                stockAlarmView.showSuccess2(apiMessage != null ? apiMessage : "");
            } else if (result instanceof Result.Error) {
                Result.Error error = (Result.Error) result;
                Logger.INSTANCE.c(TAG, "stock alarm failure:    " + error.getMessage());
                // The error's own message is forwarded, whereas the price presenter sends an empty
                // string.
                getView().showFailure2(error.getMessage());
            }
            return kotlin.Unit.INSTANCE;
        });
    }

}
