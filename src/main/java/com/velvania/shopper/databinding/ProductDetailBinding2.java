/*
 * Binds the product detail card layout; its only binding work is setting fixed bold or medium
 * typefaces on twelve text views and buttons. This happens whenever invalidateAll has set bit 0x2.
 * A product item can be set through setVariable or setProductItem, but it is stored without being
 * registered or marking views dirty. The item's values therefore do not reach the views here.
 * onChangeItem sets bit 0x1, which only makes hasPendingBindings report pending work.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class ProductDetailBinding2 extends ProductDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives the views that have only ids slots 13 to 28 of the 29-slot array. Slots 0 to 12
        // hold the card root and the twelve views that carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.photo_frame_layout, 13);
        sViewsWithIds.put(R.id.photo, 14);
        sViewsWithIds.put(R.id.product_stock_status_text_view, 15);
        sViewsWithIds.put(R.id.comment_rank_linear_layout, 16);
        sViewsWithIds.put(R.id.comment_rank_rating_bar, 17);
        sViewsWithIds.put(R.id.price_container, 18);
        sViewsWithIds.put(R.id.cv_numeric1, 19);
        sViewsWithIds.put(R.id.numeric1, 20);
        sViewsWithIds.put(R.id.numeric1_txt, 21);
        sViewsWithIds.put(R.id.select_variant_container_linear_layout, 22);
        sViewsWithIds.put(R.id.single_size_linear_layout, 23);
        sViewsWithIds.put(R.id.select_second_variant_linear_layout, 24);
        sViewsWithIds.put(R.id.select_second_variant_image_view, 25);
        sViewsWithIds.put(R.id.select_first_variant_linear_layout, 26);
        sViewsWithIds.put(R.id.select_first_variant_image_view, 27);
        sViewsWithIds.put(R.id.show_extra_area, 28);
    }
    /**
     * Bit 0x1 marks a change reported by the item and 0x2 marks a full refresh. The all-ones start
     * value is replaced by 0x2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots, indices 0 to 28, which covers every index the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ProductDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root view itself and is passed on as imageCard. The 1 reserves one
        // observable field, local id 0, for the item.
        super(bindingComponent, root, 1
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.appcompat.widget.AppCompatRatingBar) bindings[17]
                , (android.widget.TextView) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[19]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[20]
                , (android.webkit.WebView) bindings[21]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.FrameLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.ImageView) bindings[28]
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (android.widget.TextView) bindings[2]
        );
        this.addToCartButton.setTag(null);
        this.imageCard.setTag(null);
        this.deliveryText.setTag(null);
        this.reviewCountText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.oldPriceText.setTag(null);
        this.colorText.setTag(null);
        this.buyButton.setTag(null);
        this.sizeText.setTag(null);
        this.skuText.setTag(null);
        this.brandText.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.velvania.shopper.model.ProductItem) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means every property of the item changed. Other ids return false and leave the
     * flags unchanged.
     */
    private boolean onChangeItem(com.velvania.shopper.model.ProductItem Item, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only accepted id. The cast throws ClassCastException if the value
        // is not a ProductItem.
        if (7 == variableId) {
            setProductItem((com.velvania.shopper.model.ProductItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProductItem(@Nullable com.velvania.shopper.model.ProductItem productItem) {
        // Only stores the reference. There is no updateRegistration, no dirty bit and no
        // requestRebind, so this call does not refresh the views.
        this.productItem = productItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Example: after construction the flags are 0x2, so this block runs once and sets all
            // twelve typefaces. A flag value of 0x1 alone skips the block and changes nothing.
            if ((dirtyFlags & 0x2L) != 0) {
                    DataBindingAdatpers.setTypeFace(this.addToCartButton, "bold");
                    DataBindingAdatpers.setTypeFace(this.deliveryText, "medium");
                    DataBindingAdatpers.setTypeFace(this.reviewCountText, "bold");
                    DataBindingAdatpers.setTypeFace(this.nameText, "medium");
                    DataBindingAdatpers.setTypeFace(this.priceText, "bold");
                    DataBindingAdatpers.setTypeFace(this.discountText, "bold");
                    DataBindingAdatpers.setTypeFace(this.oldPriceText, "bold");
                    DataBindingAdatpers.setTypeFace(this.colorText, "bold");
                    DataBindingAdatpers.setTypeFace(this.buyButton, "bold");
                    DataBindingAdatpers.setTypeFace(this.sizeText, "bold");
                    DataBindingAdatpers.setTypeFace(this.skuText, "bold");
                    DataBindingAdatpers.setTypeFace(this.brandText, "bold");
            }
    }
    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set, including 0x1, which executeBindings clears without doing
        // any further work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
