/*
 * ViewModel base that exposes loading and error LiveData to views and collects Rx subscriptions so
 * they are disposed together when the ViewModel is cleared.
 */
package com.velvania.shopper.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.api.error.RequestErrorModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class BaseViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    private final MutableLiveData<RequestErrorModel> message = new MutableLiveData<>();

    /**
     * Built on first use by DisposablesFactory; onCleared forces creation if nothing was ever
     * added, then disposes it.
     */
    private final Lazy<CompositeDisposable> disposables = LazyKt.lazy(DisposablesFactory.INSTANCE);

    private final CompositeDisposable getDisposables() {
        return disposables.getValue();
    }

    @Override protected void onCleared() {
        super.onCleared();
        // Once disposed, a CompositeDisposable disposes any disposable added later right away, so
        // subscriptions added after clearing do not keep running.
        getDisposables().dispose();
    }

    public final void addDisposable(Disposable disposable) {
        getDisposables().add(disposable);
    }

    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public final MutableLiveData<RequestErrorModel> getMessage() {
        return message;
    }

    /**
     * Stateless Function0 shared as one instance; arity 0 is passed to Lambda.
     */
    static final class DisposablesFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
        public static final DisposablesFactory INSTANCE = new DisposablesFactory();

        @Override
        public final CompositeDisposable invoke() {
            return new CompositeDisposable();
        }

        DisposablesFactory() {
            super(0);
        }

    }
}
