/*
 * Supplies ShimmerLoadingBinding's views from the inflated layout and keeps two more, a loading
 * container and a loading image, as private fields. It binds no data. One dirty bit, set by
 * invalidateAll, makes executeBindings apply fixed styling: typefaces on the retry button, message
 * text and action button, and the named loading animation on the loading image. Each pass reads
 * and clears the bit under the lock, so the styling repeats only after another invalidateAll.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ShimmerLoadingBindingImpl extends ShimmerLoadingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 9 come from these ids, and slots 0 to 5 are found by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.shimmer_view_container, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.scroll_view, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.container_linear, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.progress_bar_layout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout loadingContainer;
    @NonNull
    private final android.widget.ImageView loadingImage;

    private long mDirtyFlags = -1L;

    public ShimmerLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in total.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShimmerLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout. Slots 1 and 5 are not passed up, because the superclass
        // has no field for them.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ScrollView) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            );
        this.rootFrame.setTag(null);
        this.retryButton.setTag(null);
        this.messageText.setTag(null);
        // The loading container and image are read from the same array, and their tags are cleared
        // like the others.
        this.loadingContainer = (android.widget.LinearLayout) bindings[1];
        this.loadingContainer.setTag(null);
        this.loadingImage = (android.widget.ImageView) bindings[5];
        this.loadingImage.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is a single flag, so every invalidateAll reapplies all four styling calls.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id, and the value is not stored.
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

        // This bit is set only by invalidateAll, including the call from the constructor.
        if ((dirtyFlags & 0x1L) != 0) {

            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.retryButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.messageText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setAnimation(this.loadingImage, "loading");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.actionButton, "semi_bold");
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
