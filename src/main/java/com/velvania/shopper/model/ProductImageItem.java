/*
 * Serializable set of URLs for one product image in big, medium and small sizes, plus a title and
 * variant ids. Two getters pick a URL from sizes held in ShopperSettingsCache.INSTANCE, one for a
 * detail context and one for a list context. big has no plain getter, so it is read only through
 * those two.
 */
package com.velvania.shopper.model;

import com.velvania.shopper.model.enum_.ImageSizeType;
import com.velvania.shopper.ShopperSettingsCache;

import java.io.Serializable;

public final class ProductImageItem implements Serializable{
    private String big;
    private String medium;
    private String small;
    private String title;
    private String variant_type_id;
    private String variant_id;

    /**
     * Reads the detail size on every call, so a changed setting applies without rebuilding this
     * object. The null check comes first because switching on a null enum throws
     * NullPointerException. Null, or any constant other than small, medium or big, falls back to
     * big. A null chosen URL becomes "": for example, setting small while small was never set
     * yields "".
     */
    public final String getDefaultImageSizeDetail() {
        ImageSizeType sizeType = ShopperSettingsCache.INSTANCE.getImageSizeDetail();
        String imageUrl;
        if (sizeType == null) {
            imageUrl = this.big;
        } else {
            switch(sizeType) {
                case small:
                    imageUrl = this.small;
                    break;
                case medium:
                    imageUrl = this.medium;
                    break;
                case big:
                    imageUrl = this.big;
                    break;
                default:
                    imageUrl = this.big;
                    break;
            }
        }

        return imageUrl != null ? imageUrl : "";
    }

    /**
     * Same selection as getDefaultImageSizeDetail, but it reads the list setting and falls back to
     * medium, both for a null setting and in the default branch. The result is never null.
     */
    public final String getDefaultImageSizeList() {
        ImageSizeType sizeType = ShopperSettingsCache.INSTANCE.getImageSizeList();
        String imageUrl;
        if (sizeType == null) {
            imageUrl = this.medium;
        } else {
            switch(sizeType) {
                case small:
                    imageUrl = this.small;
                    break;
                case medium:
                    imageUrl = this.medium;
                    break;
                case big:
                    imageUrl = this.big;
                    break;
                default:
                    imageUrl = this.medium;
            }
        }

        return imageUrl != null ? imageUrl : "";
    }

    public final String getMedium() {
        return this.medium;
    }

    public final String getSmall() {
        return this.small;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVariant_id() {
        return this.variant_id;
    }

    public final String getVariant_type_id() {
        return this.variant_type_id;
    }

    public final void setBig(String big) {
        this.big = big;
    }

    public final void setMedium(String medium) {
        this.medium = medium;
    }

    public final void setSmall(String small) {
        this.small = small;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    public final void setVariant_type_id(String variant_type_id) {
        this.variant_type_id = variant_type_id;
    }
}
