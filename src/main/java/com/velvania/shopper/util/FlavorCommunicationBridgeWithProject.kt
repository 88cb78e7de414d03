package com.velvania.shopper.util

import android.content.Intent
import android.os.Bundle
import com.velvania.shopper.MainActivity
import com.velvania.shopper.VelvaniaApplication

/* opening the app from an external notification service's message: the main screen gets the message's extras */
object FlavorCommunicationBridgeWithProject {

    fun handleAppOpeningForExternalNotificationService(extras: Bundle) {
        val context = VelvaniaApplication.getAppContext()
        // The application context needs NEW_TASK. CLEAR_TASK finishes the activities already in
        // the task, so MainActivity starts fresh with the extras.
        context.startActivity(
            Intent(context, MainActivity::class.java).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
