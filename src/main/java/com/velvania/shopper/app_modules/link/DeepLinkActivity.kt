/*
 * Routes an incoming deep link through the app's startup steps before handing it to the main
 * screen. onCreate reads and rewrites the link, then starts tokenManager. Success and failure come
 * back through onOpeningComplete and openUrl. After that, startupFlow drives the rest:
 * hideProgress picks a country and calls chooseLanguage, dismiss picks a language and calls
 * chooseCurrency, and onRetry picks a currency and calls showEmpty, which starts MainActivity with
 * the link. The isRunning flag, set by the lifecycle methods, gates every picker dialog.
 */
package com.velvania.shopper.app_modules.link

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.velvania.shopper.AppConfig
import com.velvania.shopper.MainActivity
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.app_modules.app_opening.AppOpeningPresenter
import com.velvania.shopper.app_modules.app_opening.OpeningListener
import com.velvania.shopper.app_modules.app_opening.OpeningView
import com.velvania.shopper.app_modules.app_opening.StartupHelper
import com.velvania.shopper.app_modules.app_opening.WebAppActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.RelativeImageBinding
import com.velvania.shopper.model.response.GetCountriesResponse
import com.velvania.shopper.util.CountryFlags
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.withTypeFace
import com.velvania.storeexpress.R
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import org.jetbrains.anko.alert

class DeepLinkActivity : AppCompatActivity(), OpeningView, OpeningListener {
    /**
     * Holds the rewritten link once onCreate runs; showEmpty forwards it to MainActivity as the
     * "deep_link" extra.
     */
    private var deepLink: String? = ""
    private val logTag = "DeepLinkActivity"
    /**
     * True from onStart/onResume until onPause. The token-retry prompt, the connection warning and
     * the pickers in dismiss, onRetry and hideProgress are only shown while it is true.
     */
    private var isRunning = false
    private lateinit var binding: RelativeImageBinding
    /**
     * Both helpers get this activity at field initialisation, before onCreate, and report back
     * through the OpeningView and OpeningListener callbacks below.
     */
    private val startupFlow = AppOpeningPresenter(this)
    private val tokenManager = StartupHelper(this)
    /**
     * Holds the country request subscription so onDestroy can dispose it, which stops its
     * callbacks from touching a destroyed activity.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before the layout is inflated, so the view uses the saved
        // language's resources.
        LocaleHelper.setLocale(this, AppConfig.getLanguageId())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_link_layout)
        deepLink = intent.dataString
        Logger.d(logTag, "deep link = $deepLink")
        // Links with the app's own scheme are opened as https links
        deepLink = deepLink?.replace("velvania://", "https://")
        Logger.d(logTag, "değişiklik sonrası deep link = $deepLink")

        // A missing or blank link never starts the token request; the user only sees the not-found
        // dialog.
        if (deepLink.isNullOrBlank()) {
            showPageNotFoundDialog()
        } else {
            tokenManager.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    private fun showPageNotFoundDialog() {
        // Skips the dialog when the activity is already finishing, since showing a window then
        // would fail.
        if (!isFinishing) {
            val illegalDeeplink =
                    getString(R.string.page_not_found_may_removed)
            // The anko builder's show() result is cast to android.app.AlertDialog so it can be
            // made non-cancelable. Back and outside taps are then ignored, and only the yes
            // button, which finishes the activity, closes it.
            val alertDialog = alert(
                    illegalDeeplink,
                    null
            ) {
                title = getString(R.string.not_found)
                positiveButton(android.R.string.yes) {
                    finish()
                }
            }.show() as AlertDialog
            alertDialog.setCancelable(false)
        }
    }


    override fun onPause() {
        super.onPause()
        isRunning = false
    }

    override fun onStart() {
        super.onStart()
        isRunning = true
    }

    override fun onResume() {
        super.onResume()
        isRunning = true
    }

    /**
     * Starts WebAppActivity and closes this one, so the deep link is not forwarded to MainActivity
     * on this path.
     */
    private fun openWebApp() {
        startActivity(Intent(this, WebAppActivity::class.java))
        Tool.finishActivity(this)
    }

    /**
     * Only a true value acts; false is ignored.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) {
            openWebApp()
        }
    }

    fun finishActivity() {
        Tool.finishActivity(this)
    }

    /**
     * Applies the given code as the activity locale; it shows nothing.
     */
    override fun showMessage(languageCode: String) {
        LocaleHelper.setLocale(this, languageCode)
    }

