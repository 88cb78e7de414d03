package com.velvania.shopper.app_modules.location_based_shipping;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.SetLocationResponse;

import kotlin.Unit;

public final class DeliveryTimeViewModel extends BaseViewModel {

    private final ShippingRepository repository = new ShippingRepository();
    private final androidx.lifecycle.o<Result<SetLocationResponse>> availableTimesResult = new androidx.lifecycle.o<>();
    private final androidx.lifecycle.o<Result<ClassicResponseItem>> setTimeResult = new androidx.lifecycle.o<>();

    public final androidx.lifecycle.o<Result<SetLocationResponse>> getAvailableTimes() {
        return availableTimesResult;
    }

    public final androidx.lifecycle.o<Result<ClassicResponseItem>> getSetTimeresult() {
        return setTimeResult;
    }

    public final void fetchAvailableTimes() {
        getLoading().l(Boolean.TRUE);
        addDisposable(
                repository.getAvailableDeliveryTimes()
                        .K(e.d.f0.a.b())
                        .A(e.d.x.b.a.a())
                        .H(result -> {
                            getLoading().l(Boolean.FALSE);
                            availableTimesResult.n(result);
                        }, error -> {
                            getLoading().l(Boolean.FALSE);
                            // on failure, publish an empty result and a retryable error
                            availableTimesResult.n(new Result.Success<>(new SetLocationResponse(null)));
                            String errorMessage = error != null ? error.getLocalizedMessage() : null;
                            getMessage().n(new RequestErrorModel(errorMessage == null ? "" : errorMessage,
                                    "getAvailableDeliveryTimes", () -> {
                                        fetchAvailableTimes();
                                        return Unit.INSTANCE;
                                    }));
                        })
        );
    }

    public final void setDeliveryTime(String date, int timeSlot) {
        getLoading().l(Boolean.TRUE);
        addDisposable(
                repository.setDeliveryTime(
                        timeSlot,
                        date
                )
                        .K(e.d.f0.a.b())
                        .A(e.d.x.b.a.a())
                        .H(result -> {
                            getLoading().l(Boolean.FALSE);
                            setTimeResult.l(result);
                        }, error -> {
                            getLoading().l(Boolean.FALSE);
                            // on failure, publish an empty result and a retryable error
                            setTimeResult.l(new Result.Success<>(new ClassicResponseItem()));
                            String errorMessage = error != null ? error.getLocalizedMessage() : null;
                            getMessage().n(new RequestErrorModel(errorMessage == null ? "" : errorMessage,
                                    "setDeliveryTime", () -> {
                                        setDeliveryTime(date, timeSlot);
                                        return Unit.INSTANCE;
                                    }));
                        })
        );
    }
}
