/*
 * A ViewModel holding two LiveData outputs for price alarms, the alarm list and one alarm's
 * detail. Each load call hands the matching LiveData to a newly created fetcher. Results arrive
 * later through the fetchers' forwarders, and screens read them through the getters.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Facade ViewModel for price alarms.
 * Delegates all fetching logic to focused fetcher helpers.
 */
public final class PriceAlarmViewModel extends ViewModel {

    private MutableLiveData<Result<FetchAlarmListResponseItem>> priceAlarmList =
            new MutableLiveData<>();
    private MutableLiveData<Result<ClassicResponseItem>> priceAlarmDetail =
            new MutableLiveData<>();

    public void loadAlarmDetail(String alarmId) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        // Returns at once; the outcome appears in priceAlarmDetail when the request completes.
        new SingleAlarmFetcher().fetchAlarm(alarmId, priceAlarmDetail);
    }

    public void loadPriceAlarms() {
        // "Price" is sent as the AlarmType filter, so this list holds only price alarms.
        new AlarmListFetcher().fetchAlarmList(priceAlarmList, "Price");
    }

    public MutableLiveData<Result<FetchAlarmListResponseItem>> getPriceAlarmList() {
        return priceAlarmList;
    }

    public MutableLiveData<Result<ClassicResponseItem>> getPriceAlarmDetail() {
        return priceAlarmDetail;
    }
}
