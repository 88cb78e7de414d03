/*
 * Opens the app database through the application context when constructed and keeps the single
 * live-data stream that the favorite DAO's observeAll returns, handing that same instance to every
 * caller.
 */
package com.velvania.shopper.app_modules.product_gallery;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.favorite.FavoriteDao;
import com.velvania.shopper.db.favorite.FavoriteModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Exposes the items stored in the local database as live data.
 */
public final class RecentlyViewedViewModel extends ViewModel {
    private final FavoriteDao recentDao;
    private final LiveData<List<FavoriteModel>> recentItems;

    public RecentlyViewedViewModel() {
        AppDataBase.Companion database = AppDataBase.Companion;
        Context context = VelvaniaApplication.getContext();
        // Throws during construction if the application context is null, so this model cannot be
        // built before that context exists.
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        this.recentDao = database.getDatabase(context).favoriteDao();
        this.recentItems = this.recentDao.observeAll();
    }

    public final LiveData<List<FavoriteModel>> getRecentItems() {
        return this.recentItems;
    }
}
