/*
 * Concrete binding for a card layout with a title, list and close icon, and no data variables.
 * Construction maps the view tree into an index array, then hands views to the parent by index.
 * Construction ends with invalidateAll, which schedules one executeBindings pass that sets the
 * title typeface. After that pass nothing else changes the flags, because no variables or observed
 * fields exist.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.util.DataBindingAdatpers;

public class CardRecyclerBinding2 extends CardRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array: card 2, list 3, close icon 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.velvania.storeexpress.R.id.card_view, 2);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.recycler_view, 3);
        sViewsWithIds.put(com.velvania.storeexpress.R.id.close_button, 4);
    }

    /**
     * Starts with every bit set so the binding counts as pending until executeBindings first
     * clears it.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public CardRecyclerBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots are filled: 0 is the root layout, 1 the tagged title view, and 2 to 4 come
        // from the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (ImageView) bindings[4], (TextView) bindings[1], (RecyclerView) bindings[3]);
        // Clears the binding tag that mapBindings used to find this view.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view's tag so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class reads; it means "apply the static typeface".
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
        // Accepts any id and value without storing anything, always returning true.
        boolean variableSet = true;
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
            // Reading and clearing under the lock means an invalidateAll that runs after this
            // point sets the flag again instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 1L) != 0) {
            // With the initial flag value 1, this runs once after construction and again only
            // after another invalidateAll.
            DataBindingAdatpers.setTypeFace(this.titleView, "bold");
        }
    }
}
