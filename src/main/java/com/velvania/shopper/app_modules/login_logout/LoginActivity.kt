/*
 * Runs the shopper sign-in screen: email or phone login with a password, a forgot-password
 * request, and Google and Facebook sign-in, all handed to a LoginPresenter that answers through
 * the LoginView callbacks further down. onCreate binds one shared LoginDataItem to the layout,
 * reads the caller's request code, then styles the views and wires the click listeners. The title
 * button checks the fields of whichever screen is active and passes loginData to the presenter.
 * The social flows store profile fields in AppConfig and send them as a one-element JSON array to
 * socialLogin. Login successes post a LoginStatusEvent and leave through finishAndRedirect;
 * failures show a message, clear social data and hide the progress layout after a delay.
 */
package com.velvania.shopper.app_modules.login_logout

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.appConfig
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.LoginStatusEvent
import com.velvania.shopper.model.LoginDataItem
import com.velvania.shopper.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.account.CustomerInfoFragment
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements LoginView so that LoginPresenter can report login, social login and forgot-password
 * outcomes back to this screen.
 */
class LoginActivity : AppCompatActivity() , LoginView {

    private val TAG = LoginActivity::class.java.simpleName
    /**
     * Nullable binding assigned in onCreate; every view access below uses safe calls, so a call
     * that runs while the binding is null does nothing.
     */
    private var binding: LoginBinding? = null
    /**
     * Reset at the start of each validation pass and set by each failing check. Because later
     * checks overwrite it, the last failing check decides where focus goes: on sign-in the email
     * is checked after the password, so an empty email takes focus even when the password is also
     * wrong.
     */
    private var hasError = false
    private var errorView: View? = null
    /**
     * True from onStart until onPause; the forgot-password result dialogs appear only while this
     * is set.
     */
    private var isActive = false
    /**
     * Read from the "request_code" extra, defaulting to 0. It is echoed in every LoginStatusEvent
     * and passed to CustomerInfoFragment.
     */
    private var requestCode = 0
    /**
     * Marks the Google sign-in activity result in onActivityResult; results with any other request
     * code are forwarded to the Facebook callbackManager.
     */
    private val RC_SIGN_IN = 9001
    /**
     * Shared model bound to the layout; validation reads email, password and phone from it, and
     * setActiveScreen switches it between the sign-in, phone and forgot-password modes.
     */
    private var loginData = LoginDataItem()
    private val context: Context = this@LoginActivity
    /**
     * Created in onCreate, registered on the Facebook button in onStart and unregistered in
     * onDestroy.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Created in onCreate before setClickListeners runs, so every listener that calls the
     * presenter sees an initialized instance.
     */
    private lateinit var loginPresenter: LoginPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is applied before the layout is inflated so that the strings resolve in the
        // configured language.
        LocaleHelper.setLocale(this, AppConfig.getLanguage())

        // Sign-in mode is set before the model is bound, so the first render shows the sign-in
        // state.
        loginData.setActiveScreen(LoginDataItem.loginScreenType.signin, context, true)

        binding = DataBindingUtil.setContentView<LoginBinding>(this, R.layout.activity_login)
        binding?.setLoginDataItem(loginData)

        val bundle = intent?.extras
        // Missing extras or a missing key both give 0.
        requestCode = bundle?.getInt("request_code", 0) ?: 0
        Logger.d(TAG, "loginRequestCode = $requestCode")

        loginPresenter = LoginPresenter(this)

        AnalyticsLogger.logScreenView("login_ekrani")
        // setupViews may switch straight to phone login when that is enabled, so it runs after the
        // presenter and model exist.
        setupViews()

        // Initialize Facebook Callback manager
        callbackManager = CallbackManager.Factory.create()

