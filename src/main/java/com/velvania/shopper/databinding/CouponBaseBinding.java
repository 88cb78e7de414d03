/*
 * Holds final references to sixteen views of a coupon layout. Most are TextViews for code, title,
 * discount, minimum amount, validity, expiry, usage, type, status, value and name; the rest are a
 * content layout, an action button and two plain View lines. It also declares a protected
 * CouponModel slot and an abstract setter, so a concrete subclass both supplies the located views
 * and decides how a coupon reaches them.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CouponBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView codeText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView validityText;
    @NonNull
    public final com.google.android.material.button.MaterialButton actionButton;
    @NonNull
    public final android.widget.TextView discountText;
    @NonNull
    public final android.widget.TextView minAmountText;
    @NonNull
    public final android.widget.TextView expiryText;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView usageText;
    @NonNull
    public final android.widget.TextView typeText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.view.View separator;
    /**
     * Not assigned in this class; it stays null until a subclass's setCoupon fills it.
     */
    protected com.velvania.shopper.model.data.CouponModel mCoupon;

    /**
     * The sixteen views are assigned positionally. Thirteen share the TextView type, so callers
     * must keep this exact order, or text lands in the wrong view with no compile error.
     */
    protected CouponBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView codeText
        , android.widget.TextView titleText
        , android.view.View divider
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView validityText
        , com.google.android.material.button.MaterialButton actionButton
        , android.widget.TextView discountText
        , android.widget.TextView minAmountText
        , android.widget.TextView expiryText
        , android.widget.TextView descriptionText
        , android.widget.TextView usageText
        , android.widget.TextView typeText
        , android.widget.TextView statusText
        , android.widget.TextView valueText
        , android.widget.TextView nameText
        , android.view.View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeText = codeText;
        this.titleText = titleText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.validityText = validityText;
        this.actionButton = actionButton;
        this.discountText = discountText;
        this.minAmountText = minAmountText;
        this.expiryText = expiryText;
        this.descriptionText = descriptionText;
        this.usageText = usageText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.nameText = nameText;
        this.separator = separator;
    }
    public abstract void setCoupon(@Nullable com.velvania.shopper.model.data.CouponModel Coupon);
}
