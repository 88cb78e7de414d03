/*
 * Runs the app under Robolectric from the launcher against a ShopServer on AppHost.port, one
 * server per test, and stop() closes it. The first test expects SplashActivity from the launcher
 * and then MainActivity's home as StartApp.homeShown defines it. The second changes the shop
 * user's password in the seed, so login gets no token, and expects the ConfirmDialog while the
 * splash stays the only activity.
 */
package com.velvania.shopper.start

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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.nio.file.Files
import java.nio.file.Path

/** The start path from the launcher, against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartPathTest {
    /**
     * Kept in a field so stop() can close it even when an assertion fails; it stays null if a test
     * fails before starting a server.
     */
    private var server: ShopServer? = null

    @After
    fun stop() {
        server?.close()
    }

    @Test
    fun launcherOpensMainActivityHomeWithTheLicenceOverlay() {
        val host = AppHost(ShopServer.start(AppHost.port).also { server = it })
        assertTrue(host.launch() is SplashActivity)
        assertTrue(host.runUntil { StartApp.homeShown(host) })
        assertTrue(host.activities.last() is MainActivity)
    }

    @Test
    fun noTokenFromTheServerShowsTheTryAgainDialog() {
        // the shop server knows another password for the shop user than the app's settings: auth/login gives no token
        val seed = Files.readString(Path.of(System.getProperty("shop.seed", "stubs/shop-server/seed.json")))
            .replaceFirst("\"password\": \"demo\"", "\"password\": \"another\"")
        // replaceFirst changes only the first exact match, so a seed written with other spacing
        // reaches the server unchanged.
        val seedFile = Files.createTempFile("seed", ".json").also { Files.writeString(it, seed); it.toFile().deleteOnExit() }
        val host = AppHost(ShopServer.start(AppHost.port, seedFile).also { server = it })
        val splash = host.launch()
        // The latest dialog is null until one is shown; the as? cast turns that, or another dialog
        // type, into false.
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(AppHost.views(dialog.window!!.decorView).any {
            it is android.widget.TextView && it.text.toString() == splash.getString(R.string.unsuccessful)
        })
        // Exactly the splash, so MainActivity was never opened.
        assertEquals(listOf(splash), host.activities)
    }
}
