/*
 * Abstract base that stores two RecyclerViews and a LinearLayout from a subclass as public final
 * fields. It forwards the binding component, root and local field count to ViewDataBinding. The
 * two lists are told apart only by argument order.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {

    public final RecyclerView firstRecyclerView;
    public final RecyclerView secondRecyclerView;
    public final LinearLayout containerLayout;

    protected DualListBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView firstRecyclerView,
            RecyclerView secondRecyclerView,
            LinearLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.containerLayout = containerLayout;
    }
}
