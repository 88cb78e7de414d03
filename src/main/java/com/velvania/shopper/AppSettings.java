/*
 * Keeps app-wide settings behind the single INSTANCE, whose accessors read and write static
 * fields, so every caller shares those values and they last only as long as the process. The tag
 * placement getters read tag objects from ShopperSettingsCache and turn each tag's list or detail
 * position string into a TagPosition, substituting a default string when the tag or its value is
 * missing. Customer, location and token values pass through to AppConfig.AppConfig. Delivery area
 * names, delivery time, slider duration and catalog flags are read from the SharedPreferences file
 * named by AppConfig.PREFS_NAME. getDefaultParams gathers AppConfig values into a fresh request
 * map, and several methods are second names that read or write the same field as another accessor.
 */
package com.velvania.shopper;

import com.velvania.shopper.model.FirebaseProductModel;
import com.velvania.shopper.model.InitModel;
import com.velvania.shopper.model.LanguageItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.enum_.TagPosition;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import com.velvania.storeexpress.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The constructor is private and every field is static, so INSTANCE is the only handle and all
 * state lives on the class rather than on an object.
 */
public final class AppSettings {

    public static final AppSettings INSTANCE = new AppSettings();

    /**
     * Used as the log tag for the default parameter and customer id lines in getDefaultParams.
     */
    private static final String LOG_TAG = "Config";
    private static boolean visible = false;
    private static boolean enabled = true;
    private static int pageIndex = 0;
    private static boolean featureEnabled = false;
    private static boolean ready = false;
    private static final String apiToken = "YOUR_API_TOKEN";
    /**
     * Only versionLimitLow feeds a comparison here, in isAboveLowVersion; versionLimitHigh is only
     * handed out by its getter.
     */
    private static final int versionLimitHigh = 24134,   versionLimitLow = 22221;
    private static String selectedLanguage = "";
    private static int requestCode = 123;
    private static  double scaleX = 0.0f;
   private static  double scaleY = 0.0f;
    private static  boolean compact = false;
    /**
     * Starts on the home menu item; getCurrentMenuId and setCurrentMenuId read and write this same
     * field.
     */
    private static int selectedTabId = R.id.home;
    private static final ArrayList<FirebaseProductModel> favoriteProducts = new ArrayList<FirebaseProductModel>();

    private AppSettings() {
    }

    public final void setVisible(boolean visible) {
        AppSettings.visible = visible;
    }

    public final boolean isVisible() {
        return visible;
    }

    /**
     * Builds a new map on each call, so a caller can add its own keys without affecting what other
     * callers get. It holds five keys (token, language, currency, country_code and MobileToken),
     * each read from AppConfig.AppConfig at call time, so a change there shows up in the next
     * call.
     */
    public final HashMap<String, Object> getDefaultParams() {
        Logger logger = Logger.INSTANCE;
        logger.d("CountryCode", "countryGeoCode : " +
                AppConfig.AppConfig.getCountryCode());
        HashMap<String, Object> params = new HashMap();
        params.put("token", AppConfig.AppConfig.getToken());
        params.put("language", AppConfig.AppConfig.getLanguage());
        params.put("currency", AppConfig.AppConfig.getCurrency());
        params.put("country_code", AppConfig.AppConfig.getCountryCode());
        params.put("MobileToken", AppConfig.AppConfig.getMobileToken());
        String TAG = INSTANCE.LOG_TAG;
        // Only the keys are logged so that the tokens stay out of the log
        logger.d(TAG, "default params : " + params.keySet() +
                "Local : " + AppConfig.AppConfig.getLanguage());
String customerId=AppConfig.AppConfig.getCustomerId();

        logger.d(INSTANCE.LOG_TAG, "Customer_id : " + customerId);
        return params;
    }

