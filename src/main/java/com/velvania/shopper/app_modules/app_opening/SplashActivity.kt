/*
 * Runs the app's first screen. Once StartupHelper finishes (onOpeningComplete) or fails (openUrl,
 * which offers a retry), the AppOpeningPresenter drives a country, language and currency setup
 * before the app is routed onward. Despite their names, the OpeningView callbacks are those steps:
 * hideProgress picks the country, dismiss the language, onRetry the currency, and showEmpty
 * chooses the destination, with navigator.chooseLanguage, navigator.chooseCurrency and showEmpty
 * as the hand-offs between them. Each step either auto-selects (a brandKeyword match, a single
 * option, or a value saved earlier) or shows a non-cancelable dialog, then stores the result in
 * AppConfig and logs it to AnalyticsLogger. The activityRunning flag gates every dialog, and
 * compositeDisposable ties the country request to the activity's lifetime.
 */
package com.velvania.shopper.app_modules.app_opening

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.MainActivity
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.profile.CountryAdapter
import com.velvania.shopper.app_modules.profile.CountryClickListener
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.model.data.CountryModel
import com.velvania.shopper.model.response.GetCountriesResponse
import com.velvania.shopper.push.PushRegistrationManager
import com.velvania.shopper.util.FlavorCommunicationBridgeWithProject
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.getDeviceBrandModel
import com.velvania.shopper.util.withTypeFace
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.clearTask
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import java.util.Locale
import java.util.regex.Pattern

open class SplashActivity : AppCompatActivity(), OpeningView, OpeningListener, CountryClickListener {
    /**
     * Countries exactly as the server returned them; onCountrySelected maps dialog positions back
     * into this order.
     */
    private var countries: List<CountryModel>? = null
    /**
     * Index of the "TR" entry in countries, so the reordered dialog list can be mapped back; it
     * stays 0 when no "TR" entry exists.
     */
    private var turkeyCountryIndex = 0
    /**
     * True between onStart/onResume and onPause. Dialogs are only built while it is true, so
     * nothing is shown on a paused activity.
     */
    private var activityRunning = false
    /**
     * Holds the country dialog so onCountrySelected can dismiss it after a pick.
     */
    private var dialog: Dialog? = null
    private lateinit var viewmodel: SplashViewModel
    /**
     * Carries the loaded countries to showCountryDialog through an observer registered in
     * onCountriesLoaded.
     */
    private val countriesLiveData = MutableLiveData<List<CountryModel>>()
    /**
     * Scratch map from display slot to country, used to move "TR" to the front: key 0 is "TR", and
     * every other country sits at its original index + 1.
     */
    private val countryMap = HashMap<Int, CountryModel>()
    /**
     * Backing list shared with countryAdapter. It is filled in place and followed by
     * notifyDataSetChanged, so it must stay the same instance.
     */
    private val countryList = ArrayList<CountryModel>()

    private val countryAdapter = CountryAdapter(countryList, this)

    /**
     * Devices whose brand/model string contains this text, compared case-insensitively, skip the
     * country, language and currency dialogs and get fixed defaults.
     */
    private val brandKeyword = "Vivo"

    private val TAG = javaClass.simpleName
    private val navigator = AppOpeningPresenter(this)
    private val startupHelper = StartupHelper(this)
    private val compositeDisposable = CompositeDisposable()



