package com.velvania.shopper.base;

import androidx.lifecycle.o;
import androidx.lifecycle.w;

import com.velvania.shopper.api.error.RequestErrorModel;

import e.d.y.b_2;
import e.d.y.c_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public class BaseViewModel extends w {

    private final o<Boolean> loading = new o<>();

    private final o<RequestErrorModel> message = new o<>();

    private final Lazy<b_2> disposables = LazyKt.lazy(DisposablesFactory.INSTANCE);

    private final b_2 getDisposables() {
        return disposables.getValue();
    }

    @Override protected void d() {
        super.d();
        getDisposables().d();
    }

    public final void addDisposable(c_2 disposable) {
        getDisposables().b(disposable);
    }

    public final o<Boolean> getLoading() {
        return loading;
    }

    public final o<RequestErrorModel> getMessage() {
        return message;
    }

    static final class DisposablesFactory extends Lambda<b_2> implements Function0<b_2> {
        public static final DisposablesFactory INSTANCE = new DisposablesFactory();

        @Override
        public final b_2 invoke() {
            return new b_2();
        }

        DisposablesFactory() {
            super(0);
        }

    }
}
