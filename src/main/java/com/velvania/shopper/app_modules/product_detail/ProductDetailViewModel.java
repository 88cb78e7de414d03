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

import e.d.u;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class ProductDetailViewModel extends BaseViewModel {
    private final ProductDetailRepository repository = new ProductDetailRepository();
    private final MutableLiveData<CommentResponseItem> commentResult = new MutableLiveData<>();
    private final MutableLiveData<ArModelResponse> arModelResult = new MutableLiveData<>();
    private final LiveData<CommentResponseItem> comments = commentResult;
    private LiveData<ArModelResponse> arModel = arModelResult;

    private final FavoriteDao favoriteDao;

    public ProductDetailViewModel() {
        AppDataBase.Companion companion = AppDataBase.Companion;
        Context context = VelvaniaApplication.getContext();
        this.favoriteDao = companion.getDatabase(context).notificationDao();
    }

    private final void onArModelSuccess(ArModelResponse arModelResponse) {
        this.arModelResult.l(arModelResponse);
    }

    private final void onArModelError(Throwable throwable) {
        this.arModelResult.l(new ArModelResponse(Boolean.FALSE, null));
    }

    private final void onCommentsSuccess(CommentResponseItem commentResponseItem) {
        getLoading().l(Boolean.FALSE);
        this.commentResult.l(commentResponseItem);
    }

    private final void onCommentsError(Throwable throwable) {
        getLoading().l(Boolean.FALSE);
        this.commentResult.l(new CommentResponseItem(false, null, null, null, 8, null));
    }

    public final void deleteFavorite(String productId) {
        this.favoriteDao.deleteByProductId(productId);
    }

    public final void fetchArModel(String productId, String domain) {
        u<ArModelResponse> singleArModel = repository.getArModel(productId, domain);
        if (singleArModel != null) {
            u<ArModelResponse> subscribeOn = singleArModel.n(Schedulers.b());
            if (subscribeOn != null) {
                u<ArModelResponse> singleObserveOn = subscribeOn.h(Schedulers.b());
                if (singleObserveOn != null) {
                    Disposable disposable = singleObserveOn.l(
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
        getLoading().l(Boolean.TRUE);
        Disposable disposable = repository.getComments(productId).n(Schedulers.b()).h(Schedulers.b()).l(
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

    public final LiveData<FavoriteModel> getFavorite(String str) {
        return this.favoriteDao.findByProductId(str);
    }
}
