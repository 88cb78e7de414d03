package com.velvania.shopper.jobs

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.velvania.shopper.AppSettings
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.alarm.AlarmSetter
import com.velvania.shopper.app_modules.alarm.PriceAlarmListActivity
import com.velvania.shopper.app_modules.alarm.StockAlarmListActivity
import com.velvania.shopper.app_modules.favorite.FavoritesFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.databinding.AddAlarmBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Favourites and price / stock alarms the customer sets on a product's page, and the lists that show them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class FavouritesJobsTest {
    private lateinit var steps: CustomerSteps
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() = steps.close()

    private fun until(done: () -> Boolean) = steps.until(done)

    private fun shows(activity: Activity, text: String) = AppHost.visibleTexts(activity).contains(text)

    /** The view under [root] that [pick] picks (the texts shown there when there is none). */
    private fun find(root: View, pick: (View) -> Boolean): View =
        AppHost.views(root).firstOrNull(pick) ?: throw AssertionError("not in ${AppHost.views(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }}")

    /** The tapped view of the row or container that shows the text [text]. */
    private fun labelled(root: View, text: String): View = find(root) { it is TextView && it.isShown && it.text == text }.parent as View


    /** The fragment of MainActivity of type [T], once it shows. */
    private inline fun <reified T : Fragment> fragment(): T {
        until { main.supportFragmentManager.fragments.any { it is T && it.isVisible } }
        return main.supportFragmentManager.fragments.filterIsInstance<T>().first()
    }

    private fun tab(id: Int) = main.findViewById<View>(id)!!.performClick()

    /** Launcher, the profile tab's login with the seeded customer, then the page of Basic Tişört from home. */
    private fun productPageLoggedIn(): ProductDetailActivity {
        steps = CustomerSteps().apply { startLoggedIn() }
        tab(R.id.home)
        val list = fragment<ShowcaseFragment>().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.scrollToPosition(1)
        until { shows(main, "Basic Tişört") }
        find(list) { it is TextView && it.text == "Basic Tişört" }.performClick()
        until { host.activities.last() is ProductDetailActivity && shows(host.activities.last(), "120,00 TL") }
        return host.activities.last() as ProductDetailActivity
    }

    private fun favouriteIds() = ApiClient.getService().getFavoriteList(AppSettings.INSTANCE.defaultParams).execute().body()!!.data.orEmpty().map { it.id }

    @Test
    fun favouriteAddedOnTheProductPageIsListedAndRemovedFromTheList() {
        val page = productPageLoggedIn()
        labelled(page.window.decorView, page.getString(R.string.add_to_favorites)).performClick()
        until { favouriteIds() == listOf("101") }
        page.onBackPressed()
        until { page.isFinishing }
        tab(R.id.favorites)
        val favourites = fragment<FavoritesFragment>()
        // the list, without the prompt to log in
        until { shows(main, "Basic Tişört") && !shows(main, main.getString(R.string.favorites_need_login)) }
        // the row's menu: remove from favourites
        CustomerSteps.rowOf(find(favourites.requireView()) { it is TextView && it.text == "Basic Tişört" }).findViewById<View>(R.id.show_extra_area)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        assertTrue(menu.menu.getItem(0).title.toString() == main.getString(R.string.remove_from_favorites))
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        until { !shows(main, "Basic Tişört") && favouriteIds().isEmpty() }
    }

    /** The row of the dialog showing last that shows [text]. */
    private fun pickInSheet(text: String) {
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        CustomerSteps.rowOf(find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.isShown && it.text == text }).performClick()
    }

    /** The profile tab's menu row titled [title], and the activity it opens. */
    private fun openProfileRow(title: Int): Activity {
        tab(R.id.profile)
        fragment<ProfileFragment>()
        val started = host.activities.size
        steps.openMenu(title)
        until { host.activities.size > started }
        return host.activities.last()
    }

    @Test
    fun priceAndStockAlarmsSetOnTheProductPageAreInTheProfileLists() {
        var page = productPageLoggedIn()
        // price alarm: the form the rich bar's price alarm opens; a target price under 120,00 TL for 30 days
        labelled(page.window.decorView, page.getString(R.string.price_alarm)).performClick()
        until { page.supportFragmentManager.fragments.any { it is AlarmSetter && it.isVisible } }
        // the page is made again from its saved state (the system ended the app); the form comes back and still sends the alarm
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(page, it) }
        page = Robolectric.buildActivity(ProductDetailActivity::class.java, page.intent).setup(saved).get()
        lateinit var form: AlarmSetter
        until { page.supportFragmentManager.fragments.filterIsInstance<AlarmSetter>().firstOrNull()?.also { form = it }?.isVisible == true }
        CustomerSteps.binding<AddAlarmBinding>(form.requireView()).apply {
            alarmPriceEdit.setText("100")
            alarmDayEdit.setText("30")
            confirmButton.performClick()
        }
        until { ShadowToast.showedToast("Fiyat alarmı kuruldu") }
        // stock alarm: Kırmızı, then the size L that is out of stock, and the sheet's stock alarm button
        val detail = CustomerSteps.binding<ProductDetailBinding3>(page.window.decorView)
        detail.colorRow.performClick()
        pickInSheet("Kırmızı")
        detail.quantityContainer.performClick()
        pickInSheet("L")
        val alarmButton = CustomerSteps.binding<LayoutContentBinding>(ShadowDialog.getLatestDialog().window!!.decorView).secondaryButton
        assertTrue(alarmButton.isShown)
        alarmButton.performClick()
        until { ShadowToast.showedToast(main.getString(R.string.success_message_add_stock_alarm)) }
        ShadowDialog.getLatestDialog().dismiss()
        page.onBackPressed()
        until { page.isFinishing }
        val prices = openProfileRow(R.string.price_alarm_list_title)
        assertTrue(prices is PriceAlarmListActivity)
        until { shows(prices, "Basic Tişört") && shows(prices, "100,00 TL") }
        prices.onBackPressed()
        val stock = openProfileRow(R.string.stock_alarm_list_title)
        assertTrue(stock is StockAlarmListActivity)
        until { shows(stock, "Basic Tişört") }
    }
}
