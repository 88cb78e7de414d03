/*
 * Abstract base binding that only forwards the binding component, root view and observed-field
 * count to ViewDataBinding.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public  abstract class BaseBinding2 extends ViewDataBinding {

    protected BaseBinding2(Object _bindingComponent, View rootView, int localFieldCount) {
        super(_bindingComponent, rootView, localFieldCount);
    }
}
