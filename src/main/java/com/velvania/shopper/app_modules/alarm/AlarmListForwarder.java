/*
 * A Kotlin-style one-argument function object that receives the alarm list request's Result and
 * stores it in the LiveData passed to its constructor. Observers of that LiveData then see each
 * outcome.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmListForwarder extends Lambda implements Function1 {
    final MutableLiveData<Result<FetchAlarmListResponseItem>> responseData;

    public final void forward(Result<FetchAlarmListResponseItem> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        responseData.setValue(result);
    }

    @Override
    public Object invoke(Object p1) {
        forward((Result) p1);
        return Unit.INSTANCE;
    }

    AlarmListForwarder(MutableLiveData<Result<FetchAlarmListResponseItem>> responseData) {
        // Arity 1 tells the Lambda base class that this function takes one argument, which matches
        // Function1.
        super(1);
        this.responseData = responseData;
    }
}
