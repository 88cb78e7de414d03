/*
 * Models a device's notification registration, pairing user details with an FCM token and an
 * opt-in flag.
 */
package com.velvania.shopper.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * IgnoreExtraProperties lets Firebase skip stored fields that have no matching property here when
 * mapping data to this class; platform defaults to "Android".
 */
@IgnoreExtraProperties
data class FirebaseDeviceNotificationModel(val name:String,
                                           val email:String,
                                           val fcmToken:String,
                                           val allowedNotification:Boolean,
                                           val platform:String = "Android",
                                           val lastLaunchDate:String){

}
