package com.velvania.shopper.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.MainActivity
import com.velvania.shopper.account.ChangePasswordFragment
import com.velvania.shopper.app_modules.app_info.AboutTheAppActivity
import com.velvania.shopper.app_modules.app_info.ContactUsActivity
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.databinding.PasswordChangeBinding
import com.velvania.shopper.databinding.ProfileBinding
import com.velvania.shopper.lastviewed.LastViewedProductsFragment
import com.velvania.shopper.model.AboutAppItem
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The rows of the profile tab's menu: change password, logout, last viewed products, contact us and about the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileMenuJobsTest {
    private var server: ShopServer? = null
    private lateinit var host: AppHost
    private lateinit var main: MainActivity

    @After
    fun stop() {
        server?.close()
    }

    /** Launcher to MainActivity (behind the licence overlay). */
    private fun start() {
        host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        host.launch()
        assertTrue(host.runUntil { host.activities.lastOrNull() is MainActivity })
        main = host.activities.last() as MainActivity
    }

    /** Runs the app, its clock going on (delayed posts, frames), until [done]. */
    private fun waitFor(done: () -> Boolean) {
        val ok = host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
        assertTrue("${host.activities.map { it.javaClass.simpleName }}: ${AppHost.visibleTexts(main)}", ok)
    }

    private inline fun <reified T> fragment(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    private inline fun <reified T : ViewDataBinding> binding(root: View): T =
        AppHost.views(root).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    private fun shows(root: View, text: String) = AppHost.views(root).any { it is TextView && it.isShown && it.text.toString() == text }

    /** The profile tab, as the user taps it. */
    private fun profile(): ProfileFragment {
        main.findViewById<View>(R.id.profile)!!.performClick()
        waitFor { fragment<ProfileFragment>()?.isVisible == true }
        return fragment()!!
    }

    /** Launcher to the profile tab, its login button, then the login screen with the seeded customer. */
    private fun loggedInProfile(): ProfileFragment {
        start()
        val profile = profile()
        binding<ProfileBinding>(profile.requireView()).actionButton.performClick()
        waitFor { host.activities.last() is LoginActivity }
        val login = host.activities.last()
        binding<LoginBinding>(login.window.decorView).apply {
            inputEditText.setText("demo@shop.example")
            passwordEditText.setText("demo1234")
            titleText.performClick()
        }
        waitFor { login.isFinishing && shows(profile.requireView(), "Ayşe Yılmaz") }
        return profile
    }

    /** Scrolls the profile's menu to the row titled [title] and taps it. */
    private fun tapRow(profile: ProfileFragment, title: Int) {
        val list = binding<ProfileBinding>(profile.requireView()).recyclerView
        var row: View? = null
        waitFor {
            row = AppHost.views(list).firstOrNull { it is TextView && it.text.trim() == main.getString(title) }
            if (row == null) list.scrollBy(0, list.height / 2)
            row != null
        }
        while (row!!.parent !is RecyclerView) row = row!!.parent as View
        row!!.performClick()
    }

    @Test
    fun changedPasswordLogsInOnTheServer() {
        val profile = loggedInProfile()
        tapRow(profile, R.string.change_password)
        waitFor { fragment<ChangePasswordFragment>()?.isResumed == true }
        binding<PasswordChangeBinding>(fragment<ChangePasswordFragment>()!!.requireView()).apply {
            passwordOldInput.setText("demo1234")
            passwordNewInput.setText("yeni5678")
            passwordConfirmInput.setText("yeni5678")
            submitButton.performClick()
        }
        // the shop's "updated" closes the form
        waitFor { fragment<ChangePasswordFragment>() == null }
        val answer = URL(server!!.baseUrl() + "customer/login?token=${AppConfig.getToken()}&email=demo@shop.example&password=yeni5678").readText()
        assertTrue(answer, answer.contains("\"success\":true"))
    }

    @Test
    fun logoutShowsTheGuestProfile() {
        val profile = loggedInProfile()
        tapRow(profile, R.string.logout)
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppHost.views(ShadowDialog.getLatestDialog().window!!.decorView)
            .first { it is TextView && it.text.toString() == main.getString(R.string.ok) }.performClick()
        waitFor { !AppConfig.isLoggedIn() && shows(profile.requireView(), main.getString(R.string.login_or_register)) }
        assertTrue(!shows(profile.requireView(), "Ayşe Yılmaz"))
    }

    @Test
    fun lastViewedListsTheProductOpened() {
        start()
        main.findViewById<View>(R.id.home)!!.performClick()
        waitFor { StartApp.homeShown(host) }
        val list = fragment<ShowcaseFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.scrollToPosition(1)
        waitFor { AppHost.views(list).any { it is TextView && it.text.toString() == "Basic Tişört" && it.hasOnClickListeners() } }
        AppHost.views(list).first { it is TextView && it.text.toString() == "Basic Tişört" && it.hasOnClickListeners() }.performClick()
        waitFor { host.activities.last() is ProductDetailActivity }
        val detail = host.activities.last()
        waitFor { shows(detail.window.decorView, "120,00 TL") }
        detail.finish()
        tapRow(profile(), R.string.last_viewed_products_title)
        waitFor { fragment<LastViewedProductsFragment>()?.let { shows(it.requireView(), "Basic Tişört") } == true }
    }

    @Test
    fun contactUsAndAboutTheAppShowTheirContent() {
        start()
        val profile = profile()
        tapRow(profile, R.string.contact_us)
        waitFor { host.activities.last() is ContactUsActivity }
        val contact = host.activities.last()
        waitFor { shows(contact.window.decorView, "+90 212 000 00 00") && shows(contact.window.decorView, "shop@demo.example") }
        contact.finish()
        tapRow(profile, R.string.about_the_app)
        waitFor { host.activities.last() is AboutTheAppActivity }
        val about = host.activities.last()
        waitFor { shows(about.window.decorView, AboutAppItem().app_version) }
    }
}
