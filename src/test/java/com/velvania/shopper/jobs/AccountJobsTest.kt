package com.velvania.shopper.jobs

import android.Manifest
import android.app.Activity
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection
import java.net.URLStreamHandler
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.databinding.MainNavigationBinding
import androidx.appcompat.app.AlertDialog
import com.velvania.shopper.MainActivity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.databinding.LoginBinding
import com.velvania.shopper.databinding.ProfileBinding
import com.velvania.shopper.AppConfig
import java.net.URL
import android.location.Address
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.velvania.shopper.app_modules.address.AddressMapFragment
import android.location.Geocoder
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy
import java.util.Locale
import android.telephony.TelephonyManager
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.velvania.shopper.app_modules.address.AddressDetailFragment
import com.velvania.shopper.app_modules.address.AddressFormViewModel
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.address.AddressListAdapter
import com.velvania.shopper.custom_views.DeleteAddressDialog
import com.velvania.shopper.databinding.AddressFormBinding
import com.velvania.shopper.databinding.DeleteDialogBinding
import com.velvania.shopper.databinding.ScrollableDetailBinding
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowDialog
import com.velvania.shopper.custom_views.ConfirmDialog
import android.widget.TextView
import android.widget.Button
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import android.widget.EditText
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.account.CustomerInfoFragment
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The account screens the profile tab opens, for the seeded customer logged in through the app's login screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountJobsTest {
    /**
     * Each test sets this, and stop() reads it. A test that never set it would fail in teardown.
     */
    private lateinit var steps: CustomerSteps
    /**
     * Read through steps so both follow steps.main when a test repoints it.
     */
    private val host get() = steps.host
    private val main get() = steps.main

    @After
    fun stop() = steps.close()

    /** Launcher to home, the profile tab, its login button, the login screen with the seeded customer. */
    private fun startLoggedIn() {
        steps = CustomerSteps()
        steps.startLoggedIn()
    }

    private inline fun <reified T : ViewDataBinding> binding(root: View): T = CustomerSteps.binding(root)

    /**
     * Only rows the RecyclerViews currently have attached; rows scrolled off are not included.
     */
    private fun rowsOf(activity: Activity): List<View> =
        AppHost.views(activity.window.decorView).filterIsInstance<RecyclerView>().flatMap { r -> (0 until r.childCount).map { r.getChildAt(it) } }

    @Test
    fun ordersListAndDetailShowTheOrderPlaced() {
        startLoggedIn()
        // the basket's add-to-cart call, then the shop's checkout page the basket opens
        steps.addToBasket("102")
        // Kept so the order detail can be recognised by it later.
        val code = steps.checkout()
        steps.openMenu(R.string.my_orders)
        assertTrue(host.runUntil { host.activities.last() is NewGetOrderActivity })
        val orders = host.activities.last() as NewGetOrderActivity
        assertTrue(host.runUntil(20_000) { rowsOf(orders).isNotEmpty() })
        rowsOf(orders).first().performClick()
        assertTrue(host.runUntil(20_000) { orders.supportFragmentManager.fragments.any { it is OrderDetailFragment && it.isVisible } })
        assertTrue(host.runUntil(20_000) { AppHost.visibleTexts(orders).any { it.contains(code) } })
    }

    @Test
    fun addressTypedAndPickedIsSavedAndListed() {
        // a phone with a Turkish SIM: the form's phone field takes Turkish numbers
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("tr")
        val list = addressList()
        AppHost.views(list.requireView()).first { it is TextView && it.text == main.getString(R.string.add_address) }.performClick()
        lateinit var form: AddressDetailFragment
        // Waits for the fragment and its view model's fields, and captures the fragment in form
        // for the steps below.
        assertTrue(host.runUntil { steps.fragment<AddressDetailFragment>()?.also { form = it }?.let { ViewModelProvider(it)[AddressFormViewModel::class.java].addressFields.isNotEmpty() } == true })
        // typed into the form's fields, the country, city, town and district picked from their sheets
        binding<AddressFormBinding>(form.requireView()).apply {
            // Which text goes into which binding field is fixed by the server check at the end:
            // zipInput's text comes back as the title.
            zipInput.setText("İş"); stateInput.setText("Can Demir"); addressInput.setText("Bağdat Cad. No:5"); regionInput.setText("5551112244")
            pick(houseInput, "Türkiye"); pick(cityInput, "İstanbul"); pick(floorInput, "Kadıköy"); pick(nameInput, "Fenerbahçe")
            // A picture for inspection only; nothing is asserted on it.
            AppHost.savePng(main, java.io.File("target/address-form.png"))
            applyButton.performClick()
        }
        // the shop's answer, "address added", and its OK
        dialogTap(R.string.ok)
        assertTrue(host.runUntil { steps.fragment<AddressDetailFragment>() == null && "Bağdat Cad. No:5" in listed(list) })
        // Checked on the server as well as the screen, so a list showing only local state would
        // not pass.
        assertTrue(steps.serverGet("mobile/getAddress").let { it.contains("\"title\":\"İş\"") && it.contains("Can Demir") && it.contains("340102") })
    }

    /** The first row's menu in [recycler], its item [id]. */
    private fun rowMenu(recycler: RecyclerView, id: Int) {
        lateinit var row: RecyclerView.ViewHolder
        // The first row can bind after the list appears, so the test waits for its holder.
        assertTrue(host.runUntil { recycler.findViewHolderForAdapterPosition(0)?.also { row = it } != null })
        // the row's button under its label opens the menu
        AppHost.views(row.itemView).single { it is Button && it.isShown && it.text == main.getString(R.string.edit) }.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's listener directly, as a tap on that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    /** The geocoder's answer (Google's location services on a device) for any point. */
    @Implements(Geocoder::class)
    class HostGeocoder {
        /**
         * Robolectric creates shadow instances itself, so the answer is kept in a companion the
         * test sets.
         */
        companion object { var answer = listOf<Address>() }

        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, max: Int): List<Address> = answer
    }

    @Test
    @Config(shadows = [HostGeocoder::class])
    fun addressEditedWithAPointChosenOnTheMap() {
        // the shop lets customers find their address on the map; a phone with a Turkish SIM that allows its location
        steps = CustomerSteps.shop { it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("general").addProperty("adreslerimkonumkullan", "1") }
        // Granted before start, so the app finds the location permission already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimCountryIso("tr")
        steps.startLoggedIn()
        steps.openMenu(R.string.my_addresses)
        lateinit var list: AddressListFragment
        assertTrue(host.runUntil { steps.fragment<AddressListFragment>()?.also { list = it } != null && "Moda Cad. No:1" in listed(list) })
        // the saved address's row, its edit item: the form filled with it
        rowMenu(AppHost.views(list.requireView()).filterIsInstance<RecyclerView>().first(), R.id.address_edit)
        lateinit var form: AddressFormBinding
        assertTrue(host.runUntil { steps.fragment<AddressDetailFragment>()?.view?.let { binding<AddressFormBinding>(it) }?.also { form = it }
            ?.let { it.addressInput.text.toString() == "Moda Cad. No:1" && it.floorInput.text.toString() == "Kadıköy" } == true })
        // its map button: the map screen
        form.hintText.performClick()
        lateinit var map: AddressMapFragment
        assertTrue(host.runUntil { steps.fragment<AddressMapFragment>()?.also { map = it }?.view != null })
        // Google's part: the map (its camera moved to the point the customer chose) handed to the fragment as the map's
        // callback does, and the geocoder's address for that point
        val point = LatLng(41.08, 29.01)
        // Set before the map is handed over, so any lookup from then on gets this address.
        HostGeocoder.answer = listOf(Address(Locale("tr", "TR")).apply {
            countryName = "Türkiye"; countryCode = "TR"; adminArea = "İstanbul"; subAdminArea = "Beşiktaş"; subLocality = "Levent"
            thoroughfare = "Büyükdere Cad."; featureName = "185"; postalCode = "34394"
        })
        // Only getCameraPosition answers, with the chosen point at zoom 15; every other call
        // returns null. A call whose result is a primitive would therefore throw.
        map.onMapReady(GoogleMap(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, m, _ ->
            if (m.name == "getCameraPosition") CameraPosition(point, 15f, 0f, 0f) else null } as IGoogleMapDelegate))
        AppHost.views(map.requireView()).first { it is TextView && it.text == main.getString(R.string.confirm_location) }.performClick()
        // the estimated address the app offers, confirmed: back on the form with its fields from the point
        lateinit var yes: View
        assertTrue(host.runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.btn_yes)?.also { yes = it } != null })
        yes.performClick()
        // Built from the geocoder's fields: "Levent" + " Mah. " + "Büyükdere Cad." + " No: " +
        // "185". The town field takes subAdminArea.
        assertTrue(host.runUntil { steps.fragment<AddressMapFragment>() == null && form.addressInput.text.toString() == "Levent Mah. Büyükdere Cad. No: 185" && form.floorInput.text.toString() == "Beşiktaş" })
        pick(form.nameInput, "Levent")
        AppHost.savePng(main, java.io.File("target/address-edit.png"))
        form.applyButton.performClick()
        dialogTap(R.string.ok)
        assertTrue(host.runUntil { steps.fragment<AddressDetailFragment>() == null && "Levent Mah. Büyükdere Cad. No: 185" in listed(list) })
        // No old street left on the server shows the edit replaced the address rather than adding
        // one.
        assertTrue(steps.serverGet("mobile/getAddress").let { it.contains("Levent Mah. Büyükdere Cad. No: 185") && it.contains("\"district_code\":\"340201\"") && !it.contains("Moda Cad. No:1") })
    }

    /** Taps [text] in the app's dialog showing. */
    private fun dialogTap(text: Int) {
        lateinit var button: View
        // Only a showing ConfirmDialog counts, and its button is found by its text.
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it.isShowing }
            ?.let { d -> AppHost.views(d.window!!.decorView).firstOrNull { it is TextView && it.text == main.getString(text) } }?.also { button = it } != null })
        button.performClick()
    }

    @Test
    fun accountDeletedFromCustomerInformationLogsTheCustomerOut() {
        // the shop lets customers delete their account
        steps = CustomerSteps.shop { it.getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("general").addProperty("hesapSilmeAktif", "1") }
        steps.startLoggedIn()
        steps.openMenu(R.string.personal_informations)
        lateinit var delete: View
        assertTrue(host.runUntil { steps.fragment<CustomerInfoFragment>()?.view?.findViewById<View>(R.id.delete_account)?.takeIf { it.isShown }?.also { delete = it } != null })
        // Built while still logged in, for the server lookup after the account is gone.
        val session = "?token=" + AppConfig.getToken() + "&MobileToken=" + AppConfig.getMobileToken()
        AppHost.savePng(main, java.io.File("target/delete-account.png"))
        // the button, the question's yes: logged out, back on the profile
        delete.performClick()
        dialogTap(R.string.yes)
        assertTrue(host.runUntil { !AppConfig.isLoggedIn() && steps.fragment<CustomerInfoFragment>() == null })
        // the shop has no such customer any more
        assertTrue(URL(steps.server.baseUrl() + "mobile/getCustomer" + session).openStream().use { it.readBytes().decodeToString() }.contains("MOB001"))
    }

    /** Launcher to home, the profile tab, its login button: the login screen. */
    private fun loginScreen(): LoginActivity {
        steps = CustomerSteps()
        steps.start()
        steps.openProfile()
        binding<ProfileBinding>(steps.profile.requireView()).actionButton.performClick()
        assertTrue(host.runUntil { host.activities.last() is LoginActivity })
        return host.activities.last() as LoginActivity
    }

    @Test
    fun googleSignInLogsTheCustomerIn() {
        val login = loginScreen()
        binding<LoginBinding>(login.window.decorView).headerLayout.performClick()
        // Play services' part: its sign-in screen (taken before the host would start it) answered with the account chosen
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity
        // Expiry in seconds. Long.MAX_VALUE / 1000 still fits in a long when turned into
        // milliseconds (× 1000), and never expires.
        val account = GoogleSignInAccount.zaa("g-1001", null, "can.google@example.com", "Can Demir", "Can", "Demir", null, Long.MAX_VALUE / 1000, "g-1001", emptySet<com.google.android.gms.common.api.Scope>())
        // Answered with the started intent so the result reaches the app under its own request.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        // the app posts the account to customer/googleCheck: logged in as that customer
        assertTrue(host.runUntil { AppConfig.isLoggedIn() && login.isFinishing })
        assertTrue(steps.serverGet("mobile/getCustomer").contains("can.google@example.com"))
    }

    /**
     * What Facebook's graph server (graph.facebook.com, not reachable here) answers on [path]; other https hosts fail as
     * offline. The JVM takes one URL handler factory: it reads the answers from system properties.
     */
    private fun answerGraph(path: String, json: String) {
        // The handler reads this property on every connection, so a later test's answer takes
        // effect under the factory an earlier test installed.
        System.setProperty("graph.answer$path", json)
        // The JVM throws if a factory is already set. runCatching keeps the first one, which still
        // reads these properties.
        runCatching {
            // null leaves the JVM's own handlers for every protocol but https.
            URL.setURLStreamHandlerFactory { protocol -> if (protocol != "https") null else object : URLStreamHandler() {
                override fun openConnection(u: URL): URLConnection = object : HttpURLConnection(u) {
                    // The API version prefix is stripped: "/v12.0/me" becomes "/me", matching the
                    // property "graph.answer/me".
                    val body = if (u.host.startsWith("graph.")) System.getProperty("graph.answer" + u.path.replace(Regex("^/v[0-9.]+"), "")) else null
                    // Any non-graph https host fails here, as if offline.
                    override fun connect() { if (body == null) throw IOException("offline: $u") }
                    override fun getResponseCode(): Int { connect(); return 200 }
                    override fun getInputStream(): InputStream { connect(); return body!!.byteInputStream() }
                    override fun disconnect() {}
                    override fun usingProxy() = false
                }
            } }
        }
    }

    @Test
    fun facebookSignInLogsTheCustomerIn() {
        // Facebook's part: its graph server's answer to the app's /me request (the fields the app asks for)
        answerGraph("/me", """{"id": "fb-1001", "name": "Deniz Kara", "email": "deniz.fb@example.com", "gender": "female",
            "picture": {"data": {"url": "http://127.0.0.1/deniz.jpg"}}}""")
        val login = loginScreen()
        binding<LoginBinding>(login.window.decorView).footerLayout.performClick()
        // its login screen (taken before the host would start it) answered with a signed-in result for the app's request
        val started = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).nextStartedActivity
        // The app's own request, so the result and token match what it asked for.
        val request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")!!
        // The token grants exactly the requested permissions, so none come back as declined.
        val token = AccessToken("fb-token", FacebookSdk.getApplicationId(), "fb-1001", request.permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null)
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)))
        // the app posts the /me fields to customer/facebookCheck: logged in as that customer
        assertTrue(host.runUntil { AppConfig.isLoggedIn() && login.isFinishing })
        assertTrue(steps.serverGet("mobile/getCustomer").contains("deniz.fb@example.com"))
    }

    /** Taps [item] in the list dialog showing (before the host would answer it with its first item). */
    private fun listDialogTap(item: String) {
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first() fails the test if the list has no such item.
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
    }

    @Test
    fun currencyChosenFromTheProfileShowsPricesInIt() {
        startLoggedIn()
        // the language / currency row: which to change, then the currency
        binding<ProfileBinding>(steps.profile.requireView()).firstSection.performClick()
        listDialogTap(main.getString(R.string.select_currency))
        listDialogTap("Euro")
        // MainActivity starts again; home's products come in euros
        assertTrue(host.runUntil { host.activities.last() is MainActivity && host.activities.last() != main })
        val again = host.activities.last() as MainActivity
        binding<MainNavigationBinding>(again.window.decorView).bottomNavigation.selectedItemId = R.id.home
        lateinit var showcase: RecyclerView
        steps.until { again.supportFragmentManager.fragments.firstOrNull { it is ShowcaseFragment && it.isVisible }?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.also { showcase = it } != null }
        // Brings the product's row into view so it is attached and can be found.
        showcase.scrollToPosition(1)
        steps.until { AppHost.views(showcase).any { it is TextView && it.isShown && it.text == "Basic Tişört" } }
        AppHost.views(showcase).first { it is TextView && it.text == "Basic Tişört" && it.hasOnClickListeners() }.performClick()
        // its page: 120,00 TL at the seed's rate of 0.028
        steps.until { host.activities.last() is ProductDetailActivity && AppHost.visibleTexts(host.activities.last()).contains("3,36 EUR") }
        AppHost.savePng(host.activities.last(), java.io.File("target/currency.png"))
        // an Oversize Tişört (180,00 TL) into the cart: the basket's line, cargo and total in euros, and what is left to free cargo
        host.activities.last().finish()
        // Repointed so steps' helpers act on the restarted activity.
        steps.main = again
        steps.addToBasket("102")
        again.findViewById<View>(R.id.basket)!!.performClick()
        // 180,00 TL × 0.028 = 5,04 EUR, and with 0,84 EUR cargo the total is 5,88 EUR.
        steps.until { AppHost.visibleTexts(again).containsAll(listOf("5,04 EUR", "0,84 EUR + VAT", "5,88 EUR + VAT")) }
        // The web view's text uses a decimal point where the screen uses a comma.
        assertTrue(shadowOf(binding<ScrollableDetailBinding>(again.window.decorView).detailWebView).lastLoadData.data.contains("8.96 EUR"))
        // the order made from it keeps its amounts in euros: its total in the orders list, its line in the detail
        steps.checkout()
        steps.openProfile()
        steps.openMenu(R.string.my_orders)
        steps.until { host.activities.last() is NewGetOrderActivity && "5,88 EUR" in AppHost.visibleTexts(host.activities.last()) }
        val orders = host.activities.last()
        AppHost.savePng(orders, java.io.File("target/currency-orders.png"))
        rowsOf(orders).first().performClick()
        steps.until { AppHost.visibleTexts(orders).containsAll(listOf("5,88 EUR", "5,04 EUR")) }
    }

    /** Taps [field] and, in the sheet it opens, the row that shows [item]. */
    private fun pick(field: View, item: String) {
        field.performClick()
        lateinit var row: View
        // The item doubles as the failure message, so a missing row is named.
        assertTrue(item, host.runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { d -> AppHost.views(d.window!!.decorView).firstOrNull { it is TextView && it.text == item } }?.also { row = it } != null })
        CustomerSteps.rowOf(row).performClick()
        // Waits until the field shows the pick before the next one.
        assertTrue(host.runUntil { (field as TextView).text.toString() == item })
    }

    @Test
    fun addressDeletedFromTheListIsGone() {
        val list = addressList()
        // the row's menu, its delete item, the dialog's confirm
        val recycler = AppHost.views(list.requireView()).filterIsInstance<RecyclerView>().first()
        rowMenu(recycler, R.id.address_delete)
        lateinit var dialog: DeleteAddressDialog
        assertTrue(host.runUntil { steps.fragment<DeleteAddressDialog>()?.also { dialog = it }?.view != null })
        binding<DeleteDialogBinding>(dialog.requireView()).confirmText.performClick()
        // Both the adapter's data and the visible text must be gone.
        assertTrue(host.runUntil { listed(list).isEmpty() && AppHost.views(recycler).none { it is TextView && it.isShown && it.text.contains("Moda Cad. No:1") } })
        assertTrue("Moda Cad. No:1" !in steps.serverGet("mobile/getAddress"))
    }

    @Test
    fun customerInformationShownAndSavedToTheServer() {
        startLoggedIn()
        steps.openMenu(R.string.personal_informations)
        lateinit var info: CustomerInfoFragment
        // the form's fields hold the customer's values from the server
        fun field(title: String) = AppHost.views(info.requireView()).filterIsInstance<TextInputLayout>().first { it.hint == title }.editText!!
        // Waits for a value that comes from the server, so the fields are filled before they are
        // read.
        assertTrue(host.runUntil { steps.fragment<CustomerInfoFragment>()?.also { info = it }?.view != null && AppHost.views(info.requireView()).any { it is EditText && it.text.toString() == "Yılmaz" } })
        assertTrue(field("Ad").text.toString() == "Ayşe")
        field("Soyad").setText("Kaya")
        AppHost.views(info.requireView()).first { it is TextView && it.text == main.getString(R.string.save_changes) }.performClick()
        assertTrue(host.runUntil { steps.fragment<CustomerInfoFragment>() == null })
        // the change is on the server, and the fields left alone keep their values (the gender the form shows)
        assertTrue(steps.serverGet("mobile/getCustomer").let { it.contains("\"surname\":\"Kaya\"") && it.contains("\"gender\":\"Female\"") })
    }

    /** What the shop server answers the logged-in customer on [path]. */

    /** Logged in, profile → addresses: the list with the seeded customer's address. */
    private fun addressList(): AddressListFragment {
        startLoggedIn()
        steps.openMenu(R.string.my_addresses)
        lateinit var list: AddressListFragment
        assertTrue(host.runUntil { steps.fragment<AddressListFragment>()?.also { list = it } != null && "Moda Cad. No:1" in listed(list) })
        return list
    }

    private fun listed(list: AddressListFragment): List<String?> =
        (AppHost.views(list.requireView()).filterIsInstance<RecyclerView>().first().adapter as AddressListAdapter)
            .let { a -> (0 until a.itemCount).map { a.getItem(it)?.address } }

}
