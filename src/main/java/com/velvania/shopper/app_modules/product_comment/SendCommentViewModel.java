/*
 * Posts a comment through CommentRepository and turns the outcome into LiveData updates.
 * sendComment marks loading and subscribes on the io scheduler. handleSendResult then clears
 * loading and publishes the raw result. On an error it posts a retryable RequestErrorModel; on
 * success it posts the first server message to resultMessage.
 */
package com.velvania.shopper.app_modules.product_comment;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.base.BaseViewModel;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendCommentViewModel extends BaseViewModel {

    private final CommentRepository repository = new CommentRepository();
    private final MutableLiveData<Result<ClassicResponseItem>> sendResult = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<String> resultMessage = new MutableLiveData<>();

    public final MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public final MutableLiveData<String> getResultMessage() {
        return resultMessage;
    }

    /**
     * Without observeOn the result is handled on a background thread, which is why every LiveData
     * update here uses postValue instead of setValue.
     */
    public final void sendComment(String productId, String commentBody, String commentTitle, float rating, boolean isNameDisplayed) {
        getLoading().postValue(Boolean.TRUE);

        SendCommentViewModel viewModel = this;

        Disposable disposable = repository.postComment(productId, commentBody, commentTitle, rating, isNameDisplayed)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> handleSendResult(viewModel, productId, commentBody, commentTitle, rating, isNameDisplayed, result));
        // The subscription is registered with the base view model's disposables rather than kept
        // locally.
        addDisposable(disposable);
    }

    /**
     * The original arguments are passed in so that an error can be retried with exactly the same
     * comment.
     */
    private static void handleSendResult(SendCommentViewModel viewModel, String productId, String commentBody, String commentTitle, float rating, boolean isNameDisplayed, Result response) {
        viewModel.getLoading().postValue(Boolean.FALSE);
        viewModel.sendResult.postValue(response);
        if (response instanceof Result.Error) {
            String message = ((Result.Error) response).getMessage();
            // Retries the request and reports the previous error message
            class RetryAction extends Lambda<Unit> implements Function0<Unit> {
                public final void retry() {
                    viewModel.sendComment(productId, commentBody, commentTitle, rating, isNameDisplayed);
                    viewModel.getErrorMessage().postValue(((Result.Error) response).getMessage());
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
            // "sendComments" tags the error, and RetryAction is attached so the observer can
            // trigger the retry.
            viewModel.getMessage().postValue(new RequestErrorModel(message, "sendComments", new RetryAction()));
        } else if (response instanceof Result.Success) {
            MutableLiveData<String> messageLiveData2 = viewModel.resultMessage;
            ClassicResponseItem body = (ClassicResponseItem) ((Result.Success) response).getData();
            List<?> messages = body != null ? body.getMessage() : null;
            // String.valueOf turns the first message element into a string. The result is null
            // when the body or the message list is missing or empty.
            String message2 = messages != null && !messages.isEmpty() ? String.valueOf(messages.get(0)) : null;
            messageLiveData2.postValue(message2);
        }
    }
}
