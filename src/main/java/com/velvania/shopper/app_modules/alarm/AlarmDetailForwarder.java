/*
 * A one-argument Kotlin function object that takes the Result of the single alarm request and puts
 * it into the LiveData it was built with. It serves as that request's completion callback.
 */
package com.velvania.shopper.app_modules.alarm;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmDetailForwarder extends Lambda implements Function1 {
    final MutableLiveData<Result<ClassicResponseItem>> responseData;

    public final void forward(Result<ClassicResponseItem> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        responseData.setValue(it);
    }

    @Override
    public Object invoke(Object p1) {
        // The raw argument is cast to Result without a check, and Unit is returned to satisfy the
        // Function1 contract.
        forward((Result) p1);
        return Unit.INSTANCE;
    }

    AlarmDetailForwarder(MutableLiveData<Result<ClassicResponseItem>> responseData) {
        super(1);
        this.responseData = responseData;
    }
}
