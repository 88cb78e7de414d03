package com.velvania.shopper.jobs

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.product_gallery.BarcodeScannerActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Finding products by a word: home's search bar. (One start per class, see [CatalogueJobs].) */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchJobsTest : CatalogueJobs() {

    @Test
    fun searchBarShowsMatchingProductsAndOpensOne() {
        val main = home()
        // Only a shown view with this id is tapped, so a hidden view sharing the id is skipped.
        AppHost.views(main.window.decorView).first { it.id == R.id.img_search && it.isShown }.performClick()
        // The search field appears only once the tap has been handled, so its text is set after
        // settle sees it shown.
        assertTrue(settle { main.findViewById<EditText>(R.id.search_text)?.isShown == true })
        main.findViewById<EditText>(R.id.search_text)!!.setText("tişört")
        waitFor(main, "Basic Tişört", "Oversize Tişört")
        // The last search fragment added is the one holding the results checked below.
        val search = main.supportFragmentManager.fragments.filterIsInstance<SearchProductFragment>().last().requireView()
        // A product that does not match the word must not be among the rows shown.
        assertTrue(AppHost.views(search).none { it is TextView && it.isShown && it.text == "Koşu Ayakkabısı" })
        row(main, "Oversize Tişört").performClick()
        // The tap starts the detail page; the host starts each activity as it is asked for, so the
        // page becomes the last activity.
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        waitFor(host.activities.last(), "Oversize Tişört")
    }
}

/** A product found by its barcode: the search screen's scanner, then the product with that barcode listed alone. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeJobsTest : CatalogueJobs() {

    @Test
    fun scannedBarcodeFindsItsOneProductAndOpensIt() {
        val main = home()
        AppHost.views(main.window.decorView).first { it.id == R.id.img_search && it.isShown }.performClick()
        // The scan option shows only once the search bar is open.
        waitFor(main, main.getString(R.string.scan_barcode))
        shown(main, main.getString(R.string.scan_barcode))!!.performClick()
        assertTrue(settle { host.activities.last() is BarcodeScannerActivity })
        // no camera here: the scanner gets its result as the zxing library hands it over
        (host.activities.last() as BarcodeScannerActivity).handleResult(Result("8690000000301", null, null, BarcodeFormat.EAN_13))
        // the barcode's list holds that product alone, which the app opens at once (as for a search with one result)
        assertTrue(settle { host.activities.any { it is ProductDetailActivity } })
        // The host's list keeps every started activity, so the detail page is looked up by type
        // rather than taken as the last.
        waitFor(host.activities.first { it is ProductDetailActivity }, "Seramik Kupa")
    }
}

/** Narrowing a category's product list: the list's filter. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FilterJobsTest : CatalogueJobs() {

    @Test
    fun priceFilterNarrowsACategoryList() {
        val main = home()
        openTshirts(main)
        main.findViewById<View>(R.id.filter_container)!!.performClick()
        waitFor(main, "Fiyat")
        // The price row opens the price input bar.
        row(main, "Fiyat").performClick()
        // a range of the user's own in the price input bar, applied there, then on the filter screen
        assertTrue(settle { main.findViewById<EditText>(R.id.max_price_edittext)?.isShown == true })
        main.findViewById<EditText>(R.id.min_price_edittext)!!.setText("150")
        main.findViewById<EditText>(R.id.max_price_edittext)!!.setText("200")
        // The range goes through two screens: this button applies it to the filter screen, and the
        // filter screen's own button applies the filter to the list.
        actionButton(main, "FilterDetailFragment").performClick()
        // The filter screen shows the range as "min-max": 150 and 200 give "150-200".
        waitFor(main, "150-200")
        actionButton(main, "FilterFragment").performClick()
        // The whole list must equal this one title, so any other product left between 150 and 200
        // fails the test.
        assertTrue(settle { listedTitles(main) == listOf("Oversize Tişört") })
    }

    /** The action button of the screen added under [tag]. */
    private fun actionButton(main: MainActivity, tag: String): View =
        AppHost.views(main.supportFragmentManager.findFragmentByTag(tag)!!.requireView()).first { it is Button }
}
