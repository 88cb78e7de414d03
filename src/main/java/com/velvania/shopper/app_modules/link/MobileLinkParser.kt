/*
 * Turns an in-app link into one navigation action. The link is either sent to the backend to be
 * resolved into a list of typed items, or such a list is supplied directly. One destination is
 * then picked: product detail, content page, a named page, the store list, a product gallery, the
 * dialer or an in-app web view. parse is the entry point for raw URLs and navigateItems for
 * resolved items; both store the previous page and notification text in fields that the go*
 * methods read for analytics, so those fields must be set before any navigation call. The
 * listener's busy flag is raised at the start of parse and lowered on the paths that reach a
 * destination. Anything that cannot be resolved falls back to goWebView, which normalizes the
 * URL's query before handing it on.
 */
package com.velvania.shopper.app_modules.link

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.MainActivity
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.app_info.ContactUsActivity
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFragment
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.events.BottomNavSelectEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.model.response.MobileLinkResponseItem
import com.velvania.shopper.account.CustomerInfoFragment
import com.velvania.shopper.util.LogTags
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.intentBrowser
import com.velvania.storeexpress.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The listener receives busy-state changes and the final web URL; the context is used to start
 * activities.
 */
class MobileLinkParser (private val view : LinkListener,context: Context? = null) {
    /**
     * When no context is passed, the listener itself must be a Context, otherwise this cast throws
     * at construction.
     */
    private val context = context?: view as Context

    private val tag = "MobileLinkParser"

    private var isNotification = false
    /**
     * Sent as the previous_page extra and in every analytics record, and compared with the
     * notifications and login page addresses to decide duplicate navigation and notification
     * tracking.
     */
    private var previousPage = ""//Sayfaya hangi menüden geldiğini info etmek amacıyla kullanılıyor.
    /**
     * Title and body are only reported by trackNotificationClick, and navigateItems overwrites
     * both with its own arguments, which default to empty strings.
     */
    private var notificationTitle = ""
    private var notificationBody = ""
    private var showHeader = true

    /**
     * Resolves a raw URL. When itemList is given, the network call is skipped and the list is
     * routed directly. Otherwise notification links are handled locally, and every other URL is
     * sent to the mobileLink service, whose answer is routed asynchronously.
     */
    fun parse(url: String, previosPage: String = AddressSession.homePage(), isNotification: Boolean = false, itemList: List<TypeItem>? = null, notificationTitle : String = "", notificationBody : String = "") {
        // Raised before any branch so the listener shows progress during the network round trip;
        // it is cleared later by navigateItems, goWebView or the notifications branch.
        view.setBusy(true)
        this.isNotification = isNotification
        this.previousPage = previosPage
        this.notificationTitle = notificationTitle
        this.notificationBody = notificationBody

        Log.d(tag, "start Link Parser : $url")

        if (itemList == null) {
            // Matched by substring, so any URL containing "/notifications" anywhere opens the
            // notification center without a server call.
            if(url.contains("/notifications")) {
                Logger.d(tag, "bildirimler sayfası açılacak.")
                view.setBusy(false)
                goNotifications(url)
            } else {
                // The shared default request parameters are extended with the link under the key
                // "link".
                val param = AppSettings.getDefaultParams()
                param["link"] = url
                val client = ApiClient.getService().mobileLink(param)
                client.enqueue(object : Callback<MobileLinkResponseItem> {
                    override fun onResponse(call: Call<MobileLinkResponseItem>, response: Response<MobileLinkResponseItem>) {
                        if(response.isSuccessful) {
                            val responseItem = response.body()
                            // A null body, or one carrying success=false, is treated as
                            // unparseable and opened as a web page.
                            if(responseItem != null && responseItem.success) {
                                // A missing data list becomes empty, which navigateItems sends to
                                // goWebView(url) through its final else branch.
                                val typeItems: List<TypeItem> = response.body()?.data?: arrayListOf()
                                navigateItems(typeItems, previosPage, url = url)
                            } else {
                                Logger.c(tag, "parse edilemeyen link webview açılacak. url : $url")
                                goWebView(url)
                            }
                        } else {
                            // Non-2xx HTTP responses also fall back to the web view with the
                            // original URL.
                            goWebView(url)
                        }
                    }

                    // Network or conversion errors end in the same web-view fallback, which also
                    // clears the busy flag.
                    override fun onFailure(call: Call<MobileLinkResponseItem>, t: Throwable) {
                        Logger.c(tag, "link parse edilemediği için webview açılacak. " + t.message)
                        goWebView(url)
                    }
                })
            }
        } else {
            navigateItems(itemList, previosPage, url = url)
        }
    }

