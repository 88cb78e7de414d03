/*
 * Loads two kinds of server data, an HTML content page by id and a site setting by key, through a
 * ContentRepository and exposes each result as LiveData. loadContent and loadSetting each raise
 * the shared loading flag, subscribe with both the work and the callbacks on the IO scheduler, and
 * register the subscription with the base class. Because the callbacks run off the main thread,
 * every update uses postValue. On success the result is posted to contentResult or settingResult.
 * On failure loading is cleared, a RequestErrorModel is posted whose retry action reruns the same
 * load with the same argument, and the error is logged through logCrash.
 */
package com.velvania.shopper.kvkk;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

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
    /**
     * Read-only view of contentResult, which is the same object, so observers see whatever the
     * success handler posts.
     */
    private final LiveData<ContentHtmlResponse> content;
    private final MutableLiveData<ContentHtmlResponse> contentResult;
    private final ContentRepository settingRepository;
    private final MutableLiveData<Result<GetSiteSettingByKeyResponse>> settingResult;

    public SettingsViewModel() {
        this.settingRepository = new ContentRepository();
        this.settingResult = new MutableLiveData<>();
        this.contentResult = new MutableLiveData<>();
        MutableLiveData<ContentHtmlResponse> htmlContent = this.contentResult;
        // content and contentResult refer to the same instance: only the mutable one is written,
        // and getContent hands it out typed as LiveData.
        this.content = htmlContent;
    }

    public final LiveData<ContentHtmlResponse> getContent() {
        return this.content;
    }

    public final void loadContent(String contentId) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        getLoading().postValue(Boolean.valueOf(true));
        Logger logger = Logger.INSTANCE;
        String str = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        logger.debug(str, "getContentById");
        // observeOn(Schedulers.io()) keeps the callbacks on a background thread, which is why the
        // handlers post values instead of setting them.
        Disposable disposable = settingRepository.fetchContentHtml(contentId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribe(
                        response -> loadContent$lambda_1(this, response),
                        e -> loadContent$lambda_3(this, contentId, e)
                );

        addDisposable(disposable);
    }

    /**
     * Success path for loadContent: clears loading, then posts the response to contentResult,
     * which getContent exposes.
     */
    private static final void loadContent$lambda_1(SettingsViewModel this$0, ContentHtmlResponse it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getLoading().postValue(Boolean.FALSE);
        MutableLiveData<ContentHtmlResponse> oVar = this$0.contentResult;
        oVar.postValue(it);
    }

    /**
     * Failure path for loadContent: contentId is captured so the retry lambda reloads the same
     * page, and a null localized message is posted as an empty string.
     */
    private static final void loadContent$lambda_3(SettingsViewModel this$0, String contentId, Throwable e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getLoading().postValue(Boolean.FALSE);
        MutableLiveData<RequestErrorModel> message3 = this$0.getMessage();
        String localizedMessage = e.getLocalizedMessage();
        message3.postValue(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "getContentById", () -> {
            this$0.loadContent(contentId);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        String str = this$0.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        logger.logCrash(str, "getContentById rx error : " + e.getLocalizedMessage());
    }

    public final LiveData<Result<GetSiteSettingByKeyResponse>> getSettingResult() {
        return this.settingResult;
    }

    public final void loadSetting(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        getLoading().postValue(Boolean.TRUE);
        Logger logger = Logger.INSTANCE;
        String str = TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        logger.debug(str, "getSettingByKey");
        // Same threading as loadContent: both the subscription and the callbacks stay on the IO
        // scheduler.
        Disposable disposable = settingRepository.fetchSiteSettingByKey(key).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                result -> loadSetting$lambda_5(this, result),
                e -> loadSetting$lambda_7(this, key, e)
        );
        addDisposable(disposable);
    }

    /**
     * Success path for loadSetting: posts the whole Result wrapper unchanged, so observers of
     * getSettingResult unpack it themselves.
     */
    private static final void loadSetting$lambda_5(SettingsViewModel this$0, Result it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getLoading().postValue(Boolean.FALSE);
        MutableLiveData oVar = this$0.settingResult;
        oVar.postValue(it);
    }

    /**
     * Failure path for loadSetting: mirrors the content error handler, with "getSettingByKey" as
     * the request name and a retry that calls loadSetting with the same key.
     */
    private static final void loadSetting$lambda_7(SettingsViewModel this$0, String key, Throwable e) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getLoading().postValue(Boolean.FALSE);
        String localizedMessage = e.getLocalizedMessage();
        this$0.getMessage().postValue(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "getSettingByKey", () -> {
            this$0.loadSetting(key);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        String str = this$0.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        logger.logCrash(str, "getSettingByKey rx error : " + e.getLocalizedMessage());
    }
}
