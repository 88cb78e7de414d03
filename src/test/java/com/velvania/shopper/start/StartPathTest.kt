/*
 * Runs the app's launch path under Robolectric against a ShopServer started on AppHost.port in
 * each test and closed after it. One test follows the launcher from SplashActivity to
 * MainActivity's home and checks analytics event names recorded by a shadow of FirebaseAnalytics.
 * The other seeds the server with a changed password so that login gives no token, then expects
 * the try-again dialog while the splash stays the only activity.
 */
package com.velvania.shopper.start

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.app_opening.SplashActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.nio.file.Path

/** The start path from the launcher, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPathTest {
    private var server: ShopServer? = null

    @After
    fun stop() {
        server?.close()
    }

    /** The events the app hands Firebase Analytics (Google's service, not here), by name. */
    @Implements(FirebaseAnalytics::class)
    class AnalyticsEvents {
        /**
         * Kept in a companion, so the list is shared by every instance of the shadow; additions
         * and the test's wait both lock on the list.
         */
        companion object { val logged = mutableListOf<String>() }

        /**
         * Replaces logEvent so that only the event name is kept and the params are dropped.
         */
        @Implementation
        fun logEvent(name: String, params: Bundle?) { synchronized(logged) { logged += name } }
    }

    @Test
    @Config(shadows = [AnalyticsEvents::class], instrumentedPackages = ["com.google.firebase.analytics"])
    fun launcherOpensMainActivityHomeWithTheLicenceOverlay() {
        val host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        assertTrue(host.launch() is SplashActivity)
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        assertTrue(host.activities.last() is MainActivity)
        // the app's opening counted as one, not as a close
        assertTrue(host.runUntil { synchronized(AnalyticsEvents.logged) { "app_open" in AnalyticsEvents.logged } })
        // This does not wait, so it shows only that no close had been logged by the time app_open
        // appeared.
        assertTrue("app_close" !in AnalyticsEvents.logged)
    }

    @Test
    fun noTokenFromTheServerShowsTheTryAgainDialog() {
        // the shop server knows another password for the shop user than the app's settings: auth/login gives no token
        val seed = Files.readString(Path.of(System.getProperty("shop.seed", "stubs/shop-server/seed.json")))
            .replaceFirst("\"password\": \"demo\"", "\"password\": \"another\"")
        // The temporary seed is deleted when the JVM exits, not after this test.
        val seedFile = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed); it.toFile().deleteOnExit() }
        val host = AppHost(ShopServer.start(AppHost.port, seedFile).also { server = it })
        val splash = host.launch()
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppHost.views(dialog.window!!.decorView).any {
            it is android.widget.TextView && it.text.toString() == splash.getString(R.string.unsuccessful)
        })
        // The splash is still the only activity, so a failed login never reached MainActivity.
        assertEquals(listOf(splash), host.activities)
    }
}
