/*
 * Holds the observable state of a generic bottom sheet: a title, a second message, and flags for
 * loading, progress, an optional second title and the confirm, error and dismiss controls. The
 * constructor seeds every field, false for each Boolean flag and an empty string for the texts, so
 * observers start from a value instead of null. The show methods only ever switch their flag to
 * true, using postValue, and nothing in this class switches them back.
 */
package com.velvania.shopper.sheet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public class BaseBottomSheetViewModel extends BaseViewModel {
    private final MutableLiveData<Boolean> confirmVisible;
    private final MutableLiveData<Boolean> dismissVisible;
    private final MutableLiveData<Boolean> errorVisible;
    private final MutableLiveData<Boolean> loading3;
    private final MutableLiveData<String> message2;
    private final MutableLiveData<Boolean> progressVisible;
    /**
     * Unlike the other fields this one is not final, because setSecondTitleVisible lets a caller
     * swap in its own LiveData.
     */
    private MutableLiveData<Boolean> secondTitleVisible;
    private final MutableLiveData<String> title;

    public BaseBottomSheetViewModel() {
        MutableLiveData<Boolean> oVar = new MutableLiveData<>();
        oVar.setValue(Boolean.FALSE);
        this.loading3 = oVar;
        MutableLiveData<Boolean> oVar2 = new MutableLiveData<>();
        oVar2.setValue(Boolean.FALSE);
        this.progressVisible = oVar2;
        MutableLiveData<String> oVar3 = new MutableLiveData<>();
        oVar3.setValue("");
        this.title = oVar3;
        MutableLiveData<Boolean> oVar4 = new MutableLiveData<>();
        oVar4.setValue(Boolean.FALSE);
        this.secondTitleVisible = oVar4;
        MutableLiveData<String> oVar5 = new MutableLiveData<>();
        oVar5.setValue("");
        this.message2 = oVar5;
        MutableLiveData<Boolean> oVar6 = new MutableLiveData<>();
        oVar6.setValue(Boolean.FALSE);
        this.confirmVisible = oVar6;
        MutableLiveData<Boolean> oVar7 = new MutableLiveData<>();
        oVar7.setValue(Boolean.FALSE);
        this.errorVisible = oVar7;
        MutableLiveData<Boolean> oVar8 = new MutableLiveData<>();
        oVar8.setValue(Boolean.FALSE);
        this.dismissVisible = oVar8;
    }

    /**
     * The three control flags are exposed as read-only LiveData, so outside code changes them only
     * through the show methods.
     */
    public final LiveData<Boolean> getDismissVisible() {
        return this.dismissVisible;
    }

    public final LiveData<Boolean> getErrorVisible() {
        return this.errorVisible;
    }

    public final LiveData<Boolean> getConfirmVisible() {
        return this.confirmVisible;
    }

    public final MutableLiveData<Boolean> getLoading3() {
        return this.loading3;
    }

    public final MutableLiveData<Boolean> getProgressVisible() {
        return this.progressVisible;
    }

    public final MutableLiveData<String> getTitle() {
        return this.title;
    }

    public final MutableLiveData<Boolean> getSecondTitleVisible() {
        return this.secondTitleVisible;
    }

    /**
     * Replaces the whole LiveData rather than setting a value, so observers attached to the old
     * instance get no further updates. BottomSheetFragment.setContentView calls this before
     * handing the view model to the binding, so the binding reads the new instance.
     */
    public final void setSecondTitleVisible(MutableLiveData<Boolean> oVar) {
        Intrinsics.checkNotNullParameter(oVar, "<set-?>");
        this.secondTitleVisible = oVar;
    }

    public final MutableLiveData<String> getMessage2() {
        return this.message2;
    }

    /**
     * postValue lets these be called off the main thread; the change reaches observers on a later
     * main-thread pass.
     */
    public final void showConfirm() {
        this.confirmVisible.postValue(Boolean.valueOf(true));
    }

    public final void showError() {
        this.errorVisible.postValue(Boolean.valueOf(true));
    }

    public final void showDismiss() {
        this.dismissVisible.postValue(Boolean.valueOf(true));
    }
}
