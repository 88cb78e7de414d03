package com.velvania.shopper.db.favorite;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

public interface FavoriteDao {
    /**
     * Serves all saved favorites newest first.
     **/
    LiveData<List<FavoriteModel>>  observeAll();

    /**
     * Emits null while no row has this productId.
     */
    LiveData<FavoriteModel> findByProductId(String productId);

    void deleteByProductId(String productId);

    /**
     * Returns one row id per list element, in list order.
     */
    List<Long> insertAll(ArrayList<FavoriteModel> favoriteList);

    long insert(FavoriteModel favoriteModel);

    void removeByProductId(String productId);

    // 🔹 Full replace: remove all existing favorites, then insert the given list
    default void replaceAll(ArrayList<FavoriteModel> favoriteList) {
        // Delete must run first; inserting before clearing would wipe the newly inserted rows as
        // well.
        deleteAll();
        insertAll(favoriteList);
    }

    // 🔹 Single replace with "latest wins"
    //    - Any favorite with the same productId is removed before this one is inserted.
    default void replace(FavoriteModel favorite) {
        removeByProductId(favorite.getProductId());
        insert(favorite);
    }
    void deleteAll();

}
