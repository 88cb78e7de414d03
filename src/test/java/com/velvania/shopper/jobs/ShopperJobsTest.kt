/*
 * Robolectric tests of two customer jobs: logging in from the profile tab, and adding a product
 * with a chosen colour and size to the basket. One ShopServer serves the whole class on
 * AppHost.port, started lazily on first use and closed after the class. Each test makes its own
 * AppHost through startHome, which launches the app and brings MainActivity to its home tab.
 * Clicks go straight to views. settle or runUntil then turns the main looper so the app can start
 * activities, answer dialogs and receive the server's replies.
 */
package com.velvania.shopper.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.basket.BasketFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.VariantSelectorAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The customer's jobs, each from the launcher through the app's own classes, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShopperJobsTest {
    companion object {
        // one server for the class: the app keeps its API token and services in statics across the tests of a JVM
        private val server: ShopServer by lazy { ShopServer.start(AppHost.port) }

        @JvmStatic
        @AfterClass
        fun stop() = server.close()
    }

    /**
     * Fails through assertTrue when MainActivity or the home content does not appear within
     * runUntil's default timeout.
     */
    private fun startHome(): Pair<AppHost, MainActivity> {
        val host = AppHost(server)
        host.launch()
        // MainActivity opens on the tab chosen last in this process: the home tab, as the user taps it
        assertTrue(host.runUntil { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        // Setting selectedItemId runs the navigation's selection as a tap would, whatever tab was
        // stored before.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.home
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        return host to main
    }

    /** Lets the app answer, then draws the frames its views asked for. */
    private fun settle(host: AppHost, ms: Long = 2_000) {
        host.runUntil(ms) { false }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Only a TextView with its own click listener matches, and first throws when none does.
     */
    private fun clickText(root: View, text: String) =
        AppHost.views(root).first { it is TextView && it.text.toString() == text && it.hasOnClickListeners() }.performClick()

    /**
     * The shown, trimmed, non-empty texts of the activity's window.
     */
    private fun texts(activity: Activity) = AppHost.visibleTexts(activity)

    @Test
    fun loginFromTheProfileTab() {
        val (host, main) = startHome()
        main.findViewById<View>(R.id.profile)!!.performClick()
        settle(host, 500)
        val profile = main.supportFragmentManager.fragments.first { it is ProfileFragment && it.isVisible }
        clickText(profile.requireView(), main.getString(R.string.login_or_register))
        // LoginActivity is started by the host while runUntil turns the looper.
        assertTrue(host.runUntil(10_000) { host.activities.last() is LoginActivity })
        val login = host.activities.last()
        // e-mail, phone, password fields; the sign-in button the form's binding holds
        val fields = AppHost.views(login.window.decorView).filterIsInstance<EditText>()
        val signIn = CustomerSteps.binding<LoginBinding>(login.window.decorView).titleText
        fields[0].setText("demo@shop.example")
        fields[2].setText("wrong-pass")
        signIn.performClick()
        // A wrong password must produce this exact toast text.
        assertTrue(host.runUntil(10_000) { ShadowToast.getTextOfLatestToast() == "E-posta/telefon veya şifre hatalı" })
        fields[2].setText("demo1234")
        signIn.performClick()
        // A successful login finishes the login activity.
        assertTrue(host.runUntil(10_000) { login.isFinishing })
        // Back in main, the profile shows the customer's name and e-mail.
        assertTrue(host.runUntil(5_000) { texts(main).containsAll(listOf("Ayşe Yılmaz", "demo@shop.example")) })
    }

    @Test
    fun addToCartFromProductDetail() {
        val (host, main) = startHome()
        val showcase = main.supportFragmentManager.fragments.first { it is ShowcaseFragment }
        val list = showcase.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The product's row is scrolled into place so it is bound before clickText looks for it.
        list.scrollToPosition(1)
        settle(host)
        clickText(list, "Basic Tişört")
        assertTrue(host.runUntil(10_000) { host.activities.last() is ProductDetailActivity })
        val detail = host.activities.last()
        settle(host, 5_000)
        // the variant row opens the add-to-cart sheet; the first colour is chosen there
        val b2 = detail.javaClass.getDeclaredField("binding2").also { it.isAccessible = true }.get(detail)!!
        (b2.javaClass.getField("colorRow").get(b2) as View).performClick()
        settle(host)
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's list is the RecyclerView whose adapter is a VariantSelectorAdapter. Position
        // 0 is the first colour, and !! fails if that row is not laid out.
        AppHost.views(sheet.window!!.decorView).filterIsInstance<RecyclerView>().first { it.adapter is VariantSelectorAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle(host)
        // and its size M, from the size row's sheet
        (b2.javaClass.getField("quantityContainer").get(b2) as View).performClick()
        settle(host)
        // rowOf turns the "M" text into its clickable row.
        CustomerSteps.rowOf(AppHost.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.isShown && it.text == "M" }).performClick()
        settle(host)
        // A lambda, so the button is looked up afresh for the second tap after a login.
        val addToCart = { AppHost.views(detail.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick() }
        addToCart()
        settle(host)
        // a guest's tap asks for the login first; logged in, the tap adds
        if (host.activities.last() is LoginActivity) {
            val login = host.activities.last()
            // The login binding's fields are filled directly, and titleText is its sign-in
            // control.
            CustomerSteps.binding<LoginBinding>(login.window.decorView).apply {
                inputEditText.setText("demo@shop.example")
                passwordEditText.setText("demo1234")
                titleText.performClick()
            }
            assertTrue(host.runUntil(10_000) { login.isFinishing })
            settle(host)
            addToCart()
        }
        val nav = AppHost.views(main.window.decorView).filterIsInstance<BottomNavigationView>().first()
        // One line in the basket gives badge number 1. getBadge is null until a badge exists,
        // which keeps the wait going.
        assertTrue(host.runUntil(10_000) { nav.getBadge(R.id.basket)?.number == 1 })
        detail.finish()
        main.findViewById<View>(R.id.basket)!!.performClick()
        settle(host)
        assertTrue(main.supportFragmentManager.fragments.any { it is BasketFragment && it.isVisible })
        // 120,00 (Kırmızı) + 29,90 cargo under the free-cargo limit, as the server totals it
        assertTrue(texts(main).toString(), texts(main).contains("149,90 TL + VAT"))
        // Opening the basket leaves the count at one.
        assertEquals(1, nav.getBadge(R.id.basket)?.number)
    }
}
