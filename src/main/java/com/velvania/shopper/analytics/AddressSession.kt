package com.velvania.shopper.analytics

/**
 * Labels of the page a screen was opened from ("previous_page" extra, analytics "geldigi_menu")
 * and the argument keys that go with them.
 */
class AddressSession {
    companion object {
        @JvmField
        val INSTANCE = this

        @JvmStatic fun homePage() = "anasayfa"
        @JvmStatic fun getHomePage() = homePage()
        @JvmStatic fun orderDetailPage() = "siparis_detay"
        @JvmStatic fun getOrderPage() = orderDetailPage()
        @JvmStatic fun searchPage() = "arama"
        // barcode search: treated like a search by the product list
        @JvmStatic fun secondaryPage() = "barkod"
        @JvmStatic fun defaultPage() = "urun_listesi"
        @JvmStatic fun cartPage() = "sepet"
        @JvmStatic fun getBasketSource() = cartPage()
        @JvmStatic fun addressesPage() = "adreslerim"
        @JvmStatic fun notificationsPage() = "bildirimler"
        // a push notification: MobileLinkParser tracks the click when the link comes from it
        @JvmStatic fun getPreviousPage() = "bildirim"
        @JvmStatic fun loginPage() = getPreviousPage()
        @JvmStatic fun getPageName() = "urun_detay"
        @JvmStatic fun getAuthorLabel() = getPageName()
        @JvmStatic fun getGalleryExtra(): String? = null
        @JvmStatic fun getSessionId() = "kategoriler"
        @JvmStatic fun getAddressId() = "son_gezilenler"
        @JvmStatic fun getSelectedAddressId() = "icerik"
        @JvmStatic fun getSource() = "urun_listesi"
        @JvmStatic fun getSessionKey() = "katalog"
        @JvmStatic fun getCurrentAddress() = "katalog_balonu"
        @JvmStatic fun getDetailSource() = "benzer_urunler"
        @JvmStatic fun getAddressType() = "sepet_kampanya"
        @JvmStatic fun getSourceName() = "banner"
        @JvmStatic fun getAddressIdKey() = "search_list_selected_item"
        @JvmStatic fun searchListSelectedItemKey() = getAddressIdKey()
        // MainActivity asks for the last days' orders with PreviousPage.MainPage
        @JvmStatic fun getDateFilterAttributeId() = homePage()
    }
}