        // Set click listeners
        setClickListeners()
    }

    private fun setupViews() {
        // On API 28 and below, both input fields are forced to left-to-right text direction, so
        // typed addresses and numbers keep that order under right-to-left locales.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            binding?.emailEditText?.textDirection = View.TEXT_DIRECTION_LTR
            binding?.inputEditText?.textDirection = View.TEXT_DIRECTION_LTR
        }
        // The picker starts at the configured default country and reads its number from
        // emailEditText, so in phone mode the number is typed into that field.
        binding?.countryCodePicker?.setCountryForNameCode(AppConfig.getDefaultCountryCode())
        binding?.countryCodePicker?.registerCarrierNumberEditText(binding?.emailEditText)
        // Fires when the number's validity changes. Only a valid number updates
        // phoneWithCountryCode; an invalid one leaves the previous value in place.
        binding?.countryCodePicker?.setPhoneNumberValidityChangeListener { isValidNumber ->
            if (binding?.countryCodePicker?.selectedCountryCode == "964") {
                if (isValidNumber) {
                    loginData.phoneWithCountryCode = "+${binding?.countryCodePicker?.selectedCountryCode}${binding?.emailEditText?.text}".replace(" ", "")
                    Logger.d(TAG, "valid phone number : ${loginData.phoneWithCountryCode}")
                }
            } else {
                if (isValidNumber) {
                    loginData.phoneWithCountryCode = binding?.countryCodePicker?.fullNumberWithPlus
                    Logger.d(TAG, "valid phone number : ${loginData.phoneWithCountryCode}")
                }
            }
        }

        // The SDK button is not tapped directly; footerLayout triggers it through callOnClick.
        binding?.facebookLoginButton?.isClickable = false

        // In multi-project mode the password, login button and social buttons are hidden and only
        // the forgot-password link is shown. The early return also skips the fonts, colors, social
        // visibility and phone-login setup below.
        val isMultiProject: Boolean = appConfig().isMultiProject()
        if (isMultiProject) {
            binding?.inputEditText?.visibility = View.GONE
            binding?.passwordInputLayout?.visibility = View.GONE
            binding?.titleText?.visibility = View.GONE
            binding?.socialButtonsLayout?.visibility = View.GONE

            binding?.forgotPasswordText?.visibility = View.VISIBLE
            binding?.forgotPasswordText?.typeface = FontManager.getTitleFont()
            return
        }

        binding?.inputEditText?.typeface = FontManager.getSecondaryFont()
        binding?.passwordEditText?.typeface = FontManager.getSecondaryFont()

        binding?.titleText?.typeface = FontManager.getPrimaryFont()
        binding?.versionText?.typeface = FontManager.getPrimaryFont()
        binding?.registerText?.typeface = FontManager.getTitleFont()
        binding?.errorText?.typeface = FontManager.getPrimaryFont()
        binding?.signupText?.typeface = FontManager.getTitleFont()

        updateSocialButtonsVisibility()

        // When phone login is enabled the phone tab is shown and selected at start; otherwise
        // email sign-in stays active.
        if (AppConfig.isPhoneLoginEnabled()) {
            binding?.phoneLayout?.visibility = View.VISIBLE
            showPhoneLogin()
        }

        binding?.scrollView?.setBackgroundColor(ColorsAndBackgrounds.getAccountBackgroundColor())
        binding?.emailLabel?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.phoneLabel?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.inputEditText?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())
        binding?.countryCodePicker?.setArrowColor(ColorsAndBackgrounds.getTextFieldTextColor())
        binding?.countryCodePicker?.setContentColor(ColorsAndBackgrounds.getTextFieldTextColor())
        binding?.emailEditText?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())
        binding?.passwordEditText?.setTextColor(ColorsAndBackgrounds.getTextFieldTextColor())
        binding?.titleText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        // titleText is the main action button; footerLayout serves as the Facebook button and
        // headerLayout as the Google button, each with its own rounded background.
        binding?.titleText?.background = ColorsAndBackgrounds.cornerRadiusToLoginButton
        binding?.footerLayout?.background = ColorsAndBackgrounds.cornerRadiusToFacebookLoginButton
        binding?.headerLayout?.background = ColorsAndBackgrounds.cornerRadiusToGoogleLoginButton
        binding?.orText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.googleIcon?.setColorFilter(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.facebookIcon?.setColorFilter(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.termsText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())

        binding?.versionText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.registerText?.setTextColor(ColorsAndBackgrounds.getLoginButtonBackgroundColor())
        binding?.helpText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.errorText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.signupText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.forgotPasswordText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.passwordInputLayout?.setEndIconTintList(ColorStateList.valueOf(ColorsAndBackgrounds.getTextFieldTextColor()))

        binding?.dividerLeft?.setBackgroundColor(ColorsAndBackgrounds.getAccountFrameColor())
        binding?.dividerRight?.setBackgroundColor(ColorsAndBackgrounds.getAccountFrameColor())

        binding?.logoImage?.let { DrawableCompat.setTint(it.drawable, ColorsAndBackgrounds.getAccountFrameColor()) }
        binding?.passwordToggle?.let { DrawableCompat.setTint(it.drawable, ColorsAndBackgrounds.getAccountFrameColor()) }

        binding?.versionText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.errorText?.setTextColor(ColorsAndBackgrounds.getAccountTextFrameColor())
        binding?.errorText?.background = ColorsAndBackgrounds.cornerRadiusToLoginButton

        // Each container's background is recolored only when it has one; a view without a
        // background is left as it is.
        binding?.passwordLayout?.background?.let {
            ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor())
        }
        binding?.progressContainer?.background?.let {
            ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor())
        }
        binding?.passwordContainer?.background?.let {
            ColorsAndBackgrounds.overrideColor(it, ColorsAndBackgrounds.getAccountFrameColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor(), ColorsAndBackgrounds.getTextFieldBackgroundColor())
        }

        // Assigning the flag replaces any other paint flags on the text, leaving it only
        // underlined.
        binding?.registerText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * Each entry point follows its AppConfig flag. This runs again on every switch between sign-in
     * and forgot-password, so the buttons always match the configuration.
     */
    private fun updateSocialButtonsVisibility() {
        binding?.registerText?.visibility = if (AppConfig.isRegisterEnabled()) View.VISIBLE else View.GONE
        binding?.errorText?.visibility = if (AppConfig.isDealerRegisterEnabled()) View.VISIBLE else View.GONE
        binding?.footerLayout?.visibility = if (AppConfig.isFacebookLoginEnabled()) View.VISIBLE else View.GONE

        if (AppConfig.isGoogleLoginEnabled()) {
            var showSocialLogins = true
            // On HMS devices the Google button is hidden only when Play Services reports
            // SERVICE_INVALID; any other result keeps it. On other devices no availability check
            // is made.
            if (Tool.isHMS(this)) {
                val result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                if (result == ConnectionResult.SERVICE_INVALID)
                    showSocialLogins = false
            }
            binding?.headerLayout?.visibility = if (showSocialLogins) View.VISIBLE else View.GONE
        } else {
            binding?.headerLayout?.visibility = View.GONE
        }
    }

    /**
     * Returns from forgot-password to sign-in: restores the password fields and the forgot link
     * (signupText), and hides the back link (versionText).
     */
    private fun showSignInScreen() {
        clearErrors()
        loginData.setActiveScreen(LoginDataItem.loginScreenType.signin, context, true)
        binding?.signupText?.visibility = View.VISIBLE
        binding?.versionText?.visibility = View.GONE
        binding?.passwordInputLayout?.visibility = View.VISIBLE
        binding?.passwordContainer?.visibility = View.VISIBLE
        updateSocialButtonsVisibility()
    }

    private fun setClickListeners() {
        // startGoogleSignIn replaces googleClient with a new client and launches the sign-in
        // intent, so connect here acts on that new client.
        binding?.headerLayout?.setOnClickListener{
            startGoogleSignIn() // google sign in
            googleClient?.connect()

        }

        // Sets the email permission and web-only login behavior on the SDK button, then clicks it.
        // The outcome reaches the callback from registerFacebookCallback through callbackManager
        // in onActivityResult.
        binding?.footerLayout?.setOnClickListener {
            binding?.facebookLoginButton?.permissions = listOf("email")
            binding?.facebookLoginButton?.loginBehavior = LoginBehavior.WEB_ONLY
            binding?.facebookLoginButton?.callOnClick()
        }

        binding?.versionText?.setOnClickListener {
            showSignInScreen()
        }

        binding?.signupText?.setOnClickListener{
            showForgotPasswordScreen()
        }

        binding?.registerText?.setOnClickListener {
            openCustomerInformation(CustomerInformationScreenType.CustomerRegister)
        }

        binding?.errorText?.setOnClickListener {
            openCustomerInformation(CustomerInformationScreenType.DealerRegister)
        }

        // Password field visibility decides the action: visible means a login attempt for the
        // active mode, hidden means a forgot-password request.
        binding?.titleText?.setOnClickListener {
            Logger.d(TAG, loginData.activeScreen.toString())

            if (binding?.passwordInputLayout?.visibility == View.VISIBLE) {
                when (loginData.activeScreen) {
                    LoginDataItem.loginScreenType.signin -> {
                        // Writes the trimmed text back into the field so surrounding spaces do not
                        // fail the email format check.
                        binding?.inputEditText?.setText(binding?.inputEditText?.text?.trim())

                        clearErrors()
                        hasError = false
                        errorView = null
                        binding?.inputEditText?.error = null
                        binding?.passwordInputLayout?.error = null
                        val password = loginData.password
                        // The length check applies only to non-empty input. With a minimum of 6,
                        // "abc" gets error_invalid_password. Three spaces also fail the length
                        // check, but the blank check below then overwrites that with
                        // error_field_required.
                        if (!password.isNullOrEmpty() && !isPasswordLengthValid(password)) {
                            binding?.passwordInputLayout?.errorIconDrawable = null
                            binding?.passwordInputLayout?.error = getString(R.string.error_invalid_password)
                            errorView = binding?.passwordEditText
                            hasError = true
                        }

                        if (password.isBlank()) {
                            binding?.passwordInputLayout?.errorIconDrawable = null
                            binding?.passwordInputLayout?.error = getString(R.string.error_field_required)
                            errorView = binding?.passwordEditText
                            hasError = true
                        }

                        val email = loginData.email
                        // A missing email reports field_required; only a present email is checked
                        // with Tool.isEmailValid.
                        if (email.isNullOrEmpty()) {
                            binding?.inputEditText?.error = getString(R.string.error_field_required)
                            errorView = binding?.inputEditText
                            hasError = true

                        } else if (!Tool.isEmailValid(email)) {
                            binding?.inputEditText?.error = getString(R.string.error_invalid_email)
                            errorView = binding?.inputEditText
                            hasError = true
                        }

                        if (hasError) {
                            errorView?.requestFocus()
                        } else {
                            showProgressLayout()
                            loginPresenter.login(loginData)
                        }
                        // The login type is recorded as email whether or not validation passed.
                        AppConfig.setLoginType("email")
                    }

                    // Phone login uses the same password rules, but validity comes from the
                    // picker's full number rather than from loginData.
                    LoginDataItem.loginScreenType.phone -> {
                        clearErrors()
                        hasError = false
                        errorView = null
                        binding?.emailEditText?.error = null
                        binding?.passwordInputLayout?.error = null

                        val password = loginData.password
                        if (!password.isNullOrEmpty() && !isPasswordLengthValid(password)) {
                            binding?.passwordInputLayout?.errorIconDrawable = null
                            binding?.passwordInputLayout?.error = getString(R.string.error_invalid_password)
                            errorView = binding?.passwordEditText
                            hasError = true
                        }

                        if (password.isBlank()) {
                            binding?.passwordInputLayout?.errorIconDrawable = null
                            binding?.passwordInputLayout?.error = getString(R.string.error_field_required)
                            errorView = binding?.passwordEditText
                            hasError = true
                        }

                        val valid = binding?.countryCodePicker?.isValidFullNumber() == true
                        if (!valid) {
                            binding?.emailEditText?.error = getString(R.string.incorrect_format)
                            // The error text sits on emailEditText while focus goes to the picker
                            // itself.
                            errorView = binding?.countryCodePicker
                            hasError = true
                        }

                        if (hasError) {
                            errorView?.requestFocus()
                        } else {
                            showProgressLayout()
                            loginPresenter.login(loginData)
                        }
                        AppConfig.setLoginType("phone")
                    }

                    // With forgot-password active the password field should be hidden, so reaching
                    // this branch only writes a log entry.
                    LoginDataItem.loginScreenType.forgot_password -> {
                        // şifremi unuttum aktif iken şifre görünür ise problem vardır. Burası hatalı bir durum.
                        Logger.d(TAG, "şifremi unuttum aktif iken şifre görünür ise problem vardır. Burası hatalı bir durum.")
                    }

                    else -> {
                        Logger.d(TAG, "login data active screen null")
                    }
                }
            } else {
                // Forgot-password request: the email is checked when the email field is visible,
                // and the phone number when passwordLayout (the phone container) is visible. On
                // success the button is disabled until onForgotPasswordError re-enables it.
                clearErrors()
                hasError = false
                errorView = null
                binding?.inputEditText?.error = null
                binding?.emailEditText?.error = null

                if (binding?.inputEditText?.visibility == View.VISIBLE) {
                    if (loginData.email.isNullOrEmpty()) {
                        binding?.inputEditText?.error = getString(R.string.error_field_required)
                        errorView = binding?.inputEditText
                        hasError = true
                    } else if (!Tool.isEmailValid(loginData.email)) {
                        binding?.inputEditText?.error = getString(R.string.error_invalid_email)
                        errorView = binding?.inputEditText
                        hasError = true
                    }
                }

                if (binding?.passwordLayout?.visibility == View.VISIBLE) {
                    val valid = binding?.countryCodePicker?.isValidFullNumber() == true
                    if (!valid) {
                        binding?.emailEditText?.error = getString(R.string.incorrect_format)
                        errorView = binding?.countryCodePicker
                        hasError = true
                    }
                }

                if (hasError) {
                    errorView?.requestFocus()
                } else {
                    binding?.titleText?.isClickable = false
                    showProgressLayout()
                    loginPresenter.forgotPassword(loginData)
                }
            }
        }

        // socialLayout switches to phone login and emailLayout back to email login.
        binding?.socialLayout?.setOnClickListener {
            showPhoneLogin()
        }

        binding?.emailLayout?.setOnClickListener {
            showEmailLogin()
        }
    }

    /**
     * Shows the progress container only if it is gone; hideLoadingLayoutDelayed hides it again.
     */
    private fun showProgressLayout() {
        if (binding?.bottomLayout?.visibility == View.GONE) {
            binding?.bottomLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Inclusive minimum from ShopperSettingsCache: with a minimum of 6, "abcdef" passes and
     * "abcde" fails.
     */
    private fun isPasswordLengthValid(s:String):Boolean{
        return s.length >= ShopperSettingsCache.getLoginMinimumCharacter()

    }

    /**
     * googleClient lives in the companion object, so it is shared by all instances and reachable
     * from outside through getGoogleClient.
     */
    companion object {
        private var googleClient: GoogleApiClient? = null

        fun getGoogleClient(): GoogleApiClient? {
            return googleClient
        }
    }

    /**
     * Disconnects any earlier client, builds a new one that requests the email, and launches
     * Google's sign-in activity under RC_SIGN_IN. The non-null assertion refers to the client
     * assigned on the previous statement.
     */
    private fun startGoogleSignIn() {
        googleClient?.disconnect()
        val gso = GoogleSignInOptions
                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()

        // Build a GoogleApiClient with the options specified by gso.
        googleClient = GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()

        val signInIntent: Intent = Auth.GoogleSignInApi.getSignInIntent(googleClient!!)
        startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Closes the screen. If extras exist and either force-login is on or a class_name extra is
     * present, the original intent is restarted 100 ms later, aimed at class_name (by default the
     * MainActivity name). Otherwise the screen only goes back.
     */
    private fun finishAndRedirect() {
        val bundle = intent.extras
        if (bundle != null) {
            if (ShopperSettingsCache.isForceLogin || bundle.containsKey("class_name")) {
                // onBackPressed pops a stacked fragment instead of finishing when one is present.
                onBackPressed()
                Handler().postDelayed({
                    // The original intent is reused, so its extras, including request_code, reach
                    // the target activity.
                    val intent = getIntent()
                    try {
                        val className = bundle.getString("class_name", "com.velvania.shopper.MainActivity")
                        intent.setClass(context, Class.forName(className))
                        startActivity(intent)
                    } catch (e: ClassNotFoundException) {
                        // An unknown class name only prints the stack trace, and no activity is
                        // started.
                        e.printStackTrace()
                    }
                }, 100)
            } else {
                onBackPressed()
            }
        } else {
            onBackPressed()
        }
    }

    /**
     * Turning off errors on passwordInputLayout collapses its error area. A later non-null error
     * set by validation turns it back on, following TextInputLayout's setError behavior.
     */
    private fun clearErrors() {
        binding?.inputEditText?.error = null
        binding?.passwordInputLayout?.isErrorEnabled = false
        binding?.passwordInputLayout?.error = null
        binding?.emailEditText?.error = null
    }

    /**
     * Switches to email mode and clears both phone fields in loginData so an earlier number is not
     * sent. The title font and the visible divider mark the selected tab.
     */
    private fun showEmailLogin() {
        loginData.setActiveScreen(LoginDataItem.loginScreenType.signin, context, false)

        binding?.passwordLayout?.visibility = View.GONE
        binding?.emailEditText?.error = null
        binding?.emailEditText?.clearFocus()
        loginData.phoneWithCountryCode = ""
        loginData.phone = ""

        binding?.inputEditText?.visibility = View.VISIBLE
        binding?.logoImage?.visibility = View.VISIBLE
        binding?.phoneLabel?.typeface = FontManager.getPrimaryFont()
        binding?.emailLabel?.typeface = FontManager.getTitleFont()
        binding?.dividerLeft?.visibility = View.VISIBLE
        binding?.dividerRight?.visibility = View.GONE
        binding?.inputEditText?.requestFocus()
    }

    /**
     * Wraps the base context with the configured locale; a null context is passed through
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(LocaleHelper.onAttach(newBase, AppConfig.getLanguage()))
        } ?: super.attachBaseContext(newBase)
    }

    /**
     * genel kullanıcı girişini tamamlayan method
     */
    override fun onLoginSuccess() {
        // The event carries the caller's request code and is posted before the screen closes.
        EventBus.post(LoginStatusEvent(true, requestCode))
        finishAndRedirect()
    }

    /**
     * Hatalı kullanıcı girişini bildiren method
     */
    override fun onLoginError(message: String) {
        // An empty message falls back to the generic check-connection string.
        Toasty.error(this, if (message.isEmpty()) getString(R.string.check_connection_try_again) else message, Toast.LENGTH_LONG).show()
        AppConfig.clearSocialLoginData()
        hideLoadingLayoutDelayed()
    }

    /**
     * Disables the tapped link for 1000 ms so a quick second tap cannot add a second fragment. The
     * fragment is added with a tag, and onBackPressed pops it.
     */
    private fun openCustomerInformation(type: CustomerInformationScreenType) {
        if (type == CustomerInformationScreenType.CustomerRegister) {
            binding?.registerText?.isEnabled = false
            Handler().postDelayed({
                binding?.registerText?.isEnabled = true
            }, 1000)
        }

        if (type == CustomerInformationScreenType.DealerRegister) {
            binding?.errorText?.isEnabled = false
            Handler().postDelayed({
                binding?.errorText?.isEnabled = true
            }, 1000)
        }

        supportFragmentManager.addFragment(CustomerInfoFragment.newInstance(type, requestCode), "CustomerInformationManagementFragment")

    }

    /**
     * Mirror of showEmailLogin: clears the email in loginData, shows the phone container, and
     * moves the title font and divider to the phone tab.
     */
    private fun showPhoneLogin() {
        loginData.setActiveScreen(LoginDataItem.loginScreenType.phone, context, false)

        binding?.logoImage?.visibility = View.GONE
        binding?.inputEditText?.visibility = View.GONE
        binding?.inputEditText?.error = null
        binding?.inputEditText?.clearFocus()
        loginData.email = ""

        binding?.passwordLayout?.visibility = View.VISIBLE
        binding?.emailLabel?.typeface = FontManager.getPrimaryFont()
        binding?.phoneLabel?.typeface = FontManager.getTitleFont()

        binding?.dividerRight?.visibility = View.VISIBLE
        binding?.dividerLeft?.visibility = View.GONE

        binding?.emailEditText?.requestFocus()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the callback registered in onStart.
        callbackManager?.also { binding?.facebookLoginButton?.unregisterCallback(it) }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
        // Registration repeats on every start, using the callbackManager created in onCreate.
        registerFacebookCallback()
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    /**
     * Callback registration
     */
    private fun registerFacebookCallback() {
        // On success, shows progress, hides the Facebook button and sends an asynchronous Graph
        // "me" request. The request's callback stores the profile in AppConfig, builds the JSON
        // payload from AppConfig and calls socialLogin with "facebook".
        callbackManager?.also {
            binding?.facebookLoginButton?.registerCallback(
                    it,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            showProgressLayout()
                            binding?.footerLayout?.visibility = View.GONE

                            val accessToken = loginResult.accessToken

                            val request = GraphRequest.newMeRequest(accessToken) { user, graphResponse ->
                                if (null != user) {
                                    // The fields are stored in order id, name, picture, email. A
                                    // field that is missing throws, and the fields after it are
                                    // not stored.
                                    try {
                                        AppConfig.setFacebookId(user.getString("id"))
                                        AppConfig.setSocialName(user.getString("name"))
                                        // The picture URL is nested at picture.data.url in the
                                        // Graph response.
                                        AppConfig.setSocialPictureUrl(user.getJSONObject("picture").getJSONObject("data").getString("url"))
                                        AppConfig.setSocialEmail(user.getString("email"))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                                // facebook id, name, email, picture_url, platform

                                val facebookDataJson = JSONObject()
                                val facebookArray = JSONArray()

                                // The payload is read back from AppConfig, so any field not stored
                                // above carries whatever AppConfig already held.
                                try {
                                    facebookDataJson.put("id", AppConfig.getFacebookId())
                                    facebookDataJson.put("name", AppConfig.getSocialName())
                                    facebookDataJson.put("picture_url", AppConfig.getSocialPictureUrl())
                                    facebookDataJson.put("email", AppConfig.getSocialEmail())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                facebookDataJson.put("platform", "app_android")
                                facebookArray.put(facebookDataJson)
                                Logger.d(TAG, "Gönderilen facebok Data: $facebookArray")

                                loginPresenter.socialLogin(facebookArray, "facebook")
                                Logger.d("USER", user.toString())
                            }

                            // Here we set the fields that we would like to retrieve.
                            val bundle = Bundle()
                            // The fields requested from the Graph API; the callback reads id,
                            // name, picture and email.
                            bundle.putString("fields", "id,name,email,picture.type(large),gender")
                            request.parameters = bundle
                            // Returns at once; the lambda above runs when the response arrives.
                            request.executeAsync()
                            Logger.d(TAG, "onSuccess")
                        }

                        override fun onCancel() {
                            // Cancel and error only clear social data. Progress was not shown on
                            // these paths, so there is nothing to hide.
                            AppConfig.clearSocialLoginData()
                            Logger.d(TAG, "onCancel")
                        }

                        override fun onError(e: FacebookException) {
                            AppConfig.clearSocialLoginData()
                            Logger.d(TAG, "onError")
                            Logger.d("FacebookException", e.toString())
                        }
                    })
        }
    }

    /**
     * Facebook kullanıcı girişini tamamlayan method
     */
    override fun onFacebookLoginSuccess() {
        EventBus.post(LoginStatusEvent(true, requestCode))
        finishAndRedirect()
        // The login type is recorded after the event is posted and the redirect starts.
        AppConfig.setLoginType("facebook")
    }

    /**
     * Facebook kullanıcı girişi için hatalı sonucu döndüren method
     */
    override fun onFacebookLoginError(message: String) {
        // Logs out of the Facebook SDK so the next attempt begins without the rejected session.
        LoginManager.getInstance().logOut()
        Toasty.error(this, if (message.isEmpty()) getString(R.string.check_connection_try_again) else message, Toast.LENGTH_LONG).show()
        AppConfig.clearSocialLoginData()
        hideLoadingLayoutDelayed()
    }

    // -------------------------------------------------------------------------- Google

    private fun handleGoogleSignInResult(googleSignResult: GoogleSignInResult) {
        // On success, each account field that is present is copied to AppConfig; absent fields
        // leave the stored values untouched. The payload is then built from AppConfig and sent
        // with "google".
        Logger.d(TAG, "handleSignInResult:" + googleSignResult.isSuccess)

        if (googleSignResult.isSuccess) {
            val acct: GoogleSignInAccount? = googleSignResult.signInAccount
            acct?.getEmail()?.let {
                Logger.d(TAG, it)
                AppConfig.setSocialEmail(it.toString())
            }
            acct?.getDisplayName()?.let {
                Logger.d(TAG, it)
                AppConfig.setSocialName(it)
            }
            acct?.photoUrl?.let {
                Logger.d(TAG, it.toString())
                AppConfig.setSocialPictureUrl(it.toString())
            }
            acct?.getId()?.let {
                Logger.d(TAG, it)
                AppConfig.setGoogleId(it.toString())
            }
            // google id, name, picture_url, email, platform

            val googleDataJson = JSONObject()
            val googleArray = JSONArray()

            try {
                googleDataJson.put("id", AppConfig.getGoogleId())
                googleDataJson.put("name", AppConfig.getSocialName())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                googleDataJson.put("picture_url", AppConfig.getSocialPictureUrl())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            try {
                googleDataJson.put("email", AppConfig.getSocialEmail())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // The platform key is added outside the try blocks, so it is always present in the
            // payload.
            googleDataJson.put("platform", "app_android")
            googleArray.put(googleDataJson)
            Logger.d(TAG, "Gönderilen Google Data: $googleArray")

            loginPresenter.socialLogin(googleArray, "google")
        } else {
            // Failure clears the social data, hides progress and shows a toast.
            AppConfig.clearSocialLoginData()
            hideLoadingLayoutDelayed()
            Toasty.error(this, "Google Girişi yapılamadı.").show()
        }
    }

    /**
     * Hides progress after 500 ms, and only if it is visible when called; otherwise nothing is
     * posted.
     */
    private fun hideLoadingLayoutDelayed() {
        if (binding?.bottomLayout?.visibility == View.VISIBLE) {
            Handler().postDelayed({
                binding?.bottomLayout?.visibility = View.GONE
            }, 500)
        }
    }

    /**
     * Google kullanıcı girişini tamamlayan method
     */
    override fun onGoogleLoginSuccess() {
        EventBus.post(LoginStatusEvent(true, requestCode))
        finishAndRedirect()
        // Same order as the Facebook success: event, redirect, then the login type.
        AppConfig.setLoginType("google")
    }

    /**
     * Google kullanıcı girişi için hatalı sonucu döndüren method
     */
    override fun onGoogleLoginError(message: String) {
        Toasty.error(this, if (message.isEmpty()) getString(R.string.check_connection_try_again) else message, Toast.LENGTH_LONG).show()
        AppConfig.clearSocialLoginData()
        hideLoadingLayoutDelayed()
    }

    override fun onBackPressed() {
        // Stacked fragments such as CustomerInfoFragment are popped first; the activity finishes
        // with a bottom-down animation only when none remain.
        if (this.supportFragmentManager.backStackEntryCount > 0) {
            this.supportFragmentManager.popBackStackImmediate()
        } else {
            Tool.finishActivity(context)
            overridePendingTransition(R.anim.nothing, R.anim.bottom_down)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RC_SIGN_IN) {
            // A null data intent returns without any handling.
            val result = data?.let { Auth.GoogleSignInApi.getSignInResultFromIntent(it) } ?: return

            if (result.isSuccess) {
                // Progress is shown only for a successful result, so it stays visible while the
                // presenter's social login runs.
                showProgressLayout()
            }

            handleGoogleSignInResult(result)

        } else {
            // Non-Google results go to the Facebook callbackManager, which routes them to the
            // registered callback.
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onForgotPasswordSuccess(item: ClassicResponseItem) {
        // The dialog cannot be cancelled, so OK must be pressed. With force-login on and login
        // focus not disabled, the user stays on this screen; otherwise it goes back and finishes.
        if (isActive) {
            val dialog = ConfirmDialog(context)
            dialog.setOkListener {
                dialog.dismiss()
                if (ShopperSettingsCache.isForceLogin && AppConfig.isLoginFocusDisabled().not()) {
                    Logger.d(TAG, getString(R.string.app_name)+ " için login focus")
                } else {
                    Logger.d(TAG, getString(R.string.app_name)+ " için login focus değil")
                    onBackPressed()
                    finish()
                }
            }
            dialog.setTitleText(getString(R.string.successful))
            // A null API message falls back to a fixed success text.
            val apiMessage = item.message?.getApiMessage() ?: "Başarılı"
            dialog.setContentText(apiMessage)
            dialog.setCancelable(false)
            dialog.show()
        }
        hideLoadingLayoutDelayed()
    }

    /**
     * Switches to forgot-password mode: hides the password fields and forgot link, shows the back
     * link, and logs its own screen view.
     */
    private fun showForgotPasswordScreen() {
        AnalyticsLogger.logScreenView("sifremi_unuttum")
        loginData.setActiveScreen(LoginDataItem.loginScreenType.forgot_password, context, true)
        binding?.passwordContainer?.visibility = View.GONE
        binding?.passwordInputLayout?.visibility = View.GONE
        binding?.signupText?.visibility = View.GONE
        binding?.versionText?.visibility = View.VISIBLE
        updateSocialButtonsVisibility()
    }

    override fun onForgotPasswordError(message: String) {
        // Re-enables the action button that was disabled when the request was sent, so the user
        // can retry.
        binding?.titleText?.isClickable = true
        if (isActive) {
            val dialog = ConfirmDialog(context)
            dialog.setOkListener {
                dialog.dismiss()
            }
            dialog.setTitleText(getString(R.string.unsuccessful))
            // Unlike the success dialog, this one can be cancelled; an empty message falls back to
            // the check-connection string.
            dialog.setContentText(if (message.isEmpty()) getString(R.string.check_connection_try_again) else message)
            dialog.setCancelable(true)
            dialog.show()
        }
        hideLoadingLayoutDelayed()
    }

}
