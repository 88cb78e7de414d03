/*
 * Binds a filter option row made of a radio button, a text view, a check image, a colour image and
 * a divider line inside a LinearLayout root. Construction maps six slots, passes slots 1 to 5 to
 * FilterDetailItemBinding, clears the root's binding tag and calls invalidateAll. No values are
 * applied: executeBindings only resets the dirty flag, so hasPendingBindings is true solely
 * between invalidateAll and the next pass.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public class FilterOptionBinding extends FilterDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final LinearLayout mRootLayout;
    
    /**
     * Holds the single bit 0x1 while a pass is pending, and 0 once executeBindings has run.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.is_select_radio_button, 1);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.text_view, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.check_image_view, 3);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.iv_filters_color, 4);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.line, 5);
    }
    
    public FilterOptionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    
    private FilterOptionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[3], (MaterialRadioButton) bindings[1], (ImageView) bindings[4], (View) bindings[5], (TextView) bindings[2]);
        this.mRootLayout = (LinearLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        // Synchronized with the reads in executeBindings and hasPendingBindings; a long write is
        // not guaranteed atomic across threads without it.
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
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
