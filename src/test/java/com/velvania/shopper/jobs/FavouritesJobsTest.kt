package com.velvania.shopper.jobs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings
import com.velvania.shopper.MainActivity
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.alarm.AlarmSetter
import com.velvania.shopper.app_modules.alarm.PriceAlarmListActivity
import com.velvania.shopper.app_modules.alarm.StockAlarmListActivity
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.profile.ProfileAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.databinding.AddAlarmBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.start.AppHost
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Favourites and price / stock alarms the customer sets on a product's detail, and the lists that show them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavouritesJobsTest {
    private lateinit var host: AppHost
    private var server: ShopServer? = null
    private lateinit var main: MainActivity

    @After
    fun stop() { server?.close() }

    /** Runs the app, its clock going on, until [done]. */
    private fun settle(done: () -> Boolean) =
        assertTrue(host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() })

    private fun shown(activity: Activity, text: String) = AppHost.visibleTexts(activity).contains(text)

    /** The view under [root] that [pick] picks (the texts shown there when there is none). */
    private fun find(root: View, pick: (View) -> Boolean): View =
        AppHost.views(root).firstOrNull(pick) ?: throw AssertionError("not in ${AppHost.views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }}")

    /** The fragment of MainActivity of type [T], once it shows. */
    private inline fun <reified T : Fragment> fragment(): T {
        settle { main.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    private fun tab(id: Int) = main.findViewById<View>(id)!!.performClick()

    /** Launcher, login from the profile tab with the seeded customer, then the detail of Basic Tişört from home. */
    private fun detailLoggedIn(): ProductDetailActivity {
        host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        host.launch()
        settle { host.activities.lastOrNull() is MainActivity }
        main = host.activities.last() as MainActivity
        tab(R.id.profile)
        settle { shown(main, main.getString(R.string.login_or_register)) }
        find(main.window.decorView) { it is TextView && it.isShown && it.text == main.getString(R.string.login_or_register) }.performClick()
        settle { host.activities.last() is LoginActivity }
        val login = host.activities.last()
        val fields = AppHost.views(login.window.decorView).filterIsInstance<EditText>()
        fields[0].setText("demo@shop.example")
        fields[2].setText("demo1234")
        find(login.window.decorView) { it is TextView && it !is EditText }.performClick()
        settle { AppConfig.isLoggedIn() && login.isFinishing }
        tab(R.id.home)
        val showcase = fragment<ShowcaseFragment>()
        val list = showcase.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.scrollToPosition(1)
        settle { shown(main, "Basic Tişört") }
        find(list) { it is TextView && it.text == "Basic Tişört" }.performClick()
        settle { host.activities.last() is ProductDetailActivity && shown(host.activities.last(), "120,00 TL") }
        return host.activities.last() as ProductDetailActivity
    }

    private fun click(activity: Activity, id: Int) = find(activity.window.decorView) { it.id == id && it.isShown }.performClick()

    private fun favouriteIds() = ApiClient.getService().getFavoriteList(AppSettings.INSTANCE.defaultParams).execute().body()!!.data.orEmpty().map { it.id }

    @Test
    fun favouriteAddedOnTheDetailIsListedAndRemovedFromTheList() {
        val detail = detailLoggedIn()
        click(detail, R.id.add_favorite_container)
        settle { favouriteIds() == listOf("101") }
        detail.onBackPressed()
        settle { detail.isFinishing }
        tab(R.id.favorites)
        val favourites = fragment<FavoritesFragment>()
        // the list, without the prompt to log in
        settle { shown(main, "Basic Tişört") && !shown(main, main.getString(R.string.favorites_need_login)) }
        // the row's menu: remove from favourites
        rowOf(find(favourites.requireView()) { it is TextView && it.text == "Basic Tişört" }).findViewById<View>(R.id.show_extra_area)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        settle { !shown(main, "Basic Tişört") && favouriteIds().isEmpty() }
    }

    private inline fun <reified T : ViewDataBinding> binding(root: View): T =
        AppHost.views(root).firstNotNullOf { DataBindingUtil.getBinding<ViewDataBinding>(it) as? T }

    /** Clicks the row of the dialog showing last that shows [text]. */
    private fun pickInSheet(text: String) {
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        rowOf(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.isShown && it.text == text }).performClick()
    }

    /** The list row that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

    /** The profile tab's menu row titled [title], and the activity it opens. */
    private fun openProfileRow(title: Int): Activity {
        tab(R.id.profile)
        val list = find(fragment<ProfileFragment>().requireView()) { it is RecyclerView } as RecyclerView
        val position = (0 until list.adapter!!.itemCount).first { (list.adapter as ProfileAdapter).getItem(it)?.title == main.getString(title) }
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        val started = host.activities.size
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle { host.activities.size > started }
        return host.activities.last()
    }

    @Test
    fun priceAndStockAlarmsSetOnTheDetailAreInTheProfileLists() {
        val detail = detailLoggedIn()
        // price alarm: the rich bar's alarm opens the form; a target price under 120,00 TL for 30 days
        click(detail, R.id.add_price_alarm_container)
        lateinit var form: AlarmSetter
        settle { detail.supportFragmentManager.fragments.filterIsInstance<AlarmSetter>().firstOrNull()?.also { form = it }?.isVisible == true }
        DataBindingUtil.getBinding<AddAlarmBinding>(form.requireView())!!.apply {
            alarmPriceEdit.setText("100")
            alarmDayEdit.setText("30")
            confirmButton.performClick()
        }
        settle { ShadowToast.showedToast("Fiyat alarmı kuruldu") }
        // stock alarm: Kırmızı, then the size L that is out of stock, and the sheet's stock alarm button
        val page = binding<ProductDetailBinding3>(detail.window.decorView)
        page.colorRow.performClick()
        pickInSheet("Kırmızı")
        page.quantityContainer.performClick()
        pickInSheet("L")
        val alarmButton = binding<LayoutContentBinding>(ShadowDialog.getLatestDialog().window!!.decorView).secondaryButton
        assertTrue(alarmButton.isShown)
        alarmButton.performClick()
        settle { ShadowToast.showedToast(main.getString(R.string.success_message_add_stock_alarm)) }
        ShadowDialog.getLatestDialog().dismiss()
        detail.onBackPressed()
        settle { detail.isFinishing }
        val prices = openProfileRow(R.string.price_alarm_list_title)
        assertTrue(prices is PriceAlarmListActivity)
        settle { shown(prices, "Basic Tişört") && shown(prices, "100,00 TL") }
        prices.onBackPressed()
        val stock = openProfileRow(R.string.stock_alarm_list_title)
        assertTrue(stock is StockAlarmListActivity)
        settle { shown(stock, "Basic Tişört") }
    }
}
