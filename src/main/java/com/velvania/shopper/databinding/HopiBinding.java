/*
 * Abstract binding shape for a screen with a button, two RecyclerViews, a ScrollView, a currency
 * input and several text and layout views, plus a HopiViewModel variable. A concrete subclass
 * locates the views, passes them to the constructor in parameter order and implements
 * setViewModel. mViewModel is protected so that subclass can store and read the model.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HopiBinding extends ViewDataBinding {
    /**
     * Every view field is public and final and is assigned once in the constructor, so callers can
     * reach the views directly but never swap them.
     */
    public final com.google.android.material.button.MaterialButton button;
    public final androidx.recyclerview.widget.RecyclerView firstRecycler;
    public final androidx.recyclerview.widget.RecyclerView secondRecycler;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout discountLayout;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.LinearLayout footerLayout;
    public final android.widget.TextView quantityText;
    public final com.velvania.shopper.custom_views.CurrencyEdittext amountInput;
    public final android.widget.TextView totalText;
    public final android.widget.ScrollView scrollView;
    public final android.widget.ImageView iconImage;
    public final android.widget.RelativeLayout bottomLayout;
    public final android.widget.TextView firstLabel;
    public final android.widget.TextView secondLabel;
    public final android.widget.TextView thirdLabel;
    /**
     * Holds the model handed to the binding. Nothing in this class assigns it, so it is null until
     * an implementation of setViewModel or another class in the package does.
     */
    protected com.velvania.shopper.app_modules.hopi.HopiViewModel mViewModel;

    protected HopiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button
        , androidx.recyclerview.widget.RecyclerView firstRecycler
        , androidx.recyclerview.widget.RecyclerView secondRecycler
        , android.widget.LinearLayout container
        , android.widget.TextView titleText
        , android.widget.RelativeLayout discountLayout
        , android.widget.TextView subtitleText
        , android.widget.TextView priceText
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView quantityText
        , com.velvania.shopper.custom_views.CurrencyEdittext amountInput
        , android.widget.TextView totalText
        , android.widget.ScrollView scrollView
        , android.widget.ImageView iconImage
        , android.widget.RelativeLayout bottomLayout
        , android.widget.TextView firstLabel
        , android.widget.TextView secondLabel
        , android.widget.TextView thirdLabel) {
        // _localFieldCount sizes the base class's table of observed objects; an implementation
        // must register observables only at indices below it.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.button = button;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.container = container;
        this.titleText = titleText;
        this.discountLayout = discountLayout;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.footerLayout = footerLayout;
        this.quantityText = quantityText;
        this.amountInput = amountInput;
        this.totalText = totalText;
        this.scrollView = scrollView;
        this.iconImage = iconImage;
        this.bottomLayout = bottomLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Callers attach or replace the model through this method, and its body lives in a concrete
     * subclass.
     */
    public abstract void setViewModel(com.velvania.shopper.app_modules.hopi.HopiViewModel viewModel);
}
