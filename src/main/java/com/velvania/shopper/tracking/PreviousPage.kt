/*
 * Page labels: two are plain strings and two come from AddressSession, read once when the object
 * is first used.
 */
package com.velvania.shopper.tracking

import com.velvania.shopper.analytics.AddressSession

/** Previous-page labels MainActivity passes on. */
object PreviousPage {
    val Barcode = AddressSession.secondaryPage()
    val DeepLink = "deeplink"
    val MainPage = AddressSession.homePage()
    val InAppMessage = "uygulama_ici_mesaj"
}
