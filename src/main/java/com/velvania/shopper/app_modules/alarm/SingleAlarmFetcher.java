/*
 * Sends one request for a given alarm id with the default parameters. Its Result reaches the
 * caller's LiveData through an AlarmDetailForwarder, on the same error-handling path the list
 * fetcher uses.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.util.ExtensionKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;

/**
 * Single responsibility: call the server for a single alarm by ID and forward the result.
 */
public final class SingleAlarmFetcher {

    private final String logTag = SingleAlarmFetcher.class.getSimpleName();

    public void fetchAlarm(String alarmId, MutableLiveData<Result<ClassicResponseItem>> responseData) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        Intrinsics.checkNotNullParameter(responseData, "responseData");

        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        // The id is passed as its own argument rather than inside params, so params carry only the
        // app-wide defaults here.
        Call<ClassicResponseItem> call = ApiClient.INSTANCE.getService()
                .deleteAlarm(alarmId, params);
        Intrinsics.checkNotNullExpressionValue(call, "call");
        // Returns before the response arrives; callers observe responseData to get the outcome.
        ExtensionKt.fetchServiceWithErrorHandling(call, new AlarmDetailForwarder(responseData));
    }
}
