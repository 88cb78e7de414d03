/*
 * Loads the delivery times on offer and submits the chosen one, each as an RxJava request that
 * runs on the io scheduler and reports back on the main thread. Each request raises the shared
 * loading flag from BaseViewModel and lowers it on both outcomes. Each also publishes into its own
 * LiveData: availableTimesResult for the list and setTimeResult for the submission. On failure, a
 * RequestErrorModel goes to the message LiveData, and its retry action runs the same method again
 * with the same arguments.
 */
package com.velvania.shopper.app_modules.location_based_shipping;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.SetLocationResponse;

import kotlin.Unit;

public final class DeliveryTimeViewModel extends BaseViewModel {

    private final ShippingRepository repository = new ShippingRepository();
    private final androidx.lifecycle.MutableLiveData<Result<SetLocationResponse>> availableTimesResult = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> setTimeResult = new androidx.lifecycle.MutableLiveData<>();

    public final androidx.lifecycle.MutableLiveData<Result<SetLocationResponse>> getAvailableTimes() {
        return availableTimesResult;
    }

    public final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> getSetTimeresult() {
        return setTimeResult;
    }

    public final void fetchAvailableTimes() {
        getLoading().postValue(Boolean.TRUE);
        // addDisposable from BaseViewModel receives the subscription. subscribeOn moves the
        // repository call to the io scheduler, and observeOn brings both callbacks back to the
        // main thread.
        addDisposable(
                repository.getAvailableDeliveryTimes()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            getLoading().postValue(Boolean.FALSE);
                            // setValue is allowed here because observeOn has already put this
                            // callback on the main thread, so observers get the result before the
                            // callback returns.
                            availableTimesResult.setValue(result);
                        }, error -> {
                            getLoading().postValue(Boolean.FALSE);
                            // on failure, publish an empty result and a retryable error
                            availableTimesResult.setValue(new Result.Success<>(new SetLocationResponse(null)));
                            // A null throwable and a null message both become an empty string, so
                            // RequestErrorModel always receives non-null text.
                            String errorMessage = error != null ? error.getLocalizedMessage() : null;
                            getMessage().setValue(new RequestErrorModel(errorMessage == null ? "" : errorMessage,
                                    "getAvailableDeliveryTimes", () -> {
                                        // A retry runs the whole method again, which raises
                                        // loading and registers a fresh subscription.
                                        fetchAvailableTimes();
                                        return Unit.INSTANCE;
                                    }));
                        })
        );
    }

    public final void setDeliveryTime(String date, int timeSlot) {
        getLoading().postValue(Boolean.TRUE);
        // ShippingRepository.setDeliveryTime takes the slot first and the date second, the reverse
        // of this method's parameters.
        addDisposable(
                repository.setDeliveryTime(
                        timeSlot,
                        date
                )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            getLoading().postValue(Boolean.FALSE);
                            setTimeResult.postValue(result);
                        }, error -> {
                            getLoading().postValue(Boolean.FALSE);
                            // on failure, publish an empty result and a retryable error
                            setTimeResult.postValue(new Result.Success<>(new ClassicResponseItem()));
                            String errorMessage = error != null ? error.getLocalizedMessage() : null;
                            getMessage().setValue(new RequestErrorModel(errorMessage == null ? "" : errorMessage,
                                    "setDeliveryTime", () -> {
                                        // The lambda captures date and timeSlot, so a retry
                                        // resends exactly the selection that failed.
                                        setDeliveryTime(date, timeSlot);
                                        return Unit.INSTANCE;
                                    }));
                        })
        );
    }
}
