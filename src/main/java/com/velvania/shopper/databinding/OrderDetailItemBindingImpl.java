/*
 * Binds one OrderDetailItem to a ConstraintLayout row: the product name goes to priceText, and
 * four text views get the "bold" typeface through DataBindingAdatpers. The item is stored but not
 * observed, because the constructor reserves zero slots and onFieldChange handles none. Changes
 * inside the item therefore show only after setOrderDetailItem is called again. Bit 0x1 marks a
 * new item and bit 0x2 a full invalidation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OrderDetailItemBindingImpl extends OrderDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are found by id. Slot 0 is the root and slots 1 to 4 are the tagged text views,
     * eight slots in all.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.photo, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.evaluate_the_product, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.line, 7);
    }
    private final ConstraintLayout mRoot;

    public OrderDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is not passed to the base constructor, so it is held here.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.descriptionText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Starts from 0x2 alone; because the text mask 0x3 includes it, the first pass
                // also reads the product name.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 routes to setOrderDetailItem after a cast; any other id returns false.
        if (7 == variableId) {
            setOrderDetailItem((com.velvania.shopper.model.OrderDetailItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderDetailItem(com.velvania.shopper.model.OrderDetailItem OrderDetailItem) {
        // There is no updateRegistration here, so later property changes inside the item never set
        // a dirty bit; only replacing the item does.
        this.mOrderDetailItem = OrderDetailItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderDetailItemProductName = null;
        com.velvania.shopper.model.OrderDetailItem orderDetailItem = mOrderDetailItem;

        // Mask 0x3 covers both a new item and a full pass. For example, after setOrderDetailItem
        // the flags are 0x1, so the name is re-read and rewritten, but the typeface block under
        // 0x2 is skipped.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the name null, and setText then clears priceText.
                if (orderDetailItem != null) {
                    // read orderDetailItem.productName
                    orderDetailItemProductName = orderDetailItem.getProductName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, orderDetailItemProductName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.priceText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.quantityText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.descriptionText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.statusText, "bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderDetailItem
        flag 1 (0x2L): null
    flag mapping end*/
}