    /**
     * Chooses the language and then calls startupFlow.chooseCurrency. The saved language is reused
     * only when this is not the first launch and its id matches a cached language id, compared
     * case-insensitively. Example: cached ids ["en","tr"] with saved "TR" are reused directly,
     * while saved "de" opens the picker.
     */
    override fun dismiss() {
        Logger.d(logTag, "manuel dil seçimi fonksiyonuna girildi.")

        // Sets the cache's show-language flag whenever more than one language is cached, whichever
        // branch runs below.
        if (ShopperSettingsCache.getLanguageList().size > 1) {
            ShopperSettingsCache.setShowLanguage(true)
        }
        var showlanguage = true

        for (i in 0 until ShopperSettingsCache.getLanguageList().size) {
            if (ShopperSettingsCache.getLanguageList()[i].id.lowercase(Locale.getDefault()) == AppConfig.getLanguageId().lowercase(
                            Locale.getDefault()
                    )
            ) {
                showlanguage = false
            }
        }

        if (!AppConfig.isFirstLaunch() && !showlanguage) {
            Logger.d(
                    logTag,
                    "dil daha önceden seçilmiş. dil : " + AppConfig.getLanguageId()
            )
            showMessage(AppConfig.getLanguageId())
            startupFlow.chooseCurrency()
        } else if (ShopperSettingsCache.getLanguageList().size > 1) {
            // When the activity isn't running, no picker appears and chooseCurrency is not called
            // from here.
            if (isRunning) {
                val languageListBuilder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.LTRAlert)
                languageListBuilder.setTitle(getString(R.string.select_language).withTypeFace(FontManager.getTertiaryFont()))

                val languageList = ArrayList<CharSequence?>()
                for (i in 0 until ShopperSettingsCache.getLanguageList().size) {
                    languageList.add(
                            ShopperSettingsCache.getLanguageList()[i].name.withTypeFace(
                                    FontManager.getTitleFont()
                            )
                    )
                }

                // The position maps straight back to the cached list because the items were built
                // from it in the same order.
                languageListBuilder.setItems(languageList.toTypedArray()) { _, position ->
                    AppConfig.setLanguageId(ShopperSettingsCache.getLanguageList()[position].id)
                    showMessage(AppConfig.getLanguageId())

                    Logger.d(logTag, "Manuel dil seçildi Language id= " + AppConfig.getLanguageId())

                    AnalyticsLogger.logLanguageChange(
                            AnalyticsLogger.LanguageData(
                                    AppConfig.getLanguageId(),
                                    "uygulama_acilisi",
                                    "İlk Seçim -> " + AppConfig.getLanguageId().uppercase(Locale.getDefault())
                            )
                    )

                    startupFlow.chooseCurrency()
                }
                languageListBuilder.setCancelable(false)
                languageListBuilder.show()
            }
        } else if (ShopperSettingsCache.getLanguageList().size == 1) {
            AppConfig.setLanguageId(ShopperSettingsCache.getLanguageList()[0].id)
            showMessage(AppConfig.getLanguageId())

            Logger.d(logTag, "Language id= " + AppConfig.getLanguageId())

            AnalyticsLogger.logLanguageChange(
                    AnalyticsLogger.LanguageData(
                            AppConfig.getLanguageId(),
                            "uygulama_acilisi",
                            "İlk Seçim -> " + AppConfig.getLanguageId().uppercase(Locale.getDefault())
                    )
            )
            startupFlow.chooseCurrency()
        } else {
            Logger.d(logTag, "Language seçimi atlandı")
            showMessage(AppConfig.getLanguageId())
            startupFlow.chooseCurrency()
        }
    }

    /**
     * Chooses the currency and then calls showEmpty. More than one cached currency opens a picker
     * listing currency ids, one is applied automatically, and none continues without setting a
     * currency.
     */
    override fun onRetry() {
        if (ShopperSettingsCache.getCurrencyList().size > 1) {

            // When the activity isn't running, the picker is skipped and showEmpty is not reached
            // from this call.
            if (isRunning) {
                val currencyListBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
                currencyListBuilder.setTitle(getString(R.string.select_currency).withTypeFace(FontManager.getTertiaryFont()))

                val currencyList = ArrayList<CharSequence?>()
                for (i in ShopperSettingsCache.getCurrencyList().indices) {
                    currencyList.add(
                            ShopperSettingsCache.getCurrencyList()[i].id.withTypeFace(
                                    FontManager.getTitleFont()
                            )
                    )
                }

                currencyListBuilder.setItems(currencyList.toTypedArray()) { _, position ->
                    AppConfig.setCurrencyId(ShopperSettingsCache.getCurrencyList()[position].id)
                    Logger.d(logTag, "manuel para birimi seçildi currency id= " + AppConfig.getCurrencyId())

                    AnalyticsLogger.logCurrencyChange(
                            AnalyticsLogger.CurrencyData(
                                    AppConfig.getCurrencyId(),
                                    "uygulama_acilisi",
                                    "İlk Seçim -> " + AppConfig.getCurrencyId().uppercase(Locale.getDefault())
                            )
                    )

                    showEmpty()
                }
                currencyListBuilder.setCancelable(false)
                currencyListBuilder.show()
            }
        } else if (ShopperSettingsCache.getCurrencyList().size == 1) {
            AppConfig.setCurrencyId(ShopperSettingsCache.getCurrencyList()[0].id)
            Logger.d(logTag, "currency id= " + AppConfig.getCurrencyId())

            AnalyticsLogger.logCurrencyChange(
                    AnalyticsLogger.CurrencyData(
                            AppConfig.getCurrencyId(),
                            "uygulama_acilisi",
                            "İlk Seçim -> " + AppConfig.getCurrencyId().uppercase(Locale.getDefault())
                    )
            )
            showEmpty()
        } else {
            Logger.d(logTag, "currency id= Seçilmedi")
            showEmpty()
        }
    }

    /**
     * The token is ready, so the startup steps begin through startupFlow.start.
     */
    override fun onOpeningComplete() {
        startupFlow.start()
        Logger.d(logTag, "token alındı -> " + AppConfig.getToken())
    }

    /**
     * Token request failed. While running, tryAgainRequest gets a callback that restarts
     * tokenManager, one that finishes this activity and an empty third one.
     */
    override fun openUrl(message: String) {
        Logger.d(logTag, "token alınamadı -> $message")
        if (isRunning) {
            Toolkt.tryAgainRequest(
                    this,
                    { tokenManager.start() },
                    { Tool.finishActivity(this) },
                    { }
            )
        }
    }

    /**
     * Shows a non-cancelable connection warning whose OK button finishes the activity.
     */
    override fun showContent() {
        if (isRunning) {
            val alertDialog = ConfirmDialog(this)
            alertDialog.setOkListener {
                finishActivity()
            }
            alertDialog.setTitleText(getString(R.string.warning))
            alertDialog.setContentText(getString(R.string.check_connection))
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    /**
     * Chooses the delivery country, then always continues with startupFlow.chooseLanguage. The
     * list is fetched only on first launch or when no country code is stored. The request runs on
     * the io scheduler and its result is handled on the main thread.
     */
    override fun hideProgress() {
        Logger.d(logTag, "manuel ülke seçimi fonksiyonuna girildi")
        if (AppConfig.isFirstLaunch() || AppConfig.getCountryCode().isEmpty()) {
            compositeDisposable.add(
                    ApiClient.getService().getCountries(AppConfig.getLanguageId())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ response: GetCountriesResponse? ->
                                if (response?.countries.isNullOrEmpty()) {
                                    Logger.d(logTag, "country listesi boş geldi ciddi bir problem var.")
                                    startupFlow.chooseLanguage()
                                    return@subscribe
                                }
                                if (isRunning) {
                                    val countryListBuilder = androidx.appcompat.app.AlertDialog.Builder(this)
                                    // The dialog title text depends on Tool.isHMS.
                                    if (Tool.isHMS(this)) {
                                        countryListBuilder
                                                .setTitle(getString(R.string.select_delivery_country_with_region).withTypeFace(
                                                        FontManager.getTertiaryFont()))
                                    } else {
                                        countryListBuilder
                                                .setTitle(getString(R.string.select_delivery_country).withTypeFace(
                                                        FontManager.getTertiaryFont()))
                                    }

                                    val countryList = ArrayList<CharSequence?>()
                                    for (country in response?.countries.orEmpty()) {
                                        // Each entry is the flag for the country code, or for ""
                                        // when the code is null, followed by the title. A null
                                        // title appears as the text "null".
                                        val countryName = "${
                                            CountryFlags.getCountryFlagByCountryCode(country?.code
                                                    ?: "")
                                        }${country?.title}"
                                        countryList.add(countryName.withTypeFace(FontManager.getTitleFont()))
                                    }
                                    countryListBuilder.setItems(countryList.toTypedArray()) { _, position ->
                                        val country = response?.countries?.get(position)
                                        if (country != null) {
                                            Logger.d(logTag, "Seçilen ülke isim: ${country.title}, code: ${country.code}")
                                            AppConfig.apply {
                                                // Null code or title is stored as an empty string.
                                                setCountryCode(country.code ?: "")
                                                setCountryName(country.title ?: "")
                                            }
                                        }
                                        startupFlow.chooseLanguage()
                                    }
                                    countryListBuilder.setCancelable(false)
                                    countryListBuilder.show()
                                } else {
                                    Logger.d(logTag, "activityRunning false")
                                    startupFlow.chooseLanguage()
                                }
                            },
                                    { e: Throwable ->
                                        Logger.d(
                                                logTag,
                                                "manuelSelectCountry failed: ${e.localizedMessage}"
                                        )
                                        startupFlow.chooseLanguage()
                                    })
            )
        } else {
            // A stored country is reused without asking.
            Logger.d(logTag, "selectCountryManuel önceden seçilmiş, atlanacak.")
            startupFlow.chooseLanguage()
        }
    }

    /**
     * Last step of the startup chain. It passes the rewritten link to MainActivity. NEW_TASK with
     * CLEAR_TASK clears any existing task for MainActivity before it starts.
     */
    override fun showEmpty() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("deep_link", deepLink)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * The base context is wrapped with the saved language so resources resolve in it from the
     * start; a null context is passed through unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null)
            super.attachBaseContext(LocaleHelper.onAttach(newBase, AppConfig.getLanguageId()))
        else super.attachBaseContext(newBase)
    }

}
