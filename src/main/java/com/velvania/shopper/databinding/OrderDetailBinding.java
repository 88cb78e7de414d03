/*
 * Abstract base that stores an order line's button, image and text views as public final fields.
 * It declares a setter for an OrderDetailItem that a concrete binding must implement. Views come
 * in by position and are forwarded with the binding setup to ViewDataBinding.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.OrderDetailItem;

public abstract class OrderDetailBinding extends ViewDataBinding {
    public final Button button;
    public final TextView nameText;
    public final ImageView imageView;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView descriptionText;
    public final TextView statusText;
    protected OrderDetailItem mOrderDetailItem;

    /**
     * The parameter is named name but lands in nameText. The four TextViews after imageView are
     * told apart only by position.
     */
    protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button button, TextView name, ImageView imageView, TextView priceText, TextView quantityText,
        TextView descriptionText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.nameText = name;
        this.imageView = imageView;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.descriptionText = descriptionText;
        this.statusText = statusText;
    }

    /**
     * Implemented by the concrete binding, which is left to store or use the item;
     * mOrderDetailItem is protected for that purpose.
     */
    public abstract void setOrderDetailItem(OrderDetailItem item);
}
