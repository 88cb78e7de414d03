package com.velvania.shopper.util

import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.ProductItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

object Helper {

    /* keeps the favourite in the app's own database too (off the main thread, as Room asks) */
    fun saveFavoriteToLocalDb(product: ProductItem) {
        GlobalScope.launch(Dispatchers.IO) {
            AppDataBase.getInstance(VelvaniaApplication.getAppContext()).favoriteDao()
                .replace(FavoriteModel(null, product.id, "", Date()))
        }
    }
}
