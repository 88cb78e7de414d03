/*
 * Builds the request parameters for an alarm list filtered by one alarm type and sends the request
 * through the shared API service. The resulting Result reaches the caller's LiveData through an
 * AlarmListForwarder.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;
import com.velvania.shopper.util.ExtensionKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

/**
 * Single responsibility: fetch a list of alarms filtered by type from the server.
 */
public final class AlarmListFetcher {

    private final String logTag = AlarmListFetcher.class.getSimpleName();

    public void fetchAlarmList(MutableLiveData<Result<FetchAlarmListResponseItem>> responseData, String alarmType) {
        Intrinsics.checkNotNullParameter(responseData, "responseData");
        Intrinsics.checkNotNullParameter(alarmType, "alarmType");

        // Starts from the app-wide default parameters and adds the filter keys on top; HashMap.put
        // replaces any default value that has the same key.
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        params.put("AlarmType", alarmType);
        params.put("FetchProductData", Boolean.TRUE);
        params.put("OnlyCurrentTime", Boolean.TRUE);
        // Sorts the list newest first by record time. The alarmType argument, "Price" or "Stock"
        // from the view models, is sent as AlarmType.
        params.put("orderby", "RecordTime DESC");

        Call<FetchAlarmListResponseItem> call = ApiClient.INSTANCE.getService()
                .getAlarmList(params);
        Intrinsics.checkNotNullExpressionValue(call, "call");
        // The shared error-handling helper runs the request and hands its outcome to the
        // forwarder, which writes it into responseData.
        ExtensionKt.fetchServiceWithErrorHandling(call, new AlarmListForwarder(responseData));
    }
}
