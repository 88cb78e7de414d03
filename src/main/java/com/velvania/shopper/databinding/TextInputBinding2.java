/*
 * Binds a text input row whose TextInputLayout root holds a TextInputEditText. Both views are
 * found through their binding tags, since no ids are mapped. The only expression sets the edit
 * text's typeface to "semi_bold". invalidateAll, called from the constructor, sets bit 0x1, and
 * the first executeBindings applies the typeface and clears it. There are no variables or observed
 * fields, so no later call sets the bit again unless invalidateAll runs.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velvania.shopper.util.DataBindingAdatpers;

public class TextInputBinding2 extends TextInputBinding {

private static final ViewDataBinding.IncludedLayouts includes = null;
private static final SparseIntArray viewsWithIds;
    static {
        // Null means no id lookups; mapBindings fills both slots from the views' tags.
        viewsWithIds = null;
    }

    public TextInputBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the edit text and slot 0 the layout root, which is also the root view.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[0]
            );
        this.textInput.setTag(null);
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set but is replaced here during construction, so
                // only 0x1 is pending for the first pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Read and clear happen together under the lock so a concurrent invalidateAll cannot
            // be lost.
            this.dirtyFlags = 0;
        }
            // Bit 0x1 comes only from invalidateAll, so the typeface is set on the first pass and
            // after each explicit invalidation.
            if ((dirtyFlags & 0x1L) != 0) {

                    DataBindingAdatpers.setTypeFace(this.textInput, "semi_bold");
            }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
