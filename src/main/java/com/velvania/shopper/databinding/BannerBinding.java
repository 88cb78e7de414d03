/*
 * Binds a banner card layout made of an image, an error frame and a title, and gives the title a
 * semi_bold typeface once bound. Construction maps four slots, passes the card, error frame, image
 * and title to RelatedProductsBannerBinding, clears the binding tags of the card and title, and
 * calls invalidateAll. executeBindings then applies the typeface whenever bit 0x1 is set.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.util.DataBindingAdatpers;

public class BannerBinding extends RelatedProductsBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image and the error frame are looked up by id; the card at slot 0 and the title at
     * slot 1 are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.img_banner, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.frm_error_view, 3);
    }
    
    public BannerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private BannerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass argument order differs from slot order: card 0, error frame 3, image 2,
        // title 1.
        super(bindingComponent, root, 0, (CardView) bindings[0], (FrameLayout) bindings[3], (ImageView) bindings[2], (MaterialTextView) bindings[1]);
        super.card.setTag((Object)null);
        (this.title).setTag((Object)null);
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
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if (((dirtyFlags & 0x1L) != 0x0L)) {
            // Reached only after invalidateAll, since nothing else sets bit 0x1; a pass with clean
            // flags changes nothing.
            DataBindingAdatpers.setTypeFace(this.title, "semi_bold");
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flag.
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
