/*
 * Connects a phone entry layout, a text input layout with its edit text and a country code picker
 * inside a FrameLayout root, to the fields of PhoneInputBinding. It holds no variables, observes
 * no fields and sets no view attributes, so a bind pass only clears mDirtyFlags. The root
 * FrameLayout is kept as a private field of this class, while the three inner views go to the
 * parent constructor.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.velvania.storeexpress.R;

public class PhoneInputBinding2 extends PhoneInputBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Slots 1 to 3 are found by id; slot 0 is the root, hence a size of 4 passed to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.text_input_layout, 1);
        viewsWithIds.put(R.id.text_input_edit_text, 2);
        viewsWithIds.put(R.id.country_code_picker, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull 
    private final FrameLayout rootLayout;

    public PhoneInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    /**
     * Casts follow the slots set above: 3 is the picker, 2 the edit text, 1 the input layout.
     * Changing an index in the map means changing the matching cast here, or the cast fails at
     * runtime.
     */
    private PhoneInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CountryCodePicker) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass just marks everything clean, and hasPendingBindings stays
        // false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
