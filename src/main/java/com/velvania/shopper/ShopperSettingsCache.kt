/*
 * Holds app-wide shop settings in two stores: the Share helper for flags, strings and numbers, and
 * one TinyDB instance for doubles, single objects and lists. Plain getters read the store on every
 * call, so their setters take effect at once. Other getters load once into a nullable backing
 * field and keep that value for the life of the process. Object and list loaders record each
 * attempt in cacheFlags, so a missing or failing entry is read only once. Setters only write to
 * the store and never refresh a value already loaded into memory.
 */
package com.velvania.shopper

import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.CurrencyItem
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.ProductDetailTitleBarModel
import com.velvania.shopper.model.Translation
import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.data.KuponYagmuru
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.enum_.ImageSizeType
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.TinyDB
import com.velvania.shopper.util.toUnlocalized
import java.util.ArrayList

@Suppress("JoinDeclarationAndAssignment", "PropertyName")
object ShopperSettingsCache {

    /**
     * Log tag used when a list load throws in getAddressFields and getProductMinOrderCounts.
     */
    private val TAG = ShopperSettingsCache::class.java.simpleName

    /**
     * Built once, from the application context, the first time this object is accessed; all
     * doubles, objects and lists below go through it rather than Share.
     */
    private val storage = TinyDB(VelvaniaApplication.getAppContext())
    /**
     * Maps a per-getter key to true once that getter has tried its load. Nothing here removes an
     * entry, so each guarded load runs at most once per process, and a null result stays cached
     * instead of being retried.
     */
    private val cacheFlags = hashMapOf<String, Boolean>()

    /**
     * Loaded from Share on first read and cached. The setter writes to Share but leaves this field
     * alone, so a ratio set after the first read is not returned until the object is recreated.
     */
    var minImageRatio: Float? = null
        get() {
            if (field == null) field = Share.getFloat("min_image_ratio", 0.6f)
            // The elvis fallback exists only because the field type is nullable; 0.6 is also the
            // stored default.
            return field ?: 0.6f
        }
        set(value) = Share.put("min_image_ratio", value)

    /**
     * Null here means either "not loaded yet" or "loaded and nothing usable"; the addressFields
     * flag tells the two apart.
     */
    private var addressFields: List<AddressFieldModel>? = null
    fun getAddressFields(): List<AddressFieldModel>? {
        if (addressFields == null && cacheFlags["addressFields"] != true) {
            // The flag is set before loading, so a load that throws or yields null is not retried,
            // and later calls return null without touching storage.
            cacheFlags["addressFields"] = true
            addressFields = try {
                storage.getListObject("address_fields", AddressFieldModel::class.java)
            } catch (e: Exception) { Logger.d(TAG, e.localizedMessage); null }
        }

        return addressFields
    }
    /**
     * A null argument is stored as an empty list, and the items are copied into a new ArrayList,
     * so the stored value is never null. The cached addressFields is not updated.
     */
    fun setAddressFields(items: List<AddressFieldModel>?) { storage.putListObject("address_fields", ArrayList<Any>(items.orEmpty())) }

