/*
 * Drives the app under Robolectric as the seeded customer: it logs in through CustomerSteps, opens
 * Basic Tişört from home's showcase, submits a rated comment from the product page's form, then
 * checks the server's stored comments and the reopened page. CustomerSteps owns the shop server
 * and the app host, and every wait here goes through its until. That until advances the main
 * looper and fails with the window's visible texts if the condition never holds. productPage
 * expects MainActivity to be running already, as startLoggedIn leaves it.
 */
package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppSettings
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A product's comments on its page, and the comment the logged-in customer writes from there. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class CommentJobsTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server.
     */
    private val steps = CustomerSteps()
    private val host get() = steps.host

    @After
    fun stop() = steps.close()

    private fun until(done: () -> Boolean) = steps.until(done)

    private fun shows(activity: Activity, text: String) = AppHost.visibleTexts(activity).contains(text)

    /** Home's Basic Tişört, its page once it shows its comments, [comment] among them. */
    private fun productPage(comment: String): ProductDetailActivity {
        steps.main.findViewById<View>(R.id.home)!!.performClick()
        // The showcase must be attached and visible first; otherwise the first() lookup below
        // throws.
        until { steps.main.supportFragmentManager.fragments.any { it is ShowcaseFragment && it.isVisible } }
        val list = steps.main.supportFragmentManager.fragments.filterIsInstance<ShowcaseFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Scrolls so the second item is laid out before its text is searched; only bound rows are
        // in the view tree.
        list.scrollToPosition(1)
        until { shows(steps.main, "Basic Tişört") }
        AppHost.views(list).first { it is TextView && it.text == "Basic Tişört" }.performClick()
        // The as? cast yields null while another activity is on top, so the check keeps waiting
        // instead of throwing.
        until { (host.activities.last() as? ProductDetailActivity)?.let { shows(it, comment) } == true }
        return host.activities.last() as ProductDetailActivity
    }

    /**
     * The filter narrows the query to product 101. The call runs synchronously, a missing body
     * fails the test, and null data gives an empty list.
     */
    private fun storedComments() = ApiClient.getService().getComments(AppSettings.INSTANCE.defaultParams.apply { put("f", "ProductId | 101 | equal") })
        .execute().body()!!.data.orEmpty().map { it.comment }

    @Test
    fun productCommentsShownAndTheCommentTheCustomerWritesOnTheProductPageIsListed() {
        steps.startLoggedIn()
        val page = productPage("Kumaşı kaliteli.")
        // the comments block's "evaluate the product": the form, with a rating, a title and the comment
        AppHost.views(page.window.decorView).first { it is Button && it.isShown && it.text == page.getString(R.string.evaluate_the_product) }.performClick()
        until { host.activities.last() is ProductSendCommentActivity }
        val form = host.activities.last()
        form.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 4f
        form.findViewById<EditText>(R.id.edt_title)!!.setText("Tam oldu")
        form.findViewById<EditText>(R.id.edt_comment)!!.setText("Bedeni tam oturdu.")
        form.findViewById<Button>(R.id.send)!!.performClick()
        // The form must finish and the toast must have shown, so this waits for the save to come
        // back.
        until { form.isFinishing && ShadowToast.showedToast("Yorumunuz kaydedildi") }
        // Expects the new comment ahead of the seeded one, in the order the server returns them.
        assertEquals(listOf("Bedeni tam oturdu.", "Kumaşı kaliteli."), storedComments())
        // the product opened again: its page lists the comment under the customer's name
        page.onBackPressed()
        until { page.isFinishing }
        // The new page only counts once it lists the new comment.
        val again = productPage("Bedeni tam oturdu.")
        assertTrue(shows(again, "Tam oldu") && shows(again, "Ayşe Yılmaz"))
        // its "See all" opens the comments tab, which lists both from the shop
        again.findViewById<View>(R.id.see_all_linear_layout)!!.performClick()
        until { (host.activities.last() as? SlidableFeaturesActivity)?.let { shows(it, "Bedeni tam oturdu.") && shows(it, "Kumaşı kaliteli.") } == true }
    }
}
