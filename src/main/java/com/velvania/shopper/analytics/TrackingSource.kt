package com.velvania.shopper.analytics

/** Previous-page labels of what the home page (showcase) opens. */
object TrackingSource {
    val showcaseProduct = AddressSession.homePage()
    val showcaseCategory = AddressSession.homePage()
    val searchBarAction = "anasayfa_arama_cubugu"
}
