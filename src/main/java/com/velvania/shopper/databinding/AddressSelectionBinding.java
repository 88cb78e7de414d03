/*
 * Binds a layout holding a list, an empty-state image and text, and a continue button, and applies
 * only a bold typeface to the title. Construction maps the view tree into a seven-slot array,
 * hands the list-related views to RecyclerLayoutBinding, keeps the root and title here, then calls
 * invalidateAll so the first bind pass runs. There are no variables or observed fields, so the
 * single dirty bit set by invalidateAll is the only thing that makes executeBindings do any work.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.util.DataBindingAdatpers;

public class AddressSelectionBinding extends RecyclerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array; slots 0 and 1 are not listed because
     * mapBindings finds those two views by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    
    /**
     * Bit 0x1 means the typeface must be applied again; the -1 start value is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.address_not_found_image_view, 3);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.address_not_found_text_view, 4);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.rl_apply, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.btn_continue, 6);
    }
    
    public AddressSelectionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven slots: index 0 is the root, 1 the title, and 2 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    private AddressSelectionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (RelativeLayout) bindings[6], (RecyclerView) bindings[2], (RelativeLayout) bindings[5]);
        // Slot 0 is the root; its binding tag is cleared next, as is the title's, once mapBindings
        // no longer needs them.
        this.mRootLayout = (ConstraintLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        this.mTitleView = (TextView)bindings[1];
        (this.mTitleView).setTag((Object)null);
        // Stores this binding on the root view so it can be retrieved later from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x1 is the only flag this class uses.
            this.mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it now.
        this.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and cleared under one lock, so an invalidateAll that lands after this
        // block leaves a set bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if (((dirtyFlags & 0x1L) != 0x0L)) {
            DataBindingAdatpers.setTypeFace(this.mTitleView, "bold");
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
