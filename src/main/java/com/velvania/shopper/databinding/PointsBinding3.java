/*
 * Collects the views of a points layout without binding any values. The root ConstraintLayout is
 * the tagged slot 0, and fourteen more views are found by id into slots 1–14 through viewsWithIds,
 * then handed to the base class in its parameter order. executeBindings only clears the dirty bit,
 * so hasPendingBindings is true from construction until the first pass and after each
 * invalidateAll.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.storeexpress.R;

public class PointsBinding3 extends PointsBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Each id's slot number decides where mapBindings stores that view, and the casts in the
     * private constructor read those same slots, so changing a number here means changing the
     * matching cast too.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_information, 1);
        viewsWithIds.put(R.id.tv_information, 2);
        viewsWithIds.put(R.id.rv_selected_point, 3);
        viewsWithIds.put(R.id.rv_points, 4);
        viewsWithIds.put(R.id.cv_bottom, 5);
        viewsWithIds.put(R.id.ll_sum, 6);
        viewsWithIds.put(R.id.tv_sum, 7);
        viewsWithIds.put(R.id.iv_sum, 8);
        viewsWithIds.put(R.id.cl_sum, 9);
        viewsWithIds.put(R.id.tv_bottom_line, 10);
        viewsWithIds.put(R.id.tv_earned, 11);
        viewsWithIds.put(R.id.tv_earned_point, 12);
        viewsWithIds.put(R.id.tv_used, 13);
        viewsWithIds.put(R.id.tv_used_point, 14);
    }
    /**
     * The root is not passed to the base class, so it is held here in order to clear its tag.
     */
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1;
    public PointsBinding3(DataBindingComponent evb, View root) {
        // Fifteen is the array size: slot 0 plus the fourteen ids.
        this(evb, root, ViewDataBinding.mapBindings(evb, root, 15, includes, viewsWithIds));

    }
    private PointsBinding3(DataBindingComponent evb, View root, Object[] oBinds) {
        super(evb, root, 0
                , (ConstraintLayout) oBinds[9], (ConstraintLayout) oBinds[5], (ImageView) oBinds[8]
                , (LinearLayout) oBinds[1], (LinearLayout) oBinds[6]
                , (RecyclerView) oBinds[4], (RecyclerView) oBinds[3]
                , (TextView) oBinds[10], (TextView) oBinds[11], (TextView) oBinds[12]
                , (TextView) oBinds[2], (TextView) oBinds[7], (TextView) oBinds[13], (TextView) oBinds[14]);
        rootLayout = (ConstraintLayout) oBinds[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 1L; }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // There is nothing to apply; resetting the flag is what ends the pending state.
        synchronized(this) { dirtyFlags = 0L; }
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
