package com.velvania.shopper.base;

import androidx.lifecycle.o;

public final class LoadingViewModel extends BaseViewModel {

    private final o<Boolean> visible = new o<>();

    public final o<Boolean> getVisible() {
        return visible;
    }

}
