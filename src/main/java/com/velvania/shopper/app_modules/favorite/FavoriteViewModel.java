/*
 * Exposes the locally stored favorites from the app database. The constructor takes the favorite
 * DAO from the database for the application context and subscribes once to observeAll.
 * removeFavorite deletes rows through the same DAO by product id.
 */
package com.velvania.shopper.app_modules.favorite;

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
 * ViewModel for the locally stored favorites.
 */
public final class FavoriteViewModel extends ViewModel {
    private final FavoriteDao dao;
    private final LiveData<List<FavoriteModel>> favorites;

    public FavoriteViewModel() {
        AppDataBase.Companion companion = AppDataBase.Companion;
        Context context = VelvaniaApplication.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        dao = companion.getDatabase(context).favoriteDao();
        // The LiveData is obtained once here, so every reader of this view model shares the same
        // observed query.
        favorites = dao.observeAll();
    }

    /**
     * Removes a favorite by product identifier.
     */
    public final void removeFavorite(final String productId) {
        // Only a null id is rejected, and an empty id still reaches the DAO.
        Intrinsics.checkNotNullParameter(productId, "productId");
        dao.deleteByProductId(productId);
    }
}
