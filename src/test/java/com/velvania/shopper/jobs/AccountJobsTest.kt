package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.cart.AddCartView
import com.velvania.shopper.cart.AddToCartInteractor
import com.velvania.shopper.model.data.AddCartData
import java.net.URL
import com.velvania.shopper.api.error.ErrorCode
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.databinding.MainNavigationBinding
import com.velvania.shopper.databinding.ProfileBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.profile.ProfileAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The account screens the profile tab opens, for the seeded customer logged in through the app's login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    private var server: ShopServer? = null
    private lateinit var host: AppHost
    private lateinit var main: MainActivity

    @After
    fun stop() {
        server?.close()
    }

    /** Launcher to home, the profile tab, its login button, the login screen with the seeded customer. */
    private fun startLoggedIn(): ProfileFragment {
        host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        host.launch()
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        main = host.activities.last() as MainActivity
        binding<MainNavigationBinding>(main.window.decorView).bottomNavigation.selectedItemId = R.id.profile
        lateinit var profile: ProfileFragment
        assertTrue(host.runUntil { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.also { profile = it }?.isVisible == true })
        binding<ProfileBinding>(profile.requireView()).actionButton.performClick()
        assertTrue(host.runUntil { host.activities.last() is LoginActivity })
        val login = host.activities.last()
        binding<LoginBinding>(login.window.decorView).apply {
            inputEditText.setText("demo@shop.example")
            passwordEditText.setText("demo1234")
            titleText.performClick()
        }
        assertTrue(host.runUntil { AppConfig.isLoggedIn() && login.isFinishing })
        return profile
    }

    private inline fun <reified T : ViewDataBinding> binding(root: View): T =
        AppHost.views(root).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    /** Clicks the row of the profile menu that shows [title]. */
    private fun openMenu(profile: ProfileFragment, title: Int) {
        val list = binding<ProfileBinding>(profile.requireView()).recyclerView
        val adapter = list.adapter as ProfileAdapter
        val position = (0 until adapter.itemCount).first { adapter.getItem(it)?.title == main.getString(title) }
        list.scrollToPosition(position)
        lateinit var row: RecyclerView.ViewHolder
        assertTrue(host.runUntil { list.findViewHolderForAdapterPosition(position)?.also { row = it } != null })
        row.itemView.performClick()
    }

    private fun rowsOf(activity: Activity): List<View> =
        AppHost.views(activity.window.decorView).filterIsInstance<RecyclerView>().flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    @Test
    fun ordersListAndDetailShowTheOrderPlaced() {
        val profile = startLoggedIn()
        // the basket's add-to-cart call, then the shop's checkout page the basket opens
        var added = false
        AddToCartInteractor(object : AddCartView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun dismissDialog() {}
            override fun onError(code: ErrorCode) {}
            override fun addToCartSucceeded(data: AddCartData, add: Double, message: String?, fetchLocation: Boolean) { added = true }
            override fun addToCartFailed(data: AddCartData, message: String?, errorCode: String?) {}
        }).addToCart(AddCartData("102", "", 1.0, -1, "test", null), false)
        assertTrue(host.runUntil { added })
        val checkout = URL(server!!.rootUrl() + "/checkout?token=" + AppConfig.getToken() + "&MobileToken=" + AppConfig.getMobileToken())
        val page = checkout.openStream().use { it.readBytes().decodeToString() }
        val code = Regex("order-code\">(\\w+)<").find(page)!!.groupValues[1]
        openMenu(profile, R.string.my_orders)
        assertTrue(host.runUntil { host.activities.last() is NewGetOrderActivity })
        val orders = host.activities.last() as NewGetOrderActivity
        assertTrue(host.runUntil(20_000) { rowsOf(orders).isNotEmpty() })
        rowsOf(orders).first().performClick()
        assertTrue(host.runUntil(20_000) { orders.supportFragmentManager.fragments.any { it is OrderDetailFragment && it.isVisible } })
        assertTrue(host.runUntil(20_000) { AppHost.visibleTexts(orders).any { it.contains(code) } })
    }
}
