/*
 * Wires a product selection dialog layout, with two buttons, nine text views, a color list and a
 * product image, to the fields of LayoutContentBinding. On the first bind pass it applies fixed
 * typefaces: "bold" to the buttons and most headings, and "medium" to the price, old price, rating
 * and quantity texts. The constructor maps seventeen slots, clears tags on the views it styles and
 * calls invalidateAll; executeBindings takes and clears the single dirty bit under the lock. With
 * no variables or observed fields, later passes do nothing until invalidateAll runs again.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductSelectDialogBinding extends LayoutContentBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Five views carry ids and take slots 12 to 16; slots 0 to 11 are the root, the two
        // buttons and the nine texts, found through layout tags, so the array size is 17.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 12);
        viewsWithIds.put(R.id.product_container, 13);
        viewsWithIds.put(R.id.product_image_view, 14);
        viewsWithIds.put(R.id.select_color_recyclerview, 15);
        viewsWithIds.put(R.id.selected_container, 16);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull 
    private final FrameLayout containerLayout;

    public ProductSelectDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private ProductSelectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order: slot 10, a
        // button, comes first and slot 1, a text, fifth.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[10]
            , (LinearLayout) bindings[12]
            , (MaterialButton) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[13]
            , (ImageView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[16]
            );
        // Tags are cleared on the root and on the eleven views that get a typeface, the ones
        // mapped by tag rather than by id.
        this.button.setTag(null);
        // The root FrameLayout is not among the parent constructor's arguments, so it is held
        // here.
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.oldPriceText.setTag(null);
        this.discountText.setTag(null);
        this.ratingText.setTag(null);
        this.quantityText.setTag(null);
        this.stockText.setTag(null);
        this.footerText.setTag(null);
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
        // Example: the first pass after construction sees 0x1 and sets all eleven typefaces; the
        // next pass sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdatpers.setTypeFace(this.button, "bold");
            DataBindingAdatpers.setTypeFace(this.secondaryButton, "bold");
            DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            DataBindingAdatpers.setTypeFace(this.subtitleText, "bold");
            DataBindingAdatpers.setTypeFace(this.priceText, "medium");
            DataBindingAdatpers.setTypeFace(this.oldPriceText, "medium");
            DataBindingAdatpers.setTypeFace(this.discountText, "bold");
            DataBindingAdatpers.setTypeFace(this.ratingText, "medium");
            DataBindingAdatpers.setTypeFace(this.quantityText, "medium");
            DataBindingAdatpers.setTypeFace(this.stockText, "bold");
            DataBindingAdatpers.setTypeFace(this.footerText, "bold");
        }
    }
}
