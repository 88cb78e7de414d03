/*
 * Runs the app-opening flow: it fetches the server's init settings, spreads them into AppConfig,
 * ShopperSettingsCache, ColorsAndBackgrounds and other global holders, then decides what the
 * opening view shows next. Control passes through chained asynchronous Retrofit callbacks. After
 * init comes either a social auto-login check, or an IP-based country lookup that leads into
 * language selection and then currency selection. The presenter keeps no state of its own: later
 * steps read back values that init stored, such as the country code, the country defaults and the
 * currency list. Most branches end by calling one OpeningView method, such as showEmpty, dismiss,
 * onRetry, hideProgress or setLoading. start begins the flow, and chooseLanguage and
 * chooseCurrency are public entry points into the language and currency steps.
 */
package com.velvania.shopper.app_modules.app_opening

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.CurrencyItem
import com.velvania.shopper.model.GeoIpItem
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.data.GeoIpMaxmindModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import com.velvania.shopper.model.response.CustomerCheckResponseItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.TypeFaceSettings
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every result is written into global settings holders, and the view is only told what to show
 * next. The view passed in must also be an Android Context, because it is cast to one when the
 * presenter is built.
 */
class AppOpeningPresenter(private val view: OpeningView) {
    /**
     * The as cast throws ClassCastException at construction if the OpeningView given is not a
     * Context. The context is used only to fetch the deferred app-link data.
     */
    private val context: Context = view as Context
    /**
     * Log tag used by every Logger and Log call in this class; it is the class's simple name.
     */
    private val tag: String = AppOpeningPresenter::class.java.simpleName

    /**
     * Entry point of the opening flow. It only starts the init request; everything after that
     * happens inside asynchronous callbacks.
     */
    fun start() {
        fetchInitSettings()
    }

