/*
 * Holds typed references to the ten views of a map-based address screen and creates instances by
 * inflating that screen's layout. A concrete subclass calls the protected constructor with views
 * it has already located, and each reference then stays fixed for the life of the binding. Both
 * static inflate methods go through the library's inflation, so the object returned is whichever
 * subclass the data-binding registry pairs with the layout, cast to this type.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

/**
 * Abstract because it carries no rebinding logic; a subclass supplies the located views and
 * decides what a rebind does.
 */
public abstract class AddressAddMapsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton userLocationFab;
    @NonNull
    public final android.widget.FrameLayout sendInformationLayout;
    @NonNull
    public final android.widget.ImageView centerPositionImage;
    @NonNull
    public final android.widget.ImageView slideImage;
    @NonNull
    public final android.widget.ProgressBar slideProgress;
    @NonNull
    public final android.widget.TextView placeHolderText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.Button sendInformationButton;
    @NonNull
    public final android.widget.TextView slideTitleText;

    protected AddressAddMapsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , com.google.android.material.floatingactionbutton.FloatingActionButton userLocationFab
        , android.widget.FrameLayout sendInformationLayout
        , android.widget.ImageView centerPositionImage
        , android.widget.ImageView slideImage
        , android.widget.ProgressBar slideProgress
        , android.widget.TextView placeHolderText
        , android.widget.RelativeLayout rootLayout
        , android.widget.Button sendInformationButton
        , android.widget.TextView slideTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.userLocationFab = userLocationFab;
        this.sendInformationLayout = sendInformationLayout;
        this.centerPositionImage = centerPositionImage;
        this.slideImage = slideImage;
        this.slideProgress = slideProgress;
        this.placeHolderText = placeHolderText;
        this.rootLayout = rootLayout;
        this.sendInformationButton = sendInformationButton;
        this.slideTitleText = slideTitleText;
    }

    /**
     * Uses DataBindingUtil's default binding component, so the result matches the two-argument
     * form called with that component.
     */
    @NonNull
    public static AddressAddMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressAddMapsBinding inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // Inflates with a null parent and attachToParent false, so the root stays detached until
        // the caller adds binding.getRoot() to a container. The cast throws ClassCastException if
        // the binding the layout maps to is not a subclass of this type.
        return (AddressAddMapsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_address_add_maps, null, false, bindingComponent);
    }

}
