/*
 * Background task that Anko runs for ArModelRepository.fetchArModel; it reads the repository's
 * callback at run time and forwards the product id and directory to it.
 */
package com.velvania.shopper.armodel;

import com.velvania.shopper.model.response.ArModelResponse;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.AnkoAsyncContext;

final class FetchArModelTask extends Lambda<Single<ArModelResponse>> implements Function1<AnkoAsyncContext<ArModelRepository>, Single<ArModelResponse>> {
    final /* synthetic */ String productId;
    final /* synthetic */ String appDirectory;

    @Override
    public final Single<ArModelResponse> invoke(AnkoAsyncContext<ArModelRepository> asyncContext) {
        // The callback is read when the task runs, not when it is built, so the one set at that
        // moment is used; with none, the result is null.
        ArModelRepository.ArModelCallback callback = ArModelRepository.INSTANCE.getListener();
        if (callback != null) {
            return callback.fetchArModel(this.productId, this.appDirectory);
        }
        return null;
    }

    FetchArModelTask(String str, String appDirectory) {
        super(1);
        this.productId = str;
        this.appDirectory = appDirectory;
    }
}
