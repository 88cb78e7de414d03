/*
 * Binds an orders screen layout: a ConstraintLayout root holding a RecyclerView, three
 * LinearLayouts and a ListView, all located by id. The public constructor maps them into a
 * six-slot array. The private constructor casts each slot and hands the five views to
 * ListLayoutBinding2 in that parent's parameter order. No variables are bound. invalidateAll and
 * executeBindings only set and clear the flag that hasPendingBindings reports.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

public class OrdersBinding extends ListLayoutBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public OrdersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 is the root in slot 0 plus the five id-mapped views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indices read in the private constructor; changing one here
        // without the matching cast there would hand a view to the wrong field.
        sViewsWithIds.put(R.id.recyclerview_orders, 1);
        sViewsWithIds.put(R.id.linear_center, 2);
        sViewsWithIds.put(R.id.linear_start, 3);
        sViewsWithIds.put(R.id.linear_end, 4);
        sViewsWithIds.put(R.id.spinner_time, 5);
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 makes hasPendingBindings true until the next executeBindings runs.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a binding pass only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    private OrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants center, end, start, recycler, list, so the slots are read as 2, 4, 3,
        // 1, 5. For example, linear_end sits in slot 4 and arrives as the second argument,
        // linearEnd.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[1]
            , (ListView) bindings[5]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
