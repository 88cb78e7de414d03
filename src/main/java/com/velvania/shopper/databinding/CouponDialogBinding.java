/*
 * Binds a coupon dialog layout with a title, a code input, an empty view, cancel and apply text
 * buttons and an icon, without applying any values. Construction maps seven slots, passes six
 * views to DiscountCouponDialogBinding, keeps the frame root and clears its tag, then calls
 * invalidateAll. executeBindings only clears the dirty flag, so a bind pass has no visible effect
 * and simply turns hasPendingBindings false.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class CouponDialogBinding extends DiscountCouponDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final FrameLayout mRootLayout;
    
    private long mDirtyFlags = -1L;
    
    static {
        // Every view except the root is found by id, in slots 1 to 6; the root at slot 0 is the
        // only tagged view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tv_title, 1);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.et_discount_coupon, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.empty_view, 3);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tv_cancel, 4);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tv_apply, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.img_icon, 6);
    }
    
    public CouponDialogBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private CouponDialogBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the superclass order, not slot order: empty view 3, input 2, icon 6,
        // apply 5, cancel 4, title 1.
        super(bindingComponent, root, 0, (TextView) bindings[3], (EditText) bindings[2], (ImageView) bindings[6], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[1]);
        this.mRootLayout = (FrameLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, resetting the flag is all a pass needs to do to mark
        // the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    /**
     * Keeps no variable; every call returns true whatever the id or value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
