/*
 * Abstract base for the login screen's binding. It stores the screen's views as public final
 * fields and declares a setter for a LoginDataItem that a subclass must implement. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding, then copies each
 * view argument into the field of the same name, in declaration order. No argument is checked, so
 * a null view stays null in its field. Callers reach the views through these fields after a
 * concrete subclass has been built.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.velvania.shopper.model.LoginDataItem;

public abstract class LoginBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ScrollView scrollView;
    public final CountryCodePicker countryCodePicker;
    public final LinearLayout phoneLayout;
    public final TextView phoneLabel;
    public final RelativeLayout emailLayout;
    public final TextView emailLabel;
    public final RelativeLayout socialLayout;
    public final TextView forgotPasswordText;
    public final EditText inputEditText;
    public final FrameLayout progressContainer;
    public final ImageView logoImage;
    public final LinearLayout buttonsLayout;
    public final RelativeLayout footerLayout;
    public final LoginButton facebookLoginButton;
    public final TextView signupText;
    public final FrameLayout loadingContainer;
    public final RelativeLayout headerLayout;
    /**
     * Typed as plain View, so any view class can be passed for either divider. Only View methods
     * are available on these fields without a cast.
     */
    public final View dividerLeft;
    public final View dividerRight;
    public final ImageView googleIcon;
    public final TextView orText;
    public final ImageView facebookIcon;
    public final TextView termsText;
    public final LinearLayout socialButtonsLayout;
    public final TextInputEditText passwordEditText;
    public final FrameLayout passwordContainer;
    public final ImageView passwordToggle;
    public final TextInputLayout passwordInputLayout;
    public final LinearLayout passwordLayout;
    public final EditText emailEditText;
    public final RelativeLayout bottomLayout;
    public final TextView registerText;
    public final TextView errorText;
    public final TextView helpText;
    public final TextView versionText;
    public final ImageView closeIcon;
    /**
     * Protected and not final, unlike the views, so that a subclass's setLoginDataItem can keep
     * the item. Nothing in this class assigns it, so it is null until a subclass does.
     */
    protected LoginDataItem mLoginDataItem;

    /**
     * Matching is purely by position across many arguments of the same type. For example,
     * titleText, phoneLabel, emailLabel and later TextViews can be swapped without a compile error
     * and then end up in the wrong fields. A subclass must pass its views in exactly this order.
     * Each field is final, so the view it is given here cannot be replaced later.
     */
    protected LoginBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            TextView titleText,
            ScrollView scrollView,
            CountryCodePicker countryCodePicker,
            LinearLayout phoneLayout,
            TextView phoneLabel,
            RelativeLayout emailLayout,
            TextView emailLabel,
            RelativeLayout socialLayout,
            TextView forgotPasswordText,
            EditText inputEditText,
            FrameLayout progressContainer,
            ImageView logoImage,
            LinearLayout buttonsLayout,
            RelativeLayout footerLayout,
            LoginButton facebookLoginButton,
            TextView signupText,
            FrameLayout loadingContainer,
            RelativeLayout headerLayout,
            View dividerLeft,
            View dividerRight,
            ImageView googleIcon,
            TextView orText,
            ImageView facebookIcon,
            TextView termsText,
            LinearLayout socialButtonsLayout,
            TextInputEditText passwordEditText,
            FrameLayout passwordContainer,
            ImageView passwordToggle,
            TextInputLayout passwordInputLayout,
            LinearLayout passwordLayout,
            EditText emailEditText,
            RelativeLayout bottomLayout,
            TextView registerText,
            TextView errorText,
            TextView helpText,
            TextView versionText,
            ImageView closeIcon) {
        // This must come first, as Java requires. The view fields are assigned only after
        // ViewDataBinding has been set up with the same root and local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.countryCodePicker = countryCodePicker;
        this.phoneLayout = phoneLayout;
        this.phoneLabel = phoneLabel;
        this.emailLayout = emailLayout;
        this.emailLabel = emailLabel;
        this.socialLayout = socialLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.inputEditText = inputEditText;
        this.progressContainer = progressContainer;
        this.logoImage = logoImage;
        this.buttonsLayout = buttonsLayout;
        this.footerLayout = footerLayout;
        this.facebookLoginButton = facebookLoginButton;
        this.signupText = signupText;
        this.loadingContainer = loadingContainer;
        this.headerLayout = headerLayout;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.googleIcon = googleIcon;
        this.orText = orText;
        this.facebookIcon = facebookIcon;
        this.termsText = termsText;
        this.socialButtonsLayout = socialButtonsLayout;
        this.passwordEditText = passwordEditText;
        this.passwordContainer = passwordContainer;
        this.passwordToggle = passwordToggle;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordLayout = passwordLayout;
        this.emailEditText = emailEditText;
        this.bottomLayout = bottomLayout;
        this.registerText = registerText;
        this.errorText = errorText;
        this.helpText = helpText;
        this.versionText = versionText;
        this.closeIcon = closeIcon;
    }

    /**
     * Implemented by the concrete binding. Callers hand the screen's data here rather than writing
     * mLoginDataItem directly from outside the package hierarchy.
     */
    public abstract void setLoginDataItem(LoginDataItem loginDataItem);
}