    private var siteVersion: Int? = null
    /**
     * Flags written as a val with a getter, like this one, hit Share on every access, so the
     * matching setter below is seen on the next read.
     */
    val isWebApp: Boolean
        get() { return Share.getBoolean("web_app", false) }
    val isWillNotUpdateControl: Boolean
        get() { return Share.getBoolean("will_not_update_control", false) }
    /**
     * Java callers see this getter as getVariantAsPhoto. Like the other nullable Boolean
     * properties with a private setter, it reads Share once and then serves the field, so
     * setVariantAsPhoto changes only what a later process reads.
     */
    @get:JvmName("getVariantAsPhoto") var isVariantAsPhoto: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("variant_as_photo", false); return field ?: false }
        private set
    val isHideMicrophoneIcon: Boolean
        get() { return Share.getBoolean("hide_microphone_icon_from_searchbar", false) }
    val isHideBarcodeIcon: Boolean
        get() { return Share.getBoolean("hide_barcode_icon_from_searchbar", false) }
    val isAccountHidden: Boolean
        get() { return Share.getBoolean("hide_account_button", false) }
    val isNotificationsHidden: Boolean
        get() { return Share.getBoolean("hide_notification_button", false) }
    val isForceLogin: Boolean
        get() { return Share.getBoolean("force_login", false) }
    val isForceKvkkApprove: Boolean
        get() { return Share.getBoolean("force_kvkk_approve", false) }
    val isForceUpdate: Boolean
        get() { return Share.getBoolean("force_update", false) }
    var forceDealer: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("force_dealer", false); return field ?: false }
        private set
    var cachedStrings = arrayListOf<String>()
    var showBranchOffices: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_branch_offices", false); return field ?: false }
        private set
    val isShowCurrency: Boolean
        get() { return Share.getBoolean("show_currency", false) }
    val isShowCountry: Boolean
        get() { return Share.getBoolean("show_country", false) }
    val isShowLanguage: Boolean
        get() { return Share.getBoolean("show_language", false) }
    val isShowDeliveryTimeAtProductDetail: Boolean
        get() { return Share.getBoolean("show_delivery_time_at_product_detail", false) }
    /**
     * Unlike most flags here, this one defaults to true when the key is absent.
     */
    val isAutoSelectFirstVariant: Boolean
        get() { return Share.getBoolean("auto_select_first_variant", true) }
    var showBrandInList: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_brand_in_list", false); return field ?: false }
        private set
    /**
     * Defaults to true when unset and is cached after the first read, as are showProductBrand and
     * hidePricesIfNoStock below.
     */
    var showCategoryChildCount: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_category_child_count", true); return field ?: true }
        private set
    var showProductBrand: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_product_brand", true); return field ?: true }
        private set
    var hidePricesIfNoLogin: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("hide_prices_if_no_login", false); return field ?: false }
        private set
    var hidePricesIfNoStock: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("hide_prices_if_no_stock", true); return field ?: true }
        private set
    /**
     * Read from TinyDB rather than Share, matching setCreditCardSpecialDiscount, which writes null
     * as 0.0; cached after the first read.
     */
    var creditCardSpecialDiscount: Double? = null
        get() { if (field == null) field = storage.getDouble("credit_card_special_discount", 0.0); return field ?: 0.0 }
        private set
    var showAddCartInList: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_add_cart_in_list", false); return field ?: false }
        private set
    val isShowAmountChange: Boolean
        get() { return Share.getBoolean("show_amount_change", false) }
    var showBasketStockUnit: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_basket_stock_unit", true); return field ?: true }
        private set
    var showQuantityCustomization: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("show_quantity_customization", true); return field ?: true }
        private set
    var hideDiscountPercentView: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("hide_discount_percent_view", false); return field ?: false }
        private set
    val isDetailShowcaseListActive: Boolean
        get() { return Share.getBoolean("detail_showcase_list_active", false) }
    val isDetailShowcaseVariantActive: Boolean
        get() { return Share.getBoolean("detail_showcase_variant_active", false) }
    /**
     * A function rather than a property, but like the val flags it reads Share on every call, so
     * setStockOutProductHide applies at once.
     */
    fun isStockOutProductHidden(): Boolean {
        return Share.getBoolean("stock_out_product_hide", false) }
    val isHideProductDetailFilter: Boolean
        get() { return Share.getBoolean("hide_product_detail_filter", false) }
    val isOpenCartInWebview: Boolean
        get() { return Share.getBoolean("open_cart_in_webview", false) }

    /**
     * Backing caches for the object getters further down; each one pairs with its own cacheFlags
     * key.
     */
    private var productListSpecialDiscount: InitModel.Settings.ProductList? = null
    private var appVariables: InitModel.Settings.VariablesModel? = null
    private var messageProductRepetition: InitModel.Settings.MessageModel? = null
    private var productMinOrderCounts: List<InitModel.Settings.Product.MinOrderCount>? = null
    private var loginCustomizeSettings: InitModel.Settings.LoginCustomizeModel? = null
    /**
     * Defaults to true when unset; written by setActiveCouponList.
     */
    val isActiveCouponList: Boolean
        get() { return Share.getBoolean("is_active_coupon_list", true) }
    val isActiveMessageProductRepetition: Boolean
        get() { return Share.getBoolean("is_active_message_product_repetition", false) }
    /**
     * Reads TinyDB, not Share, and passes no default; setShowOpportunityCounter writes the same
     * TinyDB key.
     */
    val isShowOpportunityCounter: Boolean
        get() { return storage.getBoolean("show_opportunity_counter") }

    private var detailShowcase: InitModel.Settings.DetailShowcase? = null
    /**
     * Each of these is filled on first load with the stored size or its default (medium for list,
     * big for detail), so after the first getter call it is never null.
     */
    private var imageSizeList: ImageSizeType? = null
    private var imageSizeDetail: ImageSizeType? = null

    /**
     * Cached after the first read; setDetailDescriptionExpanded writes the same Share key but does
     * not refresh this field.
     */
    var detailDescriptionExpanded: Boolean? = null
        get() { if (field == null) field = Share.getBoolean("urunDetayAciklamaDetayliGor", false); return field ?: false }
        private set

    private var stockTag: InitModel.Settings.Tags.Stock? = null
    private var stockOutTag: InitModel.Settings.Tags.StockOut? = null
    private var relatedProductsTag: InitModel.Settings.Tags.RelatedProducts? = null
    private var searchBarHomeExtra: InitModel.SearchBar.HomeExtraAction? = null

    private var bottomActionButton: InitModel.Settings.BottomActionButton? = null
    /**
     * Filled with pageUpOnly when nothing is stored, so it is non-null once
     * getBottomActionButtonType has run.
     */
    private var bottomActionButtonType: BottomActionButtonType? = null

    /* items of the basket page; falls back to the default items when none are stored */
    val basketItems: ArrayList<CommonPageItem>
        get() {
            // Not cached: the list is read from TinyDB on every access, so setBasketItems is seen
            // on the next read.
            val r = try {
                storage.getListObject("basket_items", CommonPageItem::class.java).apply {
                    // A null or empty stored list is turned into an exception so the catch below
                    // supplies the defaults; any read error ends up there as well.
                    if (this == null || this.isEmpty()) throw Exception("empty")
                }
            } catch (e: Exception) {
                // Default layout of two entries: a cart_items entry with empty translations and a
                // cart_campaigns entry with a translated title. The fourth argument is false for
                // the first and true for the second. A new list is built on each fallback, so a
                // caller changing it does not affect later reads.
                arrayListOf(
                    CommonPageItem(Translation<String>("", "", "", "", "", "", "", "", "", "", "", "",),
                        "cart_items",1,false,1.0, arrayListOf<Any>(),
                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "",),
                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "",)),
                    CommonPageItem(
                        Translation("Kampanyalar", "Campaigns", "Kampaniyalar", "الحملات",
                            "Акции", "Kampagnen", "კამპანიები",
                            "Campagnes", "Kampanya FA", "Kampaniyalar",
                            "Кампанит ажил", "Campaigns",),
                        "cart_campaigns",1,true,1.0, arrayListOf<Any>(),
                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "",),
                        Translation<String>("", "", "", "", "", "", "", "", "", "", "", "",))
                )
            }
            return r
        }

    val contactInformationList: List<InitModel.Settings.Contact>
        get() {
            val r = try {
                // Read fresh on each access. A null read makes the cast to a non-null List throw,
                // and that, like any other read error, yields an empty list.
                storage.getListObject("contact_information_list", InitModel.Settings.Contact::class.java) as List<InitModel.Settings.Contact>
            } catch (e: Exception) { arrayListOf() }
            return r
        }
    fun getCurrencyList(): List<CurrencyItem> {
            // Same pattern as contactInformationList: any failure, including a null read, returns
            // an empty list, and nothing is cached.
            val r = try {
                storage.getListObject("currency_list", CurrencyItem::class.java) as List<CurrencyItem>
            } catch (e: Exception) { arrayListOf() }
            return r
        }
    fun getLanguageList(): List<LanguageItem> {
            val r = try {
                // Builds a new list of unlocalized copies. Only for the ModaSelvim app does it
                // also reorder by id prefix, compared in lower case.
                val list = arrayListOf<LanguageItem>()
                val items = storage.getListObject("language_list", LanguageItem::class.java) as List<LanguageItem>
                items.forEach {
                    if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ModaSelvim)) {
                        val unlocalized = it.toUnlocalized()
                        // Turkish first, English second, the rest in stored order
                        when {
                            it.id.lowercase().startsWith("tr") -> list.add(0, unlocalized)
                            // minOf keeps the insert index in range: on an empty list an en item
                            // goes to index 0 instead of throwing. With stored ids tr, de, en the
                            // steps are tr → [tr], de → [tr, de], en inserted at 1 → [tr, en, de].
                            it.id.lowercase().startsWith("en") -> list.add(minOf(1, list.size), unlocalized)
                            else -> list.add(unlocalized)
                        }
                    } else {
                        list.add(it.toUnlocalized())
                    }

                }
                // Returned as a read-only copy. Any exception, including a null read failing the
                // cast, gives an empty list instead.
                list.toList()
            } catch (e: Exception) { arrayListOf() }
            return r
        }

    /**
     * Writes only to Share. getSiteVersion caches its first read, so a version set afterwards is
     * not returned until the object is recreated.
     */
    fun setSiteVersion(value: Int?) { Share.put("site_version", value) }
    /**
     * Declared nullable but never returns null: a missing value becomes 0 and is cached.
     */
    fun getSiteVersion(): Int? {
        if (siteVersion == null) siteVersion = Share.getInt("site_version", 0)
        return siteVersion ?: 0
    }

    private var homepageSeparatorThickness: Int? = null
    fun setHomepageSeparatorThickness(value: Int?) { Share.put("homepage_separator_thickness", value) }
    /**
     * Same load-once pattern as getSiteVersion, with 0 as the default thickness.
     */
    fun getHomepageSeparatorThickness(): Int? {
        if (homepageSeparatorThickness == null) homepageSeparatorThickness = Share.getInt("homepage_separator_thickness", 0)
        return homepageSeparatorThickness ?: 0
    }

    var cacheFlag: Boolean = false

    /**
     * The escaped dollar sign keeps $key as literal text instead of Kotlin string interpolation.
     * The same centered, bold template is used for all twelve translation slots.
     */
    private val defaultTitleBar = ProductDetailTitleBarModel(
        Translation(
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>",
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>",
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>",
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>",
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>",
            "<div style='text-align:center'><b>\$key</b></div>", "<div style='text-align:center'><b>\$key</b></div>"),
        "title", null, null, false)
    /**
     * Starts with the single default bar. The property cannot be reassigned from outside, though
     * the list it holds is mutable.
     */
    var productDetailTitleBars = arrayListOf(defaultTitleBar)
        private set

    fun setAppVariables(variables: InitModel.Settings.VariablesModel?) = storage.putObject("app_variables", variables)
    /**
     * Loads once, guarded by the appVariables flag. setAppVariables writes only to TinyDB and does
     * not replace an object already cached here.
     */
    fun getAppVariables(): InitModel.Settings.VariablesModel? {
        if (appVariables == null && cacheFlags["appVariables"] != true) {
            cacheFlags["appVariables"] = true
            appVariables = storage.getObject("app_variables", InitModel.Settings.VariablesModel::class.java)
        }

        return appVariables
    }
    fun setProductListSpecialDiscount(listModel: InitModel.Settings.ProductList?) =
        storage.putObject("product_list_special_discount_in_the_cart", listModel)
    fun getProductListSpecialDiscount(): InitModel.Settings.ProductList? {
        // Flag keys differ from storage keys (productListSpecialDiscountInTheCart vs
        // product_list_special_discount_in_the_cart). Each getter needs its own flag key, or one
        // getter's load would block another's.
        if (productListSpecialDiscount == null && cacheFlags["productListSpecialDiscountInTheCart"] != true) {
            cacheFlags["productListSpecialDiscountInTheCart"] = true
            productListSpecialDiscount = storage.getObject("product_list_special_discount_in_the_cart", InitModel.Settings.ProductList::class.java)
        }

        return productListSpecialDiscount
    }
    fun setMessageProductRepetition(messageModel: InitModel.Settings.MessageModel?) = storage.putObject("message_product_repetition", messageModel)
    fun getMessageProductRepetition(): InitModel.Settings.MessageModel? {
        if (messageProductRepetition == null && cacheFlags["messageProductRepetition"] != true) {
            cacheFlags["messageProductRepetition"] = true
            messageProductRepetition = storage.getObject("message_product_repetition", InitModel.Settings.MessageModel::class.java)
        }

        return messageProductRepetition
    }
    fun setHomeReviewVisible(value: String) { Share.put("anasayfadaurundegerlendirmegoster", value) }
    /**
     * The value is a string, and the default when unset is the string "0", not a boolean.
     */
    fun getHomeReviewVisible(): String { return Share.getString("anasayfadaurundegerlendirmegoster", "0") }
    fun setProductRunningOutCount(value: Double) = storage.putDouble("product_running_out_count", value)
    fun getProductRunningOutCount(): Double { return storage.getDouble("product_running_out_count", 0.0) }
    /**
     * Never returns null: a missing object and a read error both give a new default KuponYagmuru.
     * The result is not cached, so setCouponYagmuru is seen on the next call.
     */
    fun getCouponYagmuru(): KuponYagmuru {
        val r = try {
            storage.getObject("kupon_yagmuru", KuponYagmuru::class.java) ?: KuponYagmuru()
        } catch (e: Exception) {
            KuponYagmuru()
        }
        return r
    }
    fun setCouponYagmuru(kupon: KuponYagmuru) { storage.putObject("kupon_yagmuru", kupon) }
    fun setActiveCouponList(value: Boolean) { Share.put("is_active_coupon_list", value) }
    fun setProductMinOrderCounts(minOrderCounts: List<InitModel.Settings.Product.MinOrderCount>?) {
        // The argument must be a non-null ArrayList at runtime; the cast throws for null or for
        // any other List type.
        storage.putListObject("product_min_order_count_settings", minOrderCounts as ArrayList<Any>)
    }
    fun getProductMinOrderCounts(): List<InitModel.Settings.Product.MinOrderCount>? {
        // Like getAddressFields: a load error is logged under TAG and leaves the cache null, and
        // the flag stops any retry.
        if (productMinOrderCounts == null && cacheFlags["productMinOrderCountSettings"] != true) {
            cacheFlags["productMinOrderCountSettings"] = true
            productMinOrderCounts = try {
                storage.getListObject("product_min_order_count_settings", InitModel.Settings.Product.MinOrderCount::class.java)
            } catch (e: Exception) { Logger.d(TAG, e.localizedMessage); null }
        }

        return productMinOrderCounts
    }
    fun setActiveMessageProductRepetition(value: Boolean) { Share.put("is_active_message_product_repetition", value) }
    fun setDetailShowcaseListActive(value: Boolean) { Share.put("detail_showcase_list_active", value) }
    fun setDetailShowcaseVariantActive(value: Boolean) { Share.put("detail_showcase_variant_active", value) }
    fun setMinCartPrice(value: Double) = storage.putDouble("min_cart_price", value)
    fun getMinCartPrice(): Double { return storage.getDouble("min_cart_price", 0.0) }
    fun setShowNewListFeature(value: String) { Share.put("show_new_List_feature", value) }
    fun getShowNewListFeature(): String { return Share.getString("show_new_List_feature", "") }
    fun setRefundFormUrl(value: String) { Share.put("refund_form_url", value) }
    fun getRefundFormUrl(): String { return Share.getString("refund_form_url", "") }
    fun setMyAddressesUseLocation(value: String) { Share.put("my_addresses_use_location", value) }
    fun getMyAddressesUseLocation(): String { return Share.getString("my_addresses_use_location", "") }
    fun setPointSystem(value: String) { Share.put("point_system", value) }
    fun getPointSystem(): String { return Share.getString("point_system", "") }
    fun setAddressPageWebview(value: String) { Share.put("adressayfasiniwebviewgoster", value) }
    fun getAddressPageWebview(): String { return Share.getString("adressayfasiniwebviewgoster", "1") }
    fun setOrderDetailUrl(value: String) { Share.put("order_detail_url", value) }
    fun getOrderDetailUrl(): String { return Share.getString("order_detail_url", "") }
    fun setFreeShippingLimit(value: String) { Share.put("free_shipping_limit", value) }
    fun getFreeShippingLimit(): String { return Share.getString("free_shipping_limit", "") }
    fun setPriceAlarmTag(tag: InitModel.Settings.Tags.PriceAlarm?) { storage.putObject("price_alarm_tag_data", tag) }
    fun setAddressAlertMessageTag(tag: InitModel.Settings.AddressAlertMessage?) { storage.putObject("address_alert_message_tag_data", tag) }
    fun setRelatedProductsTag(tag: InitModel.Settings.Tags.RelatedProducts?) { storage.putObject("related_products_tag_data", tag) }
    fun setOpportunityTag(opportunity: InitModel.Settings.Tags.Opportunity?) { storage.putObject("opportunity_tag_data", opportunity) }
    /**
     * Writes the TinyDB key that isShowOpportunityCounter reads uncached, so the change is seen at
     * once.
     */
    fun setShowOpportunityCounter(result: Boolean) { storage.putBoolean("show_opportunity_counter", result) }
    fun getRelatedProductsTag(): InitModel.Settings.Tags.RelatedProducts? {
        if (relatedProductsTag == null && cacheFlags["relatedProductsTagData"] != true) {
            cacheFlags["relatedProductsTagData"] = true
            relatedProductsTag = storage.getObject("related_products_tag_data", InitModel.Settings.Tags.RelatedProducts::class.java)
        }

        return relatedProductsTag
    }
    /**
     * Property form of the load-once pattern. The setter is private, so the field changes only
     * through this getter's first load; setPriceAlarmTag writes storage but leaves this field as
     * it is.
     */
    var priceAlarmTag: InitModel.Settings.Tags.PriceAlarm? = null
        get() {
            if (field == null && cacheFlags["priceAlarmData"] != true) {
                cacheFlags["priceAlarmData"] = true
                field = storage.getObject("price_alarm_tag_data", InitModel.Settings.Tags.PriceAlarm::class.java)
            }

            return field
        }
        private set
    var opportunityTag: InitModel.Settings.Tags.Opportunity? = null
        get() {
            if (field == null && cacheFlags["opportunityTagData"] != true) {
                cacheFlags["opportunityTagData"] = true
                field = storage.getObject("opportunity_tag_data", InitModel.Settings.Tags.Opportunity::class.java)
            }

            return field
        }
        private set
    var addressAlertMessageTag: InitModel.Settings.AddressAlertMessage? = null
        get() {
            if (field == null && cacheFlags["addressAlertMessageTagData"] != true) {
                cacheFlags["addressAlertMessageTagData"] = true
                field = storage.getObject("address_alert_message_tag_data", InitModel.Settings.AddressAlertMessage::class.java)
            }

            return field
        }
        private set
    fun setStockAlarmTag(tag: InitModel.Settings.Tags.StockAlarm?) { storage.putObject("stock_alarm_tag_data", tag) }
    /**
     * setStockAlarmTag above writes the key this getter loads, but only a process that has not
     * read it yet sees the new value.
     */
    var stockAlarmTag: InitModel.Settings.Tags.StockAlarm? = null
        get() {
            if (field == null && cacheFlags["stockAlarmData"] != true) {
                cacheFlags["stockAlarmData"] = true
                field = storage.getObject("stock_alarm_tag_data", InitModel.Settings.Tags.StockAlarm::class.java)
            }

            return field
        }
        private set
    fun setShareTag(tag: InitModel.Settings.Tags.Share?) { storage.putObject("share_tag_data", tag) }
    var shareTag: InitModel.Settings.Tags.Share? = null
        get() {
            if (field == null && cacheFlags["shareTagData"] != true) {
                cacheFlags["shareTagData"] = true
                field = storage.getObject("share_tag_data", InitModel.Settings.Tags.Share::class.java)
            }

            return field
        }
        private set
    fun setFavoriteTag(tag: InitModel.Settings.Tags.Favorite?) { storage.putObject("favorite_tag_data", tag) }
    /**
     * Same load-once pattern as priceAlarmTag, under its own flag key favoriteTagData.
     */
    var favoriteTag: InitModel.Settings.Tags.Favorite? = null
        get() {
            if (field == null && cacheFlags["favoriteTagData"] != true) {
                cacheFlags["favoriteTagData"] = true
                field = storage.getObject("favorite_tag_data", InitModel.Settings.Tags.Favorite::class.java)
            }

            return field
        }
        private set
    fun setNewTag(tag: InitModel.Settings.Tags.New?) { storage.putObject("new_tag_data", tag) }
    var newTag: InitModel.Settings.Tags.New? = null
        get() {
            if (field == null && cacheFlags["newTagData"] != true) {
                cacheFlags["newTagData"] = true
                field = storage.getObject("new_tag_data", InitModel.Settings.Tags.New::class.java)
            }

            return field
        }
        private set
    fun setStockTag(tag: InitModel.Settings.Tags.Stock?) { storage.putObject("stock_tag_data", tag) }
    fun getStockTag(): InitModel.Settings.Tags.Stock? {
        if (stockTag == null && cacheFlags["stockTagData"] != true) {
            cacheFlags["stockTagData"] = true
            stockTag = storage.getObject("stock_tag_data", InitModel.Settings.Tags.Stock::class.java)
        }

        return stockTag
    }
    fun setStockOutTag(tag: InitModel.Settings.Tags.StockOut?) { storage.putObject("stock_out_tag_data", tag) }
    fun getStockOutTag(): InitModel.Settings.Tags.StockOut? {
        if (stockOutTag == null && cacheFlags["stockOutTagData"] != true) {
            cacheFlags["stockOutTagData"] = true
            stockOutTag = storage.getObject("stock_out_tag_data", InitModel.Settings.Tags.StockOut::class.java)
        }

        return stockOutTag
    }
    fun setFreeShippingTag(tag: InitModel.Settings.Tags.FreeShipping?) { storage.putObject("free_shipping_tag_data", tag) }
    var freeShippingTag: InitModel.Settings.Tags.FreeShipping? = null
        get() {
            if (field == null && cacheFlags["freeShippingTagData"] != true) {
                cacheFlags["freeShippingTagData"] = true
                field = storage.getObject("free_shipping_tag_data", InitModel.Settings.Tags.FreeShipping::class.java)
            }

            return field
        }
        private set
    fun setS1Tag(tag: InitModel.Settings.Tags.S1?) { storage.putObject("s1_tag_data", tag) }
    /**
     * Same load-once pattern with its own flag key, s1TagData; s2Tag to s4Tag below repeat it with
     * their own keys.
     */
    var s1Tag: InitModel.Settings.Tags.S1? = null
        get() {
            if (field == null && cacheFlags["s1TagData"] != true) {
                cacheFlags["s1TagData"] = true
                field = storage.getObject("s1_tag_data", InitModel.Settings.Tags.S1::class.java)
            }

            return field
        }
        private set
    fun setS2Tag(tag: InitModel.Settings.Tags.S2?) { storage.putObject("s2_tag_data", tag) }
    var s2Tag: InitModel.Settings.Tags.S2? = null
        get() {
            if (field == null && cacheFlags["s2TagData"] != true) {
                cacheFlags["s2TagData"] = true
                field = storage.getObject("s2_tag_data", InitModel.Settings.Tags.S2::class.java)
            }

            return field
        }
        private set
    fun setS3Tag(tag: InitModel.Settings.Tags.S3?) { storage.putObject("s3_tag_data", tag) }
    var s3Tag: InitModel.Settings.Tags.S3? = null
        get() {
            if (field == null && cacheFlags["s3TagData"] != true) {
                cacheFlags["s3TagData"] = true
                field = storage.getObject("s3_tag_data", InitModel.Settings.Tags.S3::class.java)
            }

            return field
        }
        private set
    fun setS4Tag(tag: InitModel.Settings.Tags.S4?) { storage.putObject("s4_tag_data", tag) }
    var s4Tag: InitModel.Settings.Tags.S4? = null
        get() {
            if (field == null && cacheFlags["s4TagData"] != true) {
                cacheFlags["s4TagData"] = true
                field = storage.getObject("s4_tag_data", InitModel.Settings.Tags.S4::class.java)
            }

            return field
        }
        private set
    fun setLoginMinimumCharacter(value: Int) { Share.put("login_minimum_character", value) }
    /**
     * Read fresh each call, with 6 as the minimum when nothing is stored.
     */
    fun getLoginMinimumCharacter(): Int { return Share.getInt("login_minimum_character", 6) }
    fun setCategoryBanner(value: String) { Share.put("category_banner", value) }
    fun getCategoryBanner(): String { return Share.getString("category_banner", "") }
    fun setProductDetailLabelSupport(value: String) { Share.put("product_detail_label_support", value) }
    fun getProductDetailLabelSupport(): String { return Share.getString("product_detail_label_support", "") }
    fun setVaryantWarningTitle(value: Boolean) { storage.putBoolean("varyantUyariMesajindaVaryantBasligiYazsin", value) }
    /**
     * Reads TinyDB with no default argument; setVaryantWarningTitle writes the same key in the
     * same store.
     */
    fun isVariantTitleInWarningEnabled(): Boolean { return storage.getBoolean("varyantUyariMesajindaVaryantBasligiYazsin") }
    fun setLoginCustomizeSettings(settings: InitModel.Settings.LoginCustomizeModel?) { storage.putObject("login_customize_settings", settings) }
    fun getLoginCustomizeSettings(): InitModel.Settings.LoginCustomizeModel? {
        if (loginCustomizeSettings == null && cacheFlags["loginCustomizeSettings"] != true) {
            cacheFlags["loginCustomizeSettings"] = true
            loginCustomizeSettings = storage.getObject("login_customize_settings", InitModel.Settings.LoginCustomizeModel::class.java)
        }

        return loginCustomizeSettings
    }
    fun setMyAccountHeartType(value: String) { Share.put("my_account_heart_type", value) }
    /**
     * Read fresh on each access; defaults to heart when unset.
     */
    val myAccountHeartType: String get() { return Share.getString("my_account_heart_type", "heart") }
    fun setBottomActionButton(bottomActionButton: InitModel.Settings.BottomActionButton?) {
        storage.putObject("bottom_action_button", bottomActionButton)
    }
    fun getBottomActionButton(): InitModel.Settings.BottomActionButton? {
        if (bottomActionButton == null && cacheFlags["bottomActionButton"] != true) {
            cacheFlags["bottomActionButton"] = true
            bottomActionButton = storage.getObject("bottom_action_button", InitModel.Settings.BottomActionButton::class.java)
        }

        return bottomActionButton
    }
    fun setBottomActionButtonType(bottomActionButtonType: BottomActionButtonType?) {
        storage.putObject("bottom_action_button_type", bottomActionButtonType)
    }
    /**
     * A missing stored type is replaced by pageUpOnly and cached. The result is therefore non-null
     * after the first call, even though the return type allows null.
     */
    fun getBottomActionButtonType(): BottomActionButtonType? {
        if (bottomActionButtonType == null && cacheFlags["bottomActionButtonType"] != true) {
            cacheFlags["bottomActionButtonType"] = true
            bottomActionButtonType = storage
                .getObject("bottom_action_button_type", BottomActionButtonType::class.java)
                ?: BottomActionButtonType.pageUpOnly
        }

        return bottomActionButtonType
    }
    fun setBasketItems(homeItems: ArrayList<CommonPageItem>) {
        // The list is cast to ArrayList<Any>, not copied; basketItems reads it back from TinyDB on
        // its next access.
        storage.putListObject("basket_items", homeItems as ArrayList<Any>)
    }
    fun setWebApp(value: Boolean) { Share.put("web_app", value) }
    fun setWillNotUpdateControl(value: Boolean) { Share.put("will_not_update_control", value) }
    /**
     * These list setters cast their List argument to ArrayList<Any>, so callers must pass an
     * ArrayList. The matching getters re-read on each call and see the new list at once.
     */
    fun setCurrencyList(list: List<CurrencyItem>) { storage.putListObject("currency_list", list as ArrayList<Any>) }
    fun setLanguageList(list: List<LanguageItem>) { storage.putListObject("language_list", list as ArrayList<Any>) }
    fun setContactInformationList(list: List<InitModel.Settings.Contact>) {
        storage.putListObject("contact_information_list", list as ArrayList<Any>)
    }
    fun setVariantAsPhoto(value: Boolean?) { Share.put("variant_as_photo", value) }
    fun setAutoSelectFirstVariant(value: Boolean) { Share.put("auto_select_first_variant", value) }
    fun setHideMicrophoneIcon(value: Boolean) { Share.put("hide_microphone_icon_from_searchbar", value) }
    fun setHideBarcodeIcon(value: Boolean) { Share.put("hide_barcode_icon_from_searchbar", value) }
    /**
     * Stores under force_login, the key isForceLogin reads.
     */
    fun setLoginRequired(value: Boolean) { Share.put("force_login", value) }
    fun setForceKvkkApprove(value: Boolean) { Share.put("force_kvkk_approve", value) }
    fun setForceUpdate(value: Boolean) { Share.put("force_update", value) }
    fun setForceDealer(value: Boolean?) { Share.put("force_dealer", value) }
    fun setShowBranchOffices(value: Boolean?) { Share.put("show_branch_offices", value) }
    fun setShowCurrency(value: Boolean) { Share.put("show_currency", value) }
    fun setShowCountry(value: Boolean) { Share.put("show_country", value) }
    fun setShowLanguage(value: Boolean) { Share.put("show_language", value) }
    fun setShowDeliveryTimeAtProductDetail(value: Boolean) { Share.put("show_delivery_time_at_product_detail", value) }
    fun setShowBrandInList(value: Boolean?) { Share.put("show_brand_in_list", value) }
    fun setShowCategoryChildCount(value: Boolean?) { Share.put("show_category_child_count", value) }
    fun setHideProductDetailFilter(value: Boolean) { Share.put("hide_product_detail_filter", value) }
    fun setStockOutProductHide(value: Boolean) { Share.put("stock_out_product_hide", value) }
    fun setShowProductBrand(value: Boolean?) { Share.put("show_product_brand", value) }
    fun setHidePricesIfNoLogin(value: Boolean?) { Share.put("hide_prices_if_no_login", value) }
    fun setHidePricesIfNoStock(value: Boolean?) { Share.put("hide_prices_if_no_stock", value) }
    /**
     * Null is stored as 0.0, which is also the default when creditCardSpecialDiscount reads a
     * missing key.
     */
    fun setCreditCardSpecialDiscount(value: Double?) { storage.putDouble("credit_card_special_discount", value ?: 0.0) }
    fun setShowAddCartInList(value: Boolean?) { Share.put("show_add_cart_in_list", value) }
    fun setShowAmountChange(value: Boolean) { Share.put("show_amount_change", value) }
    fun setShowBasketStockUnit(value: Boolean?) { Share.put("show_basket_stock_unit", value) }
    fun setShowQuantityCustomization(value: Boolean?) { Share.put("show_quantity_customization", value) }
    fun setHideDiscountPercentView(value: Boolean?) { Share.put("hide_discount_percent_view", value) }
    /**
     * Derives the two active flags from the setting before storing it. The list is active when it
     * is non-null and non-empty, and the variant is active when it is non-null; a null setting
     * clears both. The flags go to Share and are read uncached, while getDetailShowcase keeps the
     * first object it loaded.
     */
    fun setDetailShowcase(setting: InitModel.Settings.DetailShowcase?) {
        setDetailShowcaseListActive(!setting?.list.isNullOrEmpty())
        setDetailShowcaseVariantActive(setting?.variant != null)
        storage.putObject("product_detail_showcase_setting", setting)
    }
    fun getDetailShowcase(): InitModel.Settings.DetailShowcase? {
        if (detailShowcase == null && cacheFlags["productDetailShowcaseSetting"] != true) {
            cacheFlags["productDetailShowcaseSetting"] = true
            detailShowcase = storage.getObject("product_detail_showcase_setting", InitModel.Settings.DetailShowcase::class.java)
        }

        return detailShowcase
    }
    fun setImageSizeList(value: ImageSizeType?) { storage.putObject("image_size_list", value) }
    fun getImageSizeList(): ImageSizeType {
        // Stored value or medium, cached after the first call; the trailing fallback exists only
        // because the field type is nullable.
        if (imageSizeList == null && cacheFlags["imageSizeList"] != true) {
            cacheFlags["imageSizeList"] = true
            imageSizeList = storage.getObject("image_size_list", ImageSizeType::class.java) ?: ImageSizeType.medium
        }

        return imageSizeList ?: ImageSizeType.medium
    }
    fun setImageSizeDetail(value: ImageSizeType?) { storage.putObject("image_size_detail", value) }
    fun getImageSizeDetail(): ImageSizeType {
        // Same as getImageSizeList, with big as the default.
        if (imageSizeDetail == null && cacheFlags["imageSizeDetail"] != true) {
            cacheFlags["imageSizeDetail"] = true
            imageSizeDetail = storage.getObject("image_size_detail", ImageSizeType::class.java) ?: ImageSizeType.big
        }

        return imageSizeDetail ?: ImageSizeType.big
    }
    /**
     * Writes the key detailDescriptionExpanded reads; a value already cached there is not
     * refreshed.
     */
    fun setDetailDescriptionExpanded(value: Boolean?) { Share.put("urunDetayAciklamaDetayliGor", value) }
    fun setVariantColumnSize(columnSize: Int) { Share.put("variant_column_size", columnSize) }
    fun setSearchBarHomeExtra(value: InitModel.SearchBar.HomeExtraAction?) { storage.putObject("search_bar_home_extra", value) }
    fun getSearchBarHomeExtra(): InitModel.SearchBar.HomeExtraAction? {
        // Load-once like the other object getters: whatever the first load returns, null included,
        // is returned on every later call.
        if (searchBarHomeExtra == null && cacheFlags["searchBarHomeExtraAction"] != true) {
            cacheFlags["searchBarHomeExtraAction"] = true
            searchBarHomeExtra = storage.getObject("search_bar_home_extra", InitModel.SearchBar.HomeExtraAction::class.java)
        }

        return searchBarHomeExtra
    }
    /**
     * Read back uncached by isOpenCartInWebview, so the change is seen on the next access.
     */
    fun setOpenCartInWebview(value: Boolean) { Share.put("open_cart_in_webview", value) }
}
