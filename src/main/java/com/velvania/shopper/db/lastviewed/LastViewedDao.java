/*
 * Keeps a capped list of recently viewed products. recordView updates the stored row when the
 * product was seen before, and otherwise inserts a new one, evicting the oldest entry once 15 or
 * more rows exist. Subclasses supply the lookups, the count and the eviction candidate; writes go
 * through the base adapter, which receives the table name.
 */
package com.velvania.shopper.db.lastviewed;

import androidx.lifecycle.LiveData;

import com.velvania.shopper.db.EntityWriteAdapter;

import java.util.List;

public abstract class LastViewedDao extends EntityWriteAdapter<LastViewedProductsModel> {
    public LastViewedDao() {
        super("last_viewed_products");
    }

    public final void recordView(LastViewedProductsModel lastViewedProductsModel) {
        int existingId = findIdByProductId(lastViewedProductsModel.getProductId());

        // An id of 0 is treated as no earlier entry for this product.
        if (existingId == 0) {
            // With 15 rows, the oldest is deleted and the insert brings the count back to 15; with
            // 14 rows, the insert alone reaches 15.
            if (count() > 14) {
                // List is full: drop the oldest entry before adding the new one
                delete(getOldest());
                insert(lastViewedProductsModel);
            } else {
                insert(lastViewedProductsModel);
            }
        } else {
            // Reusing the stored id points the update at that row, and it also changes the
            // caller's model object.
            lastViewedProductsModel.setPId(existingId);
            update(lastViewedProductsModel);
        }
    }

    public abstract LiveData<List<LastViewedProductsModel>> observeAll();

    public abstract void deleteAll();

    public abstract LastViewedProductsModel getOldest();

    public abstract int count();

    public abstract int findIdByProductId(String productId);
}