    /**
     * Handles a successful country fetch. A null response is treated like an empty list, and both
     * skip straight to the language step.
     */
    private fun onCountriesLoaded(response: GetCountriesResponse?) {
        countries = response?.countries
        val countryModelList: List<CountryModel> = response?.countries ?: ArrayList()
        // postValue delivers on the main thread. The observer registered below receives the value
        // even if it arrives later, because LiveData hands a new active observer its latest value.
        countriesLiveData.postValue(countryModelList)
        if (countries.isNullOrEmpty()) {
            Logger.d(TAG, "country listesi boş geldi ciddi bir problem var.")
            navigator.chooseLanguage()
        } else {
            // If the activity is paused when the response arrives, no dialog is built and the flow
            // goes on to language selection without a country.
            if (activityRunning) {
                val builder = AlertDialog.Builder(this)
                val rv = RecyclerView(this)
                rv.setHasFixedSize(true)
                rv.adapter = countryAdapter
                rv.layoutManager = LinearLayoutManager(this)
                builder.setView(rv)
                if (Tool.isHMS(this))
                    builder.setTitle(getString(R.string.select_delivery_country_with_region).withTypeFace(FontManager.getTertiaryFont()))
                else
                    builder.setTitle(getString(R.string.select_delivery_country).withTypeFace(FontManager.getTertiaryFont()))
                // Fills the adapter once the value is delivered; the dialog's RecyclerView shows
                // the rows when they arrive.
                countriesLiveData.observe(this) { showCountryDialog(it) }
                dialog = builder.create()
                // Not cancelable, so the only way out is picking a row, which runs
                // onCountrySelected.
                dialog?.setCancelable(false)
                dialog?.show()
            } else {
                Logger.d(TAG, "activityRunning false")
                navigator.chooseLanguage()
            }
        }
    }


    /**
     * Reorders the countries so "TR" comes first and the rest keep their order. Example: [DE, TR,
     * FR] gives map {1: DE, 0: TR, 3: FR}, and the scan of keys 0..3 yields [TR, DE, FR].
     */
    private fun showCountryDialog(countryModelList: List<CountryModel>) {
        countryModelList.forEachIndexed { index, countryModel ->
            if ("TR" == countryModel?.code) {
                countryMap[0] = countryModelList[index]
                turkeyCountryIndex = index
            } else
                countryMap[index + 1] = countryModelList[index]
        }

        // The range is inclusive because one key (turkey index + 1) is skipped when "TR" is
        // present, so the highest key equals the map size; missing keys are passed over by the
        // null check.
        for (i in 0..countryMap.size) {
            countryMap[i]?.let { countryList.add(it) }
        }
        countryAdapter.notifyDataSetChanged()
    }

    /**
     * A failed fetch is only logged; setup goes on to the language step with the country left as
     * it was.
     */
    private fun onCountryLoadError(throwable: Throwable) {
        Logger.d(TAG, "manuelSelectCountry failed: " + throwable.localizedMessage)
        navigator.chooseLanguage()
    }

    /**
     * Runs when a row of the currency dialog is tapped. i indexes the same currency list the
     * dialog items were built from, so the two stay aligned.
     */
    private fun onCurrencyChosen(di: DialogInterface, i: Int) {
        AppConfig.setCurrencyId(ShopperSettingsCache.getCurrencyList()[i].id)
        Logger.d(TAG, "manuel para birimi seçildi currency id= ${AppConfig.getCurrencyId()}")
        AnalyticsLogger.logCurrencyChange(
            AnalyticsLogger.CurrencyData(
                AppConfig.getCurrencyId(),
                "uygulama_acilisi",
                "İlk Seçim -> ${AppConfig.getCurrencyId().uppercase(Locale.getDefault())}"
            )
        )
        // Currency is the last setup step, so this routes to the destination chosen by showEmpty.
        showEmpty()
    }

    /**
     * Runs when a row of the language dialog is tapped. The new locale is applied right away
     * through showMessage before moving on to currency.
     */
    private fun onLanguageChosen(di: DialogInterface, i: Int) {
        AppConfig.setLanguageId(ShopperSettingsCache.getLanguageList()[i].id)
        showMessage(AppConfig.getLanguageId())
        Logger.d(TAG, "Manuel dil seçildi Language id= ${AppConfig.getLanguageId()}")
        AnalyticsLogger.logLanguageChange(
            AnalyticsLogger.LanguageData(
                AppConfig.getLanguageId(),
                "uygulama_acilisi",
                "İlk Seçim -> ${AppConfig.getLanguageId().uppercase(Locale.getDefault())}"
            )
        )
        navigator.chooseCurrency()
    }

    private fun finishFromRetry() {
        closeActivity()
    }

    /**
     * The row is flagged as opened locally, then persisted through the view model; a null result
     * (no stored notification with that id) does nothing.
     */
    private fun markNotificationRead(notificationModel: NotificationModel?) {
        notificationModel?.isOpened = true
        notificationModel?.let { viewmodel.markRead(it) }
    }

