/*
 * Holds one favorite: row id, product id, variant id and the time it was favorited.
 * FavoriteDaoImpl reads it through the getters to bind statements and builds it from cursor rows
 * with the four-argument constructor. Value equality covers all four fields, so two records of the
 * same product saved at different times are unequal.
 */
package com.velvania.shopper.db.favorite;

import java.util.Date;
import java.util.Objects;

/**
 * Model for a favorited product.
 *
 * - favoriteTime: stored as epoch millis via converter and used for sorting newest first.
 * */
public final class FavoriteModel {
    /**
     * There is no setter, so the value is fixed at construction, and rows read back carry the
     * stored id.
     */
    private Integer pId;
    /**
     * Every constructor overwrites this initializer, so the no-argument constructor's empty string
     * is the effective default.
     */
    private String productId = "";

    private String variantId;
    private Date favoriteTime;

    public FavoriteModel(Integer pId, String productId, String variantId, Date favoriteTime) {
        super();
        this.pId = pId;
        this.productId = productId;
        this.variantId = variantId;
        this.favoriteTime = favoriteTime;
    }

    public FavoriteModel() {
        // Gives null for pId, variantId and favoriteTime and an empty productId.
        this(null, "", null, null);
    }

    public final Date getFavoriteTime() {
        return favoriteTime;
    }

    public final Integer getPId() {
        return pId;
    }

    public final String getProductId() {
        return productId;
    }

    public final String getVariantId() {
        return variantId;
    }

    public final void setFavoriteTime(Date favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FavoriteModel)) {
            return false;
        }
        FavoriteModel other = (FavoriteModel) o;
        return Objects.equals(pId, other.pId)
                && Objects.equals(productId, other.productId)
                && Objects.equals(variantId, other.variantId)
                && Objects.equals(favoriteTime, other.favoriteTime);
    }

    @Override
    public int hashCode() {
        // Folds the same four fields equals compares, using result = 31 * result + h; a null pId,
        // variantId or favoriteTime adds 0.
        int result = pId == null ? 0 : pId.hashCode();
        result = 31 * result + productId.hashCode();
        result = 31 * result + (variantId == null ? 0 : variantId.hashCode());
        result = 31 * result + (favoriteTime == null ? 0 : favoriteTime.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels use the column names variant_id and favorite_time rather than the field
        // names.
        return "FavoriteModel(pId=" + pId + ", productId=" + productId + ", variant_id=" + variantId
                + ", favorite_time=" + favoriteTime + ")";
    }
}
