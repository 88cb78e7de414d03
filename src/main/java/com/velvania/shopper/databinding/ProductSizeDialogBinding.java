/*
 * Binds a product size dialog layout whose only binding work is typefaces: the first
 * executeBindings after invalidateAll gives two buttons and nine text views a "bold" or "medium"
 * typeface. The 17-slot array holds the root at slot 0, tagged views at slots 1 to 11 and the
 * id-only views from sViewsWithIds at slots 12 to 16. All of them go to the ButtonPanelBinding
 * parent except the root FrameLayout, which is kept here. There are no variables, so only
 * invalidateAll ever sets the dirty bit.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class ProductSizeDialogBinding  extends ButtonPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 16 hold views that have ids but no expressions; slots 1 to 11 are filled from
     * tagged views instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dismiss_the_dialog_linear_layout, 12);
        sViewsWithIds.put(R.id.product_container, 13);
        sViewsWithIds.put(R.id.product_image_view, 14);
        sViewsWithIds.put(R.id.select_size_recyclerview, 15);
        sViewsWithIds.put(R.id.selected_container, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private  long dirtyFlags = -1;
    public ProductSizeDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ProductSizeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; each cast must match the real view class, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the binding tags on the root and the eleven tagged views (slots 0 to 11) now that
        // each is held as a field.
        this.primaryButton.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText1.setTag(null);
        this.detailText2.setTag(null);
        this.detailText3.setTag(null);
        this.detailText4.setTag(null);
        this.detailText5.setTag(null);
        this.detailText6.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the bind that applies the typefaces.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x1 is the only bit.
                dirtyFlags = 0x1L;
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

    /**
     * Accepts every id and returns true without storing anything.
     */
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
        // Snapshots and clears under the lock, so an invalidateAll that arrives during this pass
        // is seen by the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only after invalidateAll. The typeface for each view is fixed here: the buttons,
        // title, subtitle, detailText3, detailText6 and footer are bold, and the other four detail
        // texts are medium.
        if ((dirtyFlags & 0x1L) != 0) {

            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.primaryButton, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.secondaryButton, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.titleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.subtitleText, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText1, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText2, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText3, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText4, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText5, "medium");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.detailText6, "bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.footerText, "bold");
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
