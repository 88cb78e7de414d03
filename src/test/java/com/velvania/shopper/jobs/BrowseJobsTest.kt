package com.velvania.shopper.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Catalogue jobs from MainActivity's home (behind the licence overlay): categories, product list, detail, search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseJobsTest {
    private var server: ShopServer? = null
    private lateinit var host: AppHost

    @After
    fun stop() {
        server?.close()
    }

    private fun home(): MainActivity {
        host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        host.launch()
        assertTrue("${host.activities} ${host.activities.lastOrNull()?.let { AppHost.visibleTexts(it) }}", host.runUntil { StartApp.homeShown(host) })
        return host.activities.last() as MainActivity
    }

    /** Runs the app, its clock going on (delayed posts, frames), until [done]. */
    private fun settle(done: () -> Boolean): Boolean =
        host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun shown(activity: Activity, text: String): TextView? =
        AppHost.views(activity.window.decorView).filterIsInstance<TextView>()
            .lastOrNull { it.isShown && it.text.toString().trim() == text }

    private fun waitFor(activity: Activity, vararg texts: String) =
        assertTrue("${texts.toList()} not in ${AppHost.visibleTexts(activity)}", settle { texts.all { shown(activity, it) != null } })

    /** The list row showing [text]. */
    private fun row(activity: Activity, text: String): View {
        var v: View = shown(activity, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Product titles in the order the product list shows them. */
    private fun listedTitles(activity: Activity): List<String> =
        AppHost.views(activity.window.decorView).filter { it.isShown && it.id == R.id.title }.map { (it as TextView).text.toString() }

    /** Home → categories tab → Giyim → Tişört: the product list of the leaf. */
    private fun openTshirts(main: MainActivity) {
        main.findViewById<View>(R.id.categories)!!.performClick()
        waitFor(main, "Giyim", "Ev")
        row(main, "Giyim").performClick()
        waitFor(main, "Tişört", "Ayakkabı")
        row(main, "Tişört").performClick()
        waitFor(main, "Basic Tişört", "Oversize Tişört")
    }

    @Test
    fun categoriesTabWalksTheTreeToALeafsProductList() {
        val main = home()
        openTshirts(main)
        assertEquals(listOf("Basic Tişört", "Oversize Tişört"), listedTitles(main))
    }

    @Test
    fun productListSortsByDescendingPrice() {
        val main = home()
        openTshirts(main)
        main.findViewById<View>(R.id.sort_container)!!.performClick()
        waitFor(main, "Fiyat azalan")
        row(main, "Fiyat azalan").performClick()
        assertTrue(settle { listedTitles(main) == listOf("Oversize Tişört", "Basic Tişört") })
    }

    @Test
    fun listItemOpensProductDetailWithNameAndPrice() {
        val main = home()
        openTshirts(main)
        row(main, "Basic Tişört").findViewById<View>(R.id.product_container)!!.performClick()
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        waitFor(host.activities.last(), "Basic Tişört", "120,00 TL")
    }

    @Test
    fun searchBarFindsProductsAndOpensTheirList() {
        val main = home()
        AppHost.views(main.window.decorView).first { it.id == R.id.img_search && it.isShown }.performClick()
        assertTrue(settle { main.findViewById<EditText>(R.id.search_text) != null })
        val input = main.findViewById<EditText>(R.id.search_text)!!
        input.setText("tişört")
        waitFor(main, "Basic Tişört", "Oversize Tişört")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(settle { listedTitles(main) == listOf("Basic Tişört", "Oversize Tişört") })
    }
}
