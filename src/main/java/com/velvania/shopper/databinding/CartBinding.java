/*
 * Binds a large layout with no variables. The constructor uses mapBindings to fill 57 slots,
 * passes most views by position to ScrollableDetailBinding, and keeps two text views (slots 13 and
 * 15) as private fields of its own. After construction, invalidateAll sets bit 0x1 and asks for a
 * rebind. executeBindings consumes that bit and hands a fixed weight name per text view or button
 * to DataBindingAdatpers.setTypeFace. Nothing else sets the bit: setVariable stores nothing and
 * onFieldChange always returns false. So the typefaces are reapplied only after each
 * invalidateAll.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velvania.shopper.util.DataBindingAdatpers;

public class CartBinding extends ScrollableDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 13 and 15 are the only slots missing from the super constructor's arguments. This
     * class therefore holds those two views itself; they are used only for the typeface calls in
     * executeBindings.
     */
    private final TextView subtotalText;
    private final TextView discountLabel;
    /**
     * Starts as all ones, and the constructor's invalidateAll replaces that with 0x1. Only bit 0x1
     * is ever tested.
     */
    private long mDirtyFlags = -1L;

    static {
        // These 41 ids map to slots 16 to 56. Slots 0 to 15 are not listed, so mapBindings fills
        // them from tagged views, and slot 0 is cast to RelativeLayout for the super constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.app_bar_layout, 16);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.tool_bar, 17);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.logo, 18);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.main, 19);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.empty_cart_linear_layout, 20);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.empty_cart_image_view, 21);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.free_shipping_limit_linear_layout, 22);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.free_shipping_limit, 23);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 24);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view_widget, 25);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.need_login_or_empty_container, 26);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view_widget2, 27);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.bottom_linear, 28);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_layout, 29);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_signin_layout, 30);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.icon_hopi, 31);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_arrow, 32);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_change_or_remove_layout, 33);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_icon, 34);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.prices_container, 35);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.total_price_layout, 36);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.price_cart, 37);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_coin_amount_layout, 38);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_coin_amount, 39);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_coin_benefit_total_layout, 40);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.hopi_coin_benefit_total, 41);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.cargo_layout, 42);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.cargo_price, 43);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.personalization_layout, 44);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.price_personalization, 45);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.gift_price_layout, 46);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.price_gift_package, 47);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.coupon_layout, 48);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.coupon_text, 49);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.campaign_layout, 50);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.campaign_discount, 51);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.buy_button, 52);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.web_view_container, 53);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.frame_layout, 54);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.progress_bar, 55);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.web_view, 56);
    }

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        // The count 57 must stay above the highest slot in sViewsWithIds (56). Adding an id at a
        // higher slot needs this count raised as well.
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }

    private CartBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, and many share a type (TextView, RelativeLayout,
        // LinearLayout). Swapping two of them still compiles but binds the wrong view, so the slot
        // numbers must follow the parameter order of ScrollableDetailBinding. A slot cast to a
        // type its view does not have fails with ClassCastException here, at construction.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[16]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[52]
                , (TextView) bindings[51]
                , (RelativeLayout) bindings[50]
                , (RelativeLayout) bindings[42]
                , (TextView) bindings[43]
                , (TextView) bindings[11]
                , (RelativeLayout) bindings[48]
                , (TextView) bindings[49]
                , (Button) bindings[2]
                , (TextView) bindings[4]
                , (ImageView) bindings[21]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (FrameLayout) bindings[54]
                , (WebView) bindings[23]
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[46]
                , (ImageView) bindings[32]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (ConstraintLayout) bindings[33]
                , (TextView) bindings[39]
                , (RelativeLayout) bindings[38]
                , (TextView) bindings[41]
                , (RelativeLayout) bindings[40]
                , (ImageView) bindings[34]
                , (LinearLayout) bindings[29]
                , (RelativeLayout) bindings[30]
                , (ImageView) bindings[31]
                , (Button) bindings[6]
                , (ImageView) bindings[18]
                , (RelativeLayout) bindings[19]
                , (NestedScrollView) bindings[26]
                , (TextView) bindings[5]
                , (RelativeLayout) bindings[44]
                , (TextView) bindings[37]
                , (TextView) bindings[14]
                , (TextView) bindings[47]
                , (TextView) bindings[45]
                , (LinearLayout) bindings[35]
                , (ProgressBar) bindings[55]
                , (RecyclerView) bindings[24]
                , (RecyclerView) bindings[25]
                , (RecyclerView) bindings[27]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (Toolbar) bindings[17]
                , (TextView) bindings[1]
                , (RelativeLayout) bindings[36]
                , (WebView) bindings[56]
                , (LinearLayout) bindings[53]
        );
        this.headerContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.actionButton.setTag(null);
        this.detailText.setTag(null);
        this.dateText.setTag(null);
        this.totalText.setTag(null);
        this.noteText.setTag(null);
        this.summaryText.setTag(null);
        this.secondButton.setTag(null);
        // Assigned here because the super constructor does not take these two views. It must
        // happen before invalidateAll, since executeBindings dereferences both fields.
        subtotalText = (TextView) bindings[13];
        subtotalText.setTag(null);
        discountLabel = (TextView) bindings[15];
        discountLabel.setTag(null);
        this.caption.setTag(null);
        this.label1.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Runs last, so every field, including the two private ones, is set before a binding pass
        // is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag write is locked, and the rebind request comes after the lock is released, so
        // the pass sees the flag already set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from the end of the constructor until the next executeBindings, and again after
            // each invalidateAll.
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
        // Snapshotting and clearing under the lock keeps an invalidateAll made during the pass
        // from being lost. It sets 0x1 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the copy is 0x1, so all the typeface calls run. A
        // second executeBindings without an invalidateAll sees 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            DataBindingAdatpers.setTypeFace(this.subtitleText, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.actionButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.detailText, "medium");
            DataBindingAdatpers.setTypeFace(this.dateText, "bold");
            DataBindingAdatpers.setTypeFace(this.totalText, "bold");
            DataBindingAdatpers.setTypeFace(this.noteText, "bold");
            DataBindingAdatpers.setTypeFace(this.summaryText, "bold");
            DataBindingAdatpers.setTypeFace(this.secondButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.subtotalText, "bold");
            DataBindingAdatpers.setTypeFace(this.discountLabel, "bold");
            DataBindingAdatpers.setTypeFace(this.caption, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.label1, "bold");
            DataBindingAdatpers.setTypeFace(this.hintText, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.errorText, "bold");
            DataBindingAdatpers.setTypeFace(this.toolbarTitle, "semi_bold");
        }
    }
}
