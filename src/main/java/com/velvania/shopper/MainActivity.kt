package com.velvania.shopper

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.app_modules.basket.BasketFragment
import com.velvania.shopper.app_modules.basket.DeleteBasketItemSheet
import com.velvania.shopper.app_modules.categories.CategoriesFragment
import com.velvania.shopper.app_modules.favorite.FavoriteListView
import com.velvania.shopper.app_modules.favorite.FavoritePresenter
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.link.LinkListener
import com.velvania.shopper.app_modules.link.MobileLinkParser
import com.velvania.shopper.app_modules.login_kvkk.LoginKvkkFragment
import com.velvania.shopper.app_modules.login_logout.LogoutView
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.order.OrderViewModel
import com.velvania.shopper.app_modules.product_comment.ProductCommentFragment2
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.product_gallery.RecentlyViewedViewModel
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.CustomTypefaceSpan
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.MainNavigationBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.events.BottomNavSelectEvent
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.events.FavoriteChangedEvent
import com.velvania.shopper.events.KvkkApprovedEvent
import com.velvania.shopper.event.LicenseExpiredEvent
import com.velvania.shopper.event.LoginRequiredEvent
import com.velvania.shopper.events.LoginStatusEvent
import com.velvania.shopper.event.OpenDeepLinkEvent
import com.velvania.shopper.events.PopToNavigateEvent
import com.velvania.shopper.armodel.ArModelRepository
import com.velvania.shopper.kvkk.KvkkApproveFragment
import com.velvania.shopper.feature.subscribe.SubscribeFragment
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.model.OrderDetailItem
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.extension.toFavoriteModel
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.tracking.PreviousPage
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.LogTags
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.Version
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.replaceFragment
import com.velvania.shopper.util.urlWithUserLoginSafety
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.leolin.shortcutbadger.ShortcutBadger
import org.jetbrains.anko.alert
import org.jetbrains.anko.doAsync
import org.jsoup.Jsoup
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToInt
import com.velvania.storeexpress.R

