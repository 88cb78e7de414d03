package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.o;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.CommentModel;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import java.util.List;

public final class ProductCommentViewModel extends BaseViewModel {

    private final o<List<CommentModel>> comments = new o<>();
    private final o<CommentResponseItem> commentResponse = new o<>();
    private final o<ProductItem> product = new o<>();

    public final void loadComments(String productId) {
        getLoading().n(Boolean.TRUE);
        CommentRepository commentRepository = new CommentRepository();
        commentRepository.loadProductComments(productId, commentResponse);
    }

    public final o<List<CommentModel>> getComments() {
        return comments;
    }

    public final o<ProductItem> getProduct() {
        return product;
    }

    public final o<CommentResponseItem> getCommentResponse() {
        return commentResponse;
    }
}
