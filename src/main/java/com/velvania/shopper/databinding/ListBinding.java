/*
 * Abstract binding that exposes one ListView from its layout as a final field set in the
 * constructor; it binds nothing.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public  abstract class ListBinding extends ViewDataBinding {

    public final ListView listView;

    protected ListBinding(Object _bindingComponent, View root, int localFieldCount, ListView listView) {
        super(_bindingComponent, root, localFieldCount);
        this.listView = listView;
    }
}
