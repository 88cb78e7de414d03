/*
 * Builds a snapshot from the customer's name and e-mail (read from AppConfig), the given token,
 * the notification flag and the current time. It stores the snapshot as Gson JSON under the key
 * "firebase_device" in the default shared preferences, through a fresh TinyDB. Each call
 * overwrites the snapshot stored before it.
 */
package com.velvania.shopper.push

import com.velvania.shopper.AppConfig
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.model.FirebaseDeviceNotificationModel
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.TinyDB
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Registers this device for push messages: its FCM token, the customer and whether notifications are allowed. */
object PushRegistrationManager {
    private const val TAG = "PushRegistrationManager"

    fun register(notificationEnabled: Boolean, currentToken: String) {
        // The launch time is formatted as two-digit day/month, four-digit year, and 24-hour
        // hours:minutes, in the device's default locale.
        val device = FirebaseDeviceNotificationModel(
            name = AppConfig.getFullName(),
            email = AppConfig.getEmail(),
            fcmToken = currentToken,
            allowedNotification = notificationEnabled,
            lastLaunchDate = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
        )
        TinyDB(VelvaniaApplication.getAppContext()).putObject("firebase_device", device)
        Logger.d(TAG, "device kaydedildi : $device")
    }
}
