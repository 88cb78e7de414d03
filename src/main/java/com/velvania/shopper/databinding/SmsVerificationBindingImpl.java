/*
 * Applies fixed typefaces to a form's text views and holds no variables. setVariable and
 * onFieldChange register nothing, so bit 0x1 from invalidateAll is the only dirty flag. The
 * constructor maps sixteen slots, keeps the root and two text views privately because the base
 * constructor does not take them, clears the mapping tags and schedules the pass that runs the
 * typeface calls.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SmsVerificationBindingImpl extends CheckoutFormBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 11 to 15 are found by id, and slots 0 to 10 are tagged views, which is why 16 slots
     * are requested.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sms_verification_linear_layout, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.fl_container, 12);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.sms_input_error, 13);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.verify_code_material_button, 14);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.send_code_again_material_button, 15);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;

    public SmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are reserved. Slots 0 to 2 are left out of this call and kept in
        // mboundView0 to mboundView2 below.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            );
        // The casts assume a NestedScrollView at slot 0 and TextViews at slots 1 and 2; any other
        // type throws ClassCastException here, at construction.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.inputEditText.setTag(null);
        this.errorLabel.setTag(null);
        this.shippingText.setTag(null);
        this.totalText.setTag(null);
        this.discountText.setTag(null);
        this.priceText.setTag(null);
        this.noteText.setTag(null);
        this.headerText.setTag(null);
        // The root is tagged with this binding after the child tags are cleared, and then
        // invalidateAll queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting rather than OR-ing replaces the all-ones initial value with the one bit
                // that executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a concurrent invalidateAll is either included in
        // this pass or left for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. Since nothing else sets bits, the typefaces are reapplied
        // only on full invalidations such as the construction pass.
        if ((dirtyFlags & 0x1L) != 0) {

            // The strings "bold" and "medium" are passed to DataBindingAdatpers.setTypeFace as
            // written; two views get "medium" and the rest get "bold".
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.mboundView1, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.mboundView2, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.inputEditText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.errorLabel, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.shippingText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.totalText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.discountText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.priceText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.noteText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.headerText, "bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
