/*
 * Binds a row with a LinearLayout root, a TextView and a RadioButton, both located by id, and no
 * variables. The public constructor maps a three-slot array. The private constructor passes the
 * radio button and text view to RadioItemBinding and calls invalidateAll. The dirty flag only
 * feeds hasPendingBindings, because executeBindings writes to no view.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class RadioItemBinding2 extends RadioItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public RadioItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is the root in slot 0 plus the two id-mapped views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // The text view is slot 1 and the radio button is slot 2, matching the casts in the
        // private constructor.
        sViewsWithIds.put(R.id.text_view, 1);
        sViewsWithIds.put(R.id.radio_button, 2);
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 keeps hasPendingBindings true until the next binding pass.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private RadioItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the radio button first, so slot 2 is read before slot 1.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
