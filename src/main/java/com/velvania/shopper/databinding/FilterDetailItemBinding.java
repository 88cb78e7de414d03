/*
 * Holds the five views of one filter-detail row and inflates that row layout. The three-argument
 * inflate supplies DataBindingUtil's default component and delegates to the deprecated overload,
 * which calls ViewDataBinding.inflateInternal.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

abstract public class FilterDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton radioButton;
    @NonNull
    public final android.widget.ImageView checkIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final android.widget.TextView label;

    protected FilterDetailItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , com.google.android.material.radiobutton.MaterialRadioButton radioButton
        , android.widget.ImageView checkIcon
        , View divider
        , android.widget.TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.radioButton = radioButton;
        this.checkIcon = checkIcon;
        this.divider = divider;
        this.label = label;
    }

    
    public static FilterDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters. With attachToRoot false the caller must add the row
        // to its parent; with true the row is added to root at once.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    
    public static FilterDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast of the generic result holds only if the row layout's generated binding extends
        // this class.
        return (FilterDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_filter_detail, root, attachToRoot, bindingComponent);
    }
}
