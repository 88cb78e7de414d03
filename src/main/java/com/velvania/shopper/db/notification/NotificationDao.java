package com.velvania.shopper.db.notification;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface NotificationDao {
    /**
     * Serves the notifications not opened yet, newest first.
     **/
    LiveData<List<NotificationModel>> getUnreadNotifications();

    /**
     * Serves all notifications newest first.
     **/
    LiveData<List<NotificationModel>> observeAll();

    List<NotificationModel> getAll();

    LiveData<NotificationModel> getById(int notId);

    long insert(NotificationModel notificationModel);

    void update(NotificationModel notificationModel);
}
