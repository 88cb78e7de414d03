/*
 * Exposes eleven views of a product info layout as public final fields, among them price, old
 * price, brand, stock and description texts, a favourite icon and a RecyclerView. There are no
 * inflate methods and no binding logic; a concrete subclass finds the views and passes them in.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class ProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView oldPriceText;
    @NonNull
    public final android.widget.ImageView favoriteIcon;
    @NonNull
    public final android.widget.TextView brandText;
    @NonNull
    public final android.widget.ImageView photoIcon;
    @NonNull
    public final android.widget.LinearLayout linearContainer;
    @NonNull
    public final android.widget.TextView stockText;
    @NonNull
    public final android.widget.TextView descriptionText;

    protected ProductInfoBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView priceText
        , android.widget.TextView oldPriceText
        , android.widget.ImageView favoriteIcon
        , android.widget.TextView brandText
        , android.widget.ImageView photoIcon
        , android.widget.LinearLayout linearContainer
        , android.widget.TextView stockText
        , android.widget.TextView descriptionText
    ) {
        // Fields are set in parameter order. A subclass must pass views of these exact types,
        // because the final fields cannot be replaced later.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.favoriteIcon = favoriteIcon;
        this.brandText = brandText;
        this.photoIcon = photoIcon;
        this.linearContainer = linearContainer;
        this.stockText = stockText;
        this.descriptionText = descriptionText;
    }
}
