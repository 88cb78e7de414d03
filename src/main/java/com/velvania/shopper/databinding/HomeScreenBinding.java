/*
 * Holds final references to the views of a screen with an app bar, a toolbar, scrolling content,
 * two lists, a shimmer placeholder, empty-state views and a footer, plus two nested bindings for
 * included layouts. The class is abstract and binds nothing itself. A subclass constructor pulls
 * each view from its mapped array and passes them here, after which callers read the public fields
 * directly. Every field is final, so the set of views is fixed for the life of the binding.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.custom_views.MySlowlyRecyclerview;

public abstract class HomeScreenBinding extends ViewDataBinding
{
    @NonNull
    public final AppBarLayout mAppBar;
    @NonNull
    public final MaterialButton mActionButton;
    @NonNull
    public final FrameLayout mBannerContainer;
    @NonNull
    public final ImageView mBackIcon;
    /**
     * A nested binding rather than a view; its own views and pending state live in that
     * ImageItemBinding.
     */
    @NonNull
    public final ImageItemBinding mSearchBar;
    /**
     * A second nested binding, for another included layout, of type BaseTextBinding.
     */
    @NonNull
    public final BaseTextBinding includedBinding;
    @NonNull
    public final NestedScrollView mScrollView;
    @NonNull
    public final View mDivider;
    @NonNull
    public final RelativeLayout mToolbarContainer;
    @NonNull
    public final LinearLayout mFilterContainer;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final ImageView mActionIcon;
    @NonNull
    public final LinearLayout mBottomBar;
    @NonNull
    public final RelativeLayout mHeaderContainer;
    /**
     * Typed as MySlowlyRecyclerview, which keeps it distinct from the plain RecyclerView held in
     * mRecyclerView.
     */
    @NonNull
    public final MySlowlyRecyclerview mListView;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final ShimmerFrameLayout mShimmerLayout;
    @NonNull
    public final ImageView mEmptyIcon;
    @NonNull
    public final View mEmptyDivider;
    @NonNull
    public final LinearLayout mFooterContainer;
    @NonNull
    public final TextView mFooterText;
    
    /**
     * Nineteen views and two nested bindings follow the three ViewDataBinding arguments. Several
     * parameters share a type (three ImageViews, three LinearLayouts, two Views, two TextViews),
     * so swapping two of them would compile and attach the wrong view.
     */
    protected HomeScreenBinding(final Object o, final View view, final int n, final AppBarLayout mAppBar, final MaterialButton mActionButton, final FrameLayout mBannerContainer, final ImageView mBackIcon, final ImageItemBinding mSearchBar, final BaseTextBinding includedBinding, final NestedScrollView mScrollView, final View mDivider, final RelativeLayout mToolbarContainer, final LinearLayout mFilterContainer, final TextView mTitleView, final ImageView mActionIcon, final LinearLayout mBottomBar, final RelativeLayout mHeaderContainer, final MySlowlyRecyclerview mListView, final RecyclerView mRecyclerView, final ShimmerFrameLayout mShimmerLayout, final ImageView mEmptyIcon, final View mEmptyDivider, final LinearLayout mFooterContainer, final TextView mFooterText) {
        // The third argument tells ViewDataBinding how many observed fields this binding tracks.
        super(o, view, n);
        this.mAppBar = mAppBar;
        this.mActionButton = mActionButton;
        this.mBannerContainer = mBannerContainer;
        this.mBackIcon = mBackIcon;
        this.mSearchBar = mSearchBar;
        this.includedBinding = includedBinding;
        this.mScrollView = mScrollView;
        this.mDivider = mDivider;
        this.mToolbarContainer = mToolbarContainer;
        this.mFilterContainer = mFilterContainer;
        this.mTitleView = mTitleView;
        this.mActionIcon = mActionIcon;
        this.mBottomBar = mBottomBar;
        this.mHeaderContainer = mHeaderContainer;
        this.mListView = mListView;
        this.mRecyclerView = mRecyclerView;
        this.mShimmerLayout = mShimmerLayout;
        this.mEmptyIcon = mEmptyIcon;
        this.mEmptyDivider = mEmptyDivider;
        this.mFooterContainer = mFooterContainer;
        this.mFooterText = mFooterText;
    }
}
