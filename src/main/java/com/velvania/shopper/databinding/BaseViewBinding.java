/*
 * Thin abstract ViewDataBinding base that only forwards the binding component, root view and
 * observed-field count.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewBinding extends ViewDataBinding
{
    protected BaseViewBinding(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
