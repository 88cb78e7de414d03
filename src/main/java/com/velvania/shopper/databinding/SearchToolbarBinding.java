/*
 * Holds final references to a search screen's views: app bar, coordinator, action button, icon,
 * scroll view, title, SearchView, results list and toolbar. Being abstract, it applies no values;
 * a subclass maps the layout and passes each view to the constructor once.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class SearchToolbarBinding extends ViewDataBinding
{
    @NonNull
    public final AppBarLayout mAppBar;
    @NonNull
    public final CoordinatorLayout mCoordinator;
    @NonNull
    public final Button mActionButton;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final SearchView mSearchView;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final Toolbar mToolbar;
    
    protected SearchToolbarBinding(final Object o, final View view, final int n, final AppBarLayout mAppBar, final CoordinatorLayout mCoordinator, final Button mActionButton, final ImageView mIconView, final NestedScrollView mScrollView, final TextView mTitleView, final SearchView mSearchView, final RecyclerView mRecyclerView, final Toolbar mToolbar) {
        super(o, view, n);
        this.mAppBar = mAppBar;
        this.mCoordinator = mCoordinator;
        this.mActionButton = mActionButton;
        this.mIconView = mIconView;
        this.mScrollView = mScrollView;
        this.mTitleView = mTitleView;
        this.mSearchView = mSearchView;
        this.mRecyclerView = mRecyclerView;
        this.mToolbar = mToolbar;
    }
}
