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
        // MainActivity opens on the tab chosen last in this process: the home tab, as the user taps it
        assertTrue("${host.activities}", host.runUntil { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        main.findViewById<View>(R.id.home)!!.performClick()
        assertTrue("${host.activities} ${AppHost.visibleTexts(main)}", host.runUntil { StartApp.homeShown(host) })
        return main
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

    /** One start (a second start in the same process meets the first one's screens on the bus): categories → list → sort → detail. */
    @Test
    fun categoriesLeadToASortedProductListAndItsDetail() {
        val main = home()
        openTshirts(main)
        assertEquals(listOf("Basic Tişört", "Oversize Tişört"), listedTitles(main))
        main.findViewById<View>(R.id.sort_container)!!.performClick()
        waitFor(main, "Fiyat azalan")
        row(main, "Fiyat azalan").performClick()
        assertTrue(settle { listedTitles(main) == listOf("Oversize Tişört", "Basic Tişört") })
        row(main, "Basic Tişört").findViewById<View>(R.id.product_container)!!.performClick()
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        waitFor(host.activities.last(), "Basic Tişört", "120,00 TL")
    }
}
