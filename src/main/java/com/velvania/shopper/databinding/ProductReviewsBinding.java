/*
 * Binds a product details layout: title, action button, price, old price, brand, stock and
 * description texts, plus a see-all row, images and a comments list. Construction maps thirteen
 * slots, passes them to ProductInfoBinding, keeps the root and button, clears the binding tags of
 * the tagged views, and calls invalidateAll. The only binding work is setting typefaces:
 * executeBindings applies bold to the title, price, old price and brand, and semi_bold to the
 * button, stock and description, each time bit 0x1 is set.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.util.DataBindingAdatpers;

public class ProductReviewsBinding extends ProductInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 are found by id; slots 0 to 7 are the root, the button and the text views, all
     * found through binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final Button mActionButton;
    
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.see_all_linear_layout, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.see_all_comments_image_view, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.product_reviews_product_image_view, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.comment_rank_image_view, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.comments_recycler_view, 12);
    }
    
    public ProductReviewsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    
    private ProductReviewsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots 2 to 7 are all TextViews, so their order in this call must match the superclass
        // parameters exactly; a swap would compile and style the wrong text.
        super(bindingComponent, root, 0, (ImageView) bindings[11], (TextView) bindings[6], (RecyclerView) bindings[12], (TextView) bindings[7], (TextView) bindings[4], (ImageView) bindings[10], (TextView) bindings[5], (ImageView) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[2], (TextView) bindings[3]);
        (this.titleText).setTag((Object)null);
        this.mRootLayout = (LinearLayout)bindings[0];
        (this.mRootLayout).setTag((Object)null);
        // The button at slot 1 is kept in a private field here rather than in the superclass, so
        // only this class can reach it.
        this.mActionButton = (Button)bindings[1];
        (this.mActionButton).setTag((Object)null);
        (this.priceText).setTag((Object)null);
        (this.oldPriceText).setTag((Object)null);
        (this.brandText).setTag((Object)null);
        (this.stockText).setTag((Object)null);
        (this.descriptionText).setTag((Object)null);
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
        // All seven typeface calls hang on the same bit, so none can be reapplied alone; restyling
        // any of them needs invalidateAll and a new pass.
        if (((dirtyFlags & 0x1L) != 0x0L)) {
            DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            DataBindingAdatpers.setTypeFace(this.mActionButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.priceText, "bold");
            DataBindingAdatpers.setTypeFace(this.oldPriceText, "bold");
            DataBindingAdatpers.setTypeFace(this.brandText, "bold");
            DataBindingAdatpers.setTypeFace(this.stockText, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.descriptionText, "semi_bold");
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
