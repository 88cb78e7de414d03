/*
 * Binds a two-view title row. mapBindings finds the root LinearLayout in slot 0 and the tagged
 * title text in slot 1, with no id map. invalidateAll sets a single dirty bit, which makes the
 * next executeBindings apply a medium typeface to the title once and clear the bit. The binding
 * takes no variables and watches no observables.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class ItemTextBinding extends TitleRowBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1;
    public ItemTextBinding(DataBindingComponent evb, View root) {
        this(evb, root, ViewDataBinding.mapBindings(evb, root, 2, includes, viewsWithIds));
    }
    private ItemTextBinding(DataBindingComponent evb, View root, Object[] oBinds) {
        super(evb, root, 0, (TextView) oBinds[1], (LinearLayout) oBinds[0]);
        titleText.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 1L; }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        // Only invalidateAll sets this bit, so the typeface is applied on the first pass and again
        // after each later invalidateAll.
        if((dirtyFlags & 1L) != 0) {
            DataBindingAdatpers.setTypeFace(titleText, "medium");
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if(dirtyFlags != 0) { return true; } }
        return false;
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
}
