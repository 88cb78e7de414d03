package com.velvania.shopper.jobs

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFragment
import com.velvania.shopper.app_modules.notification_center.NotificationListAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.profile.ProfileAdapter
import com.velvania.shopper.app_modules.profile.ProfileFragment
import com.velvania.shopper.push_notification.MyFirebaseMessagingService
import com.velvania.shopper.start.AppHost
import com.velvania.shopper.start.StartApp
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Links into the app from outside: a VIEW intent (deep link) and a push message, each through the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinkJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private var server: ShopServer? = null
    private lateinit var host: AppHost

    @After
    fun stop() {
        server?.close()
    }

    private fun host() = AppHost(ShopServer.start(AppHost.port).also { server = it }).also { host = it }

    /** Runs the app, its clock going on (delayed posts, frames), until [done]. */
    private fun settle(done: () -> Boolean): Boolean =
        host.runUntil(20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    private fun shows(activity: Activity, vararg texts: String) =
        settle { AppHost.visibleTexts(activity).containsAll(texts.toList()) }

    @Test
    fun viewIntentWithTheAppLinkOpensTheCategoryList() {
        host()
        // what a browser hands Android for a tapped velvania:// link: the manifest picks the activity
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velvania://${app.getString(R.string.app_host)}/c/2"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        link.setClassName(target.packageName, target.name)
        host.activities.add(Robolectric.buildActivity(Class.forName(target.name).asSubclass(Activity::class.java), link).setup().get())
        assertTrue("${host.activities}", settle { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is ProductGalleryFragment && it.isVisible } })
        assertTrue(AppHost.visibleTexts(main).toString(), shows(main, "Basic Tişört", "Oversize Tişört"))
    }

    @Test
    fun pushMessageIsNotifiedListedAndOpensItsLink() {
        host().launch()
        // MainActivity opens on the tab chosen last in this process: the home tab, as the user taps it
        assertTrue(host.runUntil { host.activities.lastOrNull() is MainActivity })
        val main = host.activities.last() as MainActivity
        main.findViewById<View>(R.id.home)!!.performClick()
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        // FCM hands the data message to the app's messaging service
        val message = RemoteMessage.Builder("demo@fcm.googleapis.com")
            .addData("title", "Kupada indirim").addData("body", "Seramik Kupa sizi bekliyor")
            .addData("link", "https://${app.getString(R.string.app_host)}/p/301").build()
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(settle { notifications.allNotifications.isNotEmpty() })
        val notification = notifications.allNotifications.single()
        assertEquals("Kupada indirim", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // the profile tab's notifications row lists it
        main.findViewById<View>(R.id.profile)!!.performClick()
        lateinit var profile: ProfileFragment
        assertTrue(settle { main.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().firstOrNull()?.also { profile = it }?.isVisible == true })
        val rows = AppHost.views(profile.requireView()).filterIsInstance<RecyclerView>().first { it.adapter is ProfileAdapter }
        val adapter = rows.adapter as ProfileAdapter
        var position = -1
        assertTrue(settle { (0 until adapter.itemCount).firstOrNull { adapter.getItem(it)?.title == main.getString(R.string.notifications) }?.also { position = it } != null })
        rows.scrollToPosition(position)
        lateinit var row: RecyclerView.ViewHolder
        assertTrue(settle { rows.findViewHolderForAdapterPosition(position)?.also { row = it } != null })
        row.itemView.performClick()
        assertTrue(settle { main.supportFragmentManager.fragments.any { it is NotificationCenterFragment && it.isVisible } })
        assertTrue(AppHost.visibleTexts(main).toString(), shows(main, "Kupada indirim", "Seramik Kupa sizi bekliyor"))
        // tapping its row opens its link
        val list = AppHost.views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is NotificationListAdapter }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue("${host.activities}", settle { host.activities.last() is ProductDetailActivity })
        assertTrue(shows(host.activities.last(), "Seramik Kupa", "66,00 TL"))
    }
}
