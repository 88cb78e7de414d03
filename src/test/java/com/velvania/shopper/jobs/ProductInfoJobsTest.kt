package com.velvania.shopper.jobs

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.slidable.ProductDescriptionFragment
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.app_modules.product_gallery.related.ProductGalleryRelatedFragment
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** What the shop tells a guest about a product: a list row's related products, the page's tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductInfoJobsTest : CatalogueJobs() {

    @Test
    fun relatedProductsOfAListRowThenThePagesFeaturesPaymentMethodsAndDocuments() {
        val main = home()
        openCategory(main, "Ev")
        waitFor(main, "Seramik Kupa")
        // the row's related products: their count, and the sheet that lists them
        val related = row(main, "Seramik Kupa").findViewById<View>(R.id.frm_related_products)!!
        assertTrue(related.isShown)
        // The count must match the two products the sheet lists below.
        assertEquals("2", related.findViewById<TextView>(R.id.tv_related_products)!!.text.toString())
        related.performClick()
        val sheet = { main.supportFragmentManager.fragments.filterIsInstance<ProductGalleryRelatedFragment>().firstOrNull() }
        // A view that is not a TextView maps to the string "null". That does no harm, since only
        // the two names must be present.
        assertTrue(settle { sheet()?.view?.let { v -> AppHost.views(v).map { (it as? TextView)?.text.toString() }.containsAll(listOf("Cam Sürahi", "Oversize Tişört")) } == true })
        // The sheet is dismissed so it no longer covers the row tapped next.
        sheet()!!.dismiss()
        // the page, no login asked of the guest
        row(main, "Seramik Kupa").findViewById<View>(R.id.product_container)!!.performClick()
        // The product_container, not the whole row, opens the page.
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        val page = host.activities.last()
        waitFor(page, "Seramik Kupa", "66,00 TL")
        val detail = CustomerSteps.binding<ProductDetailBinding3>(page.window.decorView)
        // A LoginActivity anywhere in the stack fails this check, not only the top one.
        assertTrue(host.activities.none { it is LoginActivity })
        // all features: the features tab, then the payment methods and the documents tabs
        detail.deliveryText.performClick()
        assertTrue(settle { host.activities.last() is SlidableFeaturesActivity })
        val tabs = host.activities.last()
        waitFor(tabs, "Malzeme", "Seramik", "Renk", "Beyaz")
        AppHost.savePng(tabs, File("target/product-info-features.png"))
        (shown(tabs, page.getString(R.string.payment_method))!!.parent as View).performClick()
        // Havale/EFT 5% off 66,00 TL; the Bonus card's 3 installments with 3% commission: 67,98 TL in 22,66 TL
        waitFor(tabs, "Havale/EFT", "62,70 TL")
        AppHost.views(tabs.window.decorView).first { it.id == R.id.bar && it.isShown }.performClick()
        // Worked numbers: 66,00 × 1.03 = 67,98, and 67,98 / 3 = 22,66. Havale: 66,00 × 0.95 =
        // 62,70.
        waitFor(tabs, "3", "22,66 TL", "67,98 TL")
        // drawn in full on the screen: Havale/EFT's price, and the card's second row with its count, monthly amount and total
        val second = shown(tabs, "22,66 TL")!!.parent as ViewGroup
        // This relies on every child of the row being a TextView, in the order count, monthly
        // amount, total.
        val texts = listOf(shown(tabs, "62,70 TL")!!) + (0 until second.childCount).map { second.getChildAt(it) as TextView }
        assertEquals(listOf("62,70 TL", "3", "22,66 TL", "67,98 TL"), texts.map { it.text.toString() })
        // The visible rect must equal the view's full size, so no part is clipped. width > 0 stops
        // an empty view from passing trivially.
        assertTrue(texts.all { v -> Rect().let { v.getGlobalVisibleRect(it) && it.width() == v.width && it.height() == v.height && v.width > 0 } })
        AppHost.savePng(tabs, File("target/product-info-installments.png"))
        (shown(tabs, detail.buyNowButton.text.toString())!!.parent as View).performClick()
        // The last tab shows the description fragment, resumed.
        assertTrue(settle { (tabs as SlidableFeaturesActivity).supportFragmentManager.fragments.any { it is ProductDescriptionFragment && it.isResumed } })
    }
}
