/*
 * Hands AR model lookups to one callback held in a static field; fetchArModel runs
 * FetchArModelTask on an Anko background thread and blocks until it returns the callback's Single,
 * or null when no callback is set.
 */
package com.velvania.shopper.armodel;

import com.velvania.shopper.model.response.ArModelResponse;

import io.reactivex.Single;

import java.util.concurrent.ExecutionException;

import org.jetbrains.anko.AsyncKt;

public final class ArModelRepository {

    public static final ArModelRepository INSTANCE = new ArModelRepository();
    /**
     * Declared after INSTANCE so static initialization has already built it; placed first,
     * INSTANCE would still be null here and class loading would fail.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();
    private static ArModelCallback listener;

    private ArModelRepository() {
    }

    public final void clearListener() {
        ArModelCallback listener = ArModelRepository.listener;
        if (listener != null) {
            listener.release();
        }
    }

    public final ArModelCallback getListener() {
        return listener;
    }

    public final Single<ArModelResponse> fetchArModel(String productId, String domain) {
        try {
            // get() blocks the calling thread until the task finishes; mask 1 leaves the skipped
            // exception handler argument at its default.
            return AsyncKt.doAsyncResult$default(this, null, new FetchArModelTask(productId, domain), 1, null).get();
        } catch (InterruptedException | ExecutionException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface ArModelCallback {
        void release();

        Single<ArModelResponse> fetchArModel(String productId, String appDirectory);
    }

}
