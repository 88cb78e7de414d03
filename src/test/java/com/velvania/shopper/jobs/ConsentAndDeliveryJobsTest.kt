package com.velvania.shopper.jobs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import com.google.gson.JsonParser
import java.io.File
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAreaFragment
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.VariantSelectorAdapter
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.kvkk.KvkkApproveFragment
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * KVKK consent asked of a logged-in customer at the app's start, and the delivery area (and time) a shop with location
 * based shipping asks for (the server's CRE007) before the first product goes into the basket. Each runs on a shop
 * server of its own, seeded with the default seed changed in the settings the job needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("DEPRECATION") // onBackPressed: what the back key calls
class ConsentAndDeliveryJobsTest {
    /**
     * Set by shop(), each test's shop with its own server.
     */
    private lateinit var steps: CustomerSteps
    private val host get() = steps.host

    @After
    fun stop() = steps.close()

    /** The seeded shop with [change] made to its seed, on a server of this test's own. */
    private fun shop(change: (JsonObject) -> Unit): CustomerSteps = CustomerSteps.shop(change).also { steps = it }

    private fun until(done: () -> Boolean) = steps.until(done)

    private fun shows(activity: Activity, text: String) =
        AppHost.views(activity.window.decorView).any { it is TextView && it.isShown && it.text?.toString()?.trim() == text }

    /**
     * Taps the first shown text view with exactly this text; throws if there is none.
     */
    private fun tap(root: View, text: String) = AppHost.views(root).first { it is TextView && it.isShown && it.text?.toString() == text }.performClick()

    /**
     * Calls the server as the customer, with the app's own token and mobile token, to check what
     * the app stored there.
     */
    private fun customer(path: String) =
        URL(steps.server.baseUrl() + path + "?token=" + AppConfig.getToken() + "&MobileToken=" + AppConfig.getMobileToken()).readText()

    /** Picks the entry [title] of the spinner [id], once the app has filled it (again if the app fills it anew). */
    private fun pick(activity: Activity, id: Int, title: String) {
        val spinner = activity.findViewById<Spinner>(id)!!
        // a choice reaches the app twice (at once and with the next layout), its next list comes twice: the choice holds once both came
        repeat(2) {
            until {
                // -1 while the list is not filled yet or lacks title; nothing is selected then.
                val position = (0 until (spinner.adapter?.count ?: 0)).firstOrNull { spinner.adapter.getItem(it).toString() == title } ?: -1
                // Selected only when the choice differs, so a choice that is already right is not
                // sent again.
                if (position >= 0 && spinner.selectedItemPosition != position) spinner.setSelection(position)
                spinner.isShown && spinner.selectedItem?.toString() == title
            }
            // A second's run lets the app's refill arrive before the choice is checked again.
            host.runUntil(1_000) { false }
        }
    }

    @Test
    fun kvkkLoginWindowAfterLoginForACustomerWhoHasNotApproved() {
        // the shop's login settings ask for KVKK consent (personal_information, a required "Kvkk" text); the seeded
        // customer has not given it
        shop {
            it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("login").apply {
                addProperty("personal_information", "1")
                add("customize", JsonParser.parseString("""[{"key": "Kvkk", "isRequired": "1", "contentId": "2", "translation":
                    {"tr": {"text": "KVKK metnini okudum, onaylıyorum"}, "en": {"text": "I have read and approve the KVKK text"}}}]"""))
            }
            // Both set to zero: the customer has not approved and has no approval time.
            it.getAsJsonArray("customers")[0].asJsonObject.apply { addProperty("kvkk", 0); addProperty("kvkk_approval_time", 0) }
        }
        steps.startLoggedIn()
        val main = steps.main
        until { main.supportFragmentManager.findFragmentByTag("LoginActivityKvkkFragment")?.isVisible == true }
        val window = main.supportFragmentManager.findFragmentByTag("LoginActivityKvkkFragment")!!.requireView()
        until { shows(main, main.getString(R.string.kvkk_approve_title)) && AppHost.views(window).any { it is TextView && it.isShown && it.text.contains("KVKK") } }
        // Saved for a look by eye; the test does not read the picture.
        AppHost.savePng(main, File("target/kvkk-login.png"))
        // its check box ticked, approve: the window goes, the server has the consent
        AppHost.views(window).filterIsInstance<CheckBox>().first().performClick()
        tap(window, main.getString(R.string.approve))
        until { main.supportFragmentManager.findFragmentByTag("LoginActivityKvkkFragment") == null }
        assertTrue(steps.serverGet("mobile/getCustomer").contains("\"kvkk\":\"1\""))
    }

    @Test
    fun loggedInCustomerApprovesTheChangedKvkkTextAtTheStart() {
        // the shop makes customers approve its KVKK text; the seeded customer has not approved it
        shop {
            it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("general").addProperty("kvkkOnaylamayaZorla", "1")
            it.getAsJsonArray("customers")[0].asJsonObject.apply { addProperty("kvkk", 0); addProperty("kvkk_approval_time", 0) }
        }
        steps.startLoggedIn()
        // the customer opens the app again: MainActivity asks for the approval over home
        host.launch()
        until { host.activities.last() is MainActivity && host.activities.last() != steps.main }
        val main = host.activities.last() as MainActivity
        until { main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment")?.isVisible == true }
        val window = main.supportFragmentManager.findFragmentByTag("KvkkApproveWindowFragment") as KvkkApproveFragment
        until { shows(main, main.getString(R.string.kvkk_approve_text)) }
        tap(window.requireView(), main.getString(R.string.approve))
        // the window goes once the server has the approval
        until { !shows(main, main.getString(R.string.kvkk_approve_text)) && main.supportFragmentManager.fragments.none { it is KvkkApproveFragment } }
        // The app keeps the approval too, not only the server.
        assertTrue(AppConfig.isKvkkApproved())
        assertTrue(customer("mobile/getCustomer").contains("\"Kvkk\":\"1\""))
    }

    @Test
    fun deliveryAreaAndTimeAskedBeforeTheFirstProductGoesIntoTheBasket() {
        // the shop sells into delivery areas; its app asks the customer's country at the first start (not from the IP)
        shop {
            it.getAsJsonObject("shop").addProperty("location_based_shipping", true)
            // 0 turns off choosing the country from the IP, so the area screen asks for it.
            it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("general").addProperty("ipBazliUlkeOtomatikSec", "0")
        }
        steps.startLoggedIn()
        val main = steps.main
        main.findViewById<View>(R.id.home)!!.performClick()
        until { main.supportFragmentManager.fragments.any { it is ShowcaseFragment && it.isVisible } }
        val showcase = main.supportFragmentManager.fragments.first { it is ShowcaseFragment }
        val list = showcase.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        list.scrollToPosition(1)
        until { shows(main, "Basic Tişört") }
        // Only the title with a click listener is tapped; other texts reading the same have none.
        AppHost.views(list).first { it is TextView && it.text == "Basic Tişört" && it.hasOnClickListeners() }.performClick()
        until { host.activities.last() is ProductDetailActivity && shows(host.activities.last(), "120,00 TL") }
        val detail = host.activities.last() as ProductDetailActivity
        // A three-second run lets the page's later loads finish before the variant rows are used.
        host.runUntil(3_000) { false }
        // the first colour, from the variant row's sheet, then add to cart
        val b2 = detail.javaClass.getDeclaredField("binding2").also { it.isAccessible = true }.get(detail)!!
        (b2.javaClass.getField("colorRow").get(b2) as View).performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppHost.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RecyclerView>().first { it.adapter is VariantSelectorAdapter }
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Waits until either the sheet has closed or the chosen colour shows on the page.
        until { ShadowDialog.getLatestDialog()?.isShowing != true || shows(detail, "Kırmızı") }
        // and its size M, from the size row's sheet
        (b2.javaClass.getField("quantityContainer").get(b2) as View).performClick()
        until { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && AppHost.views(d.window!!.decorView).any { it is TextView && it.isShown && it.text == "M" } } == true }
        CustomerSteps.rowOf(AppHost.views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.isShown && it.text == "M" }).performClick()
        // Two seconds for the size choice to reach the page before the add.
        host.runUntil(2_000) { false }
        val addToCart = { AppHost.views(detail.window.decorView).first { it.id == R.id.add_to_cart && it.isShown }.performClick() }
        // This first add is answered with a request for a delivery area, not with a basket line.
        addToCart()

        // the server wants a delivery area first: the page asks for it
        until { fragmentShown<SelectDeliveryAreaFragment>(detail) }
        // City, town and district in this order: each spinner is filled from the one before it.
        pick(detail, R.id.select_city_spinner, "İstanbul")
        pick(detail, R.id.select_town_spinner, "Kadıköy")
        pick(detail, R.id.select_district_spinner, "Moda")
        tap(detail.supportFragmentManager.fragments.first { it is SelectDeliveryAreaFragment }.requireView(), detail.getString(R.string.save_changes))

        // then the delivery time: the first day's first slot
        until { fragmentShown<SelectDeliveryTimeFragment>(detail) && shows(detail, "09:00 - 13:00 (${detail.getString(R.string.available)})") }
        val time = detail.supportFragmentManager.fragments.first { it is SelectDeliveryTimeFragment }
        AppHost.views(time.requireView()).first { it is TextView && it.isShown && it.text?.startsWith("09:00 - 13:00") == true }.let { CustomerSteps.rowOf(it) }.performClick()
        tap(time.requireView(), detail.getString(R.string.select))
        until { !fragmentShown<SelectDeliveryTimeFragment>(detail) }
        // The server marks the chosen slot as selected.
        assertTrue(customer("mobile/availableDeliveryTimes").contains("\"IsSelected\":true"))
        // the area is the app's too: in the customer's country
        assertEquals(listOf("TR", "İstanbul", "Kadıköy"), listOf(AppConfig.getCountryCode(), AppSettings.selectedCityName, AppSettings.selectedTownName))
        // back on the product page, the product goes into the basket
        while (detail.supportFragmentManager.backStackEntryCount > 0) { detail.onBackPressed(); until { true } }
        addToCart()
        val nav = AppHost.views(main.window.decorView).filterIsInstance<BottomNavigationView>().first()
        // One item in the basket: with the area set, the second add goes through.
        until { nav.getBadge(R.id.basket)?.number == 1 }
    }

    private inline fun <reified T> fragmentShown(activity: AppCompatActivity) = activity.supportFragmentManager.fragments.any { it is T && it.isVisible }

}
