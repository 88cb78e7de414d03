/*
 * Binds a product selection dialog: it locates fifteen views, hands them to the superclass, clears
 * tags on twelve of them, and on each full rebind applies fixed typeface styles. Bold goes to the
 * primary and secondary buttons, the title, subtitle, labels five and six and the footer text;
 * medium goes to labels one to four. The footer container is located but not styled. invalidateAll
 * sets the single flag, and executeBindings takes and clears it under the lock before styling, so
 * the styles are reapplied after every invalidation.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class SelectDialogBinding extends DetailsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 12 to 14 come from these ids. Slots 0 to 11 come from binding tags, and slot 0,
        // the root, is cast to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 12);
        sViewsWithIds.put(R.id.product_image_view, 13);
        sViewsWithIds.put(R.id.select_recyclerview, 14);
    }

    public SelectDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SelectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order rather than slot order: the id-found slots
        // 12 and 13 come first, and 14 sits near the end. Any change to the superclass parameter
        // list must be mirrored here slot by slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        // Twelve tags are cleared, the same count as the tag-found slots 0 to 11.
        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.labelFour.setTag(null);
        this.labelFive.setTag(null);
        this.labelSix.setTag(null);
        this.footerContainer.setTag(null);
        this.footerText.setTag(null);
        this.secondaryButton.setTag(null);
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
        // Accepts every id and stores nothing; the class holds no variable.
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
        // Within this class only invalidateAll sets this flag, since setVariable stores nothing
        // and onFieldChange returns false.
        if ((dirtyFlags & 0x1L) != 0) {

            DataBindingAdatpers.setTypeFace(this.primaryButton, "bold");
            DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            DataBindingAdatpers.setTypeFace(this.subtitleText, "bold");
            DataBindingAdatpers.setTypeFace(this.labelOne, "medium");
            DataBindingAdatpers.setTypeFace(this.labelTwo, "medium");
            DataBindingAdatpers.setTypeFace(this.labelThree, "medium");
            DataBindingAdatpers.setTypeFace(this.labelFour, "medium");
            DataBindingAdatpers.setTypeFace(this.labelFive, "bold");
            DataBindingAdatpers.setTypeFace(this.labelSix, "bold");
            DataBindingAdatpers.setTypeFace(this.footerText, "bold");
            DataBindingAdatpers.setTypeFace(this.secondaryButton, "bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
