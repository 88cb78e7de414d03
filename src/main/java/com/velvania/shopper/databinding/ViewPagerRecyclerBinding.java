/*
 * Base binding for the item_viewpager_recyclerview layout, exposing its RecyclerView. The static
 * inflate methods inflate that layout through ViewDataBinding.inflateInternal into an optional
 * parent and cast the result. The constructor stores the view that a subclass supplies.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

public abstract class ViewPagerRecyclerBinding extends ViewDataBinding {

public final RecyclerView recyclerView;

    protected ViewPagerRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static ViewPagerRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPagerRecyclerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root supplies layout params; attachToRoot decides whether the view is also added to
        // root, as with LayoutInflater.inflate.
        return (ViewPagerRecyclerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_viewpager_recyclerview, root, attachToRoot, bindingComponent);
    }
}
