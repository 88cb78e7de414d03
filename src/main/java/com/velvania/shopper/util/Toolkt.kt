/*
 * Helpers for the app's screens: date and number formatters, the screen width, opening a PDF or a
 * cargo tracking link, a retry dialog for failed requests and push topic subscriptions. The
 * formatters are single instances kept on the object. The topic methods read language, login and
 * gender from AppConfig when they are called, so setupNotificationTopics and
 * unsubscribeGenderTopic act on whatever AppConfig holds at that moment.
 */
package com.velvania.shopper.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.velvania.shopper.analytics.AnalyticsLogger

import android.content.pm.ApplicationInfo
import com.google.firebase.messaging.FirebaseMessaging
import com.velvania.shopper.AppConfig
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.custom_views.ConfirmDialog
import es.dmoral.toasty.Toasty
import com.velvania.storeexpress.R
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

object Toolkt {

    val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    /**
     * Full Turkish month names, whatever the device locale.
     */
    val sdfTR = SimpleDateFormat("dd MMMM yyyy", Locale("tr"))
    val sdfWithSecond = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    val sdfForOrder = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    /**
     * Always two decimals, so 3.5 gives "3.50". The separator follows the default locale, so a
     * Turkish locale gives "3,50".
     */
    val decimalFormat = DecimalFormat("0.00")
    /**
     * Up to two decimals, with trailing zeros dropped: 2.0 gives "2" and 1.256 gives "1.26".
     */
    val productCountDecimalFormat = DecimalFormat("0.##")

    /**
     * Without this name the getter would compile to getScreenWidth(), which is the same JVM
     * signature as the function below.
     */
    @get:JvmName("screenWidth")
    val screenWidth: Int
        get() = getScreenWidth()

    /**
     * System resources give the full display width in pixels, read afresh on each call.
     */
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /* opens a pdf in a pdf viewer app, or else in the browser */
    fun openPdf(url: String, context: Context) {
        // The new-task flag lets a context that is not an Activity start the viewer.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "application/pdf")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            intentBrowser(url, context)
        }
    }

    /* "try again" dialog of a failed request */
    fun tryAgainRequest(context: Context, onRetry: () -> Unit, onCancel: () -> Unit, onDismiss: () -> Unit) {
        val dialog = ConfirmDialog(context)
        dialog.setOkText(context.getString(R.string.try_again))
        dialog.setCancelText(context.getString(R.string.cancel))
        dialog.setOkListener {
            dialog.dismiss()
            onRetry()
        }
        dialog.setCancelListener {
            dialog.dismiss()
            onCancel()
        }
        dialog.setOnDismissListener { onDismiss() }
        dialog.setTitleText(context.getString(R.string.unsuccessful))
        dialog.setContentText(isNetworkOrOtherErrorMessage())
        dialog.setCancelable(false)
        dialog.show()
    }

    /* order detail's cargo tracking: logged, then the tracking link opened, or a plain tracking code copied */
    fun cargoTrackAction(cargo: String, trackingCode: String, orderStatus: String, deliveryCity: String, invoiceCity: String, context: Context) {
        AnalyticsLogger.logCargoTracking(AnalyticsLogger.CargoTrackingData(cargo, trackingCode, orderStatus, deliveryCity, invoiceCity))
        if (trackingCode.startsWith("http")) {
            intentBrowser(trackingCode, context)
        } else {
            copyToClipboard(context, trackingCode)
            Toasty.info(context, context.getString(R.string.cargo_tracking_code_copied)).show()
        }
    }

    /* push topics of this app: its language, and the logged-in customer's gender */
    fun setupNotificationTopics() {
        val messaging = FirebaseMessaging.getInstance()
        messaging.subscribeToTopic("language_" + AppConfig.getLanguage())
        if (AppConfig.isLoggedIn() && AppConfig.getGender().isNotEmpty()) {
            messaging.subscribeToTopic("gender_" + AppConfig.getGender())
        }
    }

    /**
     * This reads the gender from AppConfig, so it must run while AppConfig still holds the gender
     * that was subscribed.
     */
    fun unsubscribeGenderTopic() {
        if (AppConfig.getGender().isNotEmpty()) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("gender_" + AppConfig.getGender())
        }
    }

    /* debuggable builds also get the messages sent to the "test" topic */
    fun setupTestNotificationTopic() {
        // Infix and binds tighter than !=, so this tests only the debuggable bit.
        val debuggable = VelvaniaApplication.getAppContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // Builds that are not debuggable leave the topic, in case a debuggable build on the same
        // device subscribed to it.
        if (debuggable) FirebaseMessaging.getInstance().subscribeToTopic("test")
        else FirebaseMessaging.getInstance().unsubscribeFromTopic("test")
    }
}
