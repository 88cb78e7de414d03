/*
 * Robolectric tests that drive the profile tab's menu rows through CustomerSteps, which holds the
 * host, the main activity and the shop server for one test. Each test first sets steps, by start()
 * for a guest or by loggedInProfile() for the seeded customer, and @After closes it. Every test
 * then polls view trees until the expected text shows. The password test also checks its result by
 * logging in against the server over HTTP, outside the app.
 */
package com.velvania.shopper.jobs

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.account.ChangePasswordFragment
import com.velvania.shopper.app_modules.app_info.AboutTheAppActivity
import com.velvania.shopper.app_modules.app_info.ContactUsActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.lastviewed.LastViewedProductsFragment
import com.velvania.shopper.model.AboutAppItem
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/** The rows of the profile tab's menu: change password, logout, last viewed products, contact us and about the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileMenuJobsTest {
    /**
     * Set by start() or loggedInProfile(); host and main below read through it, so one of those
     * must run first.
     */
    private lateinit var steps: CustomerSteps
    /**
     * Getters, not stored values, so they follow the CustomerSteps the current test made.
     */
    private val host get() = steps.host
    private val main get() = steps.main

    /**
     * Closes the steps after each test, so the next test starts from a new CustomerSteps.
     */
    @After
    fun stop() = steps.close()

    /** Launcher to MainActivity (behind the licence overlay). */
    private fun start() {
        steps = CustomerSteps().apply { start() }
    }

    /**
     * Hands the condition to the current steps' until, which re-checks it while the app runs.
     */
    private fun waitFor(done: () -> Boolean) = steps.until(done)

    /**
     * Searches the whole tree under root, root included. It matches only a shown TextView whose
     * full text equals text, so "Ayşe" alone or a hidden copy of the name does not count.
     */
    private fun shows(root: View, text: String) = AppHost.views(root).any { it is TextView && it.isShown && it.text.toString() == text }

    /** Launcher to the profile tab, its login button, then the login screen with the seeded customer. */
    private fun loggedInProfile(): ProfileFragment {
        steps = CustomerSteps()
        val profile = steps.startLoggedIn()
        // The profile fills in after the login, so the customer's name showing marks the profile
        // as ready.
        waitFor { shows(profile.requireView(), "Ayşe Yılmaz") }
        return profile
    }

    @Test
    fun changedPasswordLogsInOnTheServer() {
        loggedInProfile()
        steps.openMenu(R.string.change_password)
        // The safe call gives null while the fragment is absent, which keeps the wait going.
        waitFor { steps.fragment<ChangePasswordFragment>()?.isResumed == true }
        // the fields as their hints name them, then the button under its label
        val form = steps.fragment<ChangePasswordFragment>()!!.requireView()
        // single throws unless exactly one TextInputLayout carries that hint, and editText!!
        // requires the layout to wrap an EditText.
        fun field(hint: Int) = AppHost.views(form).filterIsInstance<TextInputLayout>().single { it.hint == main.getString(hint) }.editText!!
        field(R.string.current_password).setText("demo1234")
        field(R.string.new_password).setText("yeni5678")
        field(R.string.new_password_again).setText("yeni5678")
        // The submit button has the same label as the menu row, and single requires exactly one
        // Button with it inside the form.
        AppHost.views(form).single { it is Button && it.text == main.getString(R.string.change_password) }.performClick()
        // the shop's "updated" closes the form
        waitFor { steps.fragment<ChangePasswordFragment>() == null }
        // Logs in with the new password straight against the server, with the app's token, so the
        // assertion shows the server stored the change.
        val answer = URL(steps.server.baseUrl() + "customer/login?token=${AppConfig.getToken()}&email=demo@shop.example&password=yeni5678").readText()
        // The raw answer is the failure message.
        assertTrue(answer, answer.contains("\"success\":true"))
    }

    @Test
    fun logoutShowsTheGuestProfile() {
        val profile = loggedInProfile()
        steps.openMenu(R.string.logout)
        // Logout first asks for confirmation in a dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // OK is found by its text among the dialog's views. A Button is a TextView, so either kind
        // matches.
        AppHost.views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it is TextView && it.text.toString() == main.getString(R.string.ok) }.performClick()
        // Both the stored login state and the profile's guest row must have changed before the
        // name is checked.
        waitFor { !AppConfig.isLoggedIn() && shows(profile.requireView(), main.getString(R.string.login_or_register)) }
        assertTrue(!shows(profile.requireView(), "Ayşe Yılmaz"))
    }

    @Test
    fun lastViewedListsTheProductOpened() {
        start()
        main.findViewById<View>(R.id.home)!!.performClick()
        waitFor { StartApp.homeShown(host) }
        val list = steps.fragment<ShowcaseFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // A RecyclerView only binds the rows it lays out, so the list is scrolled to the position
        // that holds the product.
        list.scrollToPosition(1)
        // Waits for the clickable title, not just its text, because the row's listener is what
        // opens the product.
        waitFor { AppHost.views(list).any { it is TextView && it.text.toString() == "Basic Tişört" && it.hasOnClickListeners() } }
        AppHost.views(list).first { it is TextView && it.text.toString() == "Basic Tişört" && it.hasOnClickListeners() }.performClick()
        waitFor { host.activities.last() is ProductDetailActivity }
        val detail = host.activities.last()
        // The price showing marks the product page as loaded before it is finished.
        waitFor { shows(detail.window.decorView, "120,00 TL") }
        detail.finish()
        steps.openProfile()
        steps.openMenu(R.string.last_viewed_products_title)
        // let yields null while the fragment is absent, and null == true is false, so the wait
        // continues.
        waitFor { steps.fragment<LastViewedProductsFragment>()?.let { shows(it.requireView(), "Basic Tişört") } == true }
    }

    @Test
    fun contactUsAndAboutTheAppShowTheirContent() {
        start()
        steps.openProfile()
        steps.openMenu(R.string.contact_us)
        waitFor { host.activities.last() is ContactUsActivity }
        // Contact us opens its own activity, and finishing it returns to the profile tab for the
        // next row.
        val contact = host.activities.last()
        waitFor { shows(contact.window.decorView, "+90 212 000 00 00") && shows(contact.window.decorView, "shop@demo.example") }
        contact.finish()
        steps.openMenu(R.string.about_the_app)
        waitFor { host.activities.last() is AboutTheAppActivity }
        val about = host.activities.last()
        // Compares against the default app_version a new AboutAppItem holds.
        waitFor { shows(about.window.decorView, AboutAppItem().app_version) }
    }
}
