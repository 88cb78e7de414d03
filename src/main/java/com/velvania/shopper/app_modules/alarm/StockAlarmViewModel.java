/*
 * A ViewModel that mirrors the price alarm one for stock alarms, with one LiveData for the list
 * and one for a single alarm's detail. Each load call creates a new fetcher that writes its
 * asynchronous Result into the matching LiveData. Screens observe that LiveData through the
 * getters.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Facade ViewModel for stock alarms.
 * Delegates all fetching logic to focused fetcher helpers.
 */
public final class StockAlarmViewModel extends ViewModel {

    private MutableLiveData<Result<FetchAlarmListResponseItem>> stockAlarmList =
            new MutableLiveData<>();
    private MutableLiveData<Result<ClassicResponseItem>> stockAlarmDetail =
            new MutableLiveData<>();

    public void loadAlarmDetail(String alarmId) {
        Intrinsics.checkNotNullParameter(alarmId, "alarmId");
        new SingleAlarmFetcher().fetchAlarm(alarmId, stockAlarmDetail);
    }

    public void loadStockAlarms() {
        // "Stock" is sent as the AlarmType filter, so this list holds only stock alarms while
        // sharing the fetch code with price alarms.
        new AlarmListFetcher().fetchAlarmList(stockAlarmList, "Stock");
    }

    public MutableLiveData<Result<FetchAlarmListResponseItem>> getStockAlarmList() {
        return stockAlarmList;
    }

    public MutableLiveData<Result<ClassicResponseItem>> getStockAlarmDetail() {
        return stockAlarmDetail;
    }
}
