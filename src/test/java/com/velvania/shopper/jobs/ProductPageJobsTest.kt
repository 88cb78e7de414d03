package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.app_modules.product_detail.PhotoGalleryFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The product page as the customer uses it from a category's list: photos, quantity, variants, favourite, the cart. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class ProductPageJobsTest {
    // the shop's quantity row on the product page
    private val steps = CustomerSteps.shop { it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("general").addProperty("urunDetayAdetDegistirme", "1") }
    /**
     * These are getters, read each time, so they always follow steps.
     */
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() = steps.close()

    private fun until(done: () -> Boolean) = steps.until(done)

    private fun shown(root: View, text: String): View? = AppHost.views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    private fun tapRow(root: View, text: String) {
        until { shown(root, text) != null }
        // The tap goes to the row that holds the text, not to the text view itself.
        CustomerSteps.rowOf(shown(root, text)!!).performClick()
    }

    /** The categories, [path] down to a product list, and the page of [product] from it. */
    private fun openPage(product: String, vararg path: String): ProductDetailActivity {
        path.forEach { tapRow(main.window.decorView, it) }
        until { shown(main.window.decorView, product) != null }
        CustomerSteps.rowOf(shown(main.window.decorView, product)!!).findViewById<View>(R.id.product_container)!!.performClick()
        // Waiting for the name as well as the activity ensures the new page, not an older one, is
        // last and bound.
        until { (host.activities.last() as? ProductDetailActivity)?.let { shown(it.window.decorView, product) } != null }
        return host.activities.last() as ProductDetailActivity
    }

    private fun cart() = steps.serverGet("cart/getCart/0")

    private fun favourites() = steps.serverGet("mobile/getFavoriteList")

    private fun png(activity: Activity, name: String) = AppHost.savePng(activity, File("target/product-page-$name.png"))

    @Test
    fun productPageFromAListPhotosQuantityVariantsAndFavourite() {
        steps.startLoggedIn()
        main.findViewById<View>(R.id.categories)!!.performClick()
        val page = openPage("Seramik Kupa", "Ev")
        val detail = CustomerSteps.binding<ProductDetailBinding3>(page.window.decorView)
        // its three photos; opening the page puts nothing into the cart
        until { detail.imagePager.adapter?.itemCount == 3 }
        png(page, "opened")
        // its tags listed as high as their texts
        until { (shown(detail.exchangeList, "Kupa")?.height ?: 0) > 0 }
        // its deal's time left: 1 day 5 hours of the seed's 30
        assertTrue(detail.attributeContainer.isShown)
        assertEquals(listOf("1", "5"), listOf(detail.ratingText.text.toString(), detail.discountText.text.toString()))
        assertTrue(cart(), !cart().contains("\"id\":\"301\""))
        // a photo opens the full-screen gallery
        (detail.imagePager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.let { row -> AppHost.views(row).first { it is ImageView } }.performClick()
        until { page.supportFragmentManager.fragments.any { it is PhotoGalleryFragment && it.isVisible } }
        png(page, "gallery")
        // Back closes only the gallery fragment; the page stays open.
        page.onBackPressed()
        until { page.supportFragmentManager.fragments.none { it is PhotoGalleryFragment } }
        // quantity 2 from the quantity sheet, then add to cart
        detail.exchangeActions.performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val quantities = CustomerSteps.binding<LinearListBinding>(ShadowDialog.getLatestDialog().window!!.decorView)
        png(page, "quantity")
        tapRow(quantities.root, "2")
        until { !ShadowDialog.getLatestDialog().isShowing }
        AppHost.views(page.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick()
        // The [^}]* keeps the match inside the item 301 object. The cart JSON holds the count as a
        // decimal, 2.0.
        until { Regex("\"id\":\"301\"[^}]*\"count\":2.0").containsMatchIn(cart()) }
        // favourite on, then off
        shown(page.window.decorView, page.getString(R.string.add_to_favorites))!!.let { (it.parent as View).performClick() }
        until { favourites().contains("\"id\":\"301\"") }
        // the page takes in the shop's answer (its icon turns) before it takes another tap
        until { detail.favoriteIcon.rotation == 180f }
        // This second tap is made only after the icon turns, so it removes the favourite instead
        // of being taken as the same add.
        shown(page.window.decorView, page.getString(R.string.add_to_favorites))!!.let { (it.parent as View).performClick() }
        until { !favourites().contains("\"id\":\"301\"") }
        page.onBackPressed()
        until { page.isFinishing }
        // Back leaves the product list, so the next path starts from rows on screen.
        main.onBackPressed()
        // a product with variants: refused without its size, added with it
        val shoes = openPage("Koşu Ayakkabısı", "Giyim", "Ayakkabı")
        AppHost.views(shoes.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sizes = CustomerSteps.binding<ButtonPanelBinding>(ShadowDialog.getLatestDialog().window!!.decorView)
        sizes.primaryButton.performClick()
        png(shoes, "variant-refused")
        // The refusal shows in detailText6 and the dialog stays open.
        assertEquals(shoes.getString(R.string.must_select_variant), sizes.detailText6.text.toString())
        assertTrue(sizes.detailText6.isShown)
        tapRow(sizes.root, "42")
        sizes.primaryButton.performClick()
        // The variant_id must follow the id directly, with no other field between them.
        until { Regex("\"id\":\"201\",\"variant_id\":2012").containsMatchIn(cart()) }
        shoes.onBackPressed()
        until { shoes.isFinishing }
        main.onBackPressed()
        // a product with two features: the colour from the first sheet, the size from the second, whose confirm adds it
        val shirt = openPage("Basic Tişört", "Tişört")
        val addToCart = { AppHost.views(shirt.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick() }
        addToCart()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val colours = CustomerSteps.binding<ButtonPanelBinding>(ShadowDialog.getLatestDialog().window!!.decorView)
        tapRow(colours.root, "Kırmızı")
        colours.primaryButton.performClick()
        // The colour sheet must close first. Otherwise the latest dialog after the next tap would
        // still be the colour sheet.
        until { !ShadowDialog.getLatestDialog().isShowing }
        addToCart()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The size sheet uses another layout, and its confirm is button rather than primaryButton.
        val shirtSizes = CustomerSteps.binding<LayoutContentBinding>(ShadowDialog.getLatestDialog().window!!.decorView)
        tapRow(shirtSizes.root, "M")
        shirtSizes.button.performClick()
        png(shirt, "second-variant")
        until { Regex("\"id\":\"101\",\"variant_id\":1011").containsMatchIn(cart()) }
    }
}
