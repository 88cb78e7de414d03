/*
 * Binds a LinearLayout holding a title and three buttons, all found by binding tag because both
 * static tables are null. The constructor clears each tag and invalidates. executeBindings then
 * takes and clears the single flag under the lock and, when it was set, gives all four views the
 * semi_bold typeface style. There are no variables or observed fields, so only invalidateAll
 * triggers styling.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvania.shopper.util.DataBindingAdatpers;

public class ThreeButtonBinding extends ThreeButtonBaseBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ThreeButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the title, and 2 to 4 the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ThreeButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Buttons are taken in reverse slot order: firstButton gets slot 4, secondButton slot 3
        // and thirdButton slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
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
    @SuppressWarnings("unchecked")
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
        // True for any id, with nothing stored.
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

            DataBindingAdatpers.setTypeFace(this.firstButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.secondButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.thirdButton, "semi_bold");
            DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
