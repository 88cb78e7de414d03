package com.velvania.shopper.start

import com.velvania.shopper.MainActivity
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.stubs.server.ShopServer
import com.velvania.storeexpress.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app (README, "Starting the app"): the shop server stand-in, then the launcher activity, up to
 * MainActivity's home; prints what the screen shows and saves it as target/start-app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class StartApp {

    @Test
    fun start() {
        // use closes the server even when an assertion fails.
        ShopServer.start(AppHost.port).use { server ->
            val host = AppHost(server)
            host.launch()
            // runUntil waits up to 60 s by default.
            assertTrue("MainActivity did not show home", host.runUntil { homeShown(host) })
            val main = host.activities.last()
            println("Screen of ${main.javaClass.simpleName}:")
            AppHost.visibleTexts(main).forEach { println("  $it") }
            // The path is relative to the working directory of the test run.
            val png = File("target/start-app.png")
            AppHost.savePng(main, png)
            println("Saved ${png.absolutePath}")
        }
    }

    companion object {
        /** MainActivity shows home: the showcase fragment, and over it the licence-expired overlay index answers. */
        fun homeShown(host: AppHost): Boolean {
            // False before any activity starts, or while another activity is on top.
            val main = host.activities.lastOrNull() as? MainActivity ?: return false
            return main.supportFragmentManager.fragments.any { it is ShowcaseFragment && it.isVisible } &&
                AppHost.visibleTexts(main).contains(main.getString(R.string.licence_expired))
        }
    }
}
