/*
 * Adds a visibility LiveData on top of the base loading and error state, for a loading indicator.
 */
package com.velvania.shopper.base;

import androidx.lifecycle.MutableLiveData;

public final class LoadingViewModel extends BaseViewModel {

    private final MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public final MutableLiveData<Boolean> getVisible() {
        return visible;
    }

}
