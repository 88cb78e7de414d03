package com.velvania.shopper.jobs

import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebView
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.storeexpress.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The shop's pages from MainActivity (behind the licence overlay): its stores, a content page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PageJobsTest : CatalogueJobs() {

    /**
     * A phone with a Turkish SIM (the app's country when its IP look-up, an outside host, fails): profile tab →
     * "Our Stores" → the location question answered "don't allow" → the server's stores in that country listed.
     */
    @Test
    fun ourStoresListsTheServersStores() {
        // The SIM country is set first, before any screen of the app is opened.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("tr")
        val main = home()
        main.findViewById<View>(R.id.profile)!!.performClick()
        waitFor(main, main.getString(R.string.our_stores))
        row(main, main.getString(R.string.our_stores)).performClick()
        assertTrue(settle { host.activities.last() is OurStoresActivity })
        val stores = host.activities.last()
        // This is the permission the stores screen asked for; the !! fails if it asked for none.
        val asked = shadowOf(stores).lastRequestedPermission!!
        // Every permission asked is answered as denied, one result per requested permission.
        stores.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        waitFor(stores, "Kadıköy Mağaza", "Çankaya Mağaza")
    }

    /** Categories tab → the content link "Teslimat ve İade" → ContentHtmlWebActivity showing the server's content. */
    @Test
    fun contentLinkShowsTheServersContent() {
        val main = home()
        openCategory(main, "Teslimat ve İade")
        assertTrue(settle { host.activities.last() is ContentHtmlWebActivity })
        val page = host.activities.last()
        val web = page.findViewById<WebView>(R.id.webview)!!
        // The content is loaded through loadDataWithBaseURL. Until that happens the shadow's value
        // is null, which counts as not yet.
        assertTrue(settle { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Siparişler 2 iş gününde kargoya verilir.") == true })
    }
}
