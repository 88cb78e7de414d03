package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.velvania.shopper.util.DataBindingAdatpers;

public class ItemTextBinding extends TitleRowBinding {
    private static final ViewDataBinding.j_2 includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags = -1;
    public ItemTextBinding(e_2 evb, View root) {
        this(evb, root, ViewDataBinding.E(evb, root, 2, includes, viewsWithIds));
    }
    private ItemTextBinding(e_2 evb, View root, Object[] oBinds) {
        super(evb, root, 0, (TextView) oBinds[1], (LinearLayout) oBinds[0]);
        titleText.setTag(null);
        rowLayout.setTag(null);
        c0(root);
        A();
    }
    @Override
    public void A() {
        synchronized(this) { dirtyFlags = 1L; }
        P();
    }
    @Override
    protected void l() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0L; }
        if((dirtyFlags & 1L) != 0) {
            DataBindingAdatpers.setTypeFace(titleText, "medium");
        }
    }
    @Override
    public boolean y() {
        synchronized(this) { if(dirtyFlags != 0) { return true; } }
        return false;
    }
    @Override
    protected boolean H(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
