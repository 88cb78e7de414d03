package com.velvania.shopper.db.notification

/** A received push notification as kept in the `notifications` table (columns as AppDataBase_Impl creates them). */
class NotificationModel(
    var notId: Int?,
    var date: Long,
    var title: String,
    var body: String,
    var url: String,
    var iconUrl: String,
    var imageUrl: String,
    @get:JvmName("getOpened") var isOpened: Boolean
)
