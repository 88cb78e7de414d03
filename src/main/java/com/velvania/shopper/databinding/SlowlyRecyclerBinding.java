/*
 * Abstract binding that exposes a single MySlowlyRecyclerview, set once by a subclass constructor,
 * and declares no variables.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SlowlyRecyclerBinding extends ViewDataBinding {
    public final com.velvania.shopper.custom_views.MySlowlyRecyclerview recyclerView;

    protected SlowlyRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.velvania.shopper.custom_views.MySlowlyRecyclerview recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
        );
        // Stored as given, so a null passed by the subclass stays null.
        this.recyclerView = recyclerView;
    }
}
