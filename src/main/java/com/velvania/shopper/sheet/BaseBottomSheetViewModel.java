package com.velvania.shopper.sheet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.velvania.shopper.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

public class BaseBottomSheetViewModel extends BaseViewModel {
    private final o<Boolean> confirmVisible;
    private final o<Boolean> dismissVisible;
    private final o<Boolean> errorVisible;
    private final o<Boolean> loading3;
    private final o<String> message2;
    private final o<Boolean> progressVisible;
    private o<Boolean> secondTitleVisible;
    private final o<String> title;

    public BaseBottomSheetViewModel() {
        o<Boolean> oVar = new o<>();
        oVar.n(Boolean.FALSE);
        this.loading3 = oVar;
        o<Boolean> oVar2 = new o<>();
        oVar2.n(Boolean.FALSE);
        this.progressVisible = oVar2;
        o<String> oVar3 = new o<>();
        oVar3.n("");
        this.title = oVar3;
        o<Boolean> oVar4 = new o<>();
        oVar4.n(Boolean.FALSE);
        this.secondTitleVisible = oVar4;
        o<String> oVar5 = new o<>();
        oVar5.n("");
        this.message2 = oVar5;
        o<Boolean> oVar6 = new o<>();
        oVar6.n(Boolean.FALSE);
        this.confirmVisible = oVar6;
        o<Boolean> oVar7 = new o<>();
        oVar7.n(Boolean.FALSE);
        this.errorVisible = oVar7;
        o<Boolean> oVar8 = new o<>();
        oVar8.n(Boolean.FALSE);
        this.dismissVisible = oVar8;
    }

    public final LiveData<Boolean> getDismissVisible() {
        return this.dismissVisible;
    }

    public final LiveData<Boolean> getErrorVisible() {
        return this.errorVisible;
    }

    public final LiveData<Boolean> getConfirmVisible() {
        return this.confirmVisible;
    }

    public final o<Boolean> getLoading3() {
        return this.loading3;
    }

    public final o<Boolean> getProgressVisible() {
        return this.progressVisible;
    }

    public final o<String> getTitle() {
        return this.title;
    }

    public final o<Boolean> getSecondTitleVisible() {
        return this.secondTitleVisible;
    }

    public final void setSecondTitleVisible(o<Boolean> oVar) {
        Intrinsics.h(oVar, "<set-?>");
        this.secondTitleVisible = oVar;
    }

    public final o<String> getMessage2() {
        return this.message2;
    }

    public final void showConfirm() {
        this.confirmVisible.l(Boolean.valueOf(true));
    }

    public final void showError() {
        this.errorVisible.l(Boolean.valueOf(true));
    }

    public final void showDismiss() {
        this.dismissVisible.l(Boolean.valueOf(true));
    }
}
