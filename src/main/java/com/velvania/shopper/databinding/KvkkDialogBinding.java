/*
 * Binds a dialog layout of a card, a close control, a title, a list and an apply button to the
 * view fields of LoginKvkkBinding, and on the first bind pass starts the "loading" animation on
 * one image. The public constructor maps the inflated tree into a nine-slot array, and the private
 * one hands those slots to the parent and queues a bind. executeBindings then reads and clears
 * mDirtyFlags under the lock. With no variables or observed fields, only invalidateAll ever sets a
 * dirty bit.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.velvania.shopper.util.DataBindingAdatpers;
import com.velvania.storeexpress.R;

public class KvkkDialogBinding extends LoginKvkkBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slots 0 and 1, the root layout and the
        // animated image, are not listed because mapBindings finds them through their layout tags,
        // which is why their tags are cleared in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fl_container, 2);
        viewsWithIds.put(R.id.cardView, 3);
        viewsWithIds.put(R.id.ll_iv_cancel, 4);
        viewsWithIds.put(R.id.ivCancel, 5);
        viewsWithIds.put(R.id.tv_title, 6);
        viewsWithIds.put(R.id.rv_kvkk, 7);
        viewsWithIds.put(R.id.btnApply, 8);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows it to the single bit 0x1 that executeBindings checks.
     */
    private long mDirtyFlags = -1L;

    public KvkkDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: highest index 8 plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    private KvkkDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[8]
            , (CardView) bindings[3]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (RecyclerView) bindings[7]
            , (MaterialTextView) bindings[6]
            );
        // Only the two tag-mapped views have their tags cleared; setRootTag then links the root
        // view back to this binding.
        this.imageView2.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored and every id gets true.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only on a pass after invalidateAll, since nothing else in this class sets 0x1.
            DataBindingAdatpers.setAnimation(this.imageView2, "loading");
        }
    }
}
