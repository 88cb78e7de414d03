package com.velvania.shopper.jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.velvania.shopper.AppConfig
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.basket.AddBasketDialogFragment
import com.velvania.shopper.app_modules.basket.BasketAdapter
import com.velvania.shopper.app_modules.basket.BasketFragment
import com.velvania.shopper.app_modules.basket.CouponDialogFragment
import com.velvania.shopper.app_modules.coupon.CouponListFragment
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.purchase.BuyWebviewActivity
import com.velvania.shopper.databinding.AddBasketDialogBinding
import com.velvania.shopper.databinding.DiscountCouponDialogBinding
import com.velvania.shopper.databinding.HopiBinding
import com.velvania.shopper.databinding.MainNavigationBinding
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
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URI

/** The basket's way to an order (its checkout page in the web view), and the customer's points and coupons. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class CheckoutJobsTest {
    /**
     * Each test makes its own steps: its own server and its own start.
     */
    private lateinit var steps: CustomerSteps
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() {
        // the app's end, as when its task goes: MainActivity leaves the process-wide EventBus, so that the screens the
        // next test's start posts go to its own MainActivity
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main)
        // The server goes after MainActivity is destroyed.
        steps.close()
    }

    /** Launcher to home, the profile tab's login with the seeded customer, one Oversize Tişört in the basket. */
    private fun startLoggedInWithItem() {
        // "102" is the product id put in the basket, the Oversize Tişört.
        steps = CustomerSteps().apply { startLoggedIn(); addToBasket("102") }
    }

    private inline fun <reified T : ViewDataBinding> binding(root: View): T = CustomerSteps.binding(root)


    private fun waitFor(done: () -> Boolean) = steps.until(done)

    private val nav get() = binding<MainNavigationBinding>(main.window.decorView).bottomNavigation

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
        // the count the basket posts on the tab, the note of what is left to the free-cargo limit (500,00)
        waitFor { nav.getBadge(R.id.basket)?.isVisible == true }
        // The free-cargo note is HTML in the web view: 500,00 - 180,00 = 320,00 left, which the
        // page writes as 320.0.
        assertTrue(shadowOf(binding<ScrollableDetailBinding>(basket.requireView()).detailWebView).lastLoadData.data.contains("320.0 TL"))
        // The header is the basket's way on to checkout.
        binding<ScrollableDetailBinding>(basket.requireView()).headerContainer.performClick()
        // the delivery / invoice addresses (the only one chosen), then on to payment
        lateinit var addresses: AddressListFragment
        // Moda Cad. No:1 is the seeded customer's address.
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
        // Only scheme, authority and path are compared. The query is carried unchanged to the test
        // server below.
        assertEquals(main.getString(R.string.app_host) + "/checkout", url.scheme + "://" + url.authority + url.path)
        // The same path and query are fetched from this run's server, whose root differs from
        // app_host. The page it returns carries the order code.
        val page = URI(steps.server.rootUrl() + url.rawPath + "?" + url.rawQuery).toURL().openStream().use { it.readBytes().decodeToString() }
        // Throws if the page has no order-code element.
        val code = Regex("id=\"order-code\">(\\w+)<").find(page)!!.groupValues[1]
        shadowOf(web).webViewClient.onPageFinished(web, url.toString())
        // The script's result comes back as a JSON string, hence the quotes around the code.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue("\"$code\"")
        // back to the basket: the order took its items
        buy.onBackPressed()
        main.onBackPressed()
        waitFor { basket.isVisible && binding<ScrollableDetailBinding>(basket.requireView()).infoContainer.isShown }
        // no price rows, no buy button, no badge
        assertTrue(AppHost.visibleTexts(main).none { it.contains(" TL") || it == main.getString(R.string.complete_order) || it == main.getString(R.string.subtotal) })
        // The badge clears only after the basket reloads, so it is waited for, not asserted.
        waitFor { nav.getBadge(R.id.basket)?.isVisible != true }
    }

    @Test
    fun aCampaignThatGivesAProductAddsItsVariantFromTheDialog() {
        startLoggedInWithItem()
        val list = binding<ScrollableDetailBinding>(openBasket().requireView()).itemsList
        // The campaign row may lie below the screen. Its adapter position is found from the data
        // and scrolled to, so that its view exists.
        val position = (list.adapter as BasketAdapter).baseItems.indexOfFirst { it.type == "cart_campaigns" }
        list.scrollToPosition(position)
        lateinit var campaign: View
        waitFor { AppHost.views(list).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Basic Tişört hediye" }?.also { campaign = it } != null }
        CustomerSteps.rowOf(campaign).performClick()
        // the dialog loads the product the campaign gives: its colour, then its size
        lateinit var dialog: AddBasketDialogFragment
        waitFor { steps.fragment<AddBasketDialogFragment>()?.also { dialog = it }?.isVisible == true && shows("Renk") }
        val dialogBinding = binding<AddBasketDialogBinding>(dialog.requireView())
        // Colour first: the size field only shows once a colour is chosen.
        choose(dialogBinding.quantityInput, "Kırmızı")
        waitFor { shows("Beden") }
        choose(dialogBinding.sizeInput, "M")
        dialogBinding.confirmButton.performClick()
        // the red M in the cart, the campaign taking its 120,00 off
        waitFor { steps.serverGet("cart/getCart/" + AppConfig.getCustomerId()).contains("\"variant_id\":1011") }
        waitFor { shows(main.getString(R.string.campaign_discount)) && shows("120,00 TL + VAT") }
    }

    @Test
    fun aBasketRowsGiftNoteGoesWithTheCart() {
        startLoggedInWithItem()
        val list = binding<ScrollableDetailBinding>(openBasket().requireView()).itemsList
        lateinit var add: TextView
        waitFor { AppHost.views(list).firstOrNull { it is TextView && it.isShown && it.text == main.getString(R.string.add_gift_note) }?.also { add = it as TextView } != null }
        add.performClick()
        // the note's dialog: its field, then OK
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edit)!!.setText("İyi ki doğdun")
        dialog.findViewById<View>(R.id.button_ok)!!.performClick()
        // The note must reach the server's cart; the row's label then reads update.
        waitFor { steps.serverGet("cart/getCart/" + AppConfig.getCustomerId()).contains("\"gift_notes\":\"İyi ki doğdun\"") }
        waitFor { shows(main.getString(R.string.update_gift_note)) }
    }

    @Test
    fun aPersonalizedProductFromItsPageIntoTheBasket() {
        steps = CustomerSteps().apply { startLoggedIn() }
        // home's search bar, the personalized mug's page with its form
        main.findViewById<View>(R.id.home)!!.performClick()
        waitFor { AppHost.views(main.window.decorView).any { it.id == R.id.img_search && it.isShown } }
        // Only the search icon that is shown is tapped; the tree may hold more than one.
        AppHost.views(main.window.decorView).first { it.id == R.id.img_search && it.isShown }.performClick()
        waitFor { main.findViewById<EditText>(R.id.search_text)?.isShown == true }
        main.findViewById<EditText>(R.id.search_text)!!.setText("özel")
        waitFor { shows("Kişiye Özel Kupa") }
        CustomerSteps.rowOf(AppHost.views(main.window.decorView).first { it is TextView && it.isShown && it.text == "Kişiye Özel Kupa" }).performClick()
        waitFor { host.activities.last() is ProductDetailActivity && AppHost.visibleTexts(host.activities.last()).contains("Kupadaki isim") }
        val detail = host.activities.last() as ProductDetailActivity
        val addToCart = { AppHost.views(detail.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick() }
        // the required name left empty: refused with the page's message
        addToCart()
        // Tapping with the name empty is refused with a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == main.getString(R.string.required_field_cannot_be_empty) }
        val form = AppHost.views(detail.window.decorView)
        form.filterIsInstance<EditText>().first { it.isShown }.setText("Ayşe")
        // Position 2 is the third entry of the first shown spinner.
        form.filterIsInstance<Spinner>().first { it.isShown }.setSelection(2, true)
        // the image: the gallery hands back a picture, which goes to the shop
        shadowOf(detail.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        form.first { it is TextView && it.isShown && it.text == main.getString(R.string.pick_image) }.performClick()
        val picture = java.io.File.createTempFile("photo", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71)) }
        lateinit var pick: ShadowActivity.IntentForResult
        // Started activities are drained in order up to the chooser; any started before it are
        // dropped.
        waitFor { generateSequence { shadowOf(detail).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_CHOOSER }?.also { pick = it } != null }
        // The result is handed in directly, as no gallery runs. The temp file's Uri is the picked
        // picture.
        shadowOf(detail).callOnActivityResult(pick.requestCode, android.app.Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(picture)))
        waitFor { AppHost.visibleTexts(detail).contains(main.getString(R.string.change_image)) }
        addToCart()
        // the line with its fields on the server; in the basket with the print colour's 15,00
        waitFor { steps.serverGet("cart/getCart/" + AppConfig.getCustomerId()).let { it.contains("Ayşe") && it.contains("Kırmızı") && it.contains("/img/upload/") } }
        // The detail page is closed, so the basket tab is tapped from MainActivity.
        detail.finish()
        main.onBackPressed() // the search closed
        main.findViewById<View>(R.id.basket)!!.performClick()
        waitFor { steps.fragment<BasketFragment>()?.isVisible == true && shows(main.getString(R.string.personalization)) && shows("15,00 TL + VAT") }
        // the line's personalization: its product page
        AppHost.views(main.window.decorView).first { it is TextView && it.isShown && it.text == main.getString(R.string.personalization) }.performClick()
        // A new product page opens, not the one closed above.
        waitFor { host.activities.last() != detail && AppHost.visibleTexts(host.activities.last()).contains("Kupadaki isim") }
    }

    /** Taps [input]'s drop-down and its entry [text]. */
    private fun choose(input: AutoCompleteTextView, text: String) {
        input.performClick()
        waitFor { input.isPopupShowing }
        // AutoCompleteTextView keeps its popup in the private mPopup. Reflection reaches the
        // popup's ListView so that an entry can be clicked.
        val list = ListPopupWindow::class.java.getMethod("getListView").invoke(AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(input)) as ListView
        // Throws if no entry equals text.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it) == text }
        // performItemClick runs the same item listener a tap would.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
    }

    @Test
    fun hopiSignInFromTheBasketAndACampaignWithItsCoins() {
        startLoggedInWithItem()
        val basket = openBasket()
        binding<ScrollableDetailBinding>(basket.requireView()).moreDetailContainer.performClick()
        // Hopi's login (the stand-in) hands its token to the Hopi screen, which signs in: the customer's 100 coins
        lateinit var hopi: HopiSelectCampaignFragment
        // 100 is the seeded customer's coin balance.
        waitFor { steps.fragment<HopiSelectCampaignFragment>()?.also { hopi = it }?.isVisible == true && shows("Hopi 20 paracık") && shows("Remaining Paracık: 100,00") }
        val title = AppHost.views(hopi.requireView()).first { it is TextView && it.text.toString() == "Hopi 20 paracık" }
        CustomerSteps.rowOf(title).performClick()
        binding<HopiBinding>(hopi.requireView()).apply {
            // The amount is entered as 3000 and is taken off as 30,00.
            amountInput.setText("3000")
            discountLayout.performClick()
        }
        // back in the basket: 180,00 + 29,90 cargo - 30,00 coins
        waitFor { basket.isVisible && shows("179,90 TL + VAT") }
        // The server's cart keeps the campaign's code.
        assertTrue(steps.serverGet("cart/getCart/" + AppConfig.getCustomerId()).contains("\"campaignCode\":\"HOPI20\""))
    }

    @Test
    fun pointsAndCouponsFromTheProfileAndACouponInTheBasket() {
        startLoggedInWithItem()
        steps.openMenu(R.string.my_points)
        lateinit var points: PointsFragment
        // One history row: the single welcome record.
        waitFor { steps.fragment<PointsFragment>()?.also { points = it }?.isVisible == true && binding<PointsBinding2>(points.requireView()).historyRecyclerView.childCount == 1 }
        // the seeded welcome points: the total and the one record earning them
        assertEquals("50", binding<PointsBinding2>(points.requireView()).totalPointsText.text.toString())
        assertTrue(AppHost.views(binding<PointsBinding2>(points.requireView()).historyRecyclerView).any { it is TextView && it.isShown && it.text == "50" })
        main.onBackPressed()
        steps.openMenu(R.string.my_coupons)
        // Both seeded coupons with their values: HOSGELDIN10 at 10 % and the 50 TL one.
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
        // The coupon dialog is a child of the basket fragment, so it is looked up in that
        // fragment's child manager.
        waitFor { steps.fragment<BasketFragment>()!!.childFragmentManager.fragments.filterIsInstance<CouponDialogFragment>().firstOrNull()?.also { dialog = it }?.dialog?.isShowing == true }
        binding<DiscountCouponDialogBinding>(dialog.dialog!!.window!!.decorView).apply {
            couponInput.setText("HOSGELDIN10")
            titleText.performClick()
        }
        // 180,00 - 18,00 = 162,00, plus the 29,90 cargo gives 191,90.
        waitFor { shows("191,90 TL + VAT") }
    }
}