class MainActivity : AppCompatActivity(), LinkListener, FirebaseInAppMessagingClickListener
    , DeleteBasketItemSheet.ActionListener , FavoriteListView {

    private lateinit var binding: MainNavigationBinding
    private lateinit var model: ShopViewModel
    private var categoriesFragment: CategoriesFragment? = null
    private var favoriteFragment: FavoritesFragment? = null
    private var basketFragment: BasketFragment? = null
    private var profileFragment: ProfileFragment? = null
    private var resumed = false
    private var kvkkApprovePending = false
    private var backStackManager: BackStackManager? = null
    private lateinit var favoritePresenter: FavoritePresenter
    private var favoriteEmptyHandled = false

    // Start and end times are epoch seconds, as built by addLastThirtyDays.
    class DateRange(
        private val name: String,
        val startTime: Long,
        val endTime: Long
    ) {
        override fun toString(): String {
            return "name : $name , startTime : $startTime , endTime : $endTime"
        }
    }

    // Switch first so the manager records the previous tab, then show the selected one.
    private fun onMenuSwitched(
        previousMenuId: Int,
        selectedMenuId: Int
    ) {
        Logger.d(TAG, "Menu Switched -> $previousMenuId -> $selectedMenuId")
        backStackManager?.switchMenu(previousMenuId, selectedMenuId)
        backStackManager?.showMenu(selectedMenuId)
    }

    private fun setupBottomNavTitles() {
        val menu = binding.bottomNavigation.menu
        // One span instance is shared by all five titles.
        val customFontSpan = CustomTypefaceSpan(FontManager.getSecondaryFont())

        val home = SpannableStringBuilder(getString(R.string.menu_home))
        val categoriesSpan = SpannableStringBuilder(getString(R.string.menu_categories))
        val favorites = SpannableStringBuilder(getString(R.string.menu_favorites))
        val basket = SpannableStringBuilder(getString(R.string.menu_basket))
        val profile = SpannableStringBuilder(getString(R.string.menu_profile))

        home.setSpan(customFontSpan, 0, home.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        categoriesSpan.setSpan(customFontSpan, 0, categoriesSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        favorites.setSpan(customFontSpan, 0, favorites.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        basket.setSpan(customFontSpan, 0, basket.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        profile.setSpan(customFontSpan, 0, profile.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val homeMenuItem = menu.findItem(R.id.home)
        val categoriesMenuItem = menu.findItem(R.id.categories)
        val favoritesMenuItem = menu.findItem(R.id.favorites)
        val basketMenuItem = menu.findItem(R.id.basket)
        val profileMenuItem = menu.findItem(R.id.profile)

        homeMenuItem.title = home
        categoriesMenuItem.title = categoriesSpan
        favoritesMenuItem.title = favorites
        basketMenuItem.title = basket
        profileMenuItem.title = profile
    }

    private fun checkAppUpdateOnLaunch() {
        val appSettings = AppSettings
        // The launch check runs only while the setting is enabled, then disables it.
        if (appSettings.isEnabled()) {
            if (!ShopperSettingsCache.isWillNotUpdateControl) {
                checkPlayStoreVersion()
            } else {
                Logger.d(LogTags.appUpdate, "Versiyon kontrolü init'ten kapatılmış. Esgeçiliyor...")
            }
            appSettings.setEnabled(false)
            ReviewTrigger().handleEvent(ReviewTrigger.ReviewEvent.APP_OPENED_X_TIMES, this)
        }
    }

    private fun checkPlayStoreVersion() {
        doAsync {
            try {
                var newVersion = "1.0.0"
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val curVersion = packageInfo.versionName.orEmpty()

                val doc = Jsoup.connect("https://play.google.com/store/apps/details?id=com.velvania.storeexpress&hl=en")
                    .timeout(12000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()

                // The version ends up as the text of the last sibling of the last matching
                // element. If nothing matches, it stays "1.0.0", so no update is reported for any
                // current version of 1.0.0 or higher.
                doc?.getElementsContainingOwnText("Current Version")?.forEach {
                    if (it.siblingElements() != null) {
                        val sibElements = it.siblingElements()
                        sibElements.forEach { sibElement -> newVersion = sibElement?.text() ?: "" }
                    }
                }

                val updateAvailable = Version(newVersion) > Version(curVersion)

                Logger.d(LogTags.appUpdate, "marketteki versiyon = $newVersion \n Şimdiki versiyon : $curVersion")

                if (updateAvailable) {
                    AppSettings.setForceUpdateRequired(forceUpdate)

                    val appName = getString(R.string.app_name)
                    val storeName = getString(R.string.googlePlay)

                    // doAsync runs on a background thread, so the dialog must be built and shown
                    // on the UI thread.
                    runOnUiThread {
                        (alert(getString(R.string.downloadFor, appName, storeName)) {
                            title = getString(R.string.newUpdateAvailable)
                            positiveButton(android.R.string.yes) {
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                            }
                            // A forced update gets no "no" button and a non-cancelable dialog, so
                            // only the store button leaves it.
                            if (!forceUpdate) {
                                negativeButton(android.R.string.no) { }
                            }
                        }.show() as AlertDialog).setCancelable(!forceUpdate)
                    }
                } else {
                    AppSettings.setForceUpdateRequired(false)
                    Logger.d(LogTags.appUpdate, "Güncelleme gerekmiyor.")
                }
            } catch (e: Exception) {
                Logger.d(LogTags.appUpdate, "marketteki sürüm bulunamadı hata = ${e.message}")
            }
        }
    }

    private fun loadCustomerInfo() {
        // The flag limits topic setup and the KVKK check to the first successful customer result
        // per load, even if the LiveData delivers again.
        kvkkCheckPending = true
        showcaseViewModel?.fetchCustomerInformation()
        showcaseViewModel?.customerInformation?.observe(this, Observer { result ->
            when (result) {
                is Result.Success -> {
                    val response = result.data as GetCustomerInformationResponse
                    // Only the first customer in the response is used. An empty list does nothing
                    // and leaves the flag set.
                    val customer = response.data?.getOrNull(0)
                    if (customer != null) {
                        Logger.d(TAG, "BEFORE Başarılı döndü KVKK -> $customer")
                        if (kvkkCheckPending == true) {
                            Toolkt.setupNotificationTopics()
                            Logger.d(TAG, "AFTER Başarılı döndü KVKK -> $customer")
                            showKvkkIfRequired(customer.kvkk)
                            kvkkCheckPending = false
                        }
                    }
                }
                is Result.Error -> {
                    Logger.d(TAG, "Hata döndü MESSAGE-> ${result.message}")
                }
                else -> {
                    Logger.d(TAG, "Hata veya sonuç dönmedi!")
                }
            }
        })
    }

    private fun handleIntentExtras(intent: Intent?) {

        // Restores the last saved tab. Home is skipped because it is already selected during
        // setup.
        if (AppSettings.getCurrentMenuId() != R.id.home) {
            binding.bottomNavigation.selectedItemId = AppSettings.getCurrentMenuId()
        }

        val willMenuNavigate = intent?.extras?.containsKey("will_menu_navigate") ?: false

        if (willMenuNavigate) {
            val willMenu = intent?.extras?.getInt("will_menu_navigate") ?: R.id.home
            EventBus.publish(BottomNavSelectEvent(willMenu))
            // Fragments on the activity back stack would cover the newly selected tab, so they are
            // all popped.
            if (supportFragmentManager.backStackEntryCount > 0) {
                Logger.d(TAG, "menü navigate edilecek ama başka fragmentler basılmış. Kaldırılacak.")
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        val barcodeSearch = intent?.extras?.containsKey("barcode") ?: false

        if (barcodeSearch) {

            val barcode = intent?.extras?.getString("barcode") ?: ""

            val f = ProductGalleryFragment.newInstance(
                "barcode",
                barcode,
                barcode,
                "",
                PreviousPage.Barcode,
                null
            )

            backStackManager?.pushFragment(f)
            ReviewTrigger().handleEvent(ReviewTrigger.ReviewEvent.SEARCHED_X_TIMES, this)
        }

        handleDeepLinkIntent(intent)
    }

    private fun handleDeepLinkIntent(intent: Intent?) {
        Logger.d(TAG, "openDeepLinkIfNeed intent : ${intent?.extras}, ${intent?.extras?.getString("deep_link")}")
        if (intent != null && intent.extras?.containsKey("deep_link") == true) {
            val deepLink = intent.extras?.getString("deep_link")
            if (deepLink != null) {
                // Shortcut paths are matched by substring, and the first match wins. A path
                // containing both "basket" and "orders" opens the basket.
                if (deepLink.startsWith("/shortcut/")) {
                    when {
                        deepLink.contains("basket") -> EventBus.publish(BottomNavSelectEvent(R.id.basket))
                        deepLink.contains("orders") -> startActivity(Intent(this, NewGetOrderActivity::class.java))
                        deepLink.contains("search") -> supportFragmentManager.addFragment(
                            SearchProductFragment.newInstance(),
                            "SearchProductFragment"
                        )
                        else -> Logger.d(TAG, "bilinmeyen kısayol geldi.")
                    }
                } else if (deepLink.startsWith("/sepet.")) {
                    Logger.d(TAG, resources.getString(R.string.app_name) + " için insider deeplink -> SEPET")
                    binding.bottomNavigation.selectedItemId = R.id.basket
                } else {
                    val previousPage = intent.extras?.getString("previous_page") ?: PreviousPage.DeepLink
                    val title = intent.extras?.getString("notification_title") ?: ""
                    val subtitle = intent.extras?.getString("notification_body") ?: ""
                    Logger.d(TAG, "deep link aktif : $deepLink")
                    deepLinkHandler?.parse(
                        deepLink,
                        previousPage,
                        notificationTitle = title,
                        notificationBody = subtitle
                    )
                }
            }
        } else {
            Logger.d(TAG, "deep link pasif, deep link ile ilgili bir işlem yapılmayacak.")
        }
        // The stored deep link is reset after every call, whether or not one was handled, so it is
        // not replayed.
        AppConfig.setDeepLink("")
    }

    private var selectedMenuId = R.id.home

    private val showcaseConfig = ShowcaseFragment.createFragment()

    private val TAG = MainActivity::class.java.simpleName

    private var favoriteItems: List<FavoriteModel> = ArrayList()

    private var productGalleryViewModel: RecentlyViewedViewModel? = null

    private var orderViewModel: OrderViewModel? = null

    private var showcaseViewModel: ShowcaseViewModel? = null

    // Read once when the activity is constructed, and then used by every update dialog.
    private var forceUpdate = ShopperSettingsCache.isForceUpdate

    // Starts true and is set back to true by each loadCustomerInfo call.
    private var kvkkCheckPending: Boolean? = true

    private var orderItems = ArrayList<OrderItem>()

    private val orderPeriods = ArrayList<DateRange>()

    private val compositeDisposable = CompositeDisposable()

    private var deepLinkHandler: MobileLinkParser? = MobileLinkParser(this)

    private fun addLastThirtyDays() {
        val calendar = Calendar.getInstance()
        val calendarBackThirty = Calendar.getInstance()
        calendarBackThirty.add(Calendar.DAY_OF_YEAR, -30)
        // Both ends are epoch seconds, not milliseconds. The start is 30 calendar days earlier,
        // normally 2,592,000 seconds before the end.
        val endDate = calendar.timeInMillis.div(1000)
        val startDate = calendarBackThirty.timeInMillis.div(1000)
        orderPeriods.add(DateRange(getString(R.string.order_thirty_days), startDate, endDate))
    }

    private fun postFavoriteEvent(isFavorite: Boolean, productId: String) = EventBus.publish(FavoriteChangedEvent(productId, isFavorite))

    private fun postFavoriteStates(productModels: List<FavoriteModel>, isFavorite: Boolean) =
        productModels.forEach { postFavoriteEvent(isFavorite, it.productId) }

    private fun loadOrders() {
        addLastThirtyDays()
        // addLastThirtyDays appends on every call, so index 0 always holds the range from the
        // first call.
        orderViewModel?.fetchOrder(PreviousPage.MainPage, orderPeriods[0].startTime, orderPeriods[0].endTime)
        orderViewModel?.order?.observe(this, Observer { response ->
            if (response?.data != null) {
                orderItems.clear()
                response.data?.let { responseData -> orderItems.addAll(responseData) }
                val order = orderItems.getOrNull(0)
                if (order != null) {
                    if (order.orderDetails != null) {
                        if (order.orderDetails.size > 1) {
                            // A multi-product order re-arms the popup with "1" when the stored
                            // state is numerically above 1.
                            if (AppConfig.getCommentPopupState().toInt() > 1) {
                                Logger.d(TAG, "Tekli ürün için puan verildi, çoklu ürün geldi tekrar aktif et")
                                AppConfig.setCommentPopupState("1")
                            }
                        }
                        if (order.orderDetails.size == 1) {
                            // For a single-product order, the stored state is compared with that
                            // product's id. Any other value re-arms the popup.
                            if (AppConfig.getCommentPopupState() != ((order.orderDetails[0] as OrderDetailItem).productId ?: "")) {
                                Logger.d(TAG, "Tekli ürün siparişi verildi ve hiç değerlendirmesi yapılmadı.")
                                AppConfig.setCommentPopupState("1")
                            }
                        }
                        // The popup opens only when the state is "1" and the latest order has
                        // status "8".
                        if (AppConfig.getCommentPopupState() == "1") {
                            if (order.orderStatusId == "8") {
                                GlobalScope.launch(Dispatchers.Main) {
                                    // The 2 s delay can outlive the activity, so the fragment is
                                    // skipped once it is finishing, destroyed or has saved its
                                    // state.
                                    delay(2000)
                                    if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return@launch
                                    supportFragmentManager.addFragment(
                                        ProductCommentFragment2.newInstance(
                                            PreviousPage.MainPage,
                                            order.orderDetails[0] as OrderDetailItem,
                                            order,
                                            order.exchangeRate,
                                            order.currency
                                        ),
                                        "CommentPopupFragment"
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                Logger.c(TAG, "Siparişler çekilemedi false")
            }
        })
    }

    private fun loadFavorites() = favoritePresenter.refresh()

    private fun restartActivity() {
        // The flags are reset before restarting, so the new instance opens on home without
        // restarting again.
        AppSettings.setRestartRequired(false)
        AppSettings.setCurrentMenuId(R.id.home)
        val intent = intent
        finish()
        startActivity(intent)
    }

    private fun onBottomNavItemSelected(activity: MainActivity, item: MenuItem): Boolean {

        val selectedItemId = activity.binding.bottomNavigation.selectedItemId

        // Returning here skips saving the menu id and switching menus, because the tab is already
        // shown.
        if (selectedItemId == item.itemId) {
            val selectedNavTabBackStackSize = backStackManager?.getStackSize(item.itemId) ?: 0
            if (selectedNavTabBackStackSize > 1) {
                val backStackSize =
                    backStackManager?.getStackSize(item.itemId) ?: 0
                // Reselecting the active tab pops everything above its root. A stack of 4 takes 3
                // pops and leaves only the root.
                repeat(backStackSize - 1) { backStackManager?.popFragment(item.itemId) }
            }
            return true
        }

        // The menu id is saved before switching, so a restart or new intent can reselect this tab.
        AppSettings.setCurrentMenuId(item.itemId)

        activity.model.selectedMenuId.value = item.itemId

        activity.selectMenuItem(item.itemId)

        when (item.itemId) {
            R.id.categories -> {
                Logger.d(TAG, "categories menu selected.")
                // Each tab's root fragment is created once and reused on later selections.
                if (categoriesFragment == null) {
                    categoriesFragment = CategoriesFragment.create()
                    categoriesFragment?.let { backStackManager?.addRootFragment(it, R.id.categories) }
                }
                activity.switchMenuSelection(item)
            }
            R.id.favorites -> {
                Logger.d(TAG, "favorites menu selected.")
                if (favoriteFragment == null) {
                    favoriteFragment = FavoritesFragment.newInstance()
                    favoriteFragment?.let { backStackManager?.addRootFragment(it, R.id.favorites) }
                }
                activity.switchMenuSelection(item)
            }
            R.id.basket -> {
                Logger.d(TAG, "basket menu selected.")
                if (basketFragment == null) {
                    basketFragment = BasketFragment.newInstance()
                    basketFragment?.let { backStackManager?.addRootFragment(it, R.id.basket) }
                }
                activity.switchMenuSelection(item)
            }
            R.id.profile -> {
                Logger.d(TAG, "profile menu selected.")
                if (profileFragment == null) {
                    profileFragment = ProfileFragment.newInstance()
                    profileFragment?.let { backStackManager?.addRootFragment(it, R.id.profile) }
                }
                activity.switchMenuSelection(item)
            }
            R.id.home -> {
                Logger.d(TAG, "home menu selected.")
                activity.switchMenuSelection(item)
            }
        }

        return true
    }

    private fun switchMenuSelection(item: MenuItem) {
        onMenuSwitched(selectedMenuId, item.itemId)
        selectedMenuId = item.itemId
    }

    private fun initAnalytics() {
        InsiderAnalytics.init()
        InsiderAnalytics.startSession()
    }

    private fun storeFavoriteItems(activity: MainActivity, items: List<FavoriteModel>) {
        activity.favoriteItems = items
    }

    private fun setupObservers() {
        model.cartCount.observe(this, Observer { showBadgeBasket(it) })
        // A currency, language or country change recreates the activity so resources and settings
        // are reloaded.
        model.currencyChanged.observe(this, Observer { restartActivity() })
        model.languageChanged.observe(this, Observer { InsiderAnalytics.setLanguage(it); restartActivity() })
        model.countryChanged.observe(this, Observer { restartActivity() })
        model.unreadNotifications?.observe(this, Observer {
            Logger.d(TAG, "Okunmamış bildirim sayısı değişti : ${it?.size}")
            AppSettings.setUnreadNotificationCount(it?.size ?: 0)
            // Launcher badges are applied through ShortcutBadger only below Android O.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                GlobalScope.launch {
                    Logger.d(
                        LogTags.notification,
                        "Okunmamış bildirim sayısı : ${it?.size}"
                    )
                    ShortcutBadger.applyCount(this@MainActivity, it?.size ?: 0)
                }
            }
        })
    }

    private fun showKvkkIfRequired(kvkk: String?) {
        // A LoginKvkkFragment is added for each required "Kvkk" entry, and only when the
        // customer's kvkk value is not "1".
        if (AppConfig.isKvkkLoginActive() == true || AppConfig.isKvkkRegisterActive() == true) {
            Logger.d(TAG, "Is KVKK Approved: $kvkk")
            ShopperSettingsCache.getLoginCustomizeSettings()?.customize?.forEach {
                if (it?.key == "Kvkk" && it.isRequired == "1") {
                    if (kvkk != "1") {
                        supportFragmentManager.addFragment(
                            LoginKvkkFragment.newInstance(),
                            "LoginActivityKvkkFragment"
                        )
                    }
                }
            }
        }
    }

    private fun showBadgeBasket(cartCount: Double) {
        Logger.d(TAG, "cart count : $cartCount")
        val badge = binding.bottomNavigation.getOrCreateBadge(R.id.basket)

        // Zero and negative counts hide the badge rather than showing 0.
        if (cartCount > 0) {
            badge.isVisible = true
            when {
                // A fractional count below one still shows a badge of 1, because roundToInt would
                // turn 0.4 into 0. Larger values round half up, so 2.5 shows 3.
                cartCount < 1 -> badge.number = 1
                else -> badge.number = cartCount.roundToInt()
            }
        } else {
            badge.isVisible = false
        }
    }

    private fun checkKvkkApproval() {
        if (!ShopperSettingsCache.isForceKvkkApprove) {
            Logger.d(TAG, "kvkk onaylamaya zorlama ayarı kapalı. İşlem yapılmayacak.")
        } else {
            if (AppConfig.isLoggedIn()) {
                Logger.d(TAG, "customer kvkk approval time : ${AppConfig.getKvkkApprovalTime()}")
                Logger.d(TAG, "kvkk last change time : ${AppConfig.getKvkkLastChangeTime()}")
                // Approval is needed when the customer never approved, or when the text changed
                // after their approval time.
                if (AppConfig.isKvkkApproved().not() || AppConfig.getKvkkLastChangeTime() > AppConfig.getKvkkApprovalTime()) {
                    // A last change time of zero or less never forces the window, even for a
                    // customer who has not approved.
                    if (AppConfig.getKvkkLastChangeTime() > 0) {
                        kvkkApprovePending = true
                        supportFragmentManager.addFragment(KvkkApproveFragment.create(), "KvkkApproveWindowFragment")
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        Logger.d(TAG, "onBackPressed backStackEntryCount : ${supportFragmentManager.backStackEntryCount}")
        if (supportFragmentManager.backStackEntryCount > 0) {
            // While the KVKK approval fragment is pending and is the only entry on the activity
            // back stack, back is swallowed so the user cannot dismiss it without approving.
            // KvkkApprovedEvent clears the flag.
            if (kvkkApprovePending && supportFragmentManager.backStackEntryCount == 1) {
                Logger.d(TAG, "Kvkk Fragmentı gösteriliyor. Herhangi bir işlem yapılamayacak. Geri gitme işlemi yapılamaz.")
                return
            }

            // Back from a visible delivery-time fragment pops the whole activity back stack
            // instead of one entry.
            if (AppConfig.isDeliveryTimeEnabled() && AppSettings.isDeliveryTimeSelectionActive()) {
                val deliveryTimeFragment = supportFragmentManager.findFragmentByTag("SelectDeliveryTimeFragment")
                if (deliveryTimeFragment != null && deliveryTimeFragment.isVisible) {
                    Logger.d(TAG, "DeliveryTimeFragment'ta geri işlemi yapıldı. Ana menüye atılacak.")
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    supportFragmentManager.popBackStackImmediate()
                }
            } else {
                supportFragmentManager.popBackStackImmediate()
            }

        } else {
            // No fragment on the activity back stack; fall back to the stack of the active menu.
            val fragmentStackSizeFromManager = backStackManager?.getStackSize(selectedMenuId) ?: 0
            Logger.d(TAG, "fragmentBackStackSizeBackStackManager:$fragmentStackSizeFromManager")

            val categoryCurrentBackStackItems = backStackManager?.getStacks()?.getStack(selectedMenuId)

            val lastMenuFragment = categoryCurrentBackStackItems?.lastOrNull()

            // These fragments may register their own back callbacks. The dispatcher is called only
            // when one is enabled, otherwise the stack logic below runs.
            if (lastMenuFragment is WebViewFragment || lastMenuFragment is CategoriesFragment) {
                if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                    onBackPressedDispatcher.onBackPressed()
                    return
                }
            }

            // Order of fallbacks: pop within the current tab, then return to the previous tab, and
            // only at the root of the last tab ask before quitting.
            if (fragmentStackSizeFromManager > 1) {
                backStackManager?.popFragment(selectedMenuId)
            } else {
                val menuStackSize = backStackManager?.getMenuStackSize() ?: 0
                Logger.d(TAG, "menuStackSize:$menuStackSize")
                if (menuStackSize > 1) {
                    val previousMenuItemId = backStackManager?.popMenu() ?: R.id.home
                    binding.bottomNavigation.selectedItemId = previousMenuItemId
                } else {
                    ConfirmDialog(this).apply {
                        setOkText(getString(R.string.yes))
                        setCancelText(getString(R.string.no))
                        setOkListener {
                            dismiss()
                            Tool.finishActivity(this@MainActivity)
                        }
                        setCancelListener { dismiss() }
                        setTitleText(getString(R.string.quit_app_title))
                        setContentText(getString(R.string.sure_quit_app))
                        setCancelable(false)
                        show()
                    }
                }
            }
        }
    }

    private fun showSubscribeFragment(){
        // The subscribe popup appears only when the stored "subscribeCheck" flag is true.
        if(Share.getBoolean("subscribeCheck", false)) {
            AnalyticsLogger.logSubscribePopup()
            supportFragmentManager.replaceFragment(SubscribeFragment.newInstance(), "SubscribeFragment")
        }
    }

    private fun setRxListeners() {

        compositeDisposable.add(EventBus.listen(BottomNavSelectEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Logger.d(TAG, "rxUpdateBottomNavigationSelection")
                    binding.bottomNavigation.setSelectedItemId(it.menuId)
                }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(LoginStatusEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Toolkt.setupTestNotificationTopic()
                VelvaniaApplication.onLoginStatusChanged()
                Logger.d(TAG, "rxLoginStatusChangeListener : ${it.login}")
                if (it.login) {
                    Toolkt.setupNotificationTopics()
                    loadFavorites()
                    // The welcome dialog is shown only for logins carrying model.maxCount as
                    // request code, and only once while shouldShowWelcome stays true.
                    if (it.requestCode == model.maxCount) {
                        if (AppConfig.shouldShowWelcome()) {
                            AppConfig.setShowWelcome(false)
                            ConfirmDialog(this).apply {
                                setOkText(getString(R.string.go_on))
                                setOkListener {
                                    dismiss()
                                    InsiderAnalytics.setLoggedIn(true)
                                    loadCustomerInfo()
                                }
                                setTitleText(getString(R.string.successful))
                                setContentText(getString(R.string.welcome) + " " + AppConfig.getCustomerName())
                                setCancelable(false)
                                show()
                            }
                        }
                    }
                    InsiderAnalytics.updateCart(InsiderAnalytics.CartHolder("", ""))
                } else {
                    Toolkt.unsubscribeGenderTopic()
                    // Local favorites are deleted on a background coroutine, so the events above
                    // may fire before the rows are gone.
                    GlobalScope.launch {
                        AppDataBase.getInstance(this@MainActivity).favoriteDao().deleteAll()
                    }
                    // favoriteItems is filled from recentItems by observeProductGallery. Each of
                    // those ids is published as not favorite.
                    postFavoriteStates(favoriteItems, false)
                    InsiderAnalytics.logout()
                    ConfirmDialog(this).apply {
                        setOkListener { dismiss() }
                        setTitleText(getString(R.string.successful))
                        setContentText(getString(R.string.successful_logout))
                        setCancelable(false)
                        show()
                    }
                }
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(KvkkApprovedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d(TAG, "KVKK rx çözümlendi. Onaylama Zorunlu olacak.")
                val kvkkApproveFragment = supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment")
                if (kvkkApproveFragment != null) {
                    supportFragmentManager.beginTransaction().remove(kvkkApproveFragment).commit()
                }
                kvkkApprovePending = false
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(CartCountChangedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val data = it.data
                model.cartCount.value = data.count
                // An emptied cart gets a fresh random basket id.
                if (data.count == 0.0) {
                    AppConfig.setBasketId(UUID.randomUUID().toString())
                    Logger.d(TAG, "basketId: ${AppConfig.getBasketId()}")
                }

                // The snackbar appears only while the activity is between onStart or onResume and
                // onPause.
                if (resumed && data.showGoCartDialog) {
                    val snackBar = Snackbar.make(
                        findViewById<View>(android.R.id.content)!!,
                        getString(R.string.product_added_cart),
                        5000)
                    // The duration becomes LENGTH_LONG, replacing the 5000 passed to make.
                    snackBar.duration = Snackbar.LENGTH_LONG
                    val button = snackBar.view.findViewById<TextView>(R.id.snackbar_action)!!
                    button.isAllCaps = false
                    button.setTextColor(ColorsAndBackgrounds.getGoToCartTextColor())
                    snackBar.setAction(getString(R.string.go_to_cart)) {
                        EventBus.publish(BottomNavSelectEvent(R.id.basket))
                    }
                    snackBar.show()
                }

            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(ReactiveNetwork.observeNetworkConnectivity(VelvaniaApplication.getAppContext())
            .subscribeOn(Schedulers.io())
            .filter(ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (resumed) {
                    Snackbar.make(
                        findViewById<View>(android.R.id.content)!!,
                        getString(R.string.check_connection_try_again),
                        Snackbar.LENGTH_LONG
                    ).apply {
                        view.setBackgroundColor(ContextCompat.getColor(this@MainActivity, R.color.md_red_800))
                        show()
                    }
                }
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(EventMessage::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d(TAG, "NavigateToFragment")
                // A menuId of 0 pushes onto the current tab, any other id onto that tab's stack.
                if (it.menuId == 0) {
                    backStackManager?.pushFragment(it.fragment)
                } else {
                    backStackManager?.pushFragment(it.fragment, it.menuId)
                }
            }, { Logger.e(TAG, "error: ${it.localizedMessage}") })
        )

        compositeDisposable.add(EventBus.listen(PopToNavigateEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.d(TAG, "PopToNavigate")
                backStackManager?.popFragment(it.menuId)
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(LicenseExpiredEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isExpired) {
                    Logger.d(TAG, "lisans süresi dolmuş...")
                    binding.overlayLayout.visibility = View.VISIBLE
                }
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(LoginRequiredEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The cart count is zeroed before the session data is cleared. Restarting with
                // NEW_TASK and CLEAR_TASK then drops every activity in the task.
                EventBus.publish(CartCountChangedEvent(CartCountChangeData(0.0, false)))
                Toasty.info(this, R.string.login_to_continue).show()
                GlobalScope.launch {
                    AppDataBase.getInstance(this@MainActivity).favoriteDao().deleteAll()
                }
                model.clearUser()
                AppConfig.clear()
                Intent(this, MainActivity::class.java).run {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(this)
                }
            }, { Logger.e(TAG, it.localizedMessage) })
        )

        compositeDisposable.add(EventBus.listen(OpenDeepLinkEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event ->
                    if (event.askToUserForOpening) {
                        (alert("${getString(R.string.open_deep_link_notification)}${if (!event.message.isBlank()) "( ${event.message})" else ""}") {
                            title = event.title ?: getString(R.string.notifications)
                            positiveButton(R.string.ok) {
                                // Confirmed links go through handleDeepLinkIntent using the same
                                // extra keys a launch intent would carry.
                                handleDeepLinkIntent(Intent().apply {
                                    putExtra("deep_link", event.deepLink)
                                    putExtra("notification_title", event.title)
                                    putExtra("notification_body", event.message)
                                })
                            }
                            negativeButton(R.string.cancel) { }
                        }.show() as AlertDialog).setCancelable(true)
                    } else {
                        handleDeepLinkIntent(Intent().apply {
                            putExtra("deep_link", event.deepLink)
                            putExtra("notification_title", event.title)
                            putExtra("notification_body", event.message)
                        })
                    }
                },
                { Logger.e(TAG, it.localizedMessage) }
            )
        )

    }

    private fun selectMenuItem(menuItemId: Int) {
        binding.bottomNavigation.menu.findItem(menuItemId).isChecked = true
    }

    private fun setupBottomBar() {
        setupBottomNavTitles()

        binding.bottomNavigation.setBackgroundColor(ColorsAndBackgrounds.getBottomBarBackgroundColor())
        binding.bottomNavigation.itemIconTintList = ColorsAndBackgrounds.getBottomBarItemIconTintList()
        binding.bottomNavigation.itemTextColor = ColorsAndBackgrounds.getBottomBarItemIconTintList()

        // The favorites tab is removed only when favorite tags are hidden both in lists and in
        // details.
        if (AppSettings.getFavoriteTagPositionList() == TagPosition.hide && AppSettings.getFavoriteTagPositionDetail() == TagPosition.hide) {
            binding.bottomNavigation.menu.removeItem(R.id.favorites)
        }

        model.setLogoutView(object : LogoutView {
            override fun onLogoutSuccess(message: String) {
                EventBus.publish(LoginStatusEvent(false, 0, false))
            }

            override fun onLogoutFailure(message: String) {
                Toasty.error(this@MainActivity, message).show()
            }
        })

        // Orders for the review popup load only for a logged-in user with home review visibility
        // set to "1".
        if (AppConfig.isLoggedIn() && ShopperSettingsCache.getHomeReviewVisible() == "1") {
            loadOrders()
        }
    }

    fun hideBottomBar() {
        binding.bottomNavigation.visibility = View.GONE
    }

    fun showBottomBar() {
        binding.bottomNavigation.visibility = View.VISIBLE
    }

    override fun onError(errorCode: ErrorCode) {
        // Only the first favorites error triggers a reload, so repeated failures cannot loop. The
        // flag lasts for this activity instance.
        if (!favoriteEmptyHandled) {
            favoriteEmptyHandled = true
            loadFavorites()
        }
    }

    override fun showFavorites(productItems: List<ProductItem>) {
        val list = ArrayList<FavoriteModel>()
        productItems.forEach {
            list.add(it.toFavoriteModel())
        }
        GlobalScope.launch {
            AppDataBase.getInstance(this@MainActivity).favoriteDao().insertAll(list)
        }
        postFavoriteStates(list, true)
    }

    override fun showEmptyState() {
        Logger.e(TAG, "emptyFavoriteList")
    }

    override fun showError(message: String) {
        // Shares the one-time retry flag with onError.
        if (!favoriteEmptyHandled) {
            favoriteEmptyHandled = true
            loadFavorites()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context gets the stored language. A null context is passed through unchanged.
        newBase?.let {
            super.attachBaseContext(LocaleHelper.onAttach(it, AppConfig.getLanguage()))
        } ?: super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocaleHelper.setLocale(this, AppConfig.getLanguage())

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        model = ViewModelProviders.of(this).get(ShopViewModel::class.java)
        productGalleryViewModel = ViewModelProviders.of(this).get(RecentlyViewedViewModel::class.java)
        showcaseViewModel = ViewModelProviders.of(this).get(ShowcaseViewModel::class.java)
        orderViewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)
        binding.lifecycleOwner = this
        binding.setViewModel(model)

        setupObservers()
        setRxListeners()
        setupCrashlytics()
        initAnalytics()
        ArModelRepository.INSTANCE.clearListener()

        Logger.d(TAG, "deep link url : ${intent.dataString}")

        backStackManager = BackStackManager(supportFragmentManager)

        // The manager is cleared before the home root is added. onMenuSwitched(home, home) then
        // records and shows the home stack, which already has its root.
        backStackManager?.clear()

        // Show the first menu selected fragment and add it to manager
        backStackManager?.addRootFragment(showcaseConfig, R.id.home)

        // Register the first tab selection manually
        selectedMenuId = R.id.home
        onMenuSwitched(R.id.home, R.id.home)

        setupBottomBar()

        // The navigation listener must be set before handleIntentExtras. Setting selectedItemId
        // there has to go through onBottomNavItemSelected to build the tab stacks.
        setupBottomNavigation()

        checkAppUpdateOnLaunch()

        checkKvkkApproval()

        // Runs after setup, so a saved menu, barcode or deep link can use the back stack manager
        // and listeners.
        handleIntentExtras(intent)

        FirebaseInAppMessaging.getInstance().addClickListener(this)

        FirebaseAnalytics.getInstance(this).logEvent("anasayfa_hazir", null)

        observeProductGallery()

        // The presenter is lateinit, so it has to exist before loadFavorites runs below or from a
        // later login event.
        favoritePresenter = FavoritePresenter(this)

        if (AppConfig.isLoggedIn()) {
            loadFavorites()
            loadCustomerInfo()
            InsiderAnalytics.setUser(AppConfig.getEmail(), AppConfig.getPhone(), AppConfig.getFullName())
        }

        InsiderAnalytics.setLoggedIn(AppConfig.isLoggedIn())

        Toolkt.setupNotificationTopics()

        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ModaSena)){
            window.statusBarColor = Color.parseColor("#420454")
        }

        showSubscribeFragment()

    }

    private fun setupCrashlytics() {
        val customerId = AppConfig.getUserId()
        FirebaseCrashlytics.getInstance().setUserId(customerId)
        Logger.d(TAG, "Crashlytics kullanıcı bilgileri eklendi.")
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            onBottomNavItemSelected(this, it)
        }
    }

    private fun observeProductGallery() {
        productGalleryViewModel?.recentItems?.observe(this, Observer { storeFavoriteItems(this, it) })
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG, "onDestroy, backstack manager temizlenip silinecek.")
        // Disposing ends every bus and network subscription made in setRxListeners.
        compositeDisposable.dispose()
        deepLinkHandler = null
        // Paired with addClickListener in onCreate.
        FirebaseInAppMessaging.getInstance().removeClickListener(this)
        backStackManager?.clear()
        backStackManager = null
        showcaseViewModel = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        handleIntentExtras(intent)
    }

    override fun onStart() {
        super.onStart()
        // Set true on start as well as on resume, and cleared on pause.
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // While enabled, the store version is checked again on every resume.
        if (AppSettings.isUpdateCheckActive()) {
            Logger.d(LogTags.appUpdate, "uygulama güncelleme açık ve kontrol sistemi aktif hale getirilmiş.")
            checkPlayStoreVersion()
        }
    }

    override fun showLoading() = setBusy(true)

    override fun hideLoading() = setBusy(false)

    override fun dismissDialog() {
    }

    override fun setBusy(isBusy: Boolean) {
        model.loadingLiveData.value = isBusy
    }

    override fun messageClicked(message: InAppMessage, action: Action) {
        // A missing action URL is passed to the parser as an empty string.
        val url = action.actionUrl ?: ""
        Logger.d(TAG, "in-app messaging url : $url")
        deepLinkHandler?.parse(url, PreviousPage.InAppMessage)
    }

    override fun showMessage(url: String) {
        try {
            if (url.startsWith(getString(R.string.app_host).replace("www.", ""))) {
                if (url.isPdf()) {
                    Toolkt.openPdf(url, this)
                } else {
                    backStackManager?.pushFragment(WebViewFragment.newInstance(url))
                }
            } else {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(this@MainActivity, R.color.app_main_color))
                builder.setShowTitle(true)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(this@MainActivity, Uri.parse(url.urlWithUserLoginSafety()))
            }
        } catch (e: Exception) {
            Logger.d("NewShowCaseVertical", e.message)
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        Logger.d(TAG, "onAttachFragment")
        when (fragment) {
            is DeleteBasketItemSheet -> {
                Logger.d(TAG, "onAttachFragment DeleteBasketItemSuggestionFragment init delegate")
                // Attaching the sheet wires it to this activity, including when it is recreated by
                // the fragment manager.
                fragment.setActionListener(this)
            }
        }
    }

    override fun onRemove(
        productId: String,
        cartDetailId: Int,
        qty: Int
    ) {
        // Does nothing if the basket tab was never opened, since basketFragment is created lazily.
        basketFragment?.deleteItem(productId, cartDetailId, qty)
    }

    override fun onFavorite(
        productId: String,
        cartDetailId: Int,
        qty: Int
    ) {
        // Same lazy-basket rule as onRemove.
        basketFragment?.deleteAll(productId, cartDetailId, qty)
    }

    fun onDismissed() {
    }

    fun onCancelled() {
    }

    override fun addToCartSucceeded(data: AddCartData, total: Double, message: String, existsVariant: Boolean) {

    }

    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {

    }

    override fun onFavoriteRemoved(data: FavoriteData, message: String, productItem: ProductItem) {

    }

    override fun onFavoriteRemoveError(data: FavoriteData, message: String) {

    }
}
