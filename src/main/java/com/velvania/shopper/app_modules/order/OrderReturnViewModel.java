/*
 * Loads the return details for an order and submits a return request through OrderRepository,
 * running both calls on the io scheduler. Each call sets loading to true first, then publishes the
 * outcome into its own LiveData field. Because results arrive on a background thread, they are
 * published with postValue. On failure it posts a RequestErrorModel whose retry closure reruns the
 * same call with the same argument.
 */
package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.OrderReturnModel;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OrderReturnViewModel extends BaseViewModel {
  private final OrderRepository repository = new OrderRepository();

  private final MutableLiveData<Result<ClassicResponseItem>> setOrderReturnResult = new MutableLiveData<>();
  private final MutableLiveData<Result<GetOrderReturnResponse>> orderReturnResult = new MutableLiveData<>();

  public final MutableLiveData<Result<ClassicResponseItem>> getSetOrderReturnResult() {
    return setOrderReturnResult;
  }

  public final MutableLiveData<Result<GetOrderReturnResponse>> getOrderReturnResult() {
    return orderReturnResult;
  }

  /**
   * Every result is posted, success or error; loading is set back to false only in the error
   * branch here.
   */
  private static final void onGetOrderReturnResult(OrderReturnViewModel this$0, String orderId, Result result) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(orderId, "$orderId");

    this$0.orderReturnResult.postValue(result);

    if (result instanceof Result.Error) {
      // Pass the retry function so that the user may retry.
      this$0.getLoading().postValue(false);

      this$0.getMessage()
              .postValue(new RequestErrorModel(((Result.Error) result).getMessage(), "getOrderReturn", new Function0() {
                @Override
                public Object invoke() {
                  this$0.getOrderReturn(orderId);
                  return Unit.INSTANCE;
                }
              }));
    }
  }

  private static final void onSetOrderReturnResult(OrderReturnViewModel this$0, OrderReturnModel data, Result result) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(data, "$data");

    // Unlike the load path, loading is cleared before the result is posted, whatever the outcome.
    this$0.getLoading().postValue(false);

    this$0.setOrderReturnResult.postValue(result);

    if (result instanceof Result.Error) {
      // Pass the retry function so that the user may retry.
      this$0.getMessage()
              .postValue(new RequestErrorModel(((Result.Error) result).getMessage(), "setOrderReturn", new Function0() {
                @Override
                public final Object invoke() {
                  this$0.setOrderReturn(data);
                  return Unit.INSTANCE;
                }
              }));
    }
  }

  public final void getOrderReturn(final String orderId) {
    Intrinsics.checkNotNullParameter(orderId, "orderId");

    getLoading().postValue(true);
    // observeOn(io) means the handler runs off the main thread, which is why the handlers use
    // postValue.
    Disposable disposable =
            repository.getOrderReturn(orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                          result -> onGetOrderReturnResult(this, orderId, result)
                    )

            ;
    // Registers the subscription with BaseViewModel so it is tracked alongside the others.
    addDisposable(disposable);
  }

  public final void setOrderReturn(final OrderReturnModel data) {
    Intrinsics.checkNotNullParameter(data, "data");

    getLoading().postValue(true);
    // Same flow as getOrderReturn, but the handler keeps data so a retry resubmits the identical
    // model.
    Disposable disposable =
            repository.submitOrderReturn(data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            result -> onSetOrderReturnResult(this, data, result)
                    )

            ;
    addDisposable(disposable);
  }
}
