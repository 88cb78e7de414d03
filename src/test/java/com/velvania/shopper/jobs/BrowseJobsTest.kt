package com.velvania.shopper.jobs

import android.view.View
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.storeexpress.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Catalogue jobs from MainActivity's home (behind the licence overlay): categories, product list, detail. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseJobsTest : CatalogueJobs() {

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