    private fun openMainWithDeepLink(deepLink: String?) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("deep_link", deepLink)
        // NEW_TASK together with CLEAR_TASK removes this splash screen from the back stack, so
        // Back from MainActivity leaves the app.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }


    /**
     * Open so subclasses can change how the activity closes after the connection warning.
     */
    open fun closeActivity() {
        Tool.finishActivity(this)
    }

    /**
     * Country step. A matching brandKeyword device is fixed to "TR"/Türkiye without a request;
     * otherwise a previously saved country is reused on later launches, and only then is the list
     * fetched.
     */
    override fun hideProgress() {
        if (Pattern.compile(Pattern.quote(brandKeyword), Pattern.CASE_INSENSITIVE)
                .matcher("${getDeviceBrandModel()}").find()
        ) {
            Logger.d(
                TAG, "${getDeviceBrandModel()} Cihaza özel ülke otomatik seçilecek"
            )
            AppConfig.setCountryCode("TR")
            AppConfig.setCountryName("Türkiye")
            navigator.chooseLanguage()
        } else {
            Logger.d(
                TAG, "manuel ülke seçimi fonksiyonuna girildi, ${getDeviceBrandModel()} Cihaza özel ülke otomatik seçilmeyecek"
            )
            // Skipping needs both conditions. On first launch the country is always asked again,
            // even if a code is stored.
            if (!AppConfig.isFirstLaunch() && AppConfig.getCountryCode().isNotEmpty()) {
                Logger.d(TAG, "selectCountryManuel önceden seçilmiş, atlanacak.")
                navigator.chooseLanguage()
                return
            }
            // The request runs on the io scheduler and its result is handled on the main thread.
            // Disposing in onDestroy drops a result that arrives after the activity is gone.
            compositeDisposable.add(
                ApiClient.getService().getCountries(
                    AppConfig.getLanguageId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { response -> onCountriesLoaded(response) },
                        { throwable -> onCountryLoadError(throwable) }
                    )
            )
        }
    }

