package com.velvania.shopper.jobs

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.velvania.shopper.AppConfig
import com.velvania.shopper.MainActivity
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.profile.ProfileAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.cart.AddCartView
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.cart.AddToCartInteractor
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.databinding.MainNavigationBinding
import com.velvania.shopper.databinding.ProfileBinding
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.Assert.assertTrue
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The steps the seeded customer's jobs start with, on a shop server of their own: the login from the profile tab, its
 * menu, a product in the basket.
 */
class CustomerSteps : AutoCloseable {
    /**
     * The server starts with the object, so every CustomerSteps owns one; close() stops it.
     */
    val server: ShopServer = ShopServer.start(AppHost.port)
    val host = AppHost(server)
    lateinit var main: MainActivity
    lateinit var profile: ProfileFragment

    /** Launcher to MainActivity with the licence overlay (it opens on the tab chosen last in this process). */
    fun start(): MainActivity {
        host.launch()
        // Waits for the licence text, not just for MainActivity, so callers get the activity with
        // that overlay already shown.
        assertTrue(host.runUntil { (host.activities.last() as? MainActivity)?.let { AppHost.visibleTexts(it).contains(it.getString(R.string.licence_expired)) } == true })
        main = host.activities.last() as MainActivity
        return main
    }

    /** The profile tab, as the bottom navigation selects it. */
    fun openProfile(): ProfileFragment {
        binding<MainNavigationBinding>(main.window.decorView).bottomNavigation.selectedItemId = R.id.profile
        // The also sets profile on each poll, so once the wait passes it holds the visible
        // fragment.
        assertTrue(host.runUntil { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.also { profile = it }?.isVisible == true })
        return profile
    }

    /** Launcher to home, the profile tab, its login button, the login screen with the seeded customer. */
    fun startLoggedIn(): ProfileFragment {
        start()
        openProfile()
        binding<ProfileBinding>(profile.requireView()).actionButton.performClick()
        assertTrue(host.runUntil { host.activities.last() is LoginActivity })
        val login = host.activities.last()
        binding<LoginBinding>(login.window.decorView).apply {
            inputEditText.setText("demo@shop.example")
            passwordEditText.setText("demo1234")
            titleText.performClick()
        }
        // Waits for both the stored login and the login screen finishing, so the dialog looked for
        // next is the one shown after login.
        assertTrue(host.runUntil { AppConfig.isLoggedIn() && login.isFinishing })
        // the welcome the app greets the customer with, and its "go on"
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true })
        val welcome = ShadowDialog.getLatestDialog()
        AppHost.views(welcome.window!!.decorView).first { it is TextView && it.text == main.getString(R.string.go_on) }.performClick()
        assertTrue(host.runUntil { !welcome.isShowing })
        return profile
    }

    /** Clicks the row of the profile menu that shows [title]. */
    fun openMenu(title: Int) {
        val list = binding<ProfileBinding>(profile.requireView()).recyclerView
        val adapter = list.adapter as ProfileAdapter
        var position = -1
        // The menu rows arrive after the fragment shows, so the title is polled. position stays -1
        // only if the wait fails, and the assert stops there first.
        assertTrue(host.runUntil { (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.title == main.getString(title) }?.also { position = it } != null })
        list.scrollToPosition(position)
        lateinit var row: RecyclerView.ViewHolder
        // findViewHolderForAdapterPosition returns null until the scrolled-to row is laid out,
        // hence the wait.
        assertTrue(host.runUntil { list.findViewHolderForAdapterPosition(position)?.also { row = it } != null })
        row.itemView.performClick()
    }

    /** The product page's add-to-cart call (ShopperJobsTest drives that page) for one of [productId]. */
    fun addToBasket(productId: String) {
        var added = false
        AddToCartInteractor(object : AddCartView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun dismissDialog() {}
            override fun onError(code: ErrorCode) {}
            // Only success sets added. Failures and errors leave it false, so the wait below fails
            // instead of passing.
            override fun addToCartSucceeded(data: AddCartData, add: Double, message: String?, fetchLocation: Boolean) { added = true }
            override fun addToCartFailed(data: AddCartData, message: String?, errorCode: String?) {}
        }).addToCart(AddCartData(productId, "", 1.0, -1, "test", null), false)
        assertTrue(host.runUntil { added })
    }

    /** Runs the app, its clock going on (delayed posts, frames), until [done]; fails with the texts the window shows. */
    fun until(done: () -> Boolean) =
        host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }
            .let { assertTrue("${host.activities.last()} ${AppHost.visibleTexts(host.activities.last())}", it) }

    /** The shop's checkout page the basket opens, read for the basket as it is; the code of the order it placed. */
    fun checkout(): String {
        val page = URL(server.rootUrl() + "/checkout?token=" + AppConfig.getToken() + "&MobileToken=" + AppConfig.getMobileToken())
            .openStream().use { it.readBytes().decodeToString() }
        // Fails with NullPointerException when the page has no order-code element. The code
        // matches \w+ only: letters, digits and underscore.
        return Regex("order-code\">(\\w+)<").find(page)!!.groupValues[1]
    }

    /** MainActivity's last fragment of type [T], if any. */
    inline fun <reified T> fragment(): T? = main.supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull()

    /** What the shop server answers [path] with, for the logged-in customer's token. */
    fun serverGet(path: String): String =
        URL(server.baseUrl() + path + "?token=" + AppConfig.getToken() + "&MobileToken=" + AppConfig.getMobileToken()).openStream().use { it.readBytes().decodeToString() }

    override fun close() = server.close()

    companion object {
        /** Steps on a server seeded with the default seed, [change] made to it. */
        fun shop(change: (JsonObject) -> Unit): CustomerSteps {
            // The default seed is read fresh on each call, so change edits only this copy, never
            // the file.
            val seed = JsonParser.parseString(Files.readString(Path.of(ShopServer.DEFAULT_SEED))).asJsonObject.also(change)
            val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // The property is set only while the constructor, which starts the server, runs.
            // finally clears it even when that throws, so servers started later read the default
            // seed.
            System.setProperty("shop.seed", file.path)
            try {
                return CustomerSteps()
            } finally {
                System.clearProperty("shop.seed")
            }
        }

        /** The list row that holds [view]. */
        fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

        /** The data binding of type [T] among [root] and its descendants. */
        inline fun <reified T : ViewDataBinding> binding(root: View): T =
            AppHost.views(root).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }
    }
}
