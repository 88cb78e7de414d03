/*
 * Binds a product price list item: it locates seven views, clears the tags of the four views set
 * here, and on each full rebind applies fixed typeface styles. Bold goes to the title and medium
 * to the subtitle and action texts. No model data flows in; invalidateAll sets the single flag,
 * and executeBindings takes and clears it under the lock before styling.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductPriceBinding extends ListItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 come from these ids. Slots 0 to 3 come from binding tags, with slot 0 the
        // root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo, 4);
        sViewsWithIds.put(R.id.price_container, 5);
        sViewsWithIds.put(R.id.price_sell, 6);
    }

    public ProductPriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 2 first, then the
        // id-found slots 4 and 5, then 3, 6, 0 and 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.itemLayout.setTag(null);
        this.actionText.setTag(null);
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
    @SuppressWarnings("unchecked")
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Within this class only invalidateAll sets this flag, because setVariable stores nothing
        // and onFieldChange returns false. The styles are therefore applied once per invalidation.
        if ((dirtyFlags & 0x1L) != 0) {

            DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            DataBindingAdatpers.setTypeFace(this.subtitleText, "medium");
            DataBindingAdatpers.setTypeFace(this.actionText, "medium");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
