/*
 * Binds a layout built on the fields of ReviewBinding and sets fixed typefaces on four text views:
 * bold for rate, date and name, and medium for price. There are no variables or observable fields.
 * The only dirty bit is therefore the full-refresh flag set by invalidateAll, starting with the
 * constructor's own call.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class SpecialDiscountBinding extends ReviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with only ids take slots 5 to 7 of the 8-slot array. Slot 0 is the root and slots
        // 1 to 4 are the four tagged text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.special_discount_in_the_cart_linear_layout, 5);
        sViewsWithIds.put(R.id.special_discount_in_the_cart_web_view, 6);
        sViewsWithIds.put(R.id.add_to_cart, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    public SpecialDiscountBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpecialDiscountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of ReviewBinding's constructor, not slot order: slot 7, the
        // add_to_cart LinearLayout, comes first.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.webkit.WebView) bindings[6]
        );
        this.rateText.setTag(null);
        this.dateText.setTag(null);
        // The root is kept in this class because ReviewBinding has no field for it. Its tag is
        // cleared like those of the other bound views.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is reported as set without storing anything.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Example: the constructor leaves the flags at 0x1, so the first pass sets all four
            // typefaces. With the flags at 0 the block is skipped.
            if ((dirtyFlags & 0x1L) != 0) {
                    DataBindingAdatpers.setTypeFace(this.rateText, "bold");
                    DataBindingAdatpers.setTypeFace(this.dateText, "bold");
                    DataBindingAdatpers.setTypeFace(this.priceText, "medium");
                    DataBindingAdatpers.setTypeFace(this.nameText, "bold");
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
}
