/*
 * Fetches the order list, either filtered by a date range or unfiltered, and publishes it through
 * a read-only LiveData while toggling the loading flag. Work runs on the io scheduler and results
 * are posted back. On error it clears loading and posts an empty OrderResponse rather than an
 * error.
 */
package com.velvania.shopper.app_modules.order;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.analytics.AddressSession;
import com.velvania.shopper.model.response.OrderResponse;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class OrderViewModel extends BaseViewModel {
  private final OrderRepository repository = new OrderRepository();
  private final MutableLiveData<OrderResponse> orderResponse = new MutableLiveData<>();
  private final LiveData<OrderResponse> orderLiveData;

  /**
   * Each mask bit nulls one argument: bit 1 clears attributeValueId, bit 2 the start date and bit
   * 4 the end date, so mask 6 keeps the attribute and drops both dates.
   */
  public static /* synthetic */ void fetchOrderWithDefaults(OrderViewModel viewModel, String attributeValueId, Long selectedStartDate, Long selectedEndDate, int mask, Object object) {
    if ((mask & 1) != 0) {
      attributeValueId = null;
    }
    if ((mask & 2) != 0) {
      selectedStartDate = null;
    }
    if ((mask & 4) != 0) {
      selectedEndDate = null;
    }
    viewModel.fetchOrder(attributeValueId, selectedStartDate, selectedEndDate);
  }

  private static final void onOrderLoaded(OrderViewModel this$0, OrderResponse response) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getLoading().postValue(false);
    this$0.orderResponse.postValue(response);
  }

  /**
   * The throwable is not examined; loading is cleared first, then observers receive an empty
   * OrderResponse.
   */
  private static final void onOrderError(OrderViewModel this$0, Throwable throwable) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    this$0.getLoading().postValue(false);
    // Burada boş bir orderResponse gönderiyoruz
    OrderResponse populatedData = new OrderResponse();
    this$0.orderResponse.postValue(populatedData);
  }

  public final void fetchOrder(String attributeValueId, Long selectedStartDate, Long selectedEndDate) {
    // The date-range query is used only when attributeValueId equals the date-filter id; areEqual
    // is null-safe, so a null id matches only a null filter id, and the dates are passed through
    // even when null.
    Single<OrderResponse> single = Intrinsics.areEqual(attributeValueId, AddressSession.Companion.getDateFilterAttributeId()) ? repository.getOrdersByDate(selectedStartDate, selectedEndDate) : repository.getOrders();
    getLoading().postValue(true);
    Disposable disposable =
            single.subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                            response -> onOrderLoaded(this, response),
                            throwable -> onOrderError(this, throwable)
                    )
            ;
    addDisposable(disposable);
  }

  public final LiveData<OrderResponse> getOrder() {
    return orderLiveData;
  }

  {
    {
      // The instance initializer runs before any constructor body and points orderLiveData at the
      // same MutableLiveData, so getOrder exposes those updates typed as read-only LiveData.
      orderLiveData = orderResponse;
    }
  }
}
