/*
 * Keeps app settings and the customer's session as typed values in one private preferences file,
 * with two lists (country defaults and category children) held only in memory for the running
 * process. Every getter reads through the small str, flag, int and long helpers, which fall back
 * to a default when a key is absent. Every setter goes through put, which chooses the typed editor
 * call from the value's runtime type and applies asynchronously. The clear methods remove fixed
 * key lists rather than wiping the file, so language, currency, country, tokens and the settings
 * from mobile/init stay in place. Each key must always be written with the same value type,
 * because the typed readers fail on a mismatch.
 */
package com.velvania.shopper

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.data.CategoryModel
import java.util.Locale

/** The shop configuration as the code reads it from Kotlin (`appConfig().host`, `isMultiProject()`). */
fun appConfig(): ShopConfigHolder.ShopConfig = ShopConfigHolder.getInstance()

/**
 * The app's session and settings store, kept in SharedPreferences ("app_config") so that it survives a
 * restart. Names that the code uses for the same value (language id / code, first-run flag, e-mail ...)
 * read and write one stored key.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
object AppConfig {

    // These three fields hand out the object itself under different names. Java callers written as
    // AppConfig.Companion.x(), AppConfig.instance.x() or AppConfig.AppConfig.x() all reach this
    // one singleton, as getInstance() does.
    @JvmField val Companion: AppConfig = this
    @JvmField val instance: AppConfig = this
    @JvmField val AppConfig: AppConfig = this

    // getCurrentApp matches each constant to the build's shop by enum name through
    // ShopConfigHolder.isCurrentApp, so a constant whose name matches no ShopName is never
    // returned.
    enum class App { ModaSelvim, VipBrands, Zulays }

    // The file name under which every value is stored. Renaming it leaves existing installs
    // reading defaults, because their values stay in the old file.
    const val PREFS_NAME = "app_config"
    // These strings are the stored key names. Changing one makes existing installs lose that value
    // and read the getter's default instead.
    private const val LANGUAGE = "language"
    private const val CURRENCY = "currency"
    private const val COUNTRY_CODE = "country_code"
    private const val CUSTOMER_ID = "customer_id"
    private const val CUSTOMER_NAME = "customer_name"
    private const val EMAIL = "customer_email"
    private const val LOGGED_IN = "logged_in"
    // The constant's name differs from its stored key. isFirstLaunch reads it with default true,
    // so a fresh install counts as a first launch until setOpeningFlag(false) is written.
    private const val FIRST_RUN = "opening_flag"
    private const val FACEBOOK_LOGIN = "facebook_login"
    private const val GOOGLE_LOGIN = "google_login"
    private const val SOCIAL_PICTURE_URL = "social_picture_url"
    private const val SHOW_WELCOME = "show_welcome"
    private const val PRICE_DECIMALS = "price_decimal_digits"
    private const val CAROUSEL_INTERVAL = "product_carousel_interval"
    private const val NEW_ORDER_PAGE = "new_order_page_enabled"
    // clearSocialLoginData removes exactly these keys. They also form the head of SESSION_KEYS, so
    // a full logout removes them too.
    private val SOCIAL_KEYS = listOf(FACEBOOK_LOGIN, GOOGLE_LOGIN, "facebook_id", "google_id", "social_name", "social_email", SOCIAL_PICTURE_URL)
    // This is everything clearLoginData removes: the social keys plus customer identity, contact,
    // notification choices, KVKK approval and the stored password. The token, push token, basket
    // id, "username", "notifications_on", language, currency, country and init settings are not
    // listed, so they survive a logout.
    private val SESSION_KEYS = SOCIAL_KEYS + listOf(CUSTOMER_ID, CUSTOMER_NAME, EMAIL, LOGGED_IN, "mobile_token", "gender", "surname",
        "mobile_phone", "customer_group_id", "birthdate", "sms_notify", "mail_notify", "login_type", "kvkk_approved", "kvkk_approval_time",
        "user_password")

    // Filled from mobile/init at every start, kept for the running app
    private var countryDefaults: List<InitModel.CountryDefault> = ArrayList()
    // Like countryDefaults, this is never written to preferences. It starts empty after each
    // process start, and readers before setCategoryChildren get an empty list.
    private var categoryChildren: List<CategoryModel> = ArrayList()

    // The preferences are looked up on each access rather than cached. This depends on
    // VelvaniaApplication having stored its instance in onCreate; reading any setting before that
    // fails on the uninitialised lateinit app.
    private val prefs: SharedPreferences
        get() = VelvaniaApplication.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // getString can hand back null for a stored null, and the elvis then returns def, so every
    // string getter is non-null. For example, str("token") on a fresh install gives "".
    private fun str(key: String, def: String = ""): String = prefs.getString(key, def) ?: def
    // The typed readers throw ClassCastException when a key was stored under another type. Each
    // key therefore has to keep the one type its setter passes to put.
    private fun flag(key: String, def: Boolean = false): Boolean = prefs.getBoolean(key, def)
    private fun int(key: String, def: Int = 0): Int = prefs.getInt(key, def)
    private fun long(key: String): Long = prefs.getLong(key, 0L)
    // Boolean, Int and Long keep their type; any other value, Double included, is stored as its
    // toString(). For example, setReturnableSeconds(86400) stores an Int that orderReturnPeriod
    // reads back as 86400L.
    private fun put(key: String, value: Any) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply() updates the in-memory map at once and writes to disk in the background. A read
        // right after put therefore sees the new value, but nothing reports a failed disk write.
        editor.apply()
    }
    // All the given keys are removed in one editor with a single apply, so the whole list is
    // removed in one commit. Keys that are absent are ignored.
    private fun remove(keys: List<String>) = prefs.edit().apply { keys.forEach { remove(it) } }.apply()

    fun getInstance(): AppConfig = this
    // Scans App in declaration order and returns the first constant whose name equals the build's
    // shop name, or null when none does.
    fun getCurrentApp(): App? = App.values().firstOrNull { isCurrentApp(it) }
    fun isCurrentApp(app: App): Boolean = ShopConfigHolder.isCurrentApp(app)

    // Language
    fun getLanguage(): String = str(LANGUAGE, "tr")
    fun getLanguageId(): String = getLanguage()
    fun getLanguageCode(): String = getLanguage()
    // The JvmName gives this property's getter a Java name distinct from getLanguageCode().
    // Without it, the two would have the same JVM signature and clash.
    @get:JvmName("languageCodeValue") val languageCode: String get() = getLanguage()
    fun currentLanguage(): String = getLanguage()
    fun appLanguage(): String = getLanguage()
    // Returns the stored language code itself, "tr" when nothing is stored.
    fun getCountriesParam(): String = getLanguage()
    fun setLanguageId(value: String) = put(LANGUAGE, value)
    // setLanguageId and setLanguageCode write the same key, so the later call wins.
    fun setLanguageCode(value: String) = put(LANGUAGE, value)
    fun setLanguageName(value: String) = put("language_name", value)
    // This is also true on a fresh install, because getLanguage defaults to "tr".
    fun isTurkishLocale(): Boolean = getLanguage() == "tr"
    // Builds a Locale from the stored code and asks the platform for its layout direction. For
    // example, "ar" gives RTL and the default "tr" gives LTR.
    fun isRtl(): Boolean = TextUtils.getLayoutDirectionFromLocale(Locale(getLanguage())) == View.LAYOUT_DIRECTION_RTL
    fun isRightToLeft(): Boolean = isRtl()
    fun isRtlLayout(): Boolean = isRtl()
    // Returns the same RTL answer as isRtl; it has no stored setting of its own.
    fun isShowLanguage(): Boolean = isRtl()

    // Currency
    fun getCurrency(): String = str(CURRENCY, "TL")
    fun getCurrencyId(): String = getCurrency()
    fun setCurrency(value: String) = put(CURRENCY, value)
    fun setCurrencyId(value: String) = put(CURRENCY, value)

    // Country and delivery area
    fun getCountryCode(): String = str(COUNTRY_CODE)
    // As with languageCode, the JvmName keeps this property's getter from clashing with
    // getCountryCode().
    @get:JvmName("countryCodeValue") val countryCode: String get() = getCountryCode()
    fun getDefaultCountryCode(): String = getCountryCode()
    fun defaultCountry(): String = getCountryCode()
    fun savedCountryCode(): String = getCountryCode()
    fun setCountryCode(value: String) = put(COUNTRY_CODE, value)
    fun getCountry(): String = str("country_name")
    fun setCountryName(value: String) = put("country_name", value)
    fun savedCityCode(): String = str("city_code")
    fun setCityCode(value: String) = put("city_code", value)
    fun setCityName(value: String) = put("city_name", value)
    fun savedTownCode(): String = str("town_code")
    fun setTownCode(value: String) = put("town_code", value)
    fun setTownName(value: String) = put("town_name", value)
    fun savedDistrictCode(): String = str("district_code")
    fun setDistrictCode(value: String) = put("district_code", value)
    fun saveLocationMessage(value: String) = put("location_message", value)
    // Returns the list object last passed to setCountryDefaults, not a copy. It is empty after
    // each process start until a setter call.
    fun getCountryDefaults(): List<InitModel.CountryDefault> = countryDefaults
    // The ArrayList is kept as a read-only List, but the caller still holds the same object, so
    // the caller's later changes show through getCountryDefaults.
    fun setCountryDefaults(value: ArrayList<InitModel.CountryDefault>) { countryDefaults = value }

    // Tokens and device
    fun getToken(): String = str("token")
    fun setToken(value: String) = put("token", value)
    fun getMobileToken(): String = str("mobile_token")
    fun setMobileToken(value: String) = put("mobile_token", value)
    fun getPushToken(): String = str("push_token")
    fun saveFcmToken(value: String) = put("push_token", value)
    @SuppressLint("HardwareIds")
    fun deviceId(): String = Settings.Secure.getString(VelvaniaApplication.getAppContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    fun getBasketId(): String = str("basket_id")
    fun setBasketId(value: String) = put("basket_id", value)

    // Customer
    fun getCustomerId(): String = str(CUSTOMER_ID)
    // This, getUserId and getSessionId all return the stored customer id. After clearLoginData
    // they return "", because the key is then removed.
    fun customerId(): String = getCustomerId()
    fun getUserId(): String = getCustomerId()
    fun getSessionId(): String = getCustomerId()
    fun setCustomerId(value: String) = put(CUSTOMER_ID, value)
    fun getCustomerName(): String = str(CUSTOMER_NAME)
    fun getFullName(): String = getCustomerName()
    fun getCustomerFullName(): String = getCustomerName()
    fun userName(): String = getCustomerName()
    fun setCustomerName(value: String) = put(CUSTOMER_NAME, value)
    fun getEmail(): String = str(EMAIL)
    fun getCustomerEmail(): String = getEmail()
    fun customerEmail(): String = getEmail()
    // The JvmName keeps this property's getter from clashing with getCustomerEmail().
    @get:JvmName("customerEmailValue") val customerEmail: String get() = getEmail()
    fun setEmail(value: String) = put(EMAIL, value)
    fun setCustomerEmail(value: String) = put(EMAIL, value)
    fun getPhone(): String = str("mobile_phone")
    fun setMobilePhone(value: String) = put("mobile_phone", value)
    fun setSurname(value: String) = put("surname", value)
    fun setGender(value: String) = put("gender", value)
    fun getGender(): String = str("gender")
    fun setCustomerGroupId(value: String) = put("customer_group_id", value)
    // The birthdate is stored as a Long through put, so reading the key with the string helper
    // would throw.
    fun setBirthdate(value: Long) = put("birthdate", value)
    fun setSmsNotify(value: Boolean) = put("sms_notify", value)
    fun setMailNotify(value: Boolean) = put("mail_notify", value)
    fun setNotificationsOn(value: Boolean) = put("notifications_on", value)
    fun setUsername(value: String) = put("username", value)
    fun setUserPassword(value: String) = put("user_password", value)
    fun setLoginType(value: String) = put("login_type", value)

    // Login state
    fun isLoggedIn(): Boolean = flag(LOGGED_IN)
    // The JvmName "loggedIn" keeps this property's getter from clashing with isLoggedIn().
    @get:JvmName("loggedIn") val isLoggedIn: Boolean get() = isLoggedIn()
    fun isUserLoggedIn(): Boolean = isLoggedIn()
    fun isAutoLoginAvailable(): Boolean = isLoggedIn()
    // This method and the next two return the login flag itself, so they change together with
    // login and logout.
    fun isStockOutProductHidden(): Boolean = isLoggedIn()
    fun isPriceRestrictionLifted(): Boolean = isLoggedIn()
    fun isPurchaseUnlocked(): Boolean = isLoggedIn()
    fun setLoggedIn(value: Boolean) = put(LOGGED_IN, value)
    // Defaults to true. Both setters below write the one key this getter reads, so whichever was
    // called last decides.
    fun shouldShowWelcome(): Boolean = flag(SHOW_WELCOME, true)
    fun setShowWelcome(value: Boolean) = put(SHOW_WELCOME, value)
    fun setWelcomeShown(value: Boolean) = put(SHOW_WELCOME, value)

    // Social login
    fun isFacebookLogin(): Boolean = flag(FACEBOOK_LOGIN)
    fun setFacebookLogin(value: Boolean) = put(FACEBOOK_LOGIN, value)
    fun setFacebookLoggedIn(value: Boolean) = put(FACEBOOK_LOGIN, value)
    fun isGoogleLogin(): Boolean = flag(GOOGLE_LOGIN)
    fun setGoogleLogin(value: Boolean) = put(GOOGLE_LOGIN, value)
    fun setGoogleLoggedIn(value: Boolean) = put(GOOGLE_LOGIN, value)
    fun getFacebookId(): String = str("facebook_id")
    fun setFacebookId(value: String) = put("facebook_id", value)
    fun getGoogleId(): String = str("google_id")
    fun setGoogleId(value: String) = put("google_id", value)
    fun getSocialName(): String = str("social_name")
    fun setSocialName(value: String) = put("social_name", value)
    fun getSocialEmail(): String = str("social_email")
    fun setSocialEmail(value: String) = put("social_email", value)
    fun getSocialPictureUrl(): String = str(SOCIAL_PICTURE_URL)
    fun getPictureUrl(): String = getSocialPictureUrl()
    fun setSocialPictureUrl(value: String) = put(SOCIAL_PICTURE_URL, value)
    // Only the social keys are removed; customer id and logged_in remain, so isLoggedIn keeps its
    // value.
    fun clearSocialLoginData() = remove(SOCIAL_KEYS)
    // clearLoginData, clearSession and clear run the same removal of SESSION_KEYS.
    fun clearLoginData() = remove(SESSION_KEYS)
    fun clearSession() = clearLoginData()
    fun clear() = clearLoginData()

    // KVKK
    fun isKvkkApproved(): Boolean = flag("kvkk_approved")
    fun setKvkkApproved(value: Boolean) = put("kvkk_approved", value)
    // Reads 0 when no approval time was ever stored.
    fun getKvkkApprovalTime(): Long = long("kvkk_approval_time")
    fun setKvkkApprovalTime(value: Long) = put("kvkk_approval_time", value)
    fun getKvkkLastChangeTime(): Long = long("kvkk_last_change")
    fun setKvkkLastChange(value: Long) = put("kvkk_last_change", value)
    // the login settings' personal_information (KVKK: the protection of personal data), stored by setPersonalInformationText
    fun isKvkkLoginActive(): Boolean = str("personal_information_text") == "1"
    // Registration follows the same stored setting as login.
    fun isKvkkRegisterActive(): Boolean = isKvkkLoginActive()

    // First run and deep links
    fun isFirstLaunch(): Boolean = flag(FIRST_RUN, true)
    fun setOpeningFlag(value: Boolean) = put(FIRST_RUN, value)
    fun getDeferredDeepLink(): String = str("deferred_deep_link")
    fun setDeferredDeepLink(value: String) = put("deferred_deep_link", value)
    fun getNotificationDeepLink(): String = str("notification_deep_link")
    fun setNotificationDeepLink(value: String) = put("notification_deep_link", value)
    fun setDeepLink(value: String) = put("deep_link", value)
    // Returns "0" when no state was ever stored.
    fun getCommentPopupState(): String = str("comment_popup_state", "0")
    fun setCommentPopupState(value: String) = put("comment_popup_state", value)
    fun setLastCommentedProductId(value: String) = put("last_commented_product_id", value)
    fun setRedirectPage(value: String) = put("redirect_page", value)
    fun getCategoryChildren(): List<CategoryModel> = categoryChildren
    // Holds the list object in memory only; it is not persisted and is gone after a process
    // restart.
    fun setCategoryChildren(value: List<CategoryModel>) { categoryChildren = value }

    // Settings from mobile/init
    fun detailHtml(): String = str("detail_html_area_text")
    fun setDetailHtmlAreaText(value: String) = put("detail_html_area_text", value)
    fun getCartPageUrl(): String = str("basket_page")
    fun setBasketPage(value: String) = put("basket_page", value)
    fun getHtmlTemplate(): String = str("product_description_html_header")
    fun setProductDescriptionHtmlHeader(value: String) = put("product_description_html_header", value)
    val isOrderCancelActive: Boolean get() = flag("member_order_cancellation")
    fun setMemberOrderCancellation(value: Boolean) = put("member_order_cancellation", value)
    val isOrderReturnActive: Boolean get() = flag("member_order_return")
    fun setMemberOrderReturn(value: Boolean) = put("member_order_return", value)
    // The period is stored as Int seconds and widened here. For example, 604800 stored gives
    // 604800L, and 0 when never set.
    val orderReturnPeriod: Long get() = int("returnable_seconds").toLong()
    fun setReturnableSeconds(value: Int) = put("returnable_seconds", value)
    // Defaults to false; isOrders2Enabled returns the same flag.
    fun isNewOrderApi(): Boolean = flag(NEW_ORDER_PAGE)
    val isOrders2Enabled: Boolean get() = isNewOrderApi()
    fun setNewOrderPageEnabled(value: Boolean) = put(NEW_ORDER_PAGE, value)
    // Defaults to 2 when never set; every alias below and decimalPlaces return this one value.
    fun getPriceDecimalCount(): Int = int(PRICE_DECIMALS, 2)
    fun priceDecimalCount(): Int = getPriceDecimalCount()
    fun getDecimalCount(): Int = getPriceDecimalCount()
    fun getDecimalPlaces(): Int = getPriceDecimalCount()
    @get:JvmName("decimalPlacesValue") val decimalPlaces: Int get() = getPriceDecimalCount()
    fun getPriceDecimals(): Int = getPriceDecimalCount()
    fun setPriceDecimalDigits(value: Int) = put(PRICE_DECIMALS, value)
    // This writes a separate key that getPriceDecimalCount and its aliases do not read.
    fun setOrderPriceDecimalDigits(value: Int) = put("order_price_decimal_digits", value)
    // Declared nullable, but int() never returns null, so callers get the stored value or 6.
    fun getAutoScrollInterval(): Int? = int(CAROUSEL_INTERVAL, 6)
    fun getPagerAutoScrollSeconds(): Int? = getAutoScrollInterval()
    val carouselDelay: Int? get() = getAutoScrollInterval()
    fun setProductCarouselInterval(value: Int) = put(CAROUSEL_INTERVAL, value)
    fun isPhoneLoginEnabled(): Boolean = flag("login_by_phone")
    fun setLoginByPhone(value: Boolean) = put("login_by_phone", value)
    fun setStoreCargoService(value: Boolean) = put("store_cargo_service", value)
    fun shouldShowFilterCounts(): Boolean = flag("show_count_on_filters")
    fun setShowCountOnFilters(value: Boolean) = put("show_count_on_filters", value)
    fun isFacebookLoginEnabled(): Boolean = flag("facebook_login_enabled")
    fun setFacebookLoginEnabled(value: Boolean) = put("facebook_login_enabled", value)
    fun isGoogleLoginEnabled(): Boolean = flag("google_login_enabled")
    fun setGoogleLoginEnabled(value: Boolean) = put("google_login_enabled", value)
    // Member registration defaults to enabled, while dealer registration defaults to disabled.
    fun isRegisterEnabled(): Boolean = flag("registration_enabled", true)
    fun setRegistrationEnabled(value: Boolean) = put("registration_enabled", value)
    fun setRegistrationKey(value: String) = put("registration_key", value)
    fun setRegistrationValue(value: String) = put("registration_value", value)
    fun isDealerRegisterEnabled(): Boolean = flag("dealer_registration_enabled")
    fun setDealerRegistrationEnabled(value: Boolean) = put("dealer_registration_enabled", value)
    fun setDealerRegistrationKey(value: String) = put("dealer_registration_key", value)
    fun setDealerRegistrationValue(value: String) = put("dealer_registration_value", value)
    // isKvkkLoginActive compares this value with "1", so the setting has to be stored in exactly
    // that form to count as on.
    fun setPersonalInformationText(value: String) = put("personal_information_text", value)
    fun isIpBasedLanguageEnabled(): Boolean = flag("ip_based_language")
    fun setIpBasedLanguageEnabled(value: Boolean) = put("ip_based_language", value)
    fun isIpBasedCurrencyEnabled(): Boolean = flag("ip_based_currency")
    fun setIpBasedCurrencyEnabled(value: Boolean) = put("ip_based_currency", value)
    // The country flag defaults to true, unlike the language and currency IP flags, which default
    // to false.
    fun isIpLocationEnabled(): Boolean = flag("ip_based_country", true)
    fun setIpBasedCountryEnabled(value: Boolean) = put("ip_based_country", value)
    fun setAccountDeletionEnabled(value: Boolean) = put("account_deletion_enabled", value)
    fun isAccountDeletionEnabled(): Boolean = flag("account_deletion_enabled")
    val isSegmentifyEnabled: Boolean get() = flag("segmentify_enabled")
    fun setSegmentifyEnabled(value: Boolean) = put("segmentify_enabled", value)
    fun setSegmentifyProductDetailWidgetEnabled(value: Boolean) = put("segmentify_product_detail_widget", value)
    fun setSegmentifyBasketWidgetEnabled(value: Boolean) = put("segmentify_basket_widget", value)
    fun setSegmentifyNotFoundWidgetEnabled(value: Boolean) = put("segmentify_not_found_widget", value)
    fun setSegmentifyShowcaseWidgetEnabled(value: Boolean) = put("segmentify_showcase_widget", value)
    fun setSegmentifyProductGalleryWidgetEnabled(value: Boolean) = put("segmentify_product_gallery_widget", value)
    fun setVisilabsEnabled(value: Boolean) = put("visilabs_enabled", value)

    // Features no setting of this shop turns on
    fun isArEnabled(): Boolean = flag("ar_enabled")
    fun isArModelEnabled(): Boolean = flag("ar_model_enabled")
    fun isArSupported(): Boolean = flag("ar_supported")
    fun isThreeDViewEnabled(): Boolean = flag("three_d_view_enabled")
    fun isShowcaseEnabled(): Boolean = flag("showcase_enabled")
    fun isHeaderShowcaseEnabled(): Boolean = flag("header_showcase_enabled")
    fun isBottomShowcaseEnabled(): Boolean = flag("bottom_showcase_enabled")
    fun isCategoryTreeEnabled(): Boolean = flag("category_tree_enabled")
    fun isCustomerInfoUpdateEnabled(): Boolean = flag("customer_info_update_enabled")
    fun isDeliveryAddressEnabled(): Boolean = flag("delivery_address_enabled")
    fun isDeliveryTimeEnabled(): Boolean = flag("delivery_time_enabled")
    fun isDeliveryUpdateEnabled(): Boolean = flag("delivery_update_enabled")
    fun isLocationBasedShippingEnabled(): Boolean = flag("location_based_shipping_enabled")
    fun isInsiderEnabled(): Boolean = flag("insider_enabled")
    fun isLoginFocusDisabled(): Boolean = flag("login_focus_disabled")
    fun isVariantPlaceholderSuffixed(): Boolean = flag("variant_placeholder_suffixed")
    fun useAlternativeIndicatorStyle(): Boolean = flag("alternative_indicator_style")
    fun useSecondIndicatorType(): Boolean = flag("second_indicator_type")
    fun shouldReloadAfterPause(): Boolean = flag("reload_after_pause")
}
