/*
 * Holds final references to fifteen views of a product detail sheet: a dismiss area, confirm and
 * cart buttons, a product image, a selection RecyclerView, a content FrameLayout, and nine
 * TextViews for title, subtitle, info, label, value, description, detail, extra and summary. It
 * has no inflate helpers and no variables. A subclass locates the views and passes them in the
 * order of the protected constructor, which forwards the first three arguments to ViewDataBinding
 * and assigns each view once.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, since it only holds view references.
 */
public abstract class ProductDetailBinding5 extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout dismissLayout;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.ImageView productImage;
    @NonNull
    public final android.widget.TextView infoView;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.TextView valueView;
    @NonNull
    public final android.widget.TextView descriptionView;
    @NonNull
    public final android.widget.TextView detailView;
    @NonNull
    public final android.widget.TextView extraView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView selectRecyclerView;
    @NonNull
    public final android.widget.FrameLayout contentLayout;
    @NonNull
    public final android.widget.TextView summaryView;
    @NonNull
    public final com.google.android.material.button.MaterialButton cartButton;

    /**
     * Argument order must match the field assignments. The nine TextView arguments share a type,
     * so swapping two still compiles and misroutes text; the two MaterialButton arguments, confirm
     * and cart, are likewise interchangeable at compile time.
     */
    protected ProductDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout dismissLayout
        , com.google.android.material.button.MaterialButton confirmButton
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
        , android.widget.ImageView productImage
        , android.widget.TextView infoView
        , android.widget.TextView labelView
        , android.widget.TextView valueView
        , android.widget.TextView descriptionView
        , android.widget.TextView detailView
        , android.widget.TextView extraView
        , androidx.recyclerview.widget.RecyclerView selectRecyclerView
        , android.widget.FrameLayout contentLayout
        , android.widget.TextView summaryView
        , com.google.android.material.button.MaterialButton cartButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissLayout = dismissLayout;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.productImage = productImage;
        this.infoView = infoView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.descriptionView = descriptionView;
        this.detailView = detailView;
        this.extraView = extraView;
        this.selectRecyclerView = selectRecyclerView;
        this.contentLayout = contentLayout;
        this.summaryView = summaryView;
        this.cartButton = cartButton;
    }
}
