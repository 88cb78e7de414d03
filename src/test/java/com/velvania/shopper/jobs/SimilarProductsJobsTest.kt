package com.velvania.shopper.jobs

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppSettings
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The similar products an out-of-stock favourite offers in the favourites tab: its category's products, their pages, "see all". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SimilarProductsJobsTest {
    private val steps by lazy { CustomerSteps() }
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() = steps.close()

    private fun until(done: () -> Boolean) = steps.until(done)

    /**
     * Texts of every shown TextView under [root], in tree order.
     */
    private fun texts(root: View) = AppHost.views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The view under [root] that shows [text]. */
    private fun shown(root: View, text: String): View? = AppHost.views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    /** The similar products sheet, while it shows. */
    private fun sheet(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The favourite row's "similar products" button, and the sheet it opens with the category's products (its window). */
    private fun openSimilarProducts(favourites: FavoritesFragment): View {
        // The button appears only once the favourite's row is drawn.
        until { shown(favourites.requireView(), main.getString(R.string.similar_products)) != null }
        shown(favourites.requireView(), main.getString(R.string.similar_products))!!.performClick()
        // The sheet counts as open once it lists Seramik Kupa.
        until { sheet()?.let { shown(it.window!!.decorView, "Seramik Kupa") } != null }
        return sheet()!!.window!!.decorView
    }

    @Test
    @Suppress("DEPRECATION") // onBackPressed: what the back key calls
    fun outOfStockFavouriteOffersItsCategorysProductsAndTheirPages() {
        steps.startLoggedIn()
        // Keten Masa Örtüsü (Ev, out of stock) in the favourites, as its page's heart puts it there
        val params = AppSettings.INSTANCE.defaultParams.apply { put("ProductId", "302"); put("SubProductId", "0") }
        // The favourite is added through the API, as the page's heart would add it, before the tab
        // loads its list.
        assertTrue(ApiClient.getService().addOrDeleteFavoriteList(params).execute().body()!!.success)
        main.findViewById<View>(R.id.favorites)!!.performClick()
        lateinit var favourites: FavoritesFragment
        // [favourites] is assigned inside the wait, once the fragment is there.
        until { main.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().firstOrNull()?.also { favourites = it }?.isVisible == true }
        until { shown(favourites.requireView(), "Keten Masa Örtüsü") != null }
        // the sheet lists the category's products; a tap opens the product's page
        var sheet = openSimilarProducts(favourites)
        // the shop hides products out of stock: Ev's other two
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Seramik Kupa", "Cam Sürahi")) && !texts(sheet).contains("Keten Masa Örtüsü"))
        var row = shown(sheet, "Seramik Kupa")!!
        // Climbs from the text to the RecyclerView's child, the row that takes the tap.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        until { host.activities.last() is ProductDetailActivity && AppHost.visibleTexts(host.activities.last()).containsAll(listOf("Seramik Kupa", "66,00 TL")) }
        // Opening a product's page closes the sheet.
        assertTrue(sheet() == null)
        val page = host.activities.last()
        page.onBackPressed()
        // The back key finishes the page before the sheet is opened again.
        until { page.isFinishing }
        // "see all": the category's product list
        sheet = openSimilarProducts(favourites)
        // Of the views with this text, only one with a click listener is tapped.
        AppHost.views(sheet).first { it is TextView && it.isShown && it.text == main.getString(R.string.see_all) && it.hasOnClickListeners() }.performClick()
        lateinit var list: ProductGalleryFragment
        // "See all" closes the sheet and shows the category's product list.
        until { sheet() == null && main.supportFragmentManager.fragments.filterIsInstance<ProductGalleryFragment>().firstOrNull()?.also { list = it }?.isVisible == true }
        until { texts(list.requireView()).containsAll(listOf("Seramik Kupa", "Cam Sürahi")) }
    }
}
