/*
 * Callbacks LogoutRepository uses to report the logout outcome as text.
 */
package com.velvania.shopper.app_modules.login_logout;

public interface LogoutView {

    public void onLogoutSuccess(String mesaj);
    public void onLogoutFailure(String mesaj);
}
