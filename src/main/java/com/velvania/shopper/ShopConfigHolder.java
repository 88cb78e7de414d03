package com.velvania.shopper;

import android.content.Context;

import com.velvania.storeexpress.R;

/**
 * Which shop this build is, and where its REST API lives. This build is the Demo shop; its base URL,
 * API user and password are the string resources rest_base_url, shop_user_id and shop_password.
 */
public final class ShopConfigHolder {

    public enum ShopName {
        Arzum, AyvaOnline, BkmKitap, Demo, FermenteMutfagim, Hayrat, KitabEvimiz, MarkaMama, MarkaStok, Mobilup,
        ModaDunyam, ModaSelvim, Pazarium, Pelagos, ReisKuyumculuk, Sertex, ShoppingShop, StoreExpress, SupportDemo,
        TedarikcimBurada, VipBrands, Zulays, buykanat
    }

    public enum App { Haibrag, KirtasiyeDunyasi, KitapSepeti, Kitapci, PierreCardinElektronik, Procsin, StoreExpress }

    public enum AppName {
        Duvee, ElektroMarketim, FakirShop, Haibrag, Hayrat, KitabEvimiz, ModaDunyam, ModaSelvim, ModaSena, Mubiko,
        Pelagos, StoreExpress, VipBrands
    }

    public enum ShopType { Clothing }

    public static final ShopConfig instance = new ShopConfig(ShopName.Demo, ShopType.Clothing,
            new FontConfig("bold.ttf", "medium.ttf", "regular.ttf", "semibold.ttf"));

    private ShopConfigHolder() {
    }

    public static ShopConfig getInstance() {
        return instance;
    }

    public static boolean isShop(ShopName shopName) {
        return instance.getShopName() == shopName;
    }

    /** The same question asked with the names of the other shop lists: is this build that shop? */
    public static boolean isCurrentApp(Enum<?> app) {
        return instance.getShopName().name().equals(app.name());
    }

    public static final class ShopConfig {
        private final ShopName shopName;
        private final ShopType shopType;
        private final FontConfig fontConfig;
        private String title;
        private String host;
        private String userId;
        private String password;

        ShopConfig(ShopName shopName, ShopType shopType, FontConfig fontConfig) {
            this.shopName = shopName;
            this.shopType = shopType;
            this.fontConfig = fontConfig;
        }

        private static String setting(int id) {
            Context context = VelvaniaApplication.getAppContext();
            return context.getString(id);
        }

        /** The REST base URL (ends with /rest1/). */
        public String getTitle() {
            if (title == null) title = setting(R.string.rest_base_url);
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /** The shop's address as the web app and the push topics use it (the REST base URL). */
        public String getHost() {
            if (host == null) host = setting(R.string.rest_base_url);
            return host;
        }

        public String getUserId() {
            if (userId == null) userId = setting(R.string.shop_user_id);
            return userId;
        }

        public String getPassword() {
            if (password == null) password = setting(R.string.shop_password);
            return password;
        }

        public ShopName getShop() {
            return shopName;
        }

        public ShopName getShopName() {
            return shopName;
        }

        public ShopName getAppName() {
            return shopName;
        }

        public ShopName isShop() {
            return shopName;
        }

        public ShopType getShopType() {
            return shopType;
        }

        public FontConfig getFontConfig() {
            return fontConfig;
        }

        /** One shop per build: no shop picker, so the country / language / currency choice runs. */
        public boolean isShopSelected() {
            return false;
        }

        public boolean isMultiProject() {
            return false;
        }

        public Boolean getUseAppNameTopic() {
            return false;
        }
    }

    public static final class FontConfig {
        private final String boldFont;
        private final String mediumFont;
        private final String regularFont;
        private final String semiBoldFont;

        FontConfig(String boldFont, String mediumFont, String regularFont, String semiBoldFont) {
            this.boldFont = boldFont;
            this.mediumFont = mediumFont;
            this.regularFont = regularFont;
            this.semiBoldFont = semiBoldFont;
        }

        public String getBoldFont() {
            return boldFont;
        }

        public String getMediumFont() {
            return mediumFont;
        }

        public String getRegularFont() {
            return regularFont;
        }

        public String getSemiBoldFont() {
            return semiBoldFont;
        }
    }
}
