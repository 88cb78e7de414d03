/*
 * Binding for a product layout with no variables. It only applies a fixed "medium" typeface to six
 * text views. Construction fills an 18-slot view array, hands fourteen views to the parent and
 * keeps three text views and the root as private fields. It then marks the binding dirty, so the
 * first executeBindings sets the typefaces. Later passes change nothing unless invalidateAll is
 * called again.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;

public class ProductItemBinding extends DetailContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 17 come from these ids; slots 1 to 7 are views found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.layout_price_container, 8);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.photo, 9);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.new_product, 10);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.s1, 11);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.s2, 12);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.s3, 13);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.s4, 14);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.stock, 15);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.deal_container_linear_layout, 16);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.title, 17);
    }

    private long dirtyFlags = -1L;
    /**
     * These four views are not passed to the parent, so they are kept here for executeBindings and
     * for clearing their tags.
     */
    private final RelativeLayout rootLayout;
    private final TextView priceText;
    private final TextView stockText;
    private final TextView titleText;

    public ProductItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots: 0 is the root RelativeLayout, 1 to 7 are tagged views, and 8 to 17 come
        // from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, so the indexes skip around; slot
        // 8 is passed as a plain View.
        super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[16], (TextView) bindings[4], (View) bindings[8], (TextView) bindings[6], (TextView) bindings[10], (ImageView) bindings[9], (ConstraintLayout) bindings[1], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[17]);
        // Clears the binding tags on each tagged view once mapBindings has found them.
        this.headerText.setTag(null);
        this.valueText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceText = (TextView) bindings[3];
        this.priceText.setTag(null);
        this.stockText = (TextView) bindings[5];
        this.stockText.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.titleText.setTag(null);
        this.labelText.setTag(null);
        this.constraintContainer.setTag(null);
        // Attaches this binding to the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag read, and it means "apply typefaces".
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any id and value without storing anything, always returning true.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing under the lock keeps a concurrent invalidateAll from being
            // lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 1L) != 0) {
            // The same typeface goes to both the parent's views and this class's private ones, so
            // all six tagged text views match.
            DataBindingAdatpers.setTypeFace(this.headerText, "medium");
            DataBindingAdatpers.setTypeFace(this.valueText, "medium");
            DataBindingAdatpers.setTypeFace(this.priceText, "medium");
            DataBindingAdatpers.setTypeFace(this.stockText, "medium");
            DataBindingAdatpers.setTypeFace(this.titleText, "medium");
            DataBindingAdatpers.setTypeFace(this.labelText, "medium");
        }
    }
}
