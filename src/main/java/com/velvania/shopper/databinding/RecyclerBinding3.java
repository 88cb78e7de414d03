/*
 * Base binding that exposes one RecyclerView; the constructor passes the local field count up and
 * stores the view.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

public final RecyclerView recyclerView;

    protected RecyclerBinding3(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
