package com.velvania.shopper.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.MainActivity
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What the catalogue jobs' tests share: one start of the app up to MainActivity's home (behind the licence overlay),
 * and reading and tapping what its screens show. One start per test class: a start's MainActivity stays subscribed to
 * the process-wide EventBus until it is destroyed, which no test does, so a second start in the same JVM meets the
 * first one taking the screens it posts.
 */
abstract class CatalogueJobs {
    /**
     * Null until home() runs, so stop() after a test that failed before starting has nothing to
     * close.
     */
    private var server: ShopServer? = null
    protected lateinit var host: AppHost

    @After
    fun stop() {
        server?.close()
    }

    protected fun home(): MainActivity {
        // The shop server listens on AppHost.port. It is kept in server so that stop() closes it
        // even when a later step fails.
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
    protected fun settle(done: () -> Boolean): Boolean =
        host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * With the same text on more than one screen, the last one in AppHost.views' order is taken.
     * The trim lets padded labels match.
     */
    protected fun shown(activity: Activity, text: String): TextView? =
        AppHost.views(activity.window.decorView).filterIsInstance<TextView>()
            .lastOrNull { it.isShown && it.text.toString().trim() == text }

    /**
     * On failure the message lists the visible texts, so a missing screen shows what was there
     * instead.
     */
    protected fun waitFor(activity: Activity, vararg texts: String) =
        assertTrue("${texts.toList()} not in ${AppHost.visibleTexts(activity)}", settle { texts.all { shown(activity, it) != null } })

    /** The list row showing [text]. */
    protected fun row(activity: Activity, text: String): View {
        // Throws if the text is not shown. It climbs from the text view to the RecyclerView's
        // direct child, the row that takes the click. If no RecyclerView is above it, the cast at
        // the root fails.
        var v: View = shown(activity, text)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /** Product titles in the order the product list shows them. */
    protected fun listedTitles(activity: Activity): List<String> =
        AppHost.views(activity.window.decorView).filter { it.isShown && it.id == R.id.title }.map { (it as TextView).text.toString() }

    /** Home → categories tab → the row showing [category]. */
    protected fun openCategory(main: MainActivity, category: String) {
        main.findViewById<View>(R.id.categories)!!.performClick()
        waitFor(main, category)
        row(main, category).performClick()
    }

    /** Home → categories tab → Giyim → Tişört: the product list of the leaf. */
    protected fun openTshirts(main: MainActivity) {
        openCategory(main, "Giyim")
        // Both subcategories must show before the tap, so the tap lands on the loaded list.
        waitFor(main, "Tişört", "Ayakkabı")
        row(main, "Tişört").performClick()
        waitFor(main, "Basic Tişört", "Oversize Tişört")
    }
}
