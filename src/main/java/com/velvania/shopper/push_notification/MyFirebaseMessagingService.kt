/*
 * Receives Firebase Cloud Messaging messages, logs them to analytics, saves each displayed
 * notification in the local database and posts a system notification whose tap opens the app's
 * launch activity with the message values as extras. onMessageReceived reads two sources: the data
 * map, which is shown only when it has both title and body, and the notification payload. Each
 * source starts sendNotification in a GlobalScope coroutine. sendNotification builds the launch
 * intent, waits for saveNotification on the IO dispatcher to get the row id, and uses that id as
 * the PendingIntent request code before it builds and posts the notification. The link field is
 * state shared across messages: the data path writes it and the analytics calls read it.
 */
package com.velvania.shopper.push_notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.shopper.util.LogTags
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.storeexpress.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.leolin.shortcutbadger.ShortcutBadger

import java.util.Calendar
import java.util.HashMap
import java.util.Random
import kotlin.concurrent.thread

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        //firebase analytic
        AnalyticsLogger.logFcmMessage(remoteMessage)

        //bildirimin gönderiminde kullanılan data değeri veritabanına yazılıyor.
        // Bildirime basılınca ilgili sayfaya gitmek için kullanılıyor.
        val parameters: MutableMap<String, String> = HashMap()
        // The values are copied into a mutable HashMap. An empty map means there is no data
        // payload, so the whole data branch is skipped.
        parameters.putAll(remoteMessage.getData())

        //region data boş değilse bir bildirim içeriği var demektir
        if (parameters.isNotEmpty()) {
            //link değeri sunucudan gelsin gelmesin kaydediliyor. Bildirime basınca ilgili sayfaya gitmek için kullanılıyor.
            link = parameters["link"] ?: ""

            //region body ve title değerleri varsa bildirim göster
            if (parameters.containsKey("body") && parameters.containsKey("title")) {

                //firebase'e log ekleniyor
                val title = parameters["title"] ?: ""
                val body = parameters["body"] ?: ""
                // This is logged before the notification is built, with the link that was just
                // read from this message.
                AnalyticsLogger.logNotification(
                    AnalyticsLogger.NotificationData(
                        title,
                        body,
                        link,
                        "bildirim iletildi"
                    )
                )

                //bildirim gösteriliyor
                Logger.d(TAG, "Notification Message Body: ${parameters["body"]}")
                // sendNotification suspends while it waits for the database insert and does
                // blocking bitmap downloads, so it runs in a coroutine. onMessageReceived returns
                // before the notification is actually posted.
                GlobalScope.launch {
                    sendNotification(
                        parameters["body"] ?: "",
                        parameters["title"] ?: getString(R.string.app_name),
                        parameters["image_url"] ?: "",
                        parameters["icon_url"] ?: "",
                        parameters["sound"] ?: "",
                        parameters["instanceId"] ?: "",
                        parameters["productId"] ?: "",
                        parameters["link"] ?: ""
                    )
                }
            }
            //endregion
        }
        //endregion

        if (remoteMessage.from != null) {
            Logger.d(TAG, "From: ${remoteMessage.from}")
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            // In this path the body, title and icon come from the notification payload, and the
            // other values are read straight from remoteMessage.data with empty-string defaults.
            val body = remoteMessage.notification?.body ?: ""
            val title = remoteMessage.notification?.title ?: getString(R.string.app_name)
            // The payload's icon value is treated as a URL for the large icon. It is downloaded
            // later only if it is not blank.
            val iconUrl = remoteMessage.notification?.icon ?: ""

            Logger.d(TAG, "Notification Message Body: ${body}")

            // link here is the shared field. It was set above if this message had data; otherwise
            // it keeps whatever an earlier message left, starting as empty.
            AnalyticsLogger.logNotification(
                AnalyticsLogger.NotificationData(
                    title,
                    body,
                    link,
                    "bildirim iletildi"
                )
            )

            GlobalScope.launch {
                sendNotification(
                    body,
                    title,
                    remoteMessage.data["image_url"] ?: "",
                    iconUrl,
                    remoteMessage.data["sound"] ?: "",
                    remoteMessage.data["instanceId"] ?: "",
                    remoteMessage.data["productId"] ?: "",
                    remoteMessage.data["link"] ?: ""
                )
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token is logged and then persisted through AppConfig, so the app can use
        // it when registering the user for notifications.
        Logger.d(TAG, "fcmToken : $token")

        //fcm'e ilgili kullanıcıya bildirim için uygulamaya kaydediliyor
        AppConfig.Companion.saveFcmToken(token)
    }

    //region sendNotification
    private suspend fun sendNotification(
        body: String,
        title: String,
        imageUrl: String,
        iconUrl: String,
        sound: String,
        instanceId: String,
        productId: String,
        link: String
    ) {

        //region # 26 altı işletim sistemi için declare edilen bildirim sayısı güncelleniyor
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 the launcher badge is updated on a separate thread. The count is the
            // number of stored notifications plus one for this message, because its row is
            // inserted later. For example, 4 stored rows give a badge of 5.
            thread(start = true) {
                val size = (AppDataBase.getInstance(this).notificationDao().getAll()?.size ?: 0) + 1
                ShortcutBadger.applyCount(this@MyFirebaseMessagingService, size)
                Logger.d(
                    LogTags.notification,
                    "yeni bir bildirim geldi. Okunmamış bildirim sayısı : $size"
                )
            }
        }
        //endregion

        //region notification'a ekstra gelen değerler notification'a basınca bu değerlere göre sayfa yönlenme vs.. için takip ediliyor
        val intent = packageManager.getLaunchIntentForPackage(this.packageName)
        // getLaunchIntentForPackage can return null, so every extra uses a safe call. These extras
        // are what the opened activity reads to choose which page to show.
        intent?.putExtra("url", link)
        // The previous page is captured when the notification is posted, not when it is tapped.
        intent?.putExtra("previous_page", AddressSession.getPreviousPage())
        intent?.putExtra("notification_body", body)
        intent?.putExtra("notification_title", title)
        intent?.putExtra("instanceId", instanceId)
        intent?.putExtra("productId", productId)
        //endregion

        //region bildirim veritabanına kaydediliyor
        val id = saveNotification(title, body, iconUrl, imageUrl, link);

        Logger.d(TAG, "notification id = " + id)
        // The extra is added after the insert because the row id is only known once
        // saveNotification returns.
        intent?.putExtra("notification_id", id);
        //endregion

        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // The request code is the row id converted to Int, so each saved notification gets
                // a distinct PendingIntent. Because of that, FLAG_UPDATE_CURRENT does not
                // overwrite another notification's extras. For example, row 42 gives request code
                // 42. From API 31 a mutability flag is required.
                PendingIntent.getActivity(this, id.toInt(), intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                // Before API 31, FLAG_ONE_SHOT makes the intent usable only once.
                PendingIntent.getActivity(this, id.toInt(), intent, PendingIntent.FLAG_ONE_SHOT)
            }

        //bildirimi oluşturuluyor
        val channelId = "my_channel"
        // The channel id must match the channel created below for API 26 and later. The launcher
        // icon and BigTextStyle are defaults that may be replaced if the icon or image downloads
        // succeed.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            .setColor(ContextCompat.getColor(this, R.color.notification_background))
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // mağazaya özel bildirim sesi, yoksa varsayılan bildirim sesi
        val defaultSoundUri: Uri =
            if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.MarkaMama)
                // Each listed shop name maps to its own sound resource in this package, referenced
                // by a fixed numeric id. Any other shop uses the system default notification
                // sound.
                Uri.parse("android.resource://$packageName/2131689503")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.MarkaStok)
                Uri.parse("android.resource://$packageName/2131689504")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.ShoppingShop)
                Uri.parse("android.resource://$packageName/2131689511")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.ModaSelvim)
                Uri.parse("android.resource://$packageName/2131689506")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.AyvaOnline)
                Uri.parse("android.resource://$packageName/2131689475")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.StoreExpress)
                Uri.parse("android.resource://$packageName/2131689515")
            else if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.ModaDunyam)
                Uri.parse("android.resource://$packageName/2131689505")
            else
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The builder's sound applies below API 26; from API 26 on, the channel's sound is the one
        // that plays.
        notificationBuilder.setSound(defaultSoundUri)

        if(iconUrl.isNotBlank()) {
            Logger.d(TAG, "büyük icon url'i boş değil servisten çekilecek : $iconUrl")
            // If getBitmapFromURL gives a bitmap, it replaces the launcher icon. If it gives null,
            // the launcher icon set on the builder stays.
            Tool.getBitmapFromURL(iconUrl )?.let { bitmap ->
                notificationBuilder.setLargeIcon(bitmap)
            }
        }

        if(imageUrl.isNotBlank()) {
            Logger.d(TAG, "image url boş değil , resim görüntülenecek.. $imageUrl")
            // A loaded image replaces BigTextStyle, so the expanded notification shows the picture
            // instead of the full body text.
            Tool.getBitmapFromURL(imageUrl)?.let { bitmap ->
                notificationBuilder.setStyle(
                    NotificationCompat
                        .BigPictureStyle()
                        .bigPicture( bitmap )
                )
            }
        }

        // The notification is posted with a random id, so each message adds a new entry instead of
        // replacing an earlier one.
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        //bildirim için yöntem 26 ve sonraki tabletler için farklı
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created on every message. Android keeps the importance and sound a
            // channel had when it was first created, so later changes to defaultSoundUri do not
            // affect a channel that already exists.
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )

            // Sets the notification sound and attributes
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            // Enable Notification Light
            channel.enableLights(true)

            // Enable Vibration
            channel.enableVibration(true)

            // Sets the notification sound
            channel.setSound(defaultSoundUri, audioAttributes)

            notificationManager.createNotificationChannel(channel)
        }

        //bildirim gösteriliyor
        notificationManager.notify(Random().nextInt() /* ID of notification */, notificationBuilder.build())
    }
    //endregion

    //region saveNotification
    private suspend fun saveNotification(title: String, body: String, iconUrl: String, imageUrl: String, link: String): Long {
        // The insert runs on the IO dispatcher, and the suspending caller waits for it to finish.
        return withContext(Dispatchers.IO) {
            // Each row is stamped with the current time in milliseconds and is given a null first
            // value.
            val n = NotificationModel(null, Calendar.getInstance().timeInMillis, title, body, link, iconUrl, imageUrl, false)

            //iş yapan kısım ...
            val id = AppDataBase.getInstance(this@MyFirebaseMessagingService).notificationDao().insert(n)
            // The id returned by insert becomes the notification_id extra and the PendingIntent
            // request code.
            return@withContext id
        }
    }
    //endregion

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    /**
     * The field belongs to the service instance, so it holds its value between messages handled by
     * the same instance.
     */
    private var link: String = ""
}
