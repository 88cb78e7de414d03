/*
 * Holds the card, frame, image and title views of a related-products banner item and inflates that
 * item layout. The three-argument inflate fills in DataBindingUtil's default component and
 * delegates to the deprecated overload, which calls ViewDataBinding.inflateInternal.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

abstract public class RelatedProductsBannerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.FrameLayout frame;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;

    protected RelatedProductsBannerBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.cardview.widget.CardView card
        , android.widget.FrameLayout frame
        , android.widget.ImageView image
        , com.google.android.material.textview.MaterialTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.frame = frame;
        this.image = image;
        this.title = title;
    }

    
    public static RelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    
    public static RelatedProductsBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view. With true the view is attached at once. The cast holds only if the layout's
        // generated binding extends this class.
        return (RelatedProductsBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_related_products_banner, root, attachToRoot, bindingComponent);
    }
}
