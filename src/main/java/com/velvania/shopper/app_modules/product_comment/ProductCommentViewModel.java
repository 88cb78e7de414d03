/*
 * Holds the LiveData for a product's comments screen. loadComments marks loading as true, then
 * passes the commentResponse LiveData to a new CommentRepository to fill. Observers read the
 * outcome through getCommentResponse.
 */
package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.CommentModel;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import java.util.List;

public final class ProductCommentViewModel extends BaseViewModel {

    private final MutableLiveData<List<CommentModel>> comments = new MutableLiveData<>();
    private final MutableLiveData<CommentResponseItem> commentResponse = new MutableLiveData<>();
    private final MutableLiveData<ProductItem> product = new MutableLiveData<>();

    /**
     * Each call creates a new repository and reuses the same commentResponse LiveData, so every
     * load reaches the same observers.
     */
    public final void loadComments(String productId) {
        getLoading().setValue(Boolean.TRUE);
        CommentRepository commentRepository = new CommentRepository();
        commentRepository.loadProductComments(productId, commentResponse);
    }

    public final MutableLiveData<List<CommentModel>> getComments() {
        return comments;
    }

    public final MutableLiveData<ProductItem> getProduct() {
        return product;
    }

    public final MutableLiveData<CommentResponseItem> getCommentResponse() {
        return commentResponse;
    }
}
