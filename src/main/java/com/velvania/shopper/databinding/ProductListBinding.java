/*
 * Exposes the views of the product list screen as public final fields. These include a coordinator
 * root, back and cart icons, a RecyclerView subclass for the products, a shimmer layout, a
 * swipe-refresh container and an empty-state container. There is no binding logic; a concrete
 * subclass supplies the views, including the binding of an included layout.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

abstract public class ProductListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    public final android.widget.ImageView backIcon;
    @NonNull
    public final android.widget.ImageView cartIcon;
    /**
     * The only field marked Nullable: the included layout's binding may be absent, so check it
     * before use.
     */
    @Nullable
    public final com.velvania.shopper.databinding.ImageItemBinding includedToolbar;
    @NonNull
    public final com.velvania.shopper.custom_views.MySlowlyRecyclerview productList;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final android.widget.FrameLayout frameContainer;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.RelativeLayout emptyContainer;

    protected ProductListBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , android.widget.ImageView backIcon
        , android.widget.ImageView cartIcon
        , com.velvania.shopper.databinding.ImageItemBinding includedToolbar
        , com.velvania.shopper.custom_views.MySlowlyRecyclerview productList
        , View placeholderView
        , android.widget.FrameLayout frameContainer
        , android.widget.ImageView imageView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.RelativeLayout emptyContainer
    ) {
        // The observable field count goes to ViewDataBinding, and every other argument is stored
        // as given.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.cartIcon = cartIcon;
        this.includedToolbar = includedToolbar;
        this.productList = productList;
        this.placeholderView = placeholderView;
        this.frameContainer = frameContainer;
        this.imageView = imageView;
        this.shimmerLayout = shimmerLayout;
        this.swipeRefresh = swipeRefresh;
        this.emptyContainer = emptyContainer;
    }
}
