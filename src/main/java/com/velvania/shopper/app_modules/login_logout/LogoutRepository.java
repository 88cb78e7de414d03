/*
 * Logs the user out by sending the ShopConfigHolder user id and password to the service's login
 * call, then resets the session kept in AppConfig. On success it stores the token from the first
 * returned data item and blanks the saved username and password. It then signs out of Facebook or
 * Google when the flags set by LoginPresenter.socialLogin are on, clears the session and reports
 * to LogoutView. A server refusal or a transport failure is logged and reported through
 * onLogoutFailure with a prefixed text.
 */
package com.velvania.shopper.app_modules.login_logout;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.response.ResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LogoutRepository {

    /**
     * Log tag for this class's messages; the callbacks read it through getTag.
     */
    private final String tag;
    private final LogoutView view;

    public LogoutRepository(LogoutView view) {
        this.tag = "UserLogoutRepository";
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    public final LogoutView getView() {
        return this.view;
    }

    /**
     * Takes no arguments: the user id and password come from the ShopConfigHolder singleton each
     * time the method is called, and the result arrives asynchronously in the callbacks below.
     */
    public final void logout() {
        HashMap<String, Object> pass = new HashMap<String, Object>();
        pass.put("pass", ShopConfigHolder.getInstance().getPassword());
        ApiClient.INSTANCE.getService().login(ShopConfigHolder.getInstance().getUserId(), pass).enqueue(new Callback<ResponseItem>() {
            @Override
            public void onResponse(Call<ResponseItem> call, Response<ResponseItem> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                ResponseItem product = response.body();
                // A missing body counts as failure, so AppConfig is left untouched in that case.
                boolean success = product != null ? product.getSuccess() : false;
                Logger logger;
                String logTag;
                String logMessage;
                if (success) {
                    AppConfig config = AppConfig.INSTANCE;
                    List<ResponseItem.DataBean> data = product.getData();


                    ResponseItem.DataBean dataBean;
                    if (data == null) {
                        dataBean = null;
                    } else {
                        dataBean = CollectionsKt.getOrNull(data, 0);
                    }
                     // Only the first data item's token is used; a null or empty list, or a
                     // missing token, stores an empty string.
                     String token = dataBean != null ? dataBean.getToken() : null;

                    config.setToken(token == null ? "" : token);
                    config.setUsername("");
                    config.setUserPassword("");
                    // The provider flags are Boolean, compared through areEqual, so null counts as
                    // not set and no sign-out is attempted.
                    if (Intrinsics.areEqual(config.isFacebookLogin(), true)) {
                        LoginManager.Companion.getInstance().logOut();
                    }
                    if (Intrinsics.areEqual(config.isGoogleLogin(), true)) {
                        LoginActivity.Companion companion = LoginActivity.Companion;
                        // The Google sign-out runs only when the LoginActivity companion still
                        // holds a client; if it holds none, the Google flag is skipped silently.
                        if (companion.getGoogleClient() != null) {
                            Auth.GoogleSignInApi.signOut(companion.getGoogleClient());
                        }
                    }
                    // Runs after the provider sign-outs and before the view is told, so the view
                    // already sees a cleared session.
                    config.clearSession();
                    Logger.INSTANCE.debug(getTag(LogoutRepository.this), "LogoutService ");
                    LogoutView logoutView = LogoutRepository.this.getView();
                    ResponseItem item = response.body();
                    List<MessageItem> messages = item != null ? item.getMessage() : null;
                    String message = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                    // Falls back to a fixed success text when the server sends no message.
                    if (message == null) {
                        message = "başarılı";
                    }
                    logoutView.onLogoutSuccess(message);
                }else {
                    logger = Logger.INSTANCE;
                    logTag = getTag(LogoutRepository.this);
                    logMessage = "Logout service false : " + ExtensionKt.getApiMessage(product != null ? product.getMessage() : null);
                    logger.logCrash(logTag, logMessage);
                    List<MessageItem> messages = product != null ? product.getMessage() : null;
                    String apiMessage = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                    // The failure text is the fixed prefix followed by the server message, as
                    // built by getApiMessage.
                    view.onLogoutFailure("LogoutService false " + apiMessage);
                }
            }

            @Override
            public void onFailure(Call<ResponseItem> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                Logger.INSTANCE.logCrash(getTag(LogoutRepository.this), "kullanıcı çıkış failure : " + t.getMessage());
                // For transport errors, the view gets the prefix onFailure followed by the
                // exception message.
                view.onLogoutFailure("onFailure " + t.getMessage());
            }
        });

    }

    /**
     * Static accessor that returns the log tag used in this class's log calls.
     */
    public static final String getTag(LogoutRepository repository) {
        return repository.tag;
    }
}
