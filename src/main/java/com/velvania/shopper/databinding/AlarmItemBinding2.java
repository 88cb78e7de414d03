/*
 * Binds an alarm list row to an AlarmItem and shows the title of its product data. setItem sets
 * bit 0x2 and requests a rebind. Changes reported by the product data arrive through onFieldChange
 * as bit 0x1, and invalidateAll sets 0x4. executeBindings clears the bits under a lock,
 * re-registers on the product data and sets the title. Only on 0x4 does it apply typefaces: medium
 * for the time text and bold for the others. The structure matches AlarmCardBinding2, but the view
 * order passed to the superclass differs.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.model.data.AlarmItem;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class AlarmItemBinding2 extends AlarmItemBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
/**
 * photo and delete_alarm fill slots 6 and 7 of the 8 slots; the other slots are filled from the
 * views' tags.
 */
private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.photo, 6);
        viewsWithIds.put(R.id.delete_alarm, 7);
    }

    public AlarmItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private AlarmItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the product data. The superclass receives the views in its own
        // parameter order, so the indices here are not sequential.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (TextView) bindings[1]
            );
        // Removes the tags that mapBindings read when building the slot array.
        this.statusText.setTag(null);
        this.alarmCard.setTag(null);
        this.timeText.setTag(null);
        this.repeatText.setTag(null);
        this.daysText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x4 only; this is enough to run every block in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is whatever product data the last executeBindings pass registered.
            case 0 :
                return onProductDataChanged((ProductItem) object, fieldId);
        }
        return false;
    }


    private boolean onProductDataChanged(ProductItem ProductData, int fieldId) {
        // fieldId 0 means every property changed and marks bit 0x1; other ids are ignored and
        // return false.
        switch (fieldId) {
            // 0 reports a change of all properties
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7, the item, is accepted; other ids return false.
        if (7 == variableId) {
            setItem((AlarmItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(AlarmItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Fires the property change for id 7, then schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String productDataTitle = null;
        ProductItem productData = null;
        synchronized(this) {
            // The local copy lets the rest of the pass run without holding the lock.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlarmItem item = mItem;

        // Any of the bits 0x1, 0x2 or 0x4 makes the product data be read again, so a new item and
        // a changed product both refresh the title.
        if ((dirtyFlags & 0x7L) != 0) {
                if (item != null) {
                    // read item.productData
                    productData = item.getProductData();
                }
                // Passing null, when the item or its product data is absent, drops the previous
                // registration.
                updateRegistration(0, productData);


                    // read item.productData.title
                    productDataTitle = (productData) != null ? productData.getTitle() : null;
        }
            // Typefaces are set once per invalidation, not on every item change: flags of 0x2 skip
            // this block.
            if ((dirtyFlags & 0x4L) != 0) {

                    DataBindingAdatpers.setTypeFace(this.statusText, "bold");
                    // The time text is the only view here given "medium" instead of "bold".
                    DataBindingAdatpers.setTypeFace(this.timeText, "medium");
                    DataBindingAdatpers.setTypeFace(this.repeatText, "bold");
                    DataBindingAdatpers.setTypeFace(this.daysText, "bold");
                    DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title is rewritten whenever the product data was read, even if its value is the
            // same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productDataTitle);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item.productData
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
