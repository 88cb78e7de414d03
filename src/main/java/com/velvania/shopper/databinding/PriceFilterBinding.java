/*
 * Binds a filter screen that contains an included input-bar layout, whose binding is a
 * TwoInputFormBinding. The constructor maps eight slots, hands the views and the included binding
 * to ButtonCardBinding and adopts the included binding as its child. mDirtyFlags has two bits.
 * invalidateAll sets 0x2 and invalidates the child, and a change reported for the child sets 0x1.
 * executeBindings applies fixed typefaces only when 0x2 is set, but always runs the child's
 * pending bindings afterwards. hasPendingBindings is true if either this binding or the child has
 * work left.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.util.DataBindingAdatpers;

public class PriceFilterBinding extends ButtonCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has eight slots. The root view, in slot 0, contains one include of
        // layout_price_filter_input_bar, and that include's binding is placed in slot 4. The
        // constructor casts slot 4 to TwoInputFormBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_price_filter_input_bar"}, new int[] {4}, new int[] {com.velvania.storeexpress.R.layout.layout_price_filter_input_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tool_bar_card_view, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.back_button, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 7);
    }
    private final ConstraintLayout rootLayout;
    // bit 0: included input bar changed, bit 1: typefaces still to be applied
    private long mDirtyFlags = -1L;

    public PriceFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PriceFilterBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count. onFieldChange therefore sees a single local id, 0, and
        // treats it as the included input bar.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (ImageView) bindings[6]
                , (TextView) bindings[2]
                , (TwoInputFormBinding) bindings[4]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[7]
                , (CardView) bindings[5]
        );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        // Links the included binding to this one before invalidateAll below reaches it. The
        // child's rebind requests then go through this binding.
        setContainedBinding(this.containerPriceInputBar);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the typeface bit and drops any pending 0x1. The child is invalidated as
            // well, so a full refresh covers both layouts.
            mDirtyFlags = 0x2L;
        }
        this.containerPriceInputBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after the lock is released. Its own pending work counts even when
        // this binding's flags are 0.
        if (this.containerPriceInputBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInputBarChanged((TwoInputFormBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is handled: it sets 0x1 and returns true so a rebind follows. Any other field
     * id returns false and changes nothing.
     */
    private boolean onInputBarChanged(TwoInputFormBinding InputBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so the typefaces run. If only the bar
        // changed, the flags are 0x1, and 0x1 & 0x2 is 0, so the typefaces are skipped but the
        // child is still executed.
        if ((dirtyFlags & 0x2L) != 0) {
            DataBindingAdatpers.setTypeFace(this.actionButton, "bold");
            DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.subtitleText, "semi_bold");
        }
        // Runs on every pass, whatever the bits. The child decides from its own flags whether it
        // has anything to do.
        executeBindingsOn(this.containerPriceInputBar);
    }
}
