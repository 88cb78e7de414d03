/*
 * Holds the six views of a toolbar layout, a coordinator root, an app bar, a toolbar with its
 * title, an action button and a list, as final public fields set once by a protected constructor
 * that subclasses call after resolving the views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final AppBarLayout appBarLayout;
    public final MaterialButton actionButton;
    /**
     * No adapter or layout manager is set here, so callers must supply both.
     */
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;

    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , AppBarLayout appBarLayout
        , MaterialButton actionButton
        , RecyclerView recyclerView
        , Toolbar toolbar
        , TextView toolbarTitle
    ) {
        // The base class receives the root and observed-field count before the view fields are
        // assigned; each argument is stored unchecked.
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

}
