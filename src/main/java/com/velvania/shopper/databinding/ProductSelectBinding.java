/*
 * Applies fonts to a product selection layout, its only bound work. mapBindings fills 15 slots:
 * 0–11 come from binding tags, with a FrameLayout at 0, and 12–14 (a dismiss area, the product
 * image and the list) come from the id map. The private constructor casts the slots and passes
 * them to the base class. invalidateAll sets one dirty bit, and the next executeBindings applies
 * bold or medium typefaces to eleven views and clears it.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductSelectBinding extends ProductDetailBinding5 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 12–14 follow the tagged slots 0–11, and the casts in the private constructor rely on
     * these numbers.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 12);
        viewsWithIds.put(R.id.product_image_view, 13);
        viewsWithIds.put(R.id.select_recyclerview, 14);
    }
    public ProductSelectBinding(DataBindingComponent evb, View root) {
        this(evb, root, ViewDataBinding.mapBindings(evb, root, 15, includes, viewsWithIds));
    }
    private ProductSelectBinding(DataBindingComponent evb, View root, Object[] oBinds) {
        // The argument order follows the base class constructor, not slot order, so each cast must
        // match both the slot's view type and the parameter's position.
        super(evb, root, 0, (LinearLayout) oBinds[12]
                , (MaterialButton) oBinds[11], (TextView) oBinds[3], (TextView) oBinds[1]
                , (ImageView) oBinds[13], (TextView) oBinds[6], (TextView) oBinds[2], (TextView) oBinds[4]
                , (TextView) oBinds[8], (TextView) oBinds[5], (TextView) oBinds[9], (RecyclerView) oBinds[14]
                , (FrameLayout) oBinds[0], (TextView) oBinds[7], (MaterialButton) oBinds[10]);
        cartButton.setTag(null);
        subtitleView.setTag(null);
        labelView.setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);
        detailView.setTag(null);
        infoView.setTag(null);
        summaryView.setTag(null);
        descriptionView.setTag(null);
        // contentLayout has its tag cleared but gets no typeface below, and neither do the three
        // views found by id.
        contentLayout.setTag(null);
        extraView.setTag(null);
        confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        // The bit comes only from invalidateAll, so fonts are applied on the first pass and again
        // only after another invalidateAll.
        if((dirtyFlags & 1L) != 0) {
            DataBindingAdatpers.setTypeFace(cartButton, "bold");
            DataBindingAdatpers.setTypeFace(subtitleView, "bold");
            DataBindingAdatpers.setTypeFace(labelView, "bold");
            DataBindingAdatpers.setTypeFace(titleView, "medium");
            DataBindingAdatpers.setTypeFace(valueView, "medium");
            DataBindingAdatpers.setTypeFace(detailView, "medium");
            DataBindingAdatpers.setTypeFace(infoView, "medium");
            DataBindingAdatpers.setTypeFace(summaryView, "bold");
            DataBindingAdatpers.setTypeFace(descriptionView, "bold");
            DataBindingAdatpers.setTypeFace(extraView, "bold");
            DataBindingAdatpers.setTypeFace(confirmButton, "bold");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if(dirtyFlags != 0) { return true; } }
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
}
