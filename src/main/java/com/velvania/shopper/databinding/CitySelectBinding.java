/*
 * Concrete binding for a selection form with city, district and town spinners, built on
 * SpinnerFormBinding. It maps six view slots and passes the three spinners, a second label and a
 * submit button to the superclass. It follows the same dirty-flag cycle as the other bindings here
 * but binds no data. Unlike CardItemBindingImpl, its setVariable answers true for any id while
 * keeping nothing.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public class CitySelectBinding extends SpinnerFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three spinners are found by resource id in slots 1, 3 and 4; slots 2 and 5, the
        // label and the submit button, are not in this table.
        sViewsWithIds.put(R.id.select_city_spinner, 1);
        sViewsWithIds.put(R.id.select_district_spinner, 3);
        sViewsWithIds.put(R.id.select_town_spinner, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * All bits are set at first, so the binding reads as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CitySelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus five views, and the constructor reads up to bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CitySelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.Spinner) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            );
        // The root must be a LinearLayout, or this cast fails while the binding is being built.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Only the root, the label and the button have their tags cleared; the spinners, which are
        // matched by id, are left untouched.
        this.secondLabel.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier flags with bit 0x1.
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
        // Reports success for every id and keeps no reference to the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because super received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are cleared; no view changes.
            mDirtyFlags = 0;
        }
    }
}
