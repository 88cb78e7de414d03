/*
 * Holds the basket screen's data streams: the last-viewed products stored in the local database,
 * and the outcome of clearing the cart. removeAll sets the loading flag, calls CartRepository, and
 * posts either the server response or a failure response to the same LiveData, clearing the
 * loading flag either way.
 */
package com.velvania.shopper.app_modules.basket;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.lastviewed.LastViewedProductsModel;
import com.velvania.shopper.model.response.CartRemoveAllResponse;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class BasketViewModel extends BaseViewModel {
    private final CartRepository repository = new CartRepository();

    private final MutableLiveData<CartRemoveAllResponse> removeAllResult = new MutableLiveData<>();
    private final LiveData<CartRemoveAllResponse> removeAllLive = removeAllResult;
    private final LiveData<List<LastViewedProductsModel>> campaignList;

    public BasketViewModel() {
        // The DAO's LiveData is created once here and updates itself whenever the stored rows
        // change.
        campaignList = AppDataBase.Companion.getDatabase(VelvaniaApplication.getContext()).lastViewedProductDao().observeAll();
    }

    public final LiveData<List<LastViewedProductsModel>> getCampaignList() {
        return campaignList;
    }

    public final LiveData<CartRemoveAllResponse> getRemoveAllResult() {
        return removeAllLive;
    }

    /**
     * Loading is posted as true first; both the success and error handlers post it back to false.
     */
    public final void removeAll(int customerId) {
        getLoading().postValue(true);

        // Both subscribe and observe run on the io scheduler, so the handlers run off the main
        // thread, which is why they use postValue rather than setValue.
        Disposable disposable = repository.removeAll(customerId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        BasketViewModel.this::onRemoveSuccess,
                        BasketViewModel.this::onRemoveError
                );
        // Handed to the base class so the subscription's lifetime is tied to this view model.
        addDisposable(disposable);
    }

    private void onRemoveSuccess(CartRemoveAllResponse response) {
        getLoading().postValue(false);
        removeAllResult.postValue(response);
    }

    private void onRemoveError(Throwable throwable) {
        // The throwable itself is dropped, so observers can tell only that the call failed, not
        // why.
        getLoading().postValue(false);
        // Report the failure as an unsuccessful response
        CartRemoveAllResponse fakeModel = new CartRemoveAllResponse(false, null, null);
        removeAllResult.postValue(fakeModel);
    }
}
