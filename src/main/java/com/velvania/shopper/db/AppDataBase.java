/*
 * Gives the app one shared Room database that exposes three DAOs, for favorites, last viewed
 * products and notifications. Callers go through getInstance(Context) or Companion.getDatabase.
 * The database is built once under a lock and kept in the static instance field, which later calls
 * return without locking.
 */
package com.velvania.shopper.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.db.favorite.FavoriteDao;
import com.velvania.shopper.db.lastviewed.LastViewedDao;
import com.velvania.shopper.db.notification.NotificationDao;

public abstract class AppDataBase extends RoomDatabase {

    public static final Companion Companion = new Companion();
    private static AppDataBase instance;

    public abstract FavoriteDao favoriteDao();

    public abstract LastViewedDao lastViewedProductDao();

    public abstract NotificationDao notificationDao();

    public static final class Companion {
        private Companion(){super();}

        /**
         * Destructive fallback means that a schema version change with no registered migration
         * drops and recreates the tables instead of failing to open.
         */
        private final AppDataBase buildDatabase(Context context) {
            // Each configuration gets its own database file.
            return (AppDataBase) Room
                    .databaseBuilder(context, AppDataBase.class, ShopConfigHolder.getInstance().isShop().name() + "-db")
                    .fallbackToDestructiveMigration()
                    .build();
        }

        public final AppDataBase getDatabase(Context context) {
            AppDataBase instance = AppDataBase.getInstance();

            if (instance != null) return instance;

            synchronized (this) {
                // This second check inside the lock stops two threads that both saw null from
                // building two separate databases.
                AppDataBase instance2 = AppDataBase.getInstance();

                if (instance2 != null) return instance2;

                AppDataBase database = buildDatabase(context);
                AppDataBase.setInstance(database);
                return database;
            }
        }
    }

    public static final AppDataBase getInstance() {
        return instance;
    }

    public static final AppDataBase getInstance(Context context) {
        return Companion.getDatabase(context);
    }

    public static final void setInstance(AppDataBase appDataBase) {
        instance = appDataBase;
    }
}
