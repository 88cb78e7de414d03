/*
 * Backs the product detail screen with two request results and favorite lookups. fetchComments and
 * fetchArModel each start an RxJava request from ProductRepository2 on the io scheduler, route
 * success or failure into a private handler and register the subscription with addDisposable. The
 * handlers post into private MutableLiveData that callers read through the read-only getComments
 * and getArModel views; the comment path also drives the shared loading flag. Favorite reads and
 * deletes go straight to the FavoriteDao taken from the app database at construction.
 */
package com.velvania.shopper.app_modules.product_detail;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.favorite.FavoriteDao;
import com.velvania.shopper.db.favorite.FavoriteModel;
import com.velvania.shopper.model.response.ArModelResponse;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ProductDetailViewModel extends BaseViewModel {
    private final ProductRepository2 repository = new ProductRepository2();
    private final MutableLiveData<CommentResponseItem> commentResult = new MutableLiveData<>();
    private final MutableLiveData<ArModelResponse> arModelResult = new MutableLiveData<>();
    /**
     * Exposed as plain LiveData so only this class can post comment results.
     */
    private final LiveData<CommentResponseItem> comments = commentResult;
    private LiveData<ArModelResponse> arModel = arModelResult;

    private final FavoriteDao favoriteDao;

    /**
     * Uses the application context, so building the view model needs no Activity or Fragment
     * context.
     */
    public ProductDetailViewModel() {
        AppDataBase.Companion companion = AppDataBase.Companion;
        Context context = VelvaniaApplication.getContext();
        this.favoriteDao = companion.getDatabase(context).favoriteDao();
    }

    private final void onArModelSuccess(ArModelResponse arModelResponse) {
        this.arModelResult.postValue(arModelResponse);
    }

    private final void onArModelError(Throwable throwable) {
        // A failure still posts a response, with FALSE and a null body, so observers see a failed
        // result rather than nothing.
        this.arModelResult.postValue(new ArModelResponse(Boolean.FALSE, null));
    }

    private final void onCommentsSuccess(CommentResponseItem commentResponseItem) {
        // Loading is cleared before the result is posted, on both the success and error paths,
        // undoing the TRUE set in fetchComments.
        getLoading().postValue(Boolean.FALSE);
        this.commentResult.postValue(commentResponseItem);
    }

    private final void onCommentsError(Throwable throwable) {
        getLoading().postValue(Boolean.FALSE);
        this.commentResult.postValue(new CommentResponseItem(false, null, null, null));
    }

    /**
     * Runs the delete on the calling thread; no Rx scheduler wraps this DAO call.
     */
    public final void deleteFavorite(String productId) {
        this.favoriteDao.deleteByProductId(productId);
    }

    public final void fetchArModel(String productId, String domain) {
        Single<ArModelResponse> singleArModel = repository.getArModel(productId, domain);
        // Each stage is null-checked; a null at any stage skips the request, and then no AR result
        // is posted.
        if (singleArModel != null) {
            Single<ArModelResponse> subscribeOn = singleArModel.subscribeOn(Schedulers.io());
            if (subscribeOn != null) {
                // Results are delivered on io as well, which is why the handlers use postValue:
                // LiveData.setValue must run on the main thread.
                Single<ArModelResponse> singleObserveOn = subscribeOn.observeOn(Schedulers.io());
                if (singleObserveOn != null) {
                    Disposable disposable = singleObserveOn.subscribe(
                            response -> onArModelSuccess(response),
                            throwable -> onArModelError(throwable)
                    );
                    if (disposable != null) {
                        addDisposable(disposable);
                    }
                }
            }
        }
    }

    public final void fetchComments(String productId) {
        getLoading().postValue(Boolean.TRUE);
        Disposable disposable = repository.getComments(productId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                response -> onCommentsSuccess(response),
                throwable -> onCommentsError(throwable)
        );
        addDisposable(disposable);
    }

    public final LiveData<ArModelResponse> getArModel() {
        return this.arModel;
    }

    public final LiveData<CommentResponseItem> getComments() {
        return this.comments;
    }

    /**
     * Returns the DAO's LiveData for that product id directly; this class keeps no reference to
     * it.
     */
    public final LiveData<FavoriteModel> getFavorite(String str) {
        return this.favoriteDao.findByProductId(str);
    }
}
