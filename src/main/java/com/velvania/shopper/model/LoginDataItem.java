/*
 * Bindable state for a login form: email, phone, password, the current screen mode, and the title
 * and button text that come from that mode. Each setter except setPhoneWithCountryCode stores its
 * value and then calls notifyPropertyChanged with a fixed integer id, so bound views refresh.
 * setActiveScreen can also reload the title and button text from the string resources that the
 * chosen loginScreenType carries.
 */
package com.velvania.shopper.model;

import android.content.Context;

import androidx.databinding.BaseObservable;

import com.velvania.storeexpress.R;

public class LoginDataItem extends BaseObservable {
    private String email = "";
    private String phone = "";
    private String password = "";
    private String phoneWithCountryCode = "";
    /**
     * Starts in signin mode, but title and activeButtonName stay "" until setActiveScreen runs
     * with resetValues true or their own setters fill them.
     */
    private loginScreenType activeScreen = loginScreenType.signin;
    private String title = "";
    private String activeButtonName = "";

    public String getActiveButtonName() {
        return activeButtonName;
    }

    public loginScreenType getActiveScreen() {
        return activeScreen;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneWithCountryCode() {
        return phoneWithCountryCode;
    }

    public String getTitle() {
        return title;
    }

    public void setActiveButtonName(String activeButtonName) {
        this.activeButtonName = activeButtonName;
        notifyPropertyChanged(1);
    }

    /**
     * context is only dereferenced when resetValues is true, so a caller passing false may pass
     * null. For example, forgot_password with resetValues true loads both texts from the
     * forgot_password resources and fires ids 30 and 1, the same ids that setTitle and
     * setActiveButtonName use.
     */
    public void setActiveScreen(loginScreenType activeScreen, Context context, boolean resetValues) {
        this.activeScreen = activeScreen;
        notifyPropertyChanged(2);

        if (resetValues) {
            this.title = context.getString(activeScreen.getScreenName());
            this.activeButtonName = context.getString(activeScreen.getButtonName());
            notifyPropertyChanged(30);
            notifyPropertyChanged(1);
        }
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(8);
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(22);
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(23);
    }

    /**
     * Unlike the other setters, this one sends no change notification.
     */
    public void setPhoneWithCountryCode(String phoneWithCountryCode) {
        this.phoneWithCountryCode = phoneWithCountryCode;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(30);
    }

    /**
     * Each constant carries a screen-title resource id and a button-label resource id. signin and
     * phone carry the same pair, so switching between them reloads identical texts.
     */
    public enum loginScreenType {
        signin(R.string.screen_name_sign_in, R.string.button_name_sign_in),
        phone(R.string.screen_name_sign_in, R.string.button_name_sign_in),
        forgot_password(R.string.screen_name_forgot_password, R.string.button_name_forgot_password);

        private int nameScreen;
        private int nameButton;

        loginScreenType(int nameScreen, int nameButton) {
            this.nameScreen = nameScreen;
            this.nameButton = nameButton;
        }

        public int getButtonName() {
            return nameButton;
        }

        public int getScreenName() {
            return nameScreen;
        }
    }
}
