/*
 * Holds the six views of the discount-coupon dialog layout and inflates that layout into a new
 * binding. Both inflate overloads end in ViewDataBinding.inflateInternal. The one-argument version
 * supplies the default binding component.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

/**
 * Every field is assigned once, in the constructor, by a concrete subclass and is final
 * afterwards.
 */
abstract public class DiscountCouponDialogBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.EditText couponInput;
    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView messageText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView buttonText;

    protected DiscountCouponDialogBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
        , android.widget.EditText couponInput
        , android.widget.ImageView closeIcon
        , com.google.android.material.textview.MaterialTextView titleText
        , com.google.android.material.textview.MaterialTextView messageText
        , com.google.android.material.textview.MaterialTextView buttonText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.couponInput = couponInput;
        this.closeIcon = closeIcon;
        this.titleText = titleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
    }

    
    public static DiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component installed through DataBindingUtil, which may be null.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static DiscountCouponDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a container itself. The cast holds only if the layout's
        // generated binding extends this class.
        return (DiscountCouponDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discount_coupon_dialog, null, false, bindingComponent);
    }
}