    /**
     * Returns the display name of the language whose id equals key, scanning the
     * ShopperSettingsCache language list in order and taking the first match. Example: with items
     * (id "en", name "English") and (id "de", name "Deutsch"), key "de" gives "Deutsch", while key
     * "fr", or a match whose name is null, gives "".
     */
    public final String getLanguageName(String key) {
        Iterable languages = ShopperSettingsCache.INSTANCE.getLanguageList();
        Iterator iterator = languages.iterator();

        Object element;
        // On break, element holds the matching item; once the iterator runs out, it is set to
        // null. Intrinsics.areEqual compares null-safely, so a null key matches an item whose id
        // is null.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            LanguageItem item = (LanguageItem) element;
            if (Intrinsics.areEqual(item.getId(), key)) {
                break;
            }
        } while (true);

        LanguageItem match = (LanguageItem) element;
        String name = match != null ? match.getName() : null;
        return name != null ? name : "";
    }

    public final int getSelectedTabId() {
        return selectedTabId;
    }

    public final void setSelectedTabId(int selectedTabId) {
       AppSettings.selectedTabId = selectedTabId;
    }

    public final double getScaleX() {
        return scaleX;
    }

    public final void setScaleX(double scaleX) {
        AppSettings.scaleX = scaleX;
    }

    public final double getScaleY() {
        return scaleY;
    }

    public final void setScaleY(double scaleY) {
        AppSettings.scaleY = scaleY;
    }

    public final int getVersionLimitHigh() {
        return versionLimitHigh;
    }

    /**
     * Reads the favorite tag from ShopperSettingsCache and maps its list position string through
     * TagPosition.getTypeByValue. A missing tag or a null position is passed on as "", so the
     * lookup always receives a non-null string. The other position getters below follow the same
     * steps for their own tag, except the stock alarm and price alarm detail getters.
     */
    public final TagPosition getFavoriteListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Favorite tag = ShopperSettingsCache.INSTANCE.getFavoriteTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getFreeShippingListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.FreeShipping tag = ShopperSettingsCache.INSTANCE.getFreeShippingTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final String getSelectedLanguage() {
        return selectedLanguage;
    }

    public final String getApiToken() {
        return apiToken;
    }

    /**
     * Reads getPositionDetail, the detail value, where getNewListPosition reads getPositionList;
     * both come from the same New tag.
     */
    public final TagPosition getNewDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.New tag = ShopperSettingsCache.INSTANCE.getNewTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getNewListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.New tag = ShopperSettingsCache.INSTANCE.getNewTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final boolean isCompact() {
        return compact;
    }

    public final void setCompact(boolean compact) {
        AppSettings.compact = compact;
    }

    public final TagPosition getOpportunityListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Opportunity tag = ShopperSettingsCache.INSTANCE.getOpportunityTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
      AppSettings.enabled = enabled;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
       AppSettings.pageIndex = pageIndex;
    }

    public final boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public final void setFeatureEnabled(boolean featureEnabled) {
      AppSettings.featureEnabled = featureEnabled;
    }

    public final boolean isReady() {
        return ready;
    }

    public final void setReady(boolean ready) {
       AppSettings.ready = ready;
    }


    /**
     * Treats a missing site version as 0, so this returns false until ShopperSettingsCache has a
     * version. The test is inclusive: 22221 gives true and 22220 gives false.
     */
    public final boolean isAboveLowVersion() {
        Integer siteVersion = ShopperSettingsCache.INSTANCE.getSiteVersion();
        int version = siteVersion != null ? siteVersion : 0;
        return version >= versionLimitLow;
    }

    /**
     * Uses the same null handling as isAboveLowVersion, but compares against the fixed value 22658
     * rather than a field, so 22658 gives true and 22657 gives false.
     */
    public final boolean isAboveSpecificVersion() {
        Integer siteVersion = ShopperSettingsCache.INSTANCE.getSiteVersion();
        int version = siteVersion != null ? siteVersion : 0;
        return version >= 22658;
    }

    /**
     * Only a detail position getter is defined for the share tag.
     */
    public final TagPosition getShareDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Share tag = ShopperSettingsCache.INSTANCE.getShareTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS4ListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S4 tag = ShopperSettingsCache.INSTANCE.getS4Tag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS4DetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S4 tag = ShopperSettingsCache.INSTANCE.getS4Tag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS3ListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S3 tag = ShopperSettingsCache.INSTANCE.getS3Tag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS3DetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S3 tag = ShopperSettingsCache.INSTANCE.getS3Tag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS2ListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S2 tag = ShopperSettingsCache.INSTANCE.getS2Tag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS2DetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S2 tag = ShopperSettingsCache.INSTANCE.getS2Tag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS1ListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S1 tag = ShopperSettingsCache.INSTANCE.getS1Tag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getS1DetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.S1 tag = ShopperSettingsCache.INSTANCE.getS1Tag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    /**
     * StockOut and Stock are separate tags, each with its own list and detail getter.
     */
    public final TagPosition getStockOutListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.StockOut tag = ShopperSettingsCache.INSTANCE.getStockOutTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getStockOutDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.StockOut tag = ShopperSettingsCache.INSTANCE.getStockOutTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getStockDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Stock tag = ShopperSettingsCache.INSTANCE.getStockTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getStockListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Stock tag = ShopperSettingsCache.INSTANCE.getStockTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    /**
     * Walks tag, translation, locale entry and text, returning "" as soon as any link is null.
     * ExtensionKt.getLocaleValue chooses the translation entry, and its result is cast to
     * StockOut.TranslationData before the text is read.
     */
    public final String getStockOutText() {
        InitModel.Settings.Tags.StockOut tag = ShopperSettingsCache.INSTANCE.getStockOutTag();
        if (tag != null) {
            Translation translation = tag.getTranslation();
            if (translation != null) {
                InitModel.Settings.Tags.StockOut.TranslationData localeValue = (InitModel.Settings.Tags.StockOut.TranslationData)
                        ExtensionKt.getLocaleValue(translation);
                if (localeValue != null) {
                    String text = localeValue.getText();
                    if (text != null) {
                        return text;
                    }
                }
            }
        }

        return "";
    }

    public final TagPosition getFavoriteDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.Favorite tag = ShopperSettingsCache.INSTANCE.getFavoriteTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    /**
     * Unlike the other position getters, a missing tag or detail value falls back to "hide"
     * instead of "", and getTypeByValue receives that string.
     */
    public final TagPosition getStockAlarmDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.StockAlarm tag = ShopperSettingsCache.INSTANCE.getStockAlarmTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "hide";
        }

        return companion.getTypeByValue(position);
    }

    /**
     * Applies the same "hide" fallback as getStockAlarmDetailPosition, here to the price alarm
     * tag.
     */
    public final TagPosition getPriceAlarmDetailPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.PriceAlarm tag = ShopperSettingsCache.INSTANCE.getPriceAlarmTag();
        String position = tag != null ? tag.getPositionDetail() : null;
        if (position == null) {
            position = "hide";
        }

        return companion.getTypeByValue(position);
    }

    public final TagPosition getRelatedProductsListPosition() {
        TagPosition.Companion companion = TagPosition.Companion;
        InitModel.Settings.Tags.RelatedProducts tag = ShopperSettingsCache.INSTANCE.getRelatedProductsTag();
        String position = tag != null ? tag.getPositionList() : null;
        if (position == null) {
            position = "";
        }

        return companion.getTypeByValue(position);
    }

    /**
     * Second name for the selected tab; it reads and writes selectedTabId through its accessors.
     */
    public final int getCurrentMenuId() {
        return getSelectedTabId();
    }

    public final void setCurrentMenuId(int menuId) {
        setSelectedTabId(menuId);
    }

    /**
     * isUpdateCheckActive and setForceUpdateRequired share the featureEnabled field, so passing
     * true to setForceUpdateRequired makes both this method and isFeatureEnabled return true.
     */
    public final boolean isUpdateCheckActive() {
        return isFeatureEnabled();
    }

    public final void setForceUpdateRequired(boolean required) {
        setFeatureEnabled(required);
    }

    /**
     * Writes the ready flag, which isReady then reports.
     */
    public final void setRestartRequired(boolean required) {
        setReady(required);
    }

    /**
     * Stores the count in pageIndex, so getPageIndex returns the count after this call. A later
     * setPageIndex overwrites the count, and this call overwrites a page index.
     */
    public final void setUnreadNotificationCount(int count) {
        setPageIndex(count);
    }

    /**
     * Reports the compact flag set through setCompact.
     */
    public final boolean isDeliveryTimeSelectionActive() {
        return isCompact();
    }

    /**
     * getFavoriteTagPositionList, listPositionFavorite and getFavoriteListPosition give the same
     * result, because the first two only call the third.
     */
    public final TagPosition getFavoriteTagPositionList() {
        return getFavoriteListPosition();
    }

    public final TagPosition getFavoriteTagPositionDetail() {
        return getFavoriteDetailPosition();
    }

    public final TagPosition listPositionFavorite() {
        return getFavoriteListPosition();
    }

    public final TagPosition listPositionFreeShipping() {
        return getFreeShippingListPosition();
    }

    public final TagPosition getInStockTagPosition() {
        return getStockListPosition();
    }

    /**
     * stockOutText and getOutOfStockText both return getStockOutText, including its "" fallback.
     */
    public final String stockOutText() {
        return getStockOutText();
    }

    public final String getOutOfStockText() {
        return getStockOutText();
    }

    /**
     * Returns the cache's tag as it is, without the null handling that the position getters add.
     */
    public final InitModel.Settings.Tags.StockAlarm getStockAlarmTag() {
        return ShopperSettingsCache.INSTANCE.getStockAlarmTag();
    }

    public final InitModel.Settings.Tags.StockOut getStockOutTag() {
        return ShopperSettingsCache.INSTANCE.getStockOutTag();
    }

    public final List<InitModel.Settings.Product.MinOrderCount> getMinOrderCounts() {
        return ShopperSettingsCache.INSTANCE.getProductMinOrderCounts();
    }

    public final double getCriticalStockLimit() {
        return ShopperSettingsCache.INSTANCE.getProductRunningOutCount();
    }

    public final boolean getAutoSelectVariant() {
        return ShopperSettingsCache.INSTANCE.isAutoSelectFirstVariant();
    }

    public final boolean isProductFeaturesHidden() {
        return ShopperSettingsCache.INSTANCE.isHideProductDetailFilter();
    }

    /**
     * Returned boxed; unboxing it into a boolean throws NullPointerException if the cache gives
     * null.
     */
    public final Boolean isBrandVisible() {
        return ShopperSettingsCache.INSTANCE.getShowProductBrand();
    }

    /**
     * Location codes come from AppConfig.AppConfig, while the area names further down are read
     * straight from the SharedPreferences store.
     */
    public final boolean isActiveLocationBasedShipping() {
        return AppConfig.AppConfig.isLocationBasedShippingEnabled();
    }

    public final String getSelectedCityCode() {
        return AppConfig.AppConfig.savedCityCode();
    }

    public final String getSelectedTownCode() {
        return AppConfig.AppConfig.savedTownCode();
    }

    public final String getSelectedDistrictCode() {
        return AppConfig.AppConfig.savedDistrictCode();
    }

    // Delivery area names and the chosen delivery time, kept in the store AppConfig writes (app_config)
    private static android.content.SharedPreferences store() {
        // Looks the preferences up on every call. Android returns the same SharedPreferences
        // object for a given name within a process, so a change made through one call is seen by
        // the next.
        return VelvaniaApplication.getAppContext().getSharedPreferences(AppConfig.PREFS_NAME, android.content.Context.MODE_PRIVATE);
    }

    /**
     * Area names default to "" when none has been stored, or after clearDeliveryArea.
     */
    public final String getSelectedCityName() {
        return store().getString("city_name", "");
    }

    public final String getSelectedTownName() {
        return store().getString("town_name", "");
    }

    public final String getSelectedDistrictName() {
        return store().getString("district_name", "");
    }

    public final String getSelectedDeliveryDate() {
        return store().getString("delivery_date", "");
    }

    /**
     * Returns 0 when no delivery time is stored, or after clearDeliveryTime.
     */
    public final int getSelectedOperationId() {
        return store().getInt("delivery_operation_id", 0);
    }

    public final String getSelectedDeliveryTimeText() {
        return store().getString("delivery_time_text", "");
    }

    /**
     * All three values go into one editor and one apply(), so they are stored together; apply()
     * updates memory at once and writes to disk in the background.
     */
    public final void saveDeliveryTime(String date, int operationId, String timeText) {
        store().edit().putString("delivery_date", date).putInt("delivery_operation_id", operationId)
                .putString("delivery_time_text", timeText).apply();
    }

    /**
     * Removes the same three keys that saveDeliveryTime writes, so the delivery getters fall back
     * to "" and 0.
     */
    public final void clearDeliveryTime() {
        store().edit().remove("delivery_date").remove("delivery_operation_id").remove("delivery_time_text").apply();
    }

    /**
     * Removes the three area code keys as well as the three name keys, in one apply().
     */
    public final void clearDeliveryArea() {
        store().edit().remove("city_code").remove("town_code").remove("district_code")
                .remove("city_name").remove("town_name").remove("district_name").apply();
    }

    /**
     * Checks contains first so that a duration never saved comes back as null instead of 0. A
     * saved 0 returns 0, and after saveSliderDuration(5) this returns 5.
     */
    public final Integer getSliderDuration() {
        return store().contains("slider_duration") ? store().getInt("slider_duration", 0) : null;
    }

    public final void saveSliderDuration(int seconds) {
        store().edit().putInt("slider_duration", seconds).apply();
    }

    /**
     * Both catalog flags read false when their key is absent.
     */
    public final boolean isCatalogActive() {
        return store().getBoolean("catalog_active", false);
    }

    public final boolean isHomeCatalogActive() {
        return store().getBoolean("home_catalog_active", false);
    }

    /**
     * Read from the local store with "" as the default, while saveCustomerFullName below writes
     * the name through AppConfig.AppConfig instead.
     */
    public final String getCustomerSurname() {
        return store().getString("surname", "");
    }

    public final void saveCustomerFullName(String fullName) {
        AppConfig.AppConfig.setCustomerName(fullName);
    }

    /**
     * A null birthdate is stored as 0L.
     */
    public final void saveCustomerBirthdate(Long birthdate) {
        AppConfig.AppConfig.setBirthdate(birthdate == null ? 0L : birthdate);
    }

    /**
     * A null gender is stored as "".
     */
    public final void saveCustomerGender(String gender) {
        AppConfig.AppConfig.setGender(gender == null ? "" : gender);
    }

    public final void saveCustomerGroupId(String groupId) {
        AppConfig.AppConfig.setCustomerGroupId(groupId);
    }

    public final boolean isLoggedIn() {
        return AppConfig.AppConfig.isLoggedIn();
    }

    public final String getCustomerId() {
        return AppConfig.AppConfig.getCustomerId();
    }

    public final String getCustomerName() {
        return AppConfig.AppConfig.getCustomerName();
    }

    public final String getCustomerEmail() {
        return AppConfig.AppConfig.getEmail();
    }

    public final String getCustomerPhone() {
        return AppConfig.AppConfig.getPhone();
    }

    public final String getDeviceId() {
        return AppConfig.AppConfig.deviceId();
    }

    /**
     * Returns the AppConfig push token under the name registration id.
     */
    public final String getRegistrationId() {
        return AppConfig.AppConfig.getPushToken();
    }

}
