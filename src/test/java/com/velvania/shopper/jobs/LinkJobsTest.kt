package com.velvania.shopper.jobs

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.firebase.messaging.RemoteMessage
import com.velvania.shopper.MainActivity
import com.google.gson.JsonParser
import com.velvania.shopper.app_modules.app_opening.WebAppActivity
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFragment
import com.velvania.shopper.app_modules.notification_center.NotificationListAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.profile.ProfileAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.push_notification.MyFirebaseMessagingService
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import kotlin.concurrent.thread

/** Links into the app from outside: a VIEW intent (deep link) and a push message, each through the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val shop = app.getString(R.string.app_host)
    private var server: ShopServer? = null
    private lateinit var host: AppHost

    @After
    fun stop() {
        // Only runs once a test has started a server; host is assigned together with it.
        if (server != null) endActivities()
        server?.close()
    }

    /**
     * Ends the activities the app started (their onDestroy lets go of the bus): what Android does when a start clears
     * the task (the host keeps them), and what a new test's start needs, the bus being process-wide.
     */
    private fun endActivities() {
        // Skips activities already destroyed, so onDestroy never runs twice on one activity.
        host.activities.filter { !it.isDestroyed }.forEach { InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        // Cleared so lastOrNull only sees activities started after this call.
        host.activities.clear()
    }

    /**
     * Keeps the server in server, for stop to close, and the host in host.
     */
    private fun host() = AppHost(ShopServer.start(AppHost.port).also { server = it }).also { host = it }

    /** Runs the app, its clock going on (delayed posts, frames), until [done]. */
    private fun settle(done: () -> Boolean): Boolean =
        host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * All texts must show at once, in any order.
     */
    private fun shows(activity: Activity, vararg texts: String) =
        settle { AppHost.visibleTexts(activity).containsAll(texts.toList()) }

    @Test
    fun viewIntentWithTheAppLinkOpensTheCategoryList() {
        host()
        openLink(shop.replace("http://", "velvania://") + "/c/2")
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment && it.isVisible } })
        assertTrue(AppHost.visibleTexts(main).toString(), shows(main, "Basic Tişört", "Oversize Tişört"))
    }

    @Test
    fun httpLinkOfTheShopOpensTheProductPage() {
        host()
        // the shop's host only: another site's link is not the app's
        assertTrue(app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/p/301")), 0).isEmpty())
        openLink("$shop/p/301")
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is ProductDetailActivity })
        assertTrue(shows(host.activities.last(), "Seramik Kupa", "66,00 TL"))
    }

    @Test
    fun searchLinkListsTheMatchingProducts() {
        host()
        openLink("$shop/arama?q=kupa")
        assertTrue("${host.activities}", settle { (host.activities.lastOrNull() as? MainActivity)?.supportFragmentManager?.fragments?.any { it is ProductGalleryFragment && it.isVisible } == true })
        assertTrue(AppHost.visibleTexts(host.activities.last()).toString(), shows(host.activities.last(), "Seramik Kupa"))
    }

    @Test
    fun contentLinkOpensTheShopsContentPage() {
        host()
        openLink("$shop/content/1")
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is ContentHtmlWebActivity })
        val web = host.activities.last().findViewById<WebView>(R.id.webview)!!
        // The content page is loaded as data with a base URL rather than by URL, so that is where
        // the text is looked for.
        assertTrue(settle { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("Demo mağaza.") == true })
    }

    @Test
    fun shopPageOpensInTheAppsWebView() {
        host()
        openLink("$shop/kampanyalar")
        lateinit var page: WebViewFragment
        assertTrue("${host.activities}", settle { (host.activities.lastOrNull() as? MainActivity)?.supportFragmentManager?.fragments
            ?.firstOrNull { it is WebViewFragment && it.isVisible }?.also { page = it as WebViewFragment } != null })
        val web = AppHost.views(page.requireView()).filterIsInstance<WebView>().single()
        // Only the prefix is compared, since the app appends more to the query. On failure the
        // message shows the URL actually loaded.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("$shop/kampanyalar?MobileNotifyClose"))
    }

    @Test
    fun webAppModeOpensTheShopsRootPage() {
        // the shop asks for its web app (mobilUygulamadaWebGorunumuneZorla "1"), on a copy of the seed
        val seed = JsonParser.parseString(Files.readString(Path.of(ShopServer.DEFAULT_SEED))).asJsonObject.apply {
            // The flag sits under init.settings.android in the seed.
            getAsJsonObject("init").getAsJsonObject("settings").getAsJsonObject("android").addProperty("mobilUygulamadaWebGorunumuneZorla", "1")
        }
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        // The host is built here instead of by host() so the server gets this seed file.
        host = AppHost(ShopServer.start(AppHost.port, file.toPath()).also { server = it })
        host.launch()
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is WebAppActivity })
        val url = shadowOf(host.activities.last().findViewById<WebView>(R.id.webview)!!).lastLoadedUrl
        // The web view must load exactly the server's root URL.
        assertEquals(server!!.rootUrl(), url)
        // the page it shows: the shop's categories and products as links
        val page = URL(url).readText()
        assertTrue(page, page.contains("<a href=\"/c/2\">Tişört</a>") && page.contains("<a href=\"/p/301\">Seramik Kupa</a>"))
    }

    @Test
    fun pushMessageIsNotifiedListedAndOpensItsLink() {
        val main = startAtHome()
        // none stored, as on a fresh install (this class's tests share the process's Room database)
        thread { AppDataBase.getInstance(app).clearAllTables() }.join()
        // the profile tab's notifications row: with none yet, the centre says so, on its own background over the profile
        val list = openNotificationCenter(main)
        assertTrue(AppHost.visibleTexts(main).toString(), shows(main, main.getString(R.string.no_notifications)))
        val centre = main.supportFragmentManager.fragments.single { it is NotificationCenterFragment }.requireView()
        // Alpha 255 is fully opaque, so the profile behind does not show through.
        assertEquals(255, (centre.background as ColorDrawable).alpha)
        notify("Kupada indirim", "Seramik Kupa sizi bekliyor", "$shop/p/301")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(settle { notifications.allNotifications.isNotEmpty() })
        // single() also asserts that exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Kupada indirim", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // beside it the shop's icon: the launcher icon, decoded as a bitmap
        assertNotNull(notification.getLargeIcon())
        // the centre lists it
        assertTrue(AppHost.visibleTexts(main).toString(), shows(main, "Kupada indirim", "Seramik Kupa sizi bekliyor"))
        // tapping its row opens its link
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is ProductDetailActivity })
        assertTrue(shows(host.activities.last(), "Seramik Kupa", "66,00 TL"))
    }

    @Test
    fun eachNotificationTappedOpensItsOwnLink() {
        startAtHome()
        // two messages to the same messaging service, one after the other
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        notify("Kupada indirim", "Seramik Kupa sizi bekliyor", "$shop/p/301", service)
        notify("Tişörtler", "Yeni tişörtler geldi", "$shop/c/2", service)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(settle { notifications.allNotifications.size == 2 })
        fun tap(title: String) = notifications.allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == title }.contentIntent.send()
        endActivities() // the tap starts the app in a cleared task
        tap("Kupada indirim")
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is ProductDetailActivity })
        assertTrue(shows(host.activities.last(), "Seramik Kupa", "66,00 TL"))
        // Cleared again, so the second tap also starts in an empty task.
        endActivities()
        tap("Tişörtler")
        assertTrue("${host.activities}", settle { (host.activities.lastOrNull() as? MainActivity)?.supportFragmentManager?.fragments?.any { it is ProductGalleryFragment && it.isVisible } == true })
        assertTrue(shows(host.activities.last(), "Basic Tişört", "Oversize Tişört"))
        // each tap marked its own message read
        assertTrue(read("Kupada indirim", "Tişörtler"))
    }

    @Test
    fun notificationWithoutLinkIsMarkedReadAndOpensNothing() {
        val main = startAtHome()
        notify("Hoş geldiniz", "Mağazamıza hoş geldiniz", null)
        val list = openNotificationCenter(main)
        assertTrue(shows(main, "Hoş geldiniz"))
        // Reads the row's mark afresh on each call, since the row is rebound after the tap.
        fun mark() = (list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.colored_txt_end)!!.background as ColorDrawable).color
        assertEquals(main.getColor(R.color.notification_unread), mark())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // the row turns read (stored), and the centre stays: no page, no browser
        assertTrue(settle { read("Hoş geldiniz") })
        assertTrue(settle { mark() == main.getColor(R.color.notification_read) })
        // 40 rounds give 2 000 ms of looper time and about 1 000 ms of real time, so a delayed or
        // background start would have happened before the check.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(25) }
        // null means main started no activity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        assertTrue(host.activities.last() === main && main.supportFragmentManager.fragments.any { it is NotificationCenterFragment && it.isVisible })
    }

    /** Whether the app stored the notifications titled [titles] as read (Room reads off the main thread). */
    private fun read(vararg titles: String): Boolean {
        var marks = emptyList<Boolean>()
        thread { marks = AppDataBase.getInstance(app).notificationDao().getAll()!!.filter { it.title in titles }.map { it.isOpened } }.join()
        // With no stored match the result is false; all alone would pass on an empty list.
        return marks.isNotEmpty() && marks.all { it }
    }

    /** What a browser hands Android for a tapped link: the manifest picks the activity, which the host starts. */
    private fun openLink(uri: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() requires exactly one manifest activity to match; none or several fails here.
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        link.setClassName(target.packageName, target.name)
        // setup() takes the activity through create, start and resume. Adding it to
        // host.activities lets settle and endActivities see it.
        host.activities.add(Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), link).setup().get())
    }

    /** Launcher to MainActivity's home tab (it opens on the tab chosen last in this process), as the user taps it. */
    private fun startAtHome(): MainActivity {
        host().launch()
        assertTrue(host.runUntil { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        // The tab is tapped because MainActivity opens on the tab chosen last in this process.
        main.findViewById<View>(R.id.home)!!.performClick()
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        return main
    }

    /** FCM hands a data message to the app's messaging service. */
    private fun notify(title: String, body: String, link: String?,
                       service: MyFirebaseMessagingService = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()) =
        service.onMessageReceived(RemoteMessage.Builder("demo@fcm.googleapis.com").addData("title", title).addData("body", body)
            .apply { link?.let { addData("link", it) } }.build())

    /** The profile tab's notifications row: the notification centre's list. */
    private fun openNotificationCenter(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.profile)!!.performClick()
        lateinit var profile: ProfileFragment
        assertTrue(settle { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.also { profile = it }?.isVisible == true })
        // The profile view holds more than one list; the menu is the one with a ProfileAdapter.
        val rows = AppHost.views(profile.requireView()).filterIsInstance<RecyclerView>().first { it.adapter is ProfileAdapter }
        val adapter = rows.adapter as ProfileAdapter
        var position = -1
        assertTrue(settle { (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.title == main.getString(R.string.notifications) }?.also { position = it } != null })
        rows.scrollToPosition(position)
        lateinit var row: RecyclerView.ViewHolder
        assertTrue(settle { rows.findViewHolderForAdapterPosition(position)?.also { row = it } != null })
        row.itemView.performClick()
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is NotificationCenterFragment && it.isVisible } })
        val list = AppHost.views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is NotificationListAdapter }
        // Row 0 exists only once the list has bound it; callers click it directly.
        assertTrue(settle { list.findViewHolderForAdapterPosition(0) != null })
        return list
    }
}
