package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.o;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import e.d.f0.Schedulers;
import e.d.y.Disposable;

import g.Unit;
import g.b0.c.Function0;
import g.b0.d.Lambda;

public final class SendCommentViewModel extends BaseViewModel {

    private final CommentRepository repository = new CommentRepository();
    private final o<Result<ClassicResponseItem>> sendResult = new o<>();
    private final o<String> errorMessage = new o<>();
    private final o<String> resultMessage = new o<>();

    public final o<String> getErrorMessage() {
        return errorMessage;
    }

    public final o<String> getResultMessage() {
        return resultMessage;
    }

    public final void sendComment(String productId, String commentBody, String commentTitle, float rating, boolean isNameDisplayed) {
        getLoading().l(Boolean.TRUE);

        SendCommentViewModel viewModel = this;

        Disposable disposable = repository.postComment(productId, commentBody, commentTitle, rating, isNameDisplayed)
                .K(Schedulers.b())
                .G(result -> handleSendResult(viewModel, productId, commentBody, commentTitle, rating, isNameDisplayed, result));
        addDisposable(disposable);
    }

    private static void handleSendResult(SendCommentViewModel viewModel, String productId, String commentBody, String commentTitle, float rating, boolean isNameDisplayed, Result response) {
        viewModel.getLoading().l(Boolean.FALSE);
        viewModel.sendResult.l(response);
        if (response instanceof Result.Error) {
            String message = ((Result.Error) response).getMessage();
            // Retries the request and reports the previous error message
            class RetryAction extends Lambda implements Function0<Unit> {
                public final void retry() {
                    viewModel.sendComment(productId, commentBody, commentTitle, rating, isNameDisplayed);
                    viewModel.getErrorMessage().l(((Result.Error) response).getMessage());
                }

                @Override
                public Unit invoke() {
                    retry();
                    return Unit.INSTANCE;
                }

                RetryAction() {
                    super(0);
                }
            }
            viewModel.getRequestError().l(new RequestErrorModel(message, "sendComments", new RetryAction()));
        } else if (response instanceof Result.Success) {
            o<String> messageLiveData2 = viewModel.resultMessage;
            ClassicResponseItem body = (ClassicResponseItem) ((Result.Success) response).getData();
            String message2 = String.valueOf(body != null ? body.getMessage() : null);
            messageLiveData2.l(message2);
        }
    }
}
