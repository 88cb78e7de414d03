/*
 * Reads a stored notification by id as observable data and saves a changed notification on a
 * background thread.
 */
package com.velvania.shopper.app_modules.app_opening

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Reads the notification the app was opened from and marks it read. */
class SplashViewModel : ViewModel() {
    private val dao by lazy { AppDataBase.getInstance(VelvaniaApplication.getAppContext()).notificationDao() }

    fun getNotificationById(id: Int): LiveData<NotificationModel?>? = dao.getById(id)

    fun markRead(notification: NotificationModel) {
        // The update runs in GlobalScope on the IO dispatcher, so it is not cancelled with this
        // ViewModel; callers change the object, such as isOpened, before passing it.
        GlobalScope.launch(Dispatchers.IO) { dao.update(notification) }
    }
}
