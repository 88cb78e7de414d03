/*
 * Callbacks through which LoginPresenter reports email, Facebook and Google login and password
 * reset results. Each error method receives a server message, a fallback text, or an empty string.
 */
package com.velvania.shopper.app_modules.login_logout;

import com.velvania.shopper.model.response.ClassicResponseItem;

public interface LoginView {

    public void onLoginSuccess();

    public void onLoginError(String s);

    public void onForgotPasswordSuccess(ClassicResponseItem data);
    public void onForgotPasswordError(String mesaj);
    public void onFacebookLoginSuccess();
    public void onFacebookLoginError(String s);
    public void onGoogleLoginSuccess();
    public void onGoogleLoginError(String s);

}
