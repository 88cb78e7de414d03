package com.velvania.shopper.jobs

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.basket.BasketAdapter
import com.velvania.shopper.app_modules.basket.BasketFragment
import com.velvania.shopper.app_modules.basket.CouponDialogFragment
import com.velvania.shopper.app_modules.coupon.CouponListFragment
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.databinding.DiscountCouponDialogBinding
import com.velvania.shopper.databinding.PointsBinding2
import com.velvania.shopper.databinding.RecyclerLayoutBinding
import com.velvania.shopper.databinding.ScrollableDetailBinding
import com.velvania.shopper.points.PointsFragment
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.net.URI

/** The basket's way to an order (its checkout page in the web view), and the customer's points and coupons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class CheckoutJobsTest {
    private lateinit var steps: CustomerSteps
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() = steps.close()

    /** Launcher to home, the profile tab's login with the seeded customer, one Oversize Tişört in the basket. */
    private fun startLoggedInWithItem() {
        steps = CustomerSteps().apply { startLoggedIn(); addToBasket("102") }
    }

    private inline fun <reified T : ViewDataBinding> binding(root: View): T = CustomerSteps.binding(root)


    private fun waitFor(done: () -> Boolean) = steps.until(done)

    private fun shows(text: String) = AppHost.visibleTexts(main).contains(text)

    /** The basket tab, its cart loaded. */
    private fun openBasket(): BasketFragment {
        main.findViewById<View>(R.id.basket)!!.performClick()
        lateinit var basket: BasketFragment
        // 150,00 + VAT (180,00) and 29,90 cargo under the free-cargo limit
        waitFor { steps.fragment<BasketFragment>()?.also { basket = it }?.isVisible == true && shows("209,90 TL + VAT") }
        return basket
    }

    @Test
    fun basketCompletesTheOrderOnTheCheckoutPage() {
        startLoggedInWithItem()
        val basket = openBasket()
        binding<ScrollableDetailBinding>(basket.requireView()).headerContainer.performClick()
        // the delivery / invoice addresses (the only one chosen), then on to payment
        lateinit var addresses: AddressListFragment
        waitFor { steps.fragment<AddressListFragment>()?.also { addresses = it }?.isVisible == true && shows("Moda Cad. No:1") }
        val footer = binding<RecyclerLayoutBinding>(addresses.requireView()).footerLayout
        waitFor { footer.isShown }
        footer.performClick()
        waitFor { host.activities.last() is BuyWebviewActivity }
        val buy = host.activities.last() as BuyWebviewActivity
        // the web view's part (Robolectric's loads nothing): the page at the app_host setting's /checkout, from this
        // run's server (on its own port), the page-finished call, the answer to the activity's order-code script
        val web = AppHost.views(buy.window.decorView).filterIsInstance<WebView>().single()
        val url = URI(shadowOf(web).lastLoadedUrl)
        assertEquals(main.getString(R.string.app_host) + "/checkout", url.scheme + "://" + url.authority + url.path)
        val page = URI(steps.server.rootUrl() + url.rawPath + "?" + url.rawQuery).toURL().openStream().use { it.readBytes().decodeToString() }
        val code = Regex("id=\"order-code\">(\\w+)<").find(page)!!.groupValues[1]
        shadowOf(web).webViewClient.onPageFinished(web, url.toString())
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"$code\"")
        // back to the basket: the order took its items
        buy.onBackPressed()
        main.onBackPressed()
        waitFor { basket.isVisible && binding<ScrollableDetailBinding>(basket.requireView()).infoContainer.isShown }
    }

    @Test
    fun pointsAndCouponsFromTheProfileAndACouponInTheBasket() {
        startLoggedInWithItem()
        steps.openMenu(R.string.my_points)
        lateinit var points: PointsFragment
        waitFor { steps.fragment<PointsFragment>()?.also { points = it }?.isVisible == true && binding<PointsBinding2>(points.requireView()).historyRecyclerView.childCount == 1 }
        // the seeded welcome points: the total and the one record earning them
        assertEquals("50", binding<PointsBinding2>(points.requireView()).totalPointsText.text.toString())
        assertTrue(AppHost.views(binding<PointsBinding2>(points.requireView()).historyRecyclerView).any { it is TextView && it.isShown && it.text == "50" })
        main.onBackPressed()
        steps.openMenu(R.string.my_coupons)
        waitFor { steps.fragment<CouponListFragment>()?.isVisible == true && listOf("HOSGELDIN10", "% 10", "50TL", "50 TL").all { shows(it) } }
        main.onBackPressed()
        // the basket's discount-coupon row, its dialog, the code: the total takes 10% off the 180,00
        val list = binding<ScrollableDetailBinding>(openBasket().requireView()).itemsList
        val position = (list.adapter as BasketAdapter).baseItems.indexOfFirst { it.type == "discount_coupon" }
        list.scrollToPosition(position)
        lateinit var row: RecyclerView.ViewHolder
        waitFor { list.findViewHolderForAdapterPosition(position)?.also { row = it } != null }
        assertTrue(AppHost.views(row.itemView).any { it is TextView && it.text == main.getString(R.string.discount_coupon) })
        row.itemView.performClick()
        lateinit var dialog: CouponDialogFragment
        waitFor { steps.fragment<BasketFragment>()!!.childFragmentManager.fragments.filterIsInstance<CouponDialogFragment>().firstOrNull()?.also { dialog = it }?.dialog?.isShowing == true }
        binding<DiscountCouponDialogBinding>(dialog.dialog!!.window!!.decorView).apply {
            couponInput.setText("HOSGELDIN10")
            titleText.performClick()
        }
        waitFor { shows("191,90 TL + VAT") }
    }
}
