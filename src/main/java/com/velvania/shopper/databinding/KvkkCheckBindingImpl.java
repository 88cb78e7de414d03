/*
 * Concrete binding for the checkbox row that keeps view references and binds no data. It maps five
 * views, clears the root's binding tag, starts dirty and requests a rebind; executeBindings has
 * nothing to set, so it only clears the flag.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class KvkkCheckBindingImpl extends KvkkCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four child views are found by id into slots 1 to 4; slot 0 is the root spinnerLayout, taken
     * from its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSelectCheckOne, 1);
        sViewsWithIds.put(R.id.cb_kvkk, 2);
        sViewsWithIds.put(R.id.tv_kvkk_one, 3);
        sViewsWithIds.put(R.id.oneSpinnerImage, 4);
    }

    private long mDirtyFlags = -1L;

    public KvkkCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root plus the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private KvkkCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        // Only the root carries a binding tag to clear, since every child was located by id.
        this.spinnerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is what makes hasPendingBindings return false after the first
            // pass.
            mDirtyFlags = 0;
        }
    }

}
