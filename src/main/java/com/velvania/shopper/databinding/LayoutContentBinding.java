/*
 * Base binding for a content layout that exposes its views as public final fields: buttons, title
 * and subtitle, a price block with old price and discount, rating, quantity, stock, an icon, a
 * RecyclerView and a footer. Concrete subclasses locate the views and pass them to the protected
 * constructor, which hands the local field count to ViewDataBinding and stores each view. The
 * fields are never reassigned after construction, so callers can hold them for the binding's
 * lifetime.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class LayoutContentBinding extends ViewDataBinding {

public final MaterialButton button;

public final LinearLayout layout;

public final MaterialButton secondaryButton;

public final TextView titleText;

public final TextView subtitleText;

public final LinearLayout priceLayout;

public final ImageView icon;

public final TextView priceText;

public final TextView oldPriceText;

public final TextView discountText;

public final TextView ratingText;

public final TextView quantityText;

public final TextView stockText;

public final RecyclerView recyclerView;

public final TextView footerText;

public final LinearLayout footerLayout;

    /**
     * Each argument is stored in the field of the same name; callers must pass the views in this
     * exact parameter order, since several share a type and a swapped pair would still compile.
     */
    protected LayoutContentBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton button
        , LinearLayout layout
        , MaterialButton secondaryButton
        , TextView titleText
        , TextView subtitleText
        , LinearLayout priceLayout
        , ImageView icon
        , TextView priceText
        , TextView oldPriceText
        , TextView discountText
        , TextView ratingText
        , TextView quantityText
        , TextView stockText
        , RecyclerView recyclerView
        , TextView footerText
        , LinearLayout footerLayout
    ) {
        // localFieldCount sets how many observable fields the subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceLayout = priceLayout;
        this.icon = icon;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.quantityText = quantityText;
        this.stockText = stockText;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }
}
