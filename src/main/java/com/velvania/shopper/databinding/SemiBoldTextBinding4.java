/*
 * Applies a semi-bold typeface to one TextView inside a ConstraintLayout root. The view array has
 * two slots and no id map, so both views are located by binding tag. The text view is kept in this
 * class's own private field rather than in the parent, because BaseTextBinding exposes no views.
 * invalidateAll sets bit 1, and the next executeBindings uses that bit to apply the typeface once.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class SemiBoldTextBinding4 extends BaseTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Private to this class, so callers holding a BaseTextBinding cannot reach this view.
     */
    @NonNull
    private final TextView titleText;
    private long mDirtyFlags = -1L;

    public SemiBoldTextBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root in slot 0 and the text view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    static {
        // With no id map, mapBindings finds both views only through their binding tags.
        sViewsWithIds = null;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside the lock, so a concurrent invalidateAll is picked up
        // by the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only after invalidateAll, when the flags are 1; on a pass with the flags at 0, the
        // typeface call is skipped.
        if ((dirtyFlags & 0x1L) != 0) {

            DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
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

    private SemiBoldTextBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields and no views are passed up; the text view is assigned just below.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
