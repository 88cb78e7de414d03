/*
 * Binds a coupon card layout to a CouponModel. The constructors have mapBindings collect 17 view
 * slots from the root: slot 0 is the card, 1–13 are tagged views, and 14–16 are found through
 * viewsWithIds. The slots go to the base class, and invalidateAll schedules the first pass.
 * setCoupon stores the model, sets bit 0 and requests a rebind. executeBindings then takes and
 * clears the flags under the object lock, applies typefaces only on a full rebind, and copies
 * three coupon strings into their text views.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.model.data.CouponModel;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class CouponBinding extends CouponBaseBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to slots 14–16 for views that carry no binding tag, so mapBindings can still
     * place them in the array; the casts in the private constructor read those same slot numbers.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Slot 0 is kept here rather than passed to the base class, so that its tag can be cleared
     * like the others.
     */
    private final CardView rootCard;
    // bit 0: coupon changed, bit 1: full rebind
    private long dirtyFlags = -1;
    static {
        viewsWithIds.put(R.id.top_line, 14);
        viewsWithIds.put(R.id.center_layout, 15);
        viewsWithIds.put(R.id.bottom_line, 16);
    }
    public CouponBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }
    private CouponBinding(DataBindingComponent evb, View root, Object[] oBinds) {
        super(evb, root, 0, (TextView) oBinds[7], (TextView) oBinds[8], (View) oBinds[16]
                , (LinearLayout) oBinds[15], (TextView) oBinds[1], (MaterialButton) oBinds[12]
                , (TextView) oBinds[13], (TextView) oBinds[5], (TextView) oBinds[6], (TextView) oBinds[2]
                , (TextView) oBinds[9], (TextView) oBinds[10], (TextView) oBinds[11], (TextView) oBinds[3]
                , (TextView) oBinds[4], (View) oBinds[14]);
        // Clearing each tag removes the binding marker mapBindings used to find the view, so every
        // view's tag starts empty.
        validityText.setTag(null);
        nameText.setTag(null);
        codeText.setTag(null);
        actionButton.setTag(null);
        descriptionText.setTag(null);
        minAmountText.setTag(null);
        expiryText.setTag(null);
        titleText.setTag(null);
        rootCard = (CardView) oBinds[0];
        rootCard.setTag(null);
        usageText.setTag(null);
        typeText.setTag(null);
        valueText.setTag(null);
        statusText.setTag(null);
        discountText.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings applies fonts and texts even when no coupon has
        // been set yet.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending bit 0 is dropped; that loses nothing because the
        // 3L mask in executeBindings treats either bit alike.
        synchronized(this) { dirtyFlags = 2; }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { if(dirtyFlags != 0) { return true; } }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setCoupon((CouponModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCoupon(CouponModel coupon) {
        this.mCoupon = coupon;
        // Sets only bit 0, so the next pass refreshes the three texts but skips the typeface
        // calls.
        synchronized(this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen inside the lock, so a setCoupon arriving while bindings run
        // sets bit 0 again and earns another pass instead of being lost.
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        String coupon_Description = null;
        String coupon_ApplicationArea = null;
        String coupon_Code = null;
        // Reads the field once, so all three getters use the same model even if setCoupon swaps it
        // mid-pass.
        final CouponModel coupon = this.mCoupon;
        // Example: after setCoupon the flags are 1, and 1 & 3 is nonzero, so the getters run; with
        // a null coupon the three strings stay null.
        if ((dirtyFlags & 3L) != 0 && coupon != null) {
            coupon_Code = coupon.getCode();
            coupon_Description = coupon.getDescription();
            coupon_ApplicationArea = coupon.getApplicationArea();
        }
        // Fonts use no model data, so they run only on the value 2 from invalidateAll, never on
        // the 1 from setCoupon.
        if((dirtyFlags & 2L) != 0) {
            DataBindingAdatpers.setTypeFace(validityText, "medium");
            DataBindingAdatpers.setTypeFace(nameText, "medium");
            DataBindingAdatpers.setTypeFace(codeText, "semi_bold");
            DataBindingAdatpers.setTypeFace(actionButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(descriptionText, "semi_bold");
            DataBindingAdatpers.setTypeFace(minAmountText, "medium");
            DataBindingAdatpers.setTypeFace(expiryText, "medium");
            DataBindingAdatpers.setTypeFace(titleText, "semi_bold");
            DataBindingAdatpers.setTypeFace(usageText, "medium");
            DataBindingAdatpers.setTypeFace(typeText, "medium");
            DataBindingAdatpers.setTypeFace(valueText, "semi_bold");
            DataBindingAdatpers.setTypeFace(statusText, "medium");
            DataBindingAdatpers.setTypeFace(discountText, "medium");
        }
        // Also runs when coupon is null, pushing null strings so the three fields are cleared.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(nameText, coupon_ApplicationArea);
            TextViewBindingAdapter.setText(codeText, coupon_Code);
            TextViewBindingAdapter.setText(descriptionText, coupon_Description);
        }
    }
}
