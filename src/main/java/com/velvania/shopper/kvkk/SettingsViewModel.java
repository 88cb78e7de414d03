package com.velvania.shopper.kvkk;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.o;

import com.velvania.shopper.app_modules.common.ContentRepository;
import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends BaseViewModel {
    private final String TAG = SettingsViewModel.class.getSimpleName();
    private final LiveData<ContentHtmlResponse> content;
    private final o<ContentHtmlResponse> contentResult;
    private final ContentRepository settingRepository;
    private final o<Result<GetSiteSettingByKeyResponse>> settingResult;

    public SettingsViewModel() {
        this.settingRepository = new ContentRepository();
        this.settingResult = new o<>();
        this.contentResult = new o<>();
        o<ContentHtmlResponse> htmlContent = this.contentResult;
        this.content = htmlContent;
    }

    public final LiveData<ContentHtmlResponse> getContent() {
        return this.content;
    }

    public final void loadContent(String contentId) {
        Intrinsics.h(contentId, "contentId");
        getLoading().l(Boolean.valueOf(true));
        Logger logger = Logger.INSTANCE;
        String str = this.TAG;
        Intrinsics.g(str, "TAG");
        logger.debug(str, "getContentById");
        Disposable disposable = settingRepository.fetchContentHtml(contentId).n(Schedulers.b())
                .h(Schedulers.b()).l(
                        response -> loadContent$lambda_1(this, response),
                        e -> loadContent$lambda_3(this, contentId, e)
                );

        addDisposable(disposable);
    }

    private static final void loadContent$lambda_1(SettingsViewModel this$0, ContentHtmlResponse it) {
        Intrinsics.h(this$0, "this$0");
        this$0.getLoading().l(Boolean.FALSE);
        o<ContentHtmlResponse> oVar = this$0.contentResult;
        oVar.l(it);
    }

    private static final void loadContent$lambda_3(SettingsViewModel this$0, String contentId, Throwable e) {
        Intrinsics.h(this$0, "this$0");
        this$0.getLoading().l(Boolean.FALSE);
        o<RequestErrorModel> message3 = this$0.getMessage3();
        String localizedMessage = e.getLocalizedMessage();
        message3.l(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "getContentById", () -> {
            this$0.loadContent(contentId);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        String str = this$0.TAG;
        Intrinsics.g(str, "TAG");
        logger.logCrash(str, "getContentById rx error : " + e.getLocalizedMessage());
    }

    public final LiveData<Result<GetSiteSettingByKeyResponse>> getSettingResult() {
        return this.settingResult;
    }

    public final void loadSetting(String key) {
        Intrinsics.h(key, "key");
        getLoading().l(Boolean.TRUE);
        Logger logger = Logger.INSTANCE;
        String str = TAG;
        Intrinsics.g(str, "TAG");
        logger.debug(str, "getSettingByKey");
        Disposable disposable = settingRepository.fetchSiteSettingByKey(key).K(Schedulers.b()).A(Schedulers.b()).H(
                result -> loadSetting$lambda_5(this, result),
                e -> loadSetting$lambda_7(this, key, e)
        );
        addDisposable(disposable);
    }

    private static final void loadSetting$lambda_5(SettingsViewModel this$0, Result it) {
        Intrinsics.h(this$0, "this$0");
        this$0.getLoading().l(Boolean.FALSE);
        o oVar = this$0.settingResult;
        oVar.l(it);
    }

    private static final void loadSetting$lambda_7(SettingsViewModel this$0, String key, Throwable e) {
        Intrinsics.h(this$0, "this$0");
        this$0.getLoading().l(Boolean.FALSE);
        String localizedMessage = e.getLocalizedMessage();
        this$0.getMessage3().l(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "getSettingByKey", () -> {
            this$0.loadSetting(key);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        String str = this$0.TAG;
        Intrinsics.g(str, "TAG");
        logger.logCrash(str, "getSettingByKey rx error : " + e.getLocalizedMessage());
    }
}
