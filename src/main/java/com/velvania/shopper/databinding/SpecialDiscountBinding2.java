/*
 * Binds a discount layout built on the article base class. mapBindings fills 8 slots: the root
 * ConstraintLayout at 0, four tagged text views at 1–4, and, through viewsWithIds, a linear
 * layout, a WebView and the add_to_cart layout at 5–7. The constructor passes slots 1–7 to the
 * base class, keeps the root itself and schedules a pass. executeBindings then sets bold or medium
 * fonts on the four texts once per invalidateAll.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class SpecialDiscountBinding2 extends ArticleBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    /**
     * Held here because the base class constructor takes no root view; it is needed only to clear
     * its tag.
     */
    private final ConstraintLayout rootLayout;
    static {
        viewsWithIds.put(R.id.special_discount_in_the_cart_linear_layout, 5);
        viewsWithIds.put(R.id.special_discount_in_the_cart_web_view, 6);
        viewsWithIds.put(R.id.add_to_cart, 7);
    }
    public SpecialDiscountBinding2(DataBindingComponent evb, View root) {
        this(evb, root, ViewDataBinding.mapBindings(evb, root, 8, includes, viewsWithIds));
    }
    private SpecialDiscountBinding2(DataBindingComponent evb, View root, Object[] oBinds) {
        super(evb, root, 0, (LinearLayout) oBinds[7], (TextView) oBinds[4], (TextView) oBinds[1]
                , (TextView) oBinds[2], (TextView) oBinds[3], (LinearLayout) oBinds[5], (WebView) oBinds[6]);
        dateText.setTag(null);
        authorText.setTag(null);
        rootLayout = (ConstraintLayout) oBinds[0];
        rootLayout.setTag(null);
        summaryText.setTag(null);
        titleText.setTag(null);
        setRootTag(root);
        // Narrows the flag to bit 0 and requests the pass that applies the fonts.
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
        // The fonts use no data, so bit 0 from invalidateAll is their only trigger; the three
        // views found by id get none.
        if((dirtyFlags & 1L) != 0) {
            DataBindingAdatpers.setTypeFace(dateText, "bold");
            DataBindingAdatpers.setTypeFace(authorText, "bold");
            DataBindingAdatpers.setTypeFace(summaryText, "medium");
            DataBindingAdatpers.setTypeFace(titleText, "bold");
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