    /**
     * Starts two independent asynchronous requests: the deferred app-link lookup and the init
     * settings call. Nothing orders them against each other, so the deferred deep link may be
     * stored before or after init finishes.
     */
    private fun fetchInitSettings() {
        // The callback hands whatever app-link data arrives, possibly null, to
        // handleDeferredDeepLink, which ignores null.
        com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(context) { appLinkData: com.facebook.applinks.AppLinkData? ->
            handleDeferredDeepLink(
                appLinkData
            )
        }
        // The same default parameter map helper also builds the base map for the social check
        // requests in loginWithSocialAccount.
        val map = AppSettings.getDefaultParams()
        // Retrofit's enqueue runs the request asynchronously and reports through this callback. On
        // Android, Retrofit delivers its callbacks on the main thread, which is why view methods
        // are called directly inside it.
        ApiClient.getService().init(map).enqueue(object : Callback<InitModel?> {
            override fun onResponse(
                call: Call<InitModel?>,
                response: Response<InitModel?>
            ) {
                // Counts as failure when the HTTP status is not successful, or when the body's
                // success flag is anything but true, including a missing body. This branch only
                // logs and does not return, so the navigation block at the end of onResponse still
                // runs with whatever the holders already contain.
                if (!response.isSuccessful() || response.body()?.success != true) {
                    val model: InitModel? = response.body()
                    // Prefers the server's message passed through getApiMessage; a null body or a
                    // null message falls back to the fixed text.
                    val errorMessage: String =
                        model?.message?.let { getApiMessage(it) } ?: "Ayarlar \u00e7ekilmedi"
                    Logger.c(
                        tag,
                        "init ayarlar\u0131 \u00e7ekilemedi sebebi : $errorMessage"
                    )
                } else {
                    // The null check guards only the subscription block. The code after it reads
                    // response.body() again through safe calls, so it does not depend on model1.
                    val model1: InitModel? = response.body()
                    if (model1 != null) {
                        try {
                            // Both Share flags are true only when the server value is exactly the
                            // string "1"; any other value, including null, stores false.
                            Share.put(
                                "smsDogrulamaAktif",
                                model1.data.settings.general.FirebaseSmsDogrulamaAktif == "1"
                            )
                            Share.put(
                                "urunDetaydaStockAlani",
                                model1.data.settings.general.urunDetaydaStockAlani == "1"
                            )
                            // The service window dates and the text are optional; the window check
                            // below runs only when both dates are present.
                            val startDate: String? =
                                model1.data.settings.hizmetsayaci?.startDate
                            val endDate: String? =
                                model1.data.settings.hizmetsayaci?.endDate
                            val subsctibeText: String? =
                                model1.data.settings.hizmetsayaci?.text
                            // subscribeCheck is reset to false first, so it stays false when
                            // either date is missing. It becomes true only when both dates parse
                            // and today lies outside the window.
                            Share.put("subscribeCheck", false)
                            if (startDate != null && endDate != null) {
                                // The text is written only when both dates exist, so when they are
                                // absent any text stored earlier stays in Share.
                                Share.put("subscribeText", subsctibeText)
                                Log.d(tag, "startDate $startDate endDate: $endDate ")
                                // Today is formatted as dd/MM/yyyy and parsed back with the same
                                // pattern. This drops the time of day, so the comparison below
                                // works on whole days. Both formatters use the default locale.
                                val currentDate: String =
                                    SimpleDateFormat("dd/MM/yyyy").format(
                                        Date().time
                                    )
                                val sdf = SimpleDateFormat("dd/MM/yyyy")
                                val currentDateL = sdf.parse(currentDate)
                                // sdf.parse throws ParseException on text that does not match
                                // dd/MM/yyyy, and that lands in the catch below.
                                val startDateL = sdf.parse(startDate)
                                val endDateL = sdf.parse(endDate)
                                // bugün başlangıç ve bitiş tarihleri arasında mı (sınırlar dahil)
                                if (currentDateL.time >= startDateL.time && currentDateL.time <= endDateL.time) {
                                    // Inside the window, bounds included: today equal to the start
                                    // date or equal to the end date still counts as inside, and
                                    // the flag stays false.
                                    Share.put("subscribeCheck", false)
                                    Log.d(tag, "abonelik devam ediyor ")
                                } else {
                                    // Before the start date or after the end date, the flag is set
                                    // to true.
                                    Share.put("subscribeCheck", true)
                                    Log.d(tag, "abonelik devam etmiyor")
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception thrown in this try block ends here, not only a bad
                            // date, and subscribeCheck is forced back to false.
                            Log.d(tag, "Tarihlerde hata var " + e.localizedMessage)
                            Share.put("subscribeCheck", false)
                        }
                    }
                    // From here on the code runs even when model1 was null. Settings are reached
                    // through safe calls, so a missing settings object leaves most values at the
                    // fallback written after the ?: operator.
                    val settings: InitModel.Settings? = response.body()?.data?.settings
                    val settingsData: InitModel.Settings.General? = settings?.general
                    val settingsAndroid: InitModel.Settings.Android? = settings?.android
                    val colors: InitModel.Settings.Color? = settings?.color
                    val contactInformationList: List<InitModel.Settings.Contact>? =
                        settings?.contact
                    val tags: InitModel.Settings.Tags? = settings?.tags
                    val bottomActionButton: InitModel.Settings.BottomActionButton? =
                        settings?.bottomActionButton
                    val messagesList = settings?.messages
                    val typeFaceModel: InitModel.Settings.TypeFaceModel? = settings?.typeface
                    settings?.firebase
                    val searchBar: InitModel.SearchBar? = settings?.searchBar
                    val segmentify: InitModel.Segmentify? = settings?.segmentify
                    val productDetail: InitModel.Settings.Product? = settings?.product
                    // The detail HTML is turned into a Spanned by toHtmlSpanned and stored as that
                    // Spanned's toString text; a missing html field stores an empty string.
                    AppConfig.setDetailHtmlAreaText(
                        settings?.detailHtmlArea?.html?.let { toHtmlSpanned(it) }?.toString() ?: ""
                    )
                    // Order and account flags each default to false when the data block or the
                    // field is missing, and the basket page defaults to an empty string.
                    AppConfig.setBasketPage(response.body()?.data?.basket_page ?: "")
                    AppConfig.setMemberOrderCancellation(response.body()?.data?.member_order_cancellation ?: false)
                    // returnable_time is multiplied by 24 * 60 * 60 before it is stored, so a
                    // value of 14 becomes 1,209,600 seconds and a missing value becomes 0.
                    AppConfig.setReturnableSeconds((response.body()?.data?.returnable_time ?: 0) * 24 * 60 * 60)
                    AppConfig.setMemberOrderReturn(response.body()?.data?.member_order_return ?: false)
                    AppConfig.setLoginByPhone(response.body()?.data?.login_by_phone ?: false)
                    AppConfig.setStoreCargoService(response.body()?.data?.store_cargo_service ?: false)
                    AppConfig.setShowCountOnFilters(response.body()?.data?.show_count_on_filters ?: false)
                    // The kvkk change time defaults to 0L and the site revision to 0 when missing.
                    AppConfig.setKvkkLastChange(response.body()?.data?.kvkk_last_change ?: 0L)
                    ShopperSettingsCache.setSiteVersion(response.body()?.data?.revision ?: 0)
                    // A missing basket page list is replaced by a new empty list, so the cache
                    // always receives a non-null list.
                    val basketList: ArrayList<CommonPageItem> =
                        response.body()?.data?.settings?.basket_page?.list ?: ArrayList()
                    ShopperSettingsCache.setBasketItems(basketList)
                    // Coupon codes and the enabled flag come from the kuponYagmuru block. They
                    // default to an empty list and to false when the block or the field is absent.
                    ShopperSettingsCache.cachedStrings = (
                        response.body()?.data?.settings?.kuponYagmuru?.couponCodes ?: ArrayList()
                    )
                    ShopperSettingsCache.cacheFlag = (
                        response.body()?.data?.settings?.kuponYagmuru?.enabled?.let { toBooleanVelvaNia(it) } ?: false
                    )
                    // The description header defaults to an empty string, the variant column count
                    // to 4 and the minimum order counts to an empty list when the product block is
                    // missing.
                    AppConfig.setProductDescriptionHtmlHeader(productDetail?.descriptionHtmlHeader ?: "")
                    ShopperSettingsCache.setVariantColumnSize(productDetail?.variantColumnSize ?: 4)
                    ShopperSettingsCache.setProductMinOrderCounts(productDetail?.minOrderCount ?: ArrayList())
                    val list: InitModel.Settings.ProductList? = settings?.productList
                    // The cached title bars are replaced only when the server sends a non-empty
                    // list. A null or empty list leaves whatever productDetailTitleBars already
                    // holds.
                    productDetail?.titleBar?.let {
                        Logger.d(
                            tag,
                            "Product Detail titleBar null de\u011fil. Bo\u015f mu diye bakaca\u011f\u0131z."
                        )
                        if (!it.isEmpty()) {
                            Logger.d(
                                tag,
                                "Product Detail titleBar dolu."
                            )
                            // Clearing before addAll keeps a repeated init from appending the same
                            // title bars twice.
                            ShopperSettingsCache.productDetailTitleBars.clear()
                            ShopperSettingsCache.productDetailTitleBars.addAll(it)
                        } else {
                            Logger.d(
                                tag,
                                "Product Detail titleBar data bo\u015f. Default ayarlar uygulanacak."
                            )
                        }
                    }
                    // The special discount settings are stored first and then read back from the
                    // cache. The two colours below therefore come from the first specialPriceBar
                    // entry, and with no entry both are set to an empty string.
                    ShopperSettingsCache.setProductListSpecialDiscount(list)
                    ColorsAndBackgrounds.setSpecialDiscountInTheCartBorderColor(
                        ShopperSettingsCache.getProductListSpecialDiscount()
                            ?.specialPriceBar?.firstOrNull()
                            ?.frameColor?.let { addSharp(it) } ?: ""
                    )
                    ColorsAndBackgrounds.setSpecialDiscountInTheCartBackgroundColor(
                        ShopperSettingsCache.getProductListSpecialDiscount()
                            ?.specialPriceBar?.firstOrNull()?.backgroundColor?.let { addSharp(it) } ?: ""
                    )
                    // detailShowcase and the app variables are passed on as received, possibly
                    // null.
                    ShopperSettingsCache.setDetailShowcase(response.body()?.data?.settings?.detailShowcase)
                    ShopperSettingsCache.setAppVariables(settings?.variables)
                    // Web-view mode is on only for the exact string "1". TextUtils.equals treats a
                    // null and "1" as unequal, so a missing value gives false. This flag later
                    // picks the whole navigation branch at the end of onResponse.
                    ShopperSettingsCache.setWebApp(
                        TextUtils.equals(
                            settingsAndroid?.mobilUygulamadaWebGorunumuneZorla,
                            "1"
                        )
                    )
                    // The force-update and update-message flags follow the same exact "1" rule.
                    ShopperSettingsCache.setForceUpdate(TextUtils.equals(settingsAndroid?.uygulamayiGuncellemeyeZorla, "1"))
                    ShopperSettingsCache.setWillNotUpdateControl(
                        TextUtils.equals(
                            settingsAndroid?.uygulamayiGuncellemeMesajiGizle,
                            "1"
                        )
                    )
                    // A missing image size is passed to getTypeByValue as an empty string, for
                    // both the detail size and the list size.
                    ShopperSettingsCache.setImageSizeDetail(
                        ImageSizeType.getTypeByValue(
                            settingsAndroid?.urunDetayResimBoyutu ?: ""
                        )
                    )
                    ShopperSettingsCache.setImageSizeList(
                        ImageSizeType.getTypeByValue(
                            settingsAndroid?.urunListeResimBoyutu ?: ""
                        )
                    )
                    // The button object is cached as received, and the layout type is then chosen
                    // from two flags tested against "1". Page-up and action both on gives
                    // pageUpAndActionActive, page-up alone gives pageUpOnly, action alone gives
                    // actionOnly, and neither gives hide. A null bottomActionButton falls through
                    // to hide.
                    ShopperSettingsCache.setBottomActionButton(bottomActionButton)
                    if (bottomActionButton?.goPageUpButton == "1") {
                        if (bottomActionButton?.actionButton?.active == "1") {
                            ShopperSettingsCache.setBottomActionButtonType(BottomActionButtonType.pageUpAndActionActive)
                        } else {
                            ShopperSettingsCache.setBottomActionButtonType(BottomActionButtonType.pageUpOnly)
                        }
                    } else if (bottomActionButton?.actionButton?.active
                        == "1"
                    ) {
                        ShopperSettingsCache.setBottomActionButtonType(BottomActionButtonType.actionOnly)
                    } else {
                        ShopperSettingsCache.setBottomActionButtonType(BottomActionButtonType.hide)
                    }
                    // The filter opacity is stored as received, without addSharp. Each colour
                    // value that follows is passed through addSharp and falls back to an empty
                    // string when missing.
                    ColorsAndBackgrounds.setFilterAlpha(colors?.md_filter_opacity ?: "")
                    ColorsAndBackgrounds.setGoToCartTextColor(colors?.md_go_to_cart_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCategoryScreenBackgroundColor(colors?.md_category_accordion_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCategoryScreenTextColor(colors?.md_category_accordion_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCategoryScreenSeparatorColor(colors?.md_category_accordion_seperator_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCartCampaignColor(colors?.md_cart_campaign_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCartUseCouponColor(colors?.md_cart_use_coupon_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCartBuyButtonColor(colors?.md_cart_buy_button_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setFilterButtonColor(colors?.md_filter_button_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setFilterButtonTextColor(colors?.md_filter_button_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setDetailVariantSelectColor(colors?.md_detail_variant_select_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setDetailAddtoCartColor(colors?.md_detail_add_to_cart_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setListAddToCartColor(colors?.md_list_add_to_cart_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setListAddToCartTextColor(colors?.md_list_add_to_cart_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setDetailDiscountRateColor(colors?.md_detail_discount_rate_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setListChangeDisplayColor(colors?.md_list_change_display_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setListFilterColor(colors?.md_list_filter_color?.let { addSharp(it) } ?: "")
                    // Tag colours come from the tags block rather than the colour block. The
                    // opportunity and free-shipping tags carry separate text and background
                    // colours.
                    ColorsAndBackgrounds.setCommonStockTagColor(tags?.stock?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonSoldOutColor(tags?.stockOut?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonS1TagColor(tags?.s1?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonOpportunityTagTextColor(tags?.opportunity?.textColor?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonOpportunityTagBackgroundColor(tags?.opportunity?.backgroundColor?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonFreeShippingTagTextColor(tags?.freeShipping?.textColor?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonFreeShippingTagBackgroundColor(tags?.freeShipping?.backgroundColor?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonS2TagColor(tags?.s2?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonS3TagColor(tags?.s3?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonS4TagColor(tags?.s4?.color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonNewTagAndBackgroundColor(tags?.new?.color?.let { addSharp(it) } ?: "")
                    // From here the colours come from the colour block again. The homepage
                    // separator colour feeds the index background setter.
                    ColorsAndBackgrounds.setSocialMediaBackgroundColor(colors?.md_home_social_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAppMainColor(colors?.md_app_main_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommonDiscountRateColor(colors?.md_common_discount_rate_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setIndexBackgroundColor(colors?.md_homepage_separator_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setActionBarColor(colors?.md_action_bar_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountMenuBackgroundColor(colors?.md_android_account_menu_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountMenuTextColor(colors?.md_android_account_menu_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountMenuBackColor(colors?.md_android_account_menu_back_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setIndexTitleColor(colors?.md_index_title_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setIndexListTextColor(colors?.md_index_list_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setIndexListBackgroundColor(colors?.md_index_list_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setIndexBalloonTextColor(colors?.md_index_balloon_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setActionBarButtonColor(colors?.md_action_bar_button_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setBottomBarBackgroundColor(colors?.md_bottom_bar_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountBackgroundColor(colors?.md_account_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountTextFrameColor(colors?.md_account_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setAccountFrameColor(colors?.md_account_frame_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setTextFieldBackgroundColor(colors?.md_account_textfield_bg_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setLoginButtonBackgroundColor(colors?.md_account_login_button_bg_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setFacebookLoginButtonBackgroundColor(colors?.md_account_facebook_login_button_bg_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setGoogleLoginButtonBackgroundColor(colors?.md_account_google_login_button_bg_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setTextFieldTextColor(colors?.md_account_text_field_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setDetailVariantBackgroundColor(colors?.md_detail_variant_background_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setDetailVariantTextColor(colors?.md_detail_variant_text_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setBottomBarButtonSelectedColor(colors?.md_bottom_bar_button_selected_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setBottomBarButtonUnselectedColor(colors?.md_bottom_bar_button_unselected_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommentStarColor(colors?.md_comment_star_color?.let { addSharp(it) } ?: "")
                    ColorsAndBackgrounds.setCommentTitleColor(colors?.md_comment_title_color?.let { addSharp(it) } ?: "")
                    // The separator thickness is parsed with toIntOrNull, so a missing or
                    // non-numeric value such as "2px" becomes 0.
                    ShopperSettingsCache.setHomepageSeparatorThickness(
                        colors?.md_homepage_separator_thickness?.toIntOrNull() ?: 0
                    )
                    // The category tree typeface defaults to "regular" when absent. A missing
                    // contact list is stored as an empty list.
                    TypeFaceSettings.setCategoryTree(typeFaceModel?.category_tree ?: "regular")
                    ShopperSettingsCache.setContactInformationList(contactInformationList ?: ArrayList())
                    // Only a message named productRepetitionInCart is stored; any other name, or a
                    // null entry, is only logged. If several entries share that name, the setter
                    // is called for each in list order.
                    if (messagesList != null) {
                        for (message: InitModel.Settings.MessageModel? in messagesList) {
                            if (message != null && message.name
                                == "productRepetitionInCart"
                            ) {
                                ShopperSettingsCache.setMessageProductRepetition(message)
                                Logger.d(
                                    tag, "productRepetitionIncart message -> " + message
                                )
                            } else {
                                Logger.d(
                                    tag,
                                    "messages name alan\u0131nda beklenilen bir de\u011fer de\u011fil : " + message?.name
                                )
                            }
                        }
                    }
                    // Each tag object is cached as received, possibly null. The same objects also
                    // supplied the tag colours above.
                    ShopperSettingsCache.setFavoriteTag(tags?.favorite)
                    ShopperSettingsCache.setNewTag(tags?.new)
                    ShopperSettingsCache.setStockTag(tags?.stock)
                    ShopperSettingsCache.setStockOutTag(tags?.stockOut)
                    ShopperSettingsCache.setShareTag(tags?.share)
                    ShopperSettingsCache.setStockAlarmTag(tags?.stockAlarm)
                    ShopperSettingsCache.setPriceAlarmTag(tags?.priceAlarm)
                    ShopperSettingsCache.setS1Tag(tags?.s1)
                    ShopperSettingsCache.setS2Tag(tags?.s2)
                    ShopperSettingsCache.setS3Tag(tags?.s3)
                    ShopperSettingsCache.setS4Tag(tags?.s4)
                    ShopperSettingsCache.setOpportunityTag(tags?.opportunity)
                    ShopperSettingsCache.setFreeShippingTag(tags?.freeShipping)
                    ShopperSettingsCache.setRelatedProductsTag(tags?.relatedProducts)
                    ShopperSettingsCache.setAddressAlertMessageTag(settings?.addressAlertMessage)
                    // The flags in this run are true only for the exact string "1".
                    AppConfig.setNewOrderPageEnabled(
                        TextUtils.equals(
                            settingsData?.yeniSiparisSayfasiniAktiflestir,
                            "1"
                        )
                    )
                    // Both price precisions default to 2 decimal digits when the general block
                    // omits them.
                    AppConfig.setPriceDecimalDigits(settingsData?.fiyatVirguldenSonra ?: 2)
                    AppConfig.setOrderPriceDecimalDigits(settingsData?.fiyatVirguldenSonraSiparis ?: 2)
                    ShopperSettingsCache.setAutoSelectFirstVariant(
                        TextUtils.equals(
                            settingsData?.onTanimliAltUrunTur1Secili,
                            "1"
                        )
                    )
                    ShopperSettingsCache.setShowBranchOffices(TextUtils.equals(settingsData?.mobileBranchOffices, "1"))
                    ShopperSettingsCache.setShowCategoryChildCount(
                        TextUtils.equals(
                            settingsData?.altKategoriSayilariGorunsun,
                            "1"
                        )
                    )
                    ShopperSettingsCache.setShowBasketStockUnit(TextUtils.equals(settingsData?.mobilSepetBirimiGoster, "1"))
                    ShopperSettingsCache.setLoginRequired(TextUtils.equals(settingsData?.mobilKullaniciGirisiZorla, "1"))
                    ShopperSettingsCache.setForceDealer(TextUtils.equals(settingsData?.bayiGirisiZorla, "1"))
                    ShopperSettingsCache.setShowAddCartInList(
                        TextUtils.equals(
                            settingsData?.urunListedeSepeteEkle,
                            "1"
                        )
                    )
                    ShopperSettingsCache.setShowBrandInList(
                        TextUtils.equals(
                            settingsData?.urunListedeMarkaGoster,
                            "1"
                        )
                    )
                    ShopperSettingsCache.setShowAmountChange(
                        TextUtils.equals(
                            settingsData?.urunDetayAdetDegistirme,
                            "1"
                        )
                    )
                    // The comment, description and installment sections default to "clickable",
                    // and the technical features section defaults to "hide", when the server sends
                    // no display type.
                    ProductDetailOptions.setProductDetailOption(
                        ProductDetailOptions.detailOptions.Comment,
                        settingsData?.urunYorumlariGoruntulemeTipi ?: "clickable"
                    )
                    ProductDetailOptions.setProductDetailOption(
                        ProductDetailOptions.detailOptions.Description,
                        settingsData?.urunAciklamaGoruntulemeTipi ?: "clickable"
                    )
                    ProductDetailOptions.setProductDetailOption(
                        ProductDetailOptions.detailOptions.Installment,
                        settingsData?.odemeSecenekleriGoruntulemeTipi ?: "clickable"
                    )
                    ProductDetailOptions.setProductDetailOption(
                        ProductDetailOptions.detailOptions.Technicial,
                        settingsData?.urunTeknikOzellikleriGoruntelemeTipi ?: "hide"
                    )
                    // The carousel interval defaults to 6 when the field is missing; otherwise it
                    // is converted with toInt.
                    AppConfig.setProductCarouselInterval(settingsData?.mobilAnasayfaBannerOtomatikGecisSuresi?.toInt() ?: 6)
                    // The credit card discount and the stock warning count default to 0.0.
                    ShopperSettingsCache.setCreditCardSpecialDiscount(settingsData?.creditCardSpecialDiscount ?: 0.0)
                    // toBooleanVelvaNia receives the raw string, and the default differs per flag.
                    // Hiding prices without stock uses "1" when the field is missing, while the
                    // login price flag and the hidden-stock flag pass a possible null straight
                    // through.
                    ShopperSettingsCache.setHidePricesIfNoLogin(toBooleanVelvaNia(settingsData?.fiyatBilgisiLoginGerektirsin))
                    ShopperSettingsCache.setHidePricesIfNoStock(toBooleanVelvaNia(settingsData?.stokYoksaFiyatGizle ?: "1"))
                    ShopperSettingsCache.setStockOutProductHide(toBooleanVelvaNia(settingsData?.stoktaOlmayanUrunuGizle))
                    ShopperSettingsCache.setActiveMessageProductRepetition(
                        TextUtils.equals(
                            settingsData?.sepetteTekrarEdenUrunUyar,
                            "1"
                        )
                    )
                    // The minimum login length defaults to 6 characters.
                    ShopperSettingsCache.setLoginMinimumCharacter(
                        settingsData?.loginMinimumKarakter ?: 6
                    )
                    ShopperSettingsCache.setVariantAsPhoto(TextUtils.equals(settingsData?.varyantiFotografOlarakGoster, "1"))
                    ShopperSettingsCache.setShowProductBrand(TextUtils.equals(settingsData?.urunDetayMarkaGosterimi, "1"))
                    ShopperSettingsCache.setShowQuantityCustomization(
                        TextUtils.equals(
                            settingsData?.urunListeAdetDegistirme,
                            "1"
                        )
                    )
                    ShopperSettingsCache.setProductRunningOutCount(settingsData?.stokUyariSayisi ?: 0.0)
                    // The refund URL and the free shipping limit default to empty strings.
                    ShopperSettingsCache.setRefundFormUrl(settingsData?.siparisIadeUrl ?: "")
                    ShopperSettingsCache.setFreeShippingLimit(settingsData?.ucretsizKargoLimiti ?: "")
                    ShopperSettingsCache.setShowDeliveryTimeAtProductDetail(
                        toBooleanVelvaNia(
                            settingsData?.urunDetayTeslimatZamaniGoster
                        )
                    )
                    // Opening the cart in a web view needs both the server flag and a non-blank
                    // cart page URL already held by AppConfig. With a blank URL the setting is
                    // stored as false whatever the flag says.
                    ShopperSettingsCache.setOpenCartInWebview(
                        toBooleanVelvaNia(
                            settingsData?.sepetiWebviewGoster
                        ) && !AppConfig.getCartPageUrl().isBlank()
                    )
                    Logger.d(
                        tag,
                        if (ShopperSettingsCache.isOpenCartInWebview) "Sepeti webview a\u00e7ma ayar\u0131 aktif" else "Sepet webview ayar\u0131 pasif."
                    )
                    // The favourite icon shape defaults to "heart".
                    ShopperSettingsCache.setMyAccountHeartType(settingsData?.hesabimMenusuFavoriIkonSekli ?: "heart")
                    ShopperSettingsCache.setHideProductDetailFilter(
                        toBooleanVelvaNia(
                            settingsData?.urunDetayFiltreGizle ?: "0"
                        )
                    )
                    // Discount rate hiding and forced kvkk approval default to "0"; the minimum
                    // cart price defaults to 0.0 and the order detail URL to an empty string.
                    ShopperSettingsCache.setHideDiscountPercentView(toBooleanVelvaNia(settingsData?.indirimOraniGizle ?: "0"))
                    ShopperSettingsCache.setForceKvkkApprove(toBooleanVelvaNia(settingsData?.kvkkOnaylamayaZorla ?: "0"))
                    ShopperSettingsCache.setMinCartPrice(settingsData?.sepetMinimumFiyat ?: 0.0)
                    ShopperSettingsCache.setOrderDetailUrl(settingsData?.siparisDetayUrl ?: "")
                    // The minimum image ratio defaults to 0.6 when absent.
                    ShopperSettingsCache.minImageRatio = settingsData?.minimumResimOrani ?: 0.6f
                    // The coupon list defaults to "1", while the variant warning title and the
                    // expanded description default to "0".
                    ShopperSettingsCache.setActiveCouponList(toBooleanVelvaNia(settingsData?.hediyeCekiAktif ?: "1"))
                    ShopperSettingsCache.setVaryantWarningTitle(
                        toBooleanVelvaNia(
                            settingsData?.varyantUyariMesajindaVaryantBasligiYazsin ?: "0"
                        )
                    )
                    ShopperSettingsCache.setDetailDescriptionExpanded(
                        toBooleanVelvaNia(
                            settingsData?.urunDetayAciklamaDetayliGor ?: "0"
                        )
                    )
                    // These two values are stored as raw strings, empty when missing, without any
                    // boolean conversion.
                    ShopperSettingsCache.setAddressPageWebview(settingsData?.adressayfasiniwebviewgoster ?: "")
                    ShopperSettingsCache.setHomeReviewVisible(settingsData?.anasayfadaurundegerlendirmegoster ?: "")
                    // The opportunity counter is shown by default: a missing field is treated as
                    // "1".
                    ShopperSettingsCache.setShowOpportunityCounter(
                        toBooleanVelvaNia(
                            settingsData?.firsatUrunuSayaciniGoster ?: "1"
                        )
                    )
                    // When the login block is missing, Google and Facebook login default to off,
                    // member registration to on, and dealer registration to off.
                    AppConfig.setGoogleLoginEnabled(toBooleanVelvaNia(settings?.login?.googleLoginActive ?: "0"))
                    AppConfig.setFacebookLoginEnabled(
                        toBooleanVelvaNia(
                            settings?.login?.facebookLoginActive ?: "0"
                        )
                    )
                    AppConfig.setRegistrationEnabled(
                        toBooleanVelvaNia(settings?.login?.uyeKayitAktif ?: "1")
                    )
                    AppConfig.setDealerRegistrationEnabled(
                        toBooleanVelvaNia(settings?.login?.bayiKayitAktif ?: "0")
                    )
                    // Registration keys and values default to empty strings; personal_information
                    // falls back to the string "0".
                    AppConfig.setRegistrationKey(settings?.login?.uyeKayitKey ?: "")
                    AppConfig.setRegistrationValue(settings?.login?.uyeKayitValue ?: "")
                    AppConfig.setDealerRegistrationKey(settings?.login?.bayiKayitKey ?: "")
                    AppConfig.setDealerRegistrationValue(settings?.login?.bayiKayitValue ?: "")
                    AppConfig.setPersonalInformationText(settings?.login?.personal_information ?: "0")
                    // The whole login block is cached as well, possibly null.
                    ShopperSettingsCache.setLoginCustomizeSettings(settings?.login)
                    // IP-based language and IP-based currency are on only for exactly "1".
                    // IP-based country goes through toBooleanVelvaNia, with "1" as the default for
                    // a missing value.
                    AppConfig.setIpBasedLanguageEnabled(settingsData?.ipBazliDilOtomatikSec == "1")
                    AppConfig.setIpBasedCurrencyEnabled(settingsData?.ipBazliParaBirimiOtomatikSec == "1")
                    AppConfig.setIpBasedCountryEnabled(toBooleanVelvaNia(settingsData?.ipBazliUlkeOtomatikSec ?: "1"))
                    // The country defaults are copied into a fresh list.
                    // selectLanguageAutomatically and selectCurrencyAutomatically search these
                    // entries by country code.
                    val countries: ArrayList<InitModel.CountryDefault> =
                        ArrayList()
                    countries.addAll(response.body()?.data?.country_defaults ?: ArrayList())
                    AppConfig.setCountryDefaults(countries)
                    // Account deletion is on only for exactly "1".
                    AppConfig.setAccountDeletionEnabled(TextUtils.equals(settingsData?.hesapSilmeAktif, "1"))
                    // These five values are passed through toString(), so each is stored as a
                    // string whatever type the model field has.
                    ShopperSettingsCache.setMyAddressesUseLocation(settingsData?.adreslerimkonumkullan.toString())
                    ShopperSettingsCache.setCategoryBanner(settingsData?.category_banner.toString())
                    ShopperSettingsCache.setShowNewListFeature(settingsData?.yeniListeOzelligiGoster.toString())
                    ShopperSettingsCache.setProductDetailLabelSupport(settingsData?.urunDetayEtiketDestegi.toString())
                    ShopperSettingsCache.setPointSystem(settingsData?.puanSistemi.toString())
                    // For one shop configuration the language is fixed to "tr" and no language
                    // list is stored. Every other shop stores the server's language list and
                    // refreshes the stored language name from the current language code. The enum
                    // constant is compared by identity with ===.
                    if (ShopConfigHolder.getInstance()
                            .getShopName() === ShopConfigHolder.ShopName.BkmKitap
                    ) {
                        Logger.d(
                            tag,
                            "Orkide Market dil default T\u00fcrk\u00e7e olacak ve de\u011fi\u015ftirilemeyecek."
                        )
                        AppConfig.setLanguageCode("tr")
                    } else {
                        ShopperSettingsCache.setLanguageList(
                            response.body()?.data?.language_list ?: ArrayList()
                        )
                        AppConfig.setLanguageName(AppSettings.getLanguageName(AppConfig.getLanguage()))
                    }
                    // Two shop configurations skip the currency list and fix the currency to "TL".
                    // The rest store the server's currency list, which selectCurrencyManually
                    // later reads; for the two fixed shops the cached list is not refreshed here.
                    if (ShopConfigHolder.getInstance()
                            .getShopName() != ShopConfigHolder.ShopName.Arzum && ShopConfigHolder.getInstance()
                            .getShopName() != ShopConfigHolder.ShopName.BkmKitap
                    ) {
                        ShopperSettingsCache.setCurrencyList(
                            response.body()?.data?.currency_list ?: ArrayList()
                        )
                    } else {
                        Logger.d(
                            tag,
                            "Orkide Market veya Papatya Ev'de para birimi default TL olacak ve de\u011fi\u015ftirilemeyecek."
                        )
                        AppConfig.setCurrency("TL")
                    }
                    // The search bar icon flags and the home extra action come from the searchBar
                    // block and are passed on even when that block is null.
                    ShopperSettingsCache.setHideBarcodeIcon(toBooleanVelvaNia(searchBar?.hideBarcodeIcon))
                    ShopperSettingsCache.setHideMicrophoneIcon(
                        toBooleanVelvaNia(
                            searchBar?.hideMicrophoneIcon
                        )
                    )
                    ShopperSettingsCache.setSearchBarHomeExtra(searchBar?.homeExtraAction)
                    // Each widget flag goes through toBooleanVelvaNia with the raw, possibly null
                    // value.
                    AppConfig.setSegmentifyEnabled(toBooleanVelvaNia(segmentify?.enabled))
                    AppConfig.setSegmentifyProductDetailWidgetEnabled(
                        toBooleanVelvaNia(
                            segmentify?.productDetailWidgetEnabled
                        )
                    )
                    AppConfig.setSegmentifyBasketWidgetEnabled(toBooleanVelvaNia(segmentify?.basketWidgetEnabled))
                    AppConfig.setSegmentifyNotFoundWidgetEnabled(
                        toBooleanVelvaNia(segmentify?.notFoundWidgetEnabled)
                    )
                    AppConfig.setSegmentifyShowcaseWidgetEnabled(
                        toBooleanVelvaNia(segmentify?.showcaseWidgetEnabled)
                    )
                    AppConfig.setSegmentifyProductGalleryWidgetEnabled(
                        toBooleanVelvaNia(
                            segmentify?.productGalleryWidgetEnabled
                        )
                    )
                    AppConfig.setVisilabsEnabled(toBooleanVelvaNia(settings?.visilabs?.enabled))
                    Logger.d(
                        tag,
                        "init ayarlar\u0131 ba\u015far\u0131l\u0131 bir \u015fekilde \u00e7ekildi"
                    )
                    // The app-open analytics event is logged only after a successful init.
                    AnalyticsLogger.logAppOpen()
                }
                // This navigation runs whether init succeeded or failed, and it reads whatever the
                // holders contain. In web-view mode the flow stops here with the view in its
                // loading state, and none of the login or location steps run.
                if (ShopperSettingsCache.isWebApp) {
                    view.setLoading(true)
                } else {
                    // With a shop already selected, the flow goes to the auto-login check instead
                    // of country detection.
                    if (ShopConfigHolder.getInstance().isShopSelected) {
                        autoLogin()
                    } else {
                        // Otherwise the country is detected from the IP when that is enabled, or
                        // the user is asked for it.
                        if (AppConfig.isIpLocationEnabled()) {
                            // The country from Tool.getCountryIso is stored first, so it remains
                            // the country code if the IP lookups later fail or return nothing.
                            val countryCode: String = Tool.getCountryIso()
                            AppConfig.setCountryCode(countryCode)
                            // The service name comes from the init body. After a failed init the
                            // body may be null, so the name is null and the free lookup uses its
                            // default endpoint. Only the exact string MAXMINDDB picks the first
                            // lookup, which itself falls back to the free one.
                            val service: String? = response.body()?.data?.ip_location?.service
                            if (service == "MAXMINDDB") {
                                findIpLocationWithMaxmindDDB(service)
                            } else {
                                findIpLocationFree(service)
                            }
                        } else {
                            Logger.d(
                                tag,
                                "\u00dclke bilgisi kullan\u0131c\u0131dan istenecek."
                            )
                            // The country picker is flagged for display and the progress indicator
                            // hidden; this branch starts no further request.
                            ShopperSettingsCache.setShowCountry(true)
                            // Ülke seçimi için bu aşamada progress bar gizlenir.
                            view.hideProgress()
                        }
                    }
                }
            }

            // A transport failure, where no response arrived at all, only logs and shows the
            // content. Unlike the failed-response branch, it never reaches the navigation block.
            override fun onFailure(
                call: Call<InitModel?>,
                t: Throwable
            ) {
                Logger.c(tag, "init ayarlar\u0131 \u00e7ekilirken failure'a d\u00fc\u015ft\u00fc. : ${t.message}")
                view.showContent()
            }
        })
    }

    /**
     * A null appLinkData stores nothing and leaves any earlier deferred link in place.
     */
    private fun handleDeferredDeepLink(appLinkData: com.facebook.applinks.AppLinkData?) {
        if (appLinkData != null) {
            val deferredDeepLink: String =
                "${appLinkData.getTargetUri()}".replace("storeapp://", "https://")
            Logger.d("Facebook deferred url = ", deferredDeepLink)
            AppConfig.setDeferredDeepLink(deferredDeepLink)
        }
    }

    /**
     * Language step. With IP-based language on, the automatic match is tried; otherwise the view's
     * dismiss is called and no currency step is started from here.
     */
    fun chooseLanguage() {
        if (AppConfig.isIpBasedLanguageEnabled()) {
            selectLanguageAutomatically()
        } else {
            view.dismiss()
        }
    }

    /**
     * Currency step. Automatic selection is tried when IP-based currency is on; otherwise the
     * manual handling runs. The automatic path itself drops to manual handling when no match is
     * found.
     */
    fun chooseCurrency() {
        if (AppConfig.isIpBasedCurrencyEnabled()) {
            selectCurrencyAutomatically()
        } else {
            selectCurrencyManually()
        }
    }

    /**
     * Searches the stored country defaults for the current country code, ignoring case, and keeps
     * the first match. A code of "DE" matches an entry "de".
     */
    private fun selectLanguageAutomatically() {
        Logger.d(tag, "Otomatik dil se\u00e7imi fonksiyonuna girildi.")
        var countryDefault: InitModel.CountryDefault? = null
        if (AppConfig.getCountryDefaults() != null) {
            for (item: InitModel.CountryDefault? in AppConfig
                .getCountryDefaults()) {
                if (item!!.code?.lowercase(Locale.ROOT) == AppConfig.getCountryCode().lowercase(Locale.ROOT)) {
                    countryDefault = item
                    break
                }
            }
        }
        // A match counts only if its lang is non-null and not blank. Then the language is set and
        // shown, the language picker is hidden, the change is logged to analytics, and the flow
        // continues to chooseCurrency. With no usable match the view is dismissed instead.
        if (countryDefault != null && countryDefault.lang != null && !countryDefault.lang
                .isBlank()
        ) {
            AppConfig.setLanguageCode(countryDefault.lang)
            view.showMessage(AppConfig.getLanguage())
            ShopperSettingsCache.setShowLanguage(false)
            Logger.d(
                tag,
                "dil se\u00e7imi otomatik yap\u0131ld\u0131. Para birimi se\u00e7imine ge\u00e7iliyor. dil -> " + AppConfig
                    .getLanguage()
            )
            // The analytics text carries the language code in upper case, while the raw code is
            // sent as the language value; for example "en" appears as EN in the text.
            val othertext: String =
                "ip Bazl\u0131 Otomatik Se\u00e7im -> " + countryDefault.lang.uppercase(Locale.ROOT)
            AnalyticsLogger.logLanguageChange(
                AnalyticsLogger.LanguageData(
                    countryDefault.lang,
                    "uygulama_acilisi",
                    othertext
                )
            )
            chooseCurrency()
        } else {
            Logger.d(
                tag,
                "geo dil country defaults i\u00e7erisinde bulunamad\u0131 bu y\u00fczden manuel dil se\u00e7imine ge\u00e7iliyor."
            )
            view.dismiss()
        }
    }

    /**
     * login olduğumuz servise göre gerekli ayarları tekrar çeker
     *
     * @param service facebook veya google şeklinde servis ismidir
     */
    private fun loginWithSocialAccount(service: String) {
        // Builds a one-element JSON array with the provider id, name, picture URL and email from
        // AppConfig, and sends it under "data" in the default params. The id is added only for
        // "facebook" or "google".
        val obj = JSONObject()
        val param = JSONArray()
        try {
            if (service == "facebook") {
                obj.put("id", AppConfig.getFacebookId())
            }
            if (service == "google") {
                obj.put("id", AppConfig.getGoogleId())
            }
            obj.put("name", AppConfig.getCustomerName())
            obj.put("picture_url", AppConfig.getPictureUrl())
            obj.put("email", AppConfig.getEmail())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        param.put(obj)
        val map = AppSettings.getDefaultParams()
        map.put("data", param)
        // For any service other than facebook or google no call is built, and the method returns
        // without calling the view.
        var call: Call<CustomerCheckResponseItem?>? = null
        if (service == "facebook") {
            call = ApiClient.getService().customerFacebookCheck(map)
        }
        if (service == "google") {
            call = ApiClient.getService().customerGoogleCheck(map)
        }
        if (call == null) {
            return
        }
        call.enqueue(object : Callback<CustomerCheckResponseItem?> {
            override fun onResponse(
                call: Call<CustomerCheckResponseItem?>,
                response: Response<CustomerCheckResponseItem?>
            ) {
                val item: CustomerCheckResponseItem? = response.body()
                // Success needs a body whose success flag is true. The first data element is used;
                // a missing or empty data list yields a new DataBean. Null fields fall back to
                // empty strings, or to 0L for the birthdate.
                if (item != null && item.success == true) {
                    val bean: CustomerCheckResponseItem.DataBean =
                        item.data?.getOrNull(0) ?: CustomerCheckResponseItem.DataBean()
                    AppConfig.setCustomerId(bean.id ?: "")
                    // Name and surname are joined with one space.
                    AppConfig.setCustomerName(bean.name + " " + bean.surname)
                    AppConfig.setCustomerEmail(bean.email ?: "")
                    AppConfig.setMobileToken(bean.mobile_token ?: "")
                    // kvkk approval is true only when the kvkk field equals 1.
                    AppConfig.setKvkkApproved(bean.kvkk == 1)
                    AppConfig.setKvkkApprovalTime(bean.kvkk_approval_time)
                    AppConfig.setBirthdate(bean.birthdate ?: 0L)
                    Logger.d(tag, "giri\u015f ba\u015far\u0131l\u0131")
                    Logger.d(tag, map.toString())
                    // For each provider the logged-in flag is set and a successful login event is
                    // logged, and both providers end with showEmpty.
                    if (service == "facebook") {
                        Logger.d(
                            tag,
                            "Facebook ile auto giri\u015f ba\u015far\u0131l\u0131"
                        )
                        Logger.d(tag, "Customer Id : " + AppConfig.getCustomerId())
                        Logger.d(tag, "Customer Name : " + AppConfig.getCustomerName())
                        Logger.d(tag, "Customer Email : " + AppConfig.getEmail())
                        AppConfig.setFacebookLoggedIn(true)
                        AnalyticsLogger.logLogin(
                            AnalyticsLogger.LoginData(
                                "Facebook",
                                true
                            )
                        )
                        view.showEmpty()
                    } else if (service == "google") {
                        Logger.d(tag, "Google ile auto giri\u015f ba\u015far\u0131l\u0131")
                        Logger.d(tag, "Customer Id : " + AppConfig.getCustomerId())
                        Logger.d(tag, "Customer Name : " + AppConfig.getCustomerName())
                        Logger.d(tag, "Customer Email : " + AppConfig.getEmail())
                        AppConfig.setGoogleLoggedIn(true)
                        AnalyticsLogger.logLogin(
                            AnalyticsLogger.LoginData(
                                "Google",
                                true
                            )
                        )
                        view.showEmpty()
                    }
                } else {
                    // On an unsuccessful answer the provider session is ended: Facebook through
                    // LoginManager, and for any other service the Google client from
                    // LoginActivity, when there is one. The stored login data is then cleared and
                    // the view moves on with showEmpty.
                    Logger.d(tag, "auto giri\u015f ba\u015far\u0131s\u0131z veriler silinecek")
                    if (service == "facebook") {
                        LoginManager.Companion.getInstance().logOut()
                    } else {
                        if (LoginActivity.getGoogleClient() != null) {
                            Auth.GoogleSignInApi.signOut(LoginActivity.getGoogleClient()!!)
                        }
                    }
                    AppConfig.clearLoginData()
                    view.showEmpty()
                }
            }

            override fun onFailure(
                call: Call<CustomerCheckResponseItem?>,
                t: Throwable
            ) {
                // A network failure logs a failed login event for the provider, then runs the same
                // sign-out and cleanup as an unsuccessful answer.
                if (service == "facebook") {
                    AnalyticsLogger.logLogin(
                        AnalyticsLogger.LoginData(
                            "Facebook",
                            false
                        )
                    )
                } else if (service == "google") {
                    AnalyticsLogger.logLogin(
                        AnalyticsLogger.LoginData(
                            "Google",
                            false
                        )
                    )
                }
                Logger.c(tag, "auto giri\u015f ba\u015far\u0131s\u0131z veriler silinecek - failure")
                Logger.c(tag, t.message)
                if (service == "facebook") {
                    LoginManager.Companion.getInstance().logOut()
                } else {
                    if (LoginActivity.getGoogleClient() != null) {
                        Auth.GoogleSignInApi.signOut(LoginActivity.getGoogleClient()!!)
                    }
                }
                AppConfig.clearLoginData()
                view.showEmpty()
            }
        })
    }

    /**
     * Eğer önceden auto login yapabilecek bir concept varsa bunu login edebilmek için kontrol fonkyonu
     */
    private fun autoLogin() {
        // Google is checked before Facebook, so if both flags are true the Google check runs. The
        // == true comparisons treat a null result as false. When auto-login is available but
        // neither provider is flagged, the leftover login data is cleared. Every branch that sends
        // no request ends in showEmpty.
        if (AppConfig.isAutoLoginAvailable()) {
            if (AppConfig.isGoogleLogin() == true) {
                loginWithSocialAccount("google")
            } else if (AppConfig.isFacebookLogin() == true) {
                loginWithSocialAccount("facebook")
            } else {
                AppConfig.clearLoginData()
                view.showEmpty()
            }
        } else {
            view.showEmpty()
        }
    }

    /**
     * Public ip hizmet sağlayıcısından IP tespiti yapılarak
     * ülke kodu bulunur
     */
    private fun findIpLocationFree(service: String?) {
        Logger.d(tag, "ip lokasyon servis sağlayıcı -> $service")
        // The endpoint defaults to the ipinfo JSON endpoint. "IPAPICO" switches to ipapi, and any
        // other value keeps the default, including null and MAXMINDDB.
        var APP_BASE_URL: String = "https://ipinfo.io/json"

        if (service == "IPINFO") {
            APP_BASE_URL = "https://ipinfo.io/json";
        } else if (service == "IPAPICO") {
            APP_BASE_URL = "https://ipapi.co/json";
        }

        try {
            ApiClient.getService().getCountry(APP_BASE_URL)
                .enqueue(object : Callback<GeoIpItem?> {
                    override fun onResponse(
                        call: Call<GeoIpItem?>,
                        response: Response<GeoIpItem?>
                    ) {
                        // The country code is replaced only when the body and its country field
                        // are present; otherwise the code stored earlier stays. The response path
                        // and the failure path both continue with chooseLanguage, so the flow
                        // moves on whatever the lookup returns.
                        if (response.body() != null && response.body()!!
                                .country != null
                        ) AppConfig.setCountryCode(response.body()!!
                                .country!!)
                        Logger.d(
                            tag,
                            "findIpLocationFree onResponse country_code : " + AppConfig.getCountryCode()
                        )
                        chooseLanguage()
                    }

                    override fun onFailure(
                        call: Call<GeoIpItem?>,
                        t: Throwable
                    ) {
                        Logger.d(
                            tag,
                            "findIpLocationFree onFailure country_code : " + AppConfig.getCountryCode()
                        )
                        Logger.c(
                            tag,
                            "ip bazl\u0131 konum tespitinde hata olu\u015ftu. co\u011frafi kod olarak sim ayar\u0131ndan al\u0131n\u0131yor."
                        )
                        chooseLanguage()
                    }
                })
        } catch (e: Exception) {
            Logger.d(
                tag,
                "ip bazlı location bilgileri alınırken bir hata meydana geldi. code : " + e.message
            )
            AppConfig.setCountryCode(Tool.getCountryIso())
            chooseLanguage()
        }
    }

    /**
     * maxminddb servisi ile ip tespiti yapılır.
     * Bu servisin hatası durumunda ücretsiz servislere bakılır
     */
    private fun findIpLocationWithMaxmindDDB(service: String?) {
        try {
            // The host sent to the lookup is the app_host resource with everything up to and
            // including the first "://" removed; a value without "://" is sent unchanged.
            val APP_BASE_URL = "http://geoip.storefront.example"
            val host: String =
                VelvaniaApplication.getContext().getString(R.string.app_host).substringAfter("://")
            ApiClient.getService().getGeoIpMaxmind(APP_BASE_URL, host)
                .enqueue(object : Callback<GeoIpMaxmindModel?> {
                    override fun onResponse(
                        call: Call<GeoIpMaxmindModel?>,
                        response: Response<GeoIpMaxmindModel?>
                    ) {
                        val iso_code: String? = response.body()?.data
                            ?.country?.iso_code
                        Logger.d(
                            tag,
                            "findIpLocationWithMaxmindDDB iso_code : $iso_code"
                        )
                        // A null or blank iso_code, or a failed request, hands over to
                        // findIpLocationFree with the same service name. Because that name is
                        // MAXMINDDB here, the free lookup uses its default endpoint. Only a usable
                        // iso_code is stored before chooseLanguage.
                        if (iso_code == null || iso_code
                                .isBlank()
                        ) {
                            Logger.d(
                                tag,
                                "findIpLocationWithMaxmindDDB iso_code sorunlu, \u00fccretsiz servislere bak\u0131lacak."
                            )
                            findIpLocationFree(service)
                        } else {
                            Logger.d(
                                tag,
                                "findIpLocationWithMaxmindDDB iso_code sorunsuz, ip \u00fclkesi tespit edildi."
                            )
                            AppConfig.setCountryCode(iso_code)
                            chooseLanguage()
                        }
                    }

                    override fun onFailure(
                        call: Call<GeoIpMaxmindModel?>,
                        t: Throwable
                    ) {
                        Logger.c(
                            tag,
                            "findIpLocationWithMaxmindDDB  onFailure message : " + t.localizedMessage + ", \u00fccretsiz servisler sorgulanacak."
                        )
                        findIpLocationFree(service)
                    }
                })
        } catch (e: Exception) {
            // An exception while building or enqueuing this call also falls back to the free
            // lookup, without touching the stored country code.
            Logger.d(
                tag,
                "findIpLocationWithMaxmindDDB patlad\u0131, \u00fccretsiz servislere bakaca\u011f\u0131z."
            )
            findIpLocationFree(service)
        }
    }


    /**
     * Uses the same case-insensitive first-match search as the language step. A match with a
     * non-blank currency sets the currency, hides the currency picker, logs analytics and ends
     * with showEmpty; otherwise the manual handling takes over.
     */
    private fun selectCurrencyAutomatically() {
        Logger.d(tag, "Otomatik Para birimi se\u00e7imi fonksiyonuna girildi.")
        var countryDefault: InitModel.CountryDefault? = null
        if (AppConfig.getCountryDefaults() != null) {
            for (item: InitModel.CountryDefault? in AppConfig
                .getCountryDefaults()) {
                if (item!!.code?.lowercase(Locale.ROOT) == AppConfig.getCountryCode().lowercase(Locale.ROOT)) {
                    countryDefault = item
                    break
                }
            }
        }
        //eğer geo currency code country defaults içerisinde bulunamazsa manuel seçime geçilir.
        if (countryDefault != null && countryDefault.currency != null && !countryDefault
                .currency.isBlank()
        ) {
            AppConfig.setCurrency(countryDefault.currency)
            ShopperSettingsCache.setShowCurrency(false)
            Logger.d(
                tag,
                "para birimi se\u00e7imi otomatik yap\u0131ld\u0131. dil ve para birimi se\u00e7imi bitirilmi\u015f oldu. dil : " + AppConfig
                    .getLanguage() + " para birimi : " + AppConfig.getCurrency()
            )
            val othertext: String =
                "ip Bazl\u0131 Otomatik Se\u00e7im -> " + countryDefault.currency.uppercase(Locale.ROOT)
            AnalyticsLogger.logCurrencyChange(
                AnalyticsLogger.CurrencyData(
                    countryDefault.currency,
                    "uygulama_acilisi",
                    othertext
                )
            )
            // This is the end of the automatic path: language and currency are both chosen.
            view.showEmpty()
        } else {
            Logger.d(
                tag,
                "Geo para birimi country defaults i\u00e7erisinde bulunamad\u0131 bu y\u00fczden manuel para birimi se\u00e7imine."
            )
            selectCurrencyManually()
        }
    }

    /**
     * The currency picker is flagged only when more than one currency is listed. A single currency
     * or an empty list leaves the flag as it was.
     */
    private fun selectCurrencyManually() {
        Logger.d(tag, "Manuel Para birimi se\u00e7imi fonksiyonuna girildi.")
        // isLastInList starts true and turns false when any listed id equals the stored currency,
        // ignoring case.
        var isLastInList = true
        if (ShopperSettingsCache.getCurrencyList().size > 1) {
            ShopperSettingsCache.setShowCurrency(true)
        }
        for (item: CurrencyItem? in ShopperSettingsCache
            .getCurrencyList()) {
            if (item!!.id.lowercase(Locale.ROOT) == AppConfig.getCurrency().lowercase(Locale.ROOT)) {
                isLastInList = false
            }
        }
        // A first launch, or a stored currency missing from the list, leads to onRetry; otherwise
        // the earlier choice is kept and the flow ends with showEmpty. Example: a stored "usd"
        // with list ids TRY and USD, not on a first launch, gives showEmpty. An empty list always
        // gives onRetry, because isLastInList stays true.
        if (AppConfig.isFirstLaunch() || isLastInList) {
            view.onRetry()
        } else {
            Logger.d(
                tag,
                "Para birimi \u00f6ncesen se\u00e7ilmi\u015f Para birimi : " + AppConfig.getCurrency()
            )
            view.showEmpty()
        }
    }
}
