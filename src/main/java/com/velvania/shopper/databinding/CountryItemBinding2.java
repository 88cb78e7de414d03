/*
 * Binds one country row: a ConstraintLayout root, a flag ImageView and a name TextView receive a
 * CountryModel's code and title. setCountry stores the model and sets bit 0x1, invalidateAll sets
 * bit 0x2, and both schedule a rebind. executeBindings takes and clears the flags under the object
 * lock and, if either bit was set, reads the model and updates both views. The flag word is shared
 * between callers and the binding pass, which is why every access to it is synchronized.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class CountryItemBinding2 extends CountryItemBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CountryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Both static tables are null, so mapBindings fills the three slots from binding tags
        // alone: slot 0 is the root, 1 the flag image and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CountryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.flagImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first pass writes the views even before a country arrives; at that
        // point the values written are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 6 is accepted, the same id later reported through
        // notifyPropertyChanged. Any other id returns false and changes nothing.
        if (6 == variableId) {
            setCountry((com.velvania.shopper.model.data.CountryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountry(@Nullable com.velvania.shopper.model.data.CountryModel Country) {
        this.country = Country;
        synchronized(this) {
            // OR-ing keeps any pending invalidate bit. Example: right after construction the word
            // is 0x2; setting a country makes it 0x3, and the next pass sees 0x3 & 0x3 != 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked block, so a flag set while the views are
            // being updated below survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countryTitle = null;
        java.lang.String countryCode = null;
        com.velvania.shopper.model.data.CountryModel country = this.country;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both strings stay null, and they are still passed to the image
                // loader and the text setter.
                if (country != null) {
                    // read country.title
                    countryTitle = country.getTitle();
                    // read country.code
                    countryCode = country.getCode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.velvania.shopper.util.ExtensionKt.downloadImage(this.flagImage, countryCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, countryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): country
        flag 1 (0x2L): null
    flag mapping end*/
}
