/*
 * Abstract binding holding a list layout's header and list containers, its RecyclerView and an
 * empty-state text. Subclasses locate the views and pass them in through the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearListBinding extends ViewDataBinding {

    public final RecyclerView itemsList;

    public final LinearLayout headerContainer;
    public final LinearLayout listContainer;
    public final TextView emptyText;

    /**
     * Subclasses must pass the two LinearLayouts in this order, header first; swapping them
     * compiles but binds the wrong containers.
     */
    protected LinearListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerContainer, LinearLayout listContainer, RecyclerView itemsList, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.headerContainer = headerContainer;
        this.listContainer = listContainer;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
    }
}