    /**
     * Shows a connection warning whose OK button closes the activity; nothing is shown while the
     * activity is paused.
     */
    override fun showContent() {
        if (activityRunning) {
            val dialog = ConfirmDialog(this)
            dialog.setOkListener { finishFromRetry() }
            dialog.setTitleText(getString(R.string.warning))
            dialog.setContentText(getString(R.string.check_connection))
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Final routing, in priority order: a stored deferred deep link, then a stored notification
     * deep link, then data in the launching intent's extras, and otherwise home. Each stored link
     * is cleared so it opens only once.
     */
    override fun showEmpty() {
        // Clears the opening flag before any route is taken.
        AppConfig.setOpeningFlag(false)
        if (!AppConfig.getDeferredDeepLink().isNullOrBlank()) {
            Logger.d(
                TAG, "Facebook deferred açılışı yapılacak : ${AppConfig.getDeferredDeepLink()}"
            )
            openMainWithDeepLink(AppConfig.getDeferredDeepLink())
            AppConfig.setDeferredDeepLink("")
        } else if (!AppConfig.getNotificationDeepLink().isNullOrBlank()) {
            Logger.e(TAG, "Bildirimden gelen deeplink açılacak" + AppConfig.getNotificationDeepLink())
            // Read into a local first because the stored value is cleared before the activity
            // starts.
            val notificationDeepLink = AppConfig.getNotificationDeepLink()
            AppConfig.setNotificationDeepLink("")
            openMainWithDeepLink(notificationDeepLink)
        } else if (intent.extras != null) {
            val extras = intent.extras
            // Missing "url" or "previous_page" keys become empty strings, which send the flow to
            // navigateToHome below.
            val url = if (extras != null && extras.containsKey("url"))
                extras.getString("url")
            else
                ""
            val previousPage = if (extras != null && extras.containsKey("previous_page"))
                extras.getString("previous_page")
            else
                ""
            val notificationTitle = extras?.getString("notification_title") ?: ""
            val notificationBody = extras?.getString("notification_body") ?: ""
            Logger.d(TAG, "open application içerisinde")
            val intent = Intent(this, MainActivity::class.java)
            if (extras != null) {
                // getLong returns 0 when the key is absent, and the value is narrowed to Int for
                // the lookup. The observer then marks the matching stored notification as read.
                val notificationId = extras.getLong("notification_id")
                viewmodel.getNotificationById(notificationId.toInt())
                    ?.observe(this, this::markNotificationRead)
            }
            // Extras with no notification title or body but with a serializable "message" are
            // handed to FlavorCommunicationBridgeWithProject, and this activity starts nothing
            // itself on that path.
            if (notificationTitle.isEmpty() && notificationBody.isEmpty() && extras != null && extras.getSerializable("message") != null) {
                FlavorCommunicationBridgeWithProject.handleAppOpeningForExternalNotificationService(extras)
            } else {
                if (!url.isNullOrBlank()) {
                    intent.putExtra("deep_link", url)
                    intent.putExtra("previous_page", previousPage)
                    intent.putExtra("notification_title", notificationTitle)
                    intent.putExtra("notification_body", notificationBody)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                } else {
                    navigateToHome()
                }
            }
        } else {
            navigateToHome()
        }
    }

    /**
     * A shop that requires login sends logged-out users to LoginActivity with MainActivity's class
     * name as "class_name"; everyone else goes to MainActivity with a slide transition. Both clear
     * the task.
     */
    open fun navigateToHome() {
        if (ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn()) {
            intentFor<LoginActivity>(
                "class_name" to MainActivity::class.java.name
            ).newTask().clearTask().also { startActivity(it) }
        } else {
            intentFor<MainActivity>().newTask()
                .clearTask().also { startActivity(it) }
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Called once startup succeeds; the presenter then starts the setup sequence.
     */
    override fun onOpeningComplete() {
        navigator.start()
        Logger.d(TAG, "token alındı -> " + AppConfig.getToken())
    }

    /**
     * position is the row in the reordered list, where row 0 is always the "TR" entry. Example
     * with countries [DE, TR, FR] (turkey index 1): row 0 gives TR, row 1 gives countries[0] = DE,
     * and row 2 (greater than 1) gives countries[2] = FR.
     */
    override fun onCountrySelected(countryCode: String, position: Int) {
        val selectedCountry = if (position - 1 == -1) {
            countries?.get(turkeyCountryIndex) ?: CountryModel()
        } else {
            if (position > turkeyCountryIndex) {
                countries?.get(position) ?: CountryModel()
            } else {
                countries?.get(position - 1) ?: CountryModel()
            }
        }
        // The choice is only saved when countries is loaded and holds an entry at the raw
        // position. Either way the dialog is closed and setup moves on.
        countries?.get(position)?.let {
            Logger.d(TAG, "Seçilen ülke isim: ${it.title}, code: $countryCode")
            AppConfig.setCountryCode(selectedCountry.code ?: "")
            AppConfig.setCountryName(selectedCountry.title ?: "")
        }
        dialog?.dismiss()
        navigator.chooseLanguage()
    }

    /**
     * Startup failure path: the retry dialog reruns startupHelper.start(), or finishes the
     * activity; the third callback does nothing.
     */
    override fun openUrl(message: String) {
        Logger.d(TAG, "token alınamadı -> $message")
        if (activityRunning)
            Toolkt.tryAgainRequest(this, {
                startupHelper.start()
            }, {
                Tool.finishActivity(this)
            }, { })
    }

    /**
     * Wraps the base context in the stored language's locale, so resources resolve in that
     * language from the first lookup.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null)
            super.attachBaseContext(LocaleHelper.onAttach(newBase, AppConfig.getLanguageId()))
        else
            super.attachBaseContext(newBase)
    }

    /**
     * A true value leaves the native flow: openWebApp starts WebAppActivity and finishes this one.
     * False is ignored.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            openWebApp()
        }
    }

    /**
     * Applies the given language code as this activity's locale.
     */
    override fun showMessage(languageCode: String) {
        LocaleHelper.setLocale(this, languageCode)
    }

    /**
     * Language step. The language picker in settings is enabled only when more than one language
     * exists. brandKeyword devices get "tr". Otherwise a stored language that is still offered is
     * reused on later launches; if not, the choice depends on how many languages are available.
     */
    override fun dismiss() {
        Logger.d(TAG, "manuel dil seçimi fonksiyonuna girildi.")
        if (ShopperSettingsCache.getLanguageList().size > 1) {
            ShopperSettingsCache.setShowLanguage(true)
        }
        // Despite its name, this becomes false when the stored language id matches an available
        // one (compared in lowercase); true means no match was found.
        var isSelected = true
        if (Pattern.compile(Pattern.quote(brandKeyword), Pattern.CASE_INSENSITIVE)
                .matcher("${getDeviceBrandModel()}").find()
        ) {

            Logger.d(
                TAG, "${getDeviceBrandModel()} Cihaza özel dil otomatik seçilecek"
            )
            AppConfig.setLanguageId("tr")
            showMessage(AppConfig.getLanguageId())
            AnalyticsLogger.logLanguageChange(
                AnalyticsLogger.LanguageData(
                    AppConfig.getLanguageId(),
                    "uygulama_acilisi",
                    "İlk Seçim -> ${AppConfig.getLanguageId().uppercase(Locale.getDefault())}"
                )
            )
            navigator.chooseCurrency()

        } else {
            Logger.d(
                TAG,
                "${getDeviceBrandModel()} Cihaza özel dil otomatik seçilmeyecek"
            )
            for (language in ShopperSettingsCache.getLanguageList()) {
                if (language.id.lowercase(Locale.getDefault()) == AppConfig.getLanguageId()
                        .lowercase(Locale.getDefault())
                ) {
                    isSelected = false
                }
            }

            // On first launch the language is always asked again, even if the stored one is valid.
            if (!AppConfig.isFirstLaunch() && !isSelected) {
                Logger.d(
                    TAG, "dil daha önceden seçilmiş. dil : ${AppConfig.getLanguageId()}"
                )
                showMessage(AppConfig.getLanguageId())
                navigator.chooseCurrency()

            } else {
                if (ShopperSettingsCache.getLanguageList().size > 1) {
                    // With several languages and a paused activity, no dialog is shown and this
                    // step does not continue.
                    if (activityRunning) {
                        // Uses the LTRAlert style for this dialog only; the country and currency
                        // dialogs use the default theme.
                        val builder = AlertDialog.Builder(this, R.style.LTRAlert)
                        builder.setTitle(getString(R.string.select_language).withTypeFace(FontManager.getTertiaryFont()))
                        val items = arrayOfNulls<CharSequence>(ShopperSettingsCache.getLanguageList().size)
                        for (i in ShopperSettingsCache.getLanguageList().indices)
                            items[i] =
                                ShopperSettingsCache.getLanguageList()[i].name.withTypeFace(FontManager.getTitleFont())
                        builder.setItems(items) { di, i -> onLanguageChosen(di, i) }
                        builder.setCancelable(false)
                        builder.show()
                    }
                } else if (ShopperSettingsCache.getLanguageList().size == 1) {
                    AppConfig.setLanguageId(ShopperSettingsCache.getLanguageList()[0].id)
                    showMessage(AppConfig.getLanguageId())
                    Logger.d(TAG, "Language id= ${AppConfig.getLanguageId()}")
                    AnalyticsLogger.logLanguageChange(
                        AnalyticsLogger.LanguageData(
                            AppConfig.getLanguageId(),
                            "uygulama_acilisi",
                            "İlk Seçim -> ${AppConfig.getLanguageId().uppercase(Locale.getDefault())}"
                        )
                    )
                    navigator.chooseCurrency()
                } else {
                    Logger.d(TAG, "Language seçimi atlandı")
                    showMessage(AppConfig.getLanguageId())
                    navigator.chooseCurrency()
                }
            }
        }
    }

    /**
     * Currency step. brandKeyword devices get "TL"; otherwise several currencies open a dialog, a
     * single one is taken automatically, and none leaves the currency unset. Every path that
     * completes ends in showEmpty.
     */
    override fun onRetry() {
        if (Pattern.compile(Pattern.quote(brandKeyword), Pattern.CASE_INSENSITIVE)
                .matcher("${getDeviceBrandModel()}").find()
        ) {
            Logger.d(
                TAG, "${getDeviceBrandModel()} Cihaza özel para birim otomatik seçilecek"
            )
            AppConfig.setCurrencyId("TL")
            AnalyticsLogger.logCurrencyChange(
                AnalyticsLogger.CurrencyData(
                    AppConfig.getCurrencyId(),
                    "uygulama_acilisi",
                    "İlk Seçim -> ${AppConfig.getCurrencyId().uppercase(Locale.getDefault())}"
                )
            )
            showEmpty()
        } else {
            Logger.d(
                TAG, "${getDeviceBrandModel()} Cihaza özel para birim otomatik seçilmeyecek"
            )
            if (ShopperSettingsCache.getCurrencyList().size > 1) {
                // As in the language step, a paused activity with several currencies shows nothing
                // and the flow stops here.
                if (activityRunning) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.select_currency).withTypeFace(FontManager.getTertiaryFont()))
                    val items = arrayOfNulls<CharSequence>(ShopperSettingsCache.getCurrencyList().size)
                    for (i in ShopperSettingsCache.getCurrencyList().indices)
                        // Rows show the currency id rather than a display name.
                        items[i] = ShopperSettingsCache.getCurrencyList()[i].id.withTypeFace(FontManager.getTitleFont())
                    builder.setItems(items) { di, i -> onCurrencyChosen(di, i) }
                    builder.setCancelable(false)
                    builder.show()
                }
            } else if (ShopperSettingsCache.getCurrencyList().size == 1) {
                AppConfig.setCurrencyId(ShopperSettingsCache.getCurrencyList()[0].id)
                Logger.d(TAG, "currency id= ${AppConfig.getCurrencyId()}")
                AnalyticsLogger.logCurrencyChange(
                    AnalyticsLogger.CurrencyData(
                        AppConfig.getCurrencyId(),
                        "uygulama_acilisi",
                        "İlk Seçim -> ${AppConfig.getCurrencyId().uppercase(Locale.getDefault())}"
                    )
                )
                showEmpty()
            } else {
                Logger.d(TAG, "currency id= Seçilmedi")
                showEmpty()
            }
        }
    }
    /**
     * Starts WebAppActivity and then finishes this screen, so Back does not return to the splash.
     */
    private fun openWebApp(){
        startActivity(Intent(this, WebAppActivity::class.java))
        Tool.finishActivity(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored locale is applied before setContentView, so the layout inflates with the
        // chosen language.
        LocaleHelper.setLocale(this, AppConfig.getLanguageId())
        setContentView(R.layout.activity_splash_layout)
        // Needed before any routing callback, because showEmpty and markNotificationRead use the
        // view model.
        viewmodel = ViewModelProviders.of(this).get(SplashViewModel::class.java)
        Logger.d(TAG, "Package Name :$packageName")
        Logger.d(TAG, "Application Name : " + ShopConfigHolder.getInstance().shopName.name)
        Logger.d(TAG, "Facebook_id :" + getString(R.string.facebook_app_id))
        Logger.d(TAG, "Hash Key : " + Tool.getHashKey(this))
        // Starts the startup work; onOpeningComplete or openUrl reports the result.
        startupHelper.start()
        Tool.hideKeyboard(this)
        // Only two configured apps register for push. Registration runs in a GlobalScope coroutine
        // off the main thread and is not bound to this activity's lifecycle.
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Mubiko) || ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Duvee)) {
            GlobalScope.launch {
                Logger.d(TAG, "firebase device kayıt işlemi başladı")
                // Whether notifications are currently allowed is sent along with the stored push
                // token.
                val notificationEnabled = NotificationManagerCompat.from(this@SplashActivity).areNotificationsEnabled()
                val currentToken = AppConfig.getPushToken()
                PushRegistrationManager.register(
                    notificationEnabled = notificationEnabled,
                    currentToken = currentToken,
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending country request so its callbacks never touch a destroyed activity.
        compositeDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Cleared in onPause and not in onStop, so a dialog is also held back while the activity
        // is only partly hidden.
        activityRunning = false
    }

    override fun onStart() {
        super.onStart()
        // Set in both onStart and onResume, so the flag is true as soon as the activity becomes
        // visible.
        activityRunning = true
    }

    override fun onResume() {
        super.onResume()
        activityRunning = true
    }
}