    /**
     * Routes resolved items in two steps. The loop collects gallery filters and stops at the first
     * item that names a single destination; then a fixed-priority when picks exactly one target.
     * Example: items [category=5, brand=3] put both into productParameters and open the gallery,
     * while [category=5, product=12] stop at product and open detail for 12, dropping the filter.
     */
    fun navigateItems(items: List<TypeItem>, previosPage: String, productListHeader: String = "", showHeader: Boolean = true, url : String = "", notificationTitle : String = "", notificationBody : String = "") {
        this.showHeader = showHeader
        this.previousPage = previosPage
        this.notificationTitle = notificationTitle
        this.notificationBody = notificationBody


        //Galeri için
        val productParameters = hashMapOf<String, Any>()

        //Product Id
        var productId: String? = null

        //Content Id
        var contentId: String? = null

        //WebView'da açılacak adres
        var analyticsProductId = url

        //WebView'da açtırmak için
        var openInWebView = false

        //Geçerli sayfaya göre yön tayini için
        var pageValue: String? = null

        //Yön tayini başka bir Activity'ye yönlendirmek için
        var goToOtherActivity = false

        //Yön tayini için (Marka listesi)
        var goToBrandPage = false

        // Parameter items are collected; the first item that decides the target ends the loop
        loop@ for (item in items) {
            // Item types not listed here are skipped. If every item is unknown, all flags stay
            // unset and the final else opens the URL in the web view.
            when(item.type) {
                "product" -> {
                    productId = item.type_id
                    break@loop
                }
                "multi1", "multi2", "multi3", "perpage", "barcode", "q", "pg", "tag", "sort", "category", "brand", "model", "price", "stock", "type1", "type2", "newproducts", "discounted", "related" -> {
                    // type is non-null here because it matched one of the listed strings; a null
                    // type_id is stored as an empty string.
                    productParameters[item.type!!] = item.type_id ?: ""
                    // For that one app a search term forces the web view, and because
                    // openInWebView is checked before productParameters, the gallery is not
                    // opened.
                    if ((item.type == "q") && ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ModaSelvim))
                        openInWebView = true
                    InsiderAnalytics.trackBannerClick(item.type, item.type_id ?: "")
                }
                "page" -> {
                    pageValue = item.type_id//Sayfa - Sayfa açılacak
                    break@loop
                }
                "content_html" -> {
                    contentId = item.type_id//WebView - İçerik sayfası açılacak
                    break@loop
                }
                "url_scheme", "blog", "news", "store", "content", "blog_category" -> {
                    openInWebView = true
                    // The incoming URL takes precedence over the item's id; type_id becomes the
                    // web address only when url is empty, which is the default when navigateItems
                    // is called with items alone.
                    analyticsProductId = if (url.isEmpty()) item.type_id ?: "" else url
                    break@loop
                }
                "tel" -> {
                    // The dial intent only pre-fills the number; a missing dialer app is logged
                    // and ignored.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+item.type_id))
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Logger.d(tag, "tel: ${e.message}")
                    }
                    InsiderAnalytics.trackBannerClick(item.type, item.type_id ?: "")
                    view.setBusy(false)
                    // Returns early and skips the priority dispatch below, because opening the
                    // dialer is the whole action.
                    return
                }
                "supplier", "customer_service_category", "combination_category", "combination" -> {
                    openInWebView = true
                    analyticsProductId = if (url.isEmpty()) item.type_id ?: "" else url
                    break@loop
                }
                "brands" -> {
                    goToBrandPage = true
                    break@loop
                }
                "branch_offices" -> {
                    goToOtherActivity = true//Başka bir Activite'e gidilecek.
                    break@loop
                }
            }
        }

        // Cleared before dispatch so the busy state is reset even when the chosen target only
        // posts an event.
        view.setBusy(false)

        // The order sets precedence when more than one value is set. Only filter items can coexist
        // with another target, since every other case breaks the loop, so filters followed by a
        // web-view item open the web view rather than the gallery.
        when {
            productId != null -> { goProductDetail(productId!!, url) ; Logger.d(tag, "goProuctDetail product id : " + productId + " ")}
            contentId != null -> { goContentHtml(contentId!!, url) ; Logger.d(tag, "goContentHtml content_id: " + contentId + " ")}
            pageValue != null -> { goPage(pageValue!!, url) ; Logger.d(tag, "goPage page_value: " + pageValue + " ")}
            goToOtherActivity -> { goBranchOffices(url) ; Logger.d(tag, "goBranchOffices : ") }
            goToBrandPage -> { goBrands(url) ; Logger.d(tag, "goBrands : ") }
            openInWebView -> goWebView(analyticsProductId)
            productParameters.isNotEmpty() -> { goProductGallery(productParameters, productListHeader, url) ; Logger.d(tag, "goProductGallery : " + productParameters)}
            else -> goWebView(url)
        }
    }

    private fun goProductDetail(productId: String, url : String){
        // Blank ids and "0" are rejected with only a log line, so no screen opens and nothing is
        // tracked.
        if(productId.isNotBlank() && productId != "0") {
            AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "urun_detay"))
            trackNotificationClick("urun_detay")

            var intent:Intent

            // Under forced login, an unauthenticated user goes to LoginActivity, which receives
            // the target class name plus the same extras set below.
            if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn){
                intent = Intent(context, LoginActivity::class.java)
                intent.putExtra("class_name", ProductDetailActivity::class.java.name)
            }
            else
                intent = Intent(context, ProductDetailActivity::class.java)

            // The extras go on whichever intent was chosen, so the login screen also carries the
            // product id and the previous page.
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            context.startActivity(intent)
        } else {
            Logger.d(tag, "ProductDetail açılmayacak çünkü productId geçersiz.")
        }
    }

    /**
     * Follows the same forced-login pattern as goProductDetail, but the content id is not
     * validated and no previous page is passed.
     */
    private fun goContentHtml(contentId: String, url : String){
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "icerik_sayfalari"))
        trackNotificationClick("icerik_sayfalari")

        var intent : Intent

        if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn){
            intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", ContentHtmlWebActivity::class.java.name)
        }
        else
            intent = Intent(context, ContentHtmlWebActivity::class.java)

        intent.putExtra("content_id", contentId)
        context.startActivity(intent)
    }

    private fun goNotifications(url: String) {
        Logger.d(tag, "goNotifications, previousPage : " + previousPage)
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "bildirimler"))
        // Skips posting when the link comes from the notification center itself, so a second copy
        // of that fragment is not opened.
        if(previousPage != AddressSession.notificationsPage())
            EventBus.post(EventMessage(NotificationCenterFragment.newInstance()))
        else
            Logger.d(tag, "Zaten bildirimler sayfasında.")
    }

    /**
     * Page values come from "page" items; unknown names fall back to the web view with the
     * original URL.
     */
    private fun goPage(page: String, url : String) {
        when(page) {
            "customerLogin" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "login_ekrani"))
                trackNotificationClick("login_ekrani")
                // Signed-in users are sent to the home tab. Others get LoginActivity, targeting
                // MainActivity with the home tab as the menu item to select afterwards.
                if(AppConfig.isLoggedIn)
                    EventBus.post(BottomNavSelectEvent(R.id.home))
                else {
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", MainActivity::class.java.name)
                    intent.putExtra("will_menu_navigate", R.id.home)
                    context.startActivity(intent)
                }
            }
            "customerRegistration" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "login_ekrani"))
                trackNotificationClick("login_ekrani")
                // One shop opens the customer info form directly, in update mode when signed in
                // and in registration mode otherwise; all other shops behave exactly like
                // customerLogin.
                if(ShopConfigHolder.instance.shopName == ShopConfigHolder.ShopName.KitabEvimiz) {
                    if (AppConfig.isLoggedIn)
                        EventBus.post(EventMessage(CustomerInfoFragment.newInstance(CustomerInformationScreenType.Update, 88972, false)))
                    else
                        EventBus.post(EventMessage(CustomerInfoFragment.newInstance(CustomerInformationScreenType.CustomerRegister, 88972,false)))
                }
                else {
                    if(AppConfig.isLoggedIn)
                        EventBus.post(BottomNavSelectEvent(R.id.home))
                    else {
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.putExtra("class_name", MainActivity::class.java.name)
                        intent.putExtra("will_menu_navigate", R.id.home)
                        context.startActivity(intent)
                    }
                }
            }
            "home" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "anasayfa"))
                trackNotificationClick("anasayfa")
                Logger.d(tag, "Ana sayfa açma işleminde hiç bir işlem yapmaya gerek yok. login zorlama var ise login açılacak.")
                    // A screen change is needed only under forced login without a session;
                    // otherwise selecting the home tab is enough.
                    if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn) {
                        val intent = Intent(context, LoginActivity::class.java)
                        intent.putExtra("class_name", MainActivity::class.java.name)
                        intent.putExtra("will_menu_navigate", R.id.home)
                        intent.putExtra("previous_page", previousPage)
                        context.startActivity(intent)
                    }
                    else
                        EventBus.post(BottomNavSelectEvent(R.id.home))
            }
            "basket" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "sepet"))
                trackNotificationClick("sepet")
                // Opens the link as a web page only when the cart is configured for the web view
                // and the basket tab is already selected; in every other case the basket tab is
                // selected.
                if(ShopperSettingsCache.isOpenCartInWebview && AppSettings.selectedTabId == com.velvania.storeexpress.R.id.basket)
                    goWebView(url)
                else
                    EventBus.post(BottomNavSelectEvent(com.velvania.storeexpress.R.id.basket))
            }
            "customerOrders" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "siparisler"))
                trackNotificationClick("siparisler")
                var intent : Intent
                // Orders always require a session, regardless of the forced-login setting that the
                // other pages check.
                if(AppConfig.isLoggedIn) {
                    intent = Intent(context, NewGetOrderActivity::class.java)
                } else{
                    intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", NewGetOrderActivity::class.java.name)
                }
                context.startActivity(intent)
            }
            "contact" -> {
                AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "bize_ulasin"))
                trackNotificationClick("bize_ulasin")
                var intent : Intent
                if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn) {
                    intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("class_name", ContactUsActivity::class.java.name)
                }
                else
                    intent = Intent(context, ContactUsActivity::class.java)

                context.startActivity(intent)
            }
            "branchOfficeList" -> goBranchOffices(url)
            else -> goWebView(url)
        }
    }

    private fun goBranchOffices(url: String) {
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "magazalar"))
        trackNotificationClick("magazalar")

        var intent : Intent

        if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn) {
            intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", OurStoresActivity::class.java.name)
        }
        else
            intent = Intent(context, OurStoresActivity::class.java)

        context.startActivity(intent)
    }

    private fun goBrands(url: String) {
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "markalar"))
        trackNotificationClick("markalar")
    }

    /**
     * Opens a product list filtered by the collected parameters. The title is the given header. If
     * that is empty, a non-blank selected language value is used, and the q search term only when
     * that value is blank.
     */
    private fun goProductGallery(productParameters: HashMap<String, Any>, productListHeader : String, url : String) {
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(url, previousPage, "urun_liste"))

        trackNotificationClick("urun_liste")

        var productGalleryTitle = productListHeader
        if(productGalleryTitle.isEmpty()) {
            when {
                AppSettings.selectedLanguage.isNotBlank() -> productGalleryTitle = AppSettings.selectedLanguage
                productParameters.containsKey("q") -> productGalleryTitle = productParameters["q"].toString()
            }
        }

        // Under forced login the filters are not forwarded; the login screen only receives
        // MainActivity, the home tab and the previous page.
        if(ShopperSettingsCache.isForceLogin && !AppConfig.isLoggedIn) {
            Logger.d(tag, "Login olduktan sonra sayfaya yönlendirmemiz lazım ama şu an için altyapımız yok. İleride yapılacak.")

            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("class_name", MainActivity::class.java.name)
            intent.putExtra("will_menu_navigate", R.id.home)
            intent.putExtra("previous_page", previousPage)
            context.startActivity(intent)
        } else {
            val fragment = ProductGalleryFragment.newInstance(null, null, productGalleryTitle, "", previousPage, productParameters)
            EventBus.post(EventMessage(fragment))
        }
    }

    /**
     * Appends the MobileNotifyClose marker and the language parameter unless they are already
     * present, then decides how the result is shown. With language code "en": "a/b" becomes
     * "a/b?MobileNotifyClose&language=en", "a?x=1" becomes "a?x=1&MobileNotifyClose&language=en",
     * "a?language=de" becomes "a?language=de&MobileNotifyClose", and a URL that already holds both
     * is kept as is.
     */
    private fun goWebView(urlForAnalytics : String) {
        var _url = urlForAnalytics
        Logger.d(LogTags.urlForWebview, "link parser goWebview url başlangıç : " + _url)
        view.setBusy(false)
        AnalyticsLogger.logLinkParse(AnalyticsLogger.LinkParserData(_url, previousPage, "webview"))

        trackNotificationClick("webview")

        Logger.d(tag, "goWebView without parameter : " + _url)

        val finalUrl = when {
            _url.contains("MobileNotifyClose") && _url.contains("language=") ->
                _url //contains("MobileNotifyClose") && contains("language=")

            // This branch always joins with "&", so it relies on the marker already sitting in a
            // query string.
            _url.contains("MobileNotifyClose") && !_url.contains("language=") ->
                "$_url&language=${AppConfig.languageCode}" //contains("MobileNotifyClose") && not contains("language=")

            _url.contains("language=") && !_url.contains("MobileNotifyClose") ->
                "$_url${if(_url.contains("?")) "&" else "?"}MobileNotifyClose" //contains("language=") && not contains("MobileNotifyClose")

            else ->
                "$_url${if(_url.contains("?")) "&MobileNotifyClose&language=" else "?MobileNotifyClose&language="}${AppConfig.languageCode}" //not contains("language=") && not contains("MobileNotifyClose")
        }

        Logger.d(LogTags.urlForWebview, "link parser goWebview url son : " + finalUrl)

        // Matched on the raw URL, ignoring case; this address opens in the external browser
        // through intentBrowser instead of going to the listener.
        if (_url.contains("https://support.homebrand.example/home/OnlineSalesRepresentative", ignoreCase = true))
            intentBrowser(finalUrl,context)
        else {
            if(finalUrl.contains("homebrand") && finalUrl.contains("birlikte-cozelim")){
                // Removes the two suffixes added above. For example, "a/b" was extended to
                // "a/b?MobileNotifyClose&language=en" and is shown again as "a/b".
                val newUrl = finalUrl.replace("?MobileNotifyClose", "")
                    .replace("&language=" + AppConfig.languageCode, "")

                view.showMessage(newUrl)

                Logger.d(tag, "openWebView newUrl " + newUrl)
            } else {
                // For that one app, every remaining web link is replaced by a fixed address,
                // whatever URL was resolved.
                if(ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ModaDunyam)) {
                    view.showMessage("https://www.shop-two.example/cook-house")
                } else{
                    view.showMessage(finalUrl)
                    Logger.d(tag, "openWebView _url $finalUrl")
                }
            }
        }
    }

    /**
     * Notification analytics are recorded only when previousPage equals the login page address;
     * the screen argument names the destination that was opened.
     */
    private fun trackNotificationClick(screen: String) {
        if(previousPage == AddressSession.loginPage()){
            AnalyticsLogger.logNotification(AnalyticsLogger.NotificationData(notificationTitle, notificationBody, screen, "Bildirime tıklandı"))
        }
    }
}
