/*
 * Loads the coupon list through CouponListRepository and exposes it as LiveData. loadCoupons
 * raises the base loading flag and subscribes on the io scheduler. onCouponListResult then lowers
 * the flag and publishes the result, and the subscription is registered with addDisposable.
 */
package com.velvania.shopper.app_modules.coupon;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.GetCouponListResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class CouponListViewModel extends BaseViewModel {
    private final String tag = CouponListViewModel.class.getSimpleName();
    private final CouponListRepository repository = new CouponListRepository();
    private final MutableLiveData<Result<GetCouponListResponse>> couponListResult = new MutableLiveData<>();

    /**
     * Runs on an io thread, so both updates use postValue rather than setValue. Loading is cleared
     * before the result is posted.
     */
    private static final void onCouponListResult(CouponListViewModel couponListViewModel, Result result) {
        couponListViewModel.getLoading().postValue(Boolean.FALSE);
        couponListViewModel.couponListResult.postValue(result);
    }

    public final void loadCoupons() {
        // Raised before the request starts; only onCouponListResult lowers it again.
        getLoading().postValue(Boolean.TRUE);
        Disposable disposable = this.repository.getCouponList().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Result<GetCouponListResponse>>() {
            @Override
            public final void accept(Result<GetCouponListResponse> result) {
                CouponListViewModel.onCouponListResult(CouponListViewModel.this, result);
            }
        });
        addDisposable(disposable);
    }

    public final MutableLiveData<Result<GetCouponListResponse>> getCouponListResult() {
        return this.couponListResult;
    }
}
