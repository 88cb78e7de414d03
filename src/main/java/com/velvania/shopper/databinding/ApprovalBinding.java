/*
 * Binds a layout that has no variables. The constructor uses mapBindings to fill nine slots, hands
 * eight views to CheckBoxWebBinding and keeps the root ConstraintLayout itself. It then marks the
 * binding dirty. A later executeBindings pass hands fixed weight names to
 * DataBindingAdatpers.setTypeFace for three views and "loading" to setAnimation for the icon, but
 * only while bit 0x1 of mDirtyFlags is set. setVariable stores nothing and onFieldChange always
 * returns false, so after construction only invalidateAll sets that bit again.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.velvania.shopper.util.DataBindingAdatpers;

public class ApprovalBinding extends CheckBoxWebBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    static {
        sIncludes = null;
        // Views with these ids go to slots 5 to 8 of the nine-slot array. Slots 0 to 4 are filled
        // by mapBindings from the views it finds by tag, and slot 0 is cast to the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.approval_card, 5);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.line, 6);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.web_view, 7);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.check_box, 8);
    }
    /**
     * Starts with every bit set. The invalidateAll at the end of the constructor narrows it to 0x1
     * before any binding pass can run.
     */
    private long mDirtyFlags = -1L;

    public ApprovalBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ApprovalBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[5]
                , (TextView) bindings[2]
                , (MaterialCheckBox) bindings[8]
                , (Button) bindings[4]
                , (TextView) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (WebView) bindings[7]
        );
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        // Runs last, so rootLayout and the tag clearing are done before a pass is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked block. An invalidateAll that arrives
        // during the pass therefore sets the bit again for the next pass instead of being wiped.
        // Example: 0x1 is copied, 0x1 & 0x1 is nonzero so the styling runs, and hasPendingBindings
        // then returns false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.actionButton, "semi_bold");
            DataBindingAdatpers.setAnimation(this.iconView, "loading");
            DataBindingAdatpers.setTypeFace(this.detailText, "bold");
        }
    }
}
