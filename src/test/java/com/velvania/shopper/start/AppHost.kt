package com.velvania.shopper.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.stubs.server.ShopServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The host's part of starting the app, as Android does it: the manifest's launcher activity from the launcher intent,
 * then every activity the app starts, in turn; the main looper runs while the app waits on the shop server. The
 * first-run choices (country, language, currency) are answered with the first entry each dialog offers.
 */
class AppHost(server: ShopServer) {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Dialogs already answered, so each first-run dialog is tapped once only.
     */
    private val answered = HashSet<Dialog>()
    /**
     * Every activity started, in order; none is ever removed, finished ones included.
     */
    val activities = ArrayList<Activity>()

    init {
        // The base URL is set before any api client is built, since the clients keep the first URL
        // they are given.
        ShopConfigHolder.getInstance().setTitle(server.baseUrl())
        // Android's VM calls itself Dalvik; Retrofit then hands the app its answers on the main thread, as on a device
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Retrofit picks its platform once, when this class initializes, so loading it here
            // fixes the choice; finally restores the name even if loading fails.
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // Crashlytics hands uncaught exceptions on to the process's handler, and ends the process when there is none
        // (a JVM has none): the host's handler prints them, as a thread group does
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: $e"); e.printStackTrace() }
        }
        // This build has no google-services configuration nor Facebook app: the host starts both SDKs with demo ids
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("demo")
                    .setApiKey("AIjfPpVjskQcdEkrDzeSfkvRcut6007542763").build()
            )
        }
        FacebookSdk.setApplicationId(app.getString(com.velvania.storeexpress.R.string.facebook_app_id))
        FacebookSdk.setClientToken("demo")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(app)
    }

    /**
     * Fails at once if the manifest declares no launcher activity.
     */
    fun launch(): Activity = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    private fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup().get().also { activities.add(it) }
    }

    /** Runs the app until [done] answers true (false after [timeoutMs]). */
    fun runUntil(timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        // The timeout runs on the wall clock, as the server answers in real time.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // the app's clock moves on as the host's does (its delayed posts come due), not only while frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return true
            answerFirstRunDialog()
            startNextActivity()
            // Gives the server and the network threads real time to answer.
            Thread.sleep(10)
        }
        return false
    }

    private fun startNextActivity() {
        // nextStartedActivity takes the intent off its queue, so each start is handled once;
        // activities are asked first, then the application.
        val next = activities.toList().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
            ?: shadowOf(app).nextStartedActivity ?: return
        // Intents with no component, meant for another app, are dropped.
        if (next.component != null) start(next)
    }

    private fun answerFirstRunDialog() {
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog ?: return
        if (!dialog.isShowing || dialog in answered) return
        val list = dialog.listView
        // A plain AlertDialog lists its choices in a ListView; otherwise the dialog's first
        // RecyclerView is used.
        if (list != null && list.adapter != null && list.adapter.count > 0) {
            answered.add(dialog)
            list.performItemClick(list.adapter.getView(0, null, list), 0, list.adapter.getItemId(0))
            return
        }
        val first = views(dialog.window!!.decorView).filterIsInstance<RecyclerView>().firstOrNull()
            ?.findViewHolderForAdapterPosition(0) ?: return
        answered.add(dialog)
        first.itemView.performClick()
    }

    companion object {
        /**
         * The port the shop server runs on for every start in this JVM: the app's api clients keep the service they
         * built first, with its base URL.
         */
        val port: Int by lazy { java.net.ServerSocket(0).use { it.localPort } }

        /**
         * Depth first, the root first; hidden views are included.
         */
        fun views(view: View): List<View> =
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

        /** The texts the window shows. */
        fun visibleTexts(activity: Activity): List<String> =
            views(activity.window.decorView).filter { it.isShown && it is TextView }
                .map { (it as TextView).text.toString().trim() }.filter { it.isNotEmpty() }

        /** Draws the window into a PNG (with Robolectric's native graphics). */
        fun savePng(activity: Activity, file: File) {
            val view = activity.window.decorView
            // createBitmap throws if the window has not been laid out and its width or height is
            // 0.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.parentFile?.mkdirs()
            // PNG is lossless, so the quality of 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
