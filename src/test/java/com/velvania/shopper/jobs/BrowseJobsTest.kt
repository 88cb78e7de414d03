package com.velvania.shopper.jobs

import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.story.StoryActivity
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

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
        // the column toggle, found by its word: one product a row, the toggle's image telling the state apart
        val toggle = AppHost.views(main.window.decorView).single { it.isShown && it.contentDescription?.toString() == main.getString(R.string.grid) } as ImageView
        val twoColumns = (toggle.drawable as GradientDrawable).color
        val list = row(main, "Basic Tişört").parent as RecyclerView
        toggle.performClick()
        assertTrue(settle { (list.layoutManager as GridLayoutManager).spanCount == 1 })
        assertNotEquals(twoColumns, (toggle.drawable as GradientDrawable).color)
        toggle.performClick()
        assertTrue(settle { (list.layoutManager as GridLayoutManager).spanCount == 2 })
        waitFor(main, "Basic Tişört")
        // the rows bound again: the commented product's stars and comment count, on a row an uncommented product had
        row(main, "Basic Tişört").let { assertTrue(it.findViewById<View>(R.id.comments_rating_bar)!!.isShown && it.findViewById<View>(R.id.comments_title)!!.isShown) }
        row(main, "Basic Tişört").findViewById<View>(R.id.product_container)!!.performClick()
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        waitFor(host.activities.last(), "Basic Tişört", "120,00 TL")
    }
}

/** A story from home's balloons: the tapped story's items, its link to the product. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoryJobsTest : CatalogueJobs() {

    @Test
    fun aStoryBalloonOpensItsOwnStoryAndItsProduct() {
        val main = home()
        waitFor(main, "Giyim", "Yeni Sezon", "Kampanya")
        // frames come as the host's clock goes (a posted frame would move the clock on by itself): the items' 5 s each
        ShadowChoreographer.setPaused(true)
        row(main, "Yeni Sezon").performClick()
        assertTrue(settle { host.activities.last() is StoryActivity })
        val story = host.activities.last() as StoryActivity
        val pager = story.findViewById<ViewPager>(R.id.viewPager)!!
        // "Yeni Sezon" (the first of the two stories), its two items' progress bars
        lateinit var page: View
        assertTrue(settle { pager.currentItem == 0 && pager.getChildAt(0)?.also { page = it } != null })
        assertEquals(2, page.findViewById<ViewGroup>(R.id.progress_container)!!.childCount)
        // swiped up: the item's link
        val area = page.findViewById<View>(R.id.next)!!
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 250f, MotionEvent.ACTION_UP to 100f).forEachIndexed { i, (action, y) ->
            area.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50L, action, 50f, y, 0))
        }
        assertTrue(settle { host.activities.last() is ProductDetailActivity })
        waitFor(host.activities.last(), "Basic Tişört")
    }
}

/** A category with more than a page (12) of products: the next page is listed after scrolling (on a phone's screen, where whole rows show). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h872dp")
class PagingJobsTest : CatalogueJobs() {

    @Test
    fun scrollingPastTheFirstPageListsTheNext() {
        val main = home()
        openCategory(main, "Aksesuar")
        waitFor(main, "Deri Kemer")
        val list = row(main, "Deri Kemer").parent as RecyclerView
        assertEquals(12, list.adapter!!.itemCount)
        assertTrue(settle { list.scrollBy(0, 300); shown(main, "Saç Tokası") != null })
        assertEquals(15, list.adapter!!.itemCount)
    }
}
