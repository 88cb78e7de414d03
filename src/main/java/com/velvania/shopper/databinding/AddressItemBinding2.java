/*
 * Binds an AddressModel onto a card-shaped list item. The constructor finds the views and calls
 * invalidateAll. setAddress stores the model, sets bit 0x1 and asks for a rebind. A later
 * executeBindings call takes a copy of mDirtyFlags and clears it under the object lock, reads the
 * model's fields once and writes four texts. It applies typefaces only when bit 0x2 is set.
 * Setters and the binding pass share mDirtyFlags, so every read and write of it is inside
 * synchronized blocks.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.velvania.storeexpress.R;

public class AddressItemBinding2 extends AddressItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Four views are reached only through their ids and take slots 6 to 9. Slots 1 to 5 are filled
     * from the layout's binding tags, and slot 0 is the root card.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.materialButton, 6);
        sViewsWithIds.put(R.id.ll_invoice_delivery_container, 7);
        sViewsWithIds.put(R.id.rb_user_for_invoice, 8);
        sViewsWithIds.put(R.id.rb_user_for_delivery, 9);
    }
    // views
    @androidx.annotation.NonNull
    private final com.google.android.material.card.MaterialCardView mCardView;

    public AddressItemBinding2(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the root's view tree into a 10-slot array, which the private
        // constructor then casts slot by slot. The count must stay one above the highest index
        // used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AddressItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has used them, the binding tags on these views are cleared.
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.mCardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mCardView.setTag(null);
        this.mobilePhoneText.setTag(null);
        this.typeText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll comes last so that the
        // first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set here. The address block in executeBindings tests mask 0x3, so a
            // full invalidation rebinds both the texts and the typefaces.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted. Any other id returns false and leaves state
        // unchanged.
        if (7 == variableId) {
            setAddress((com.velvania.shopper.model.data.AddressModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAddress(@Nullable com.velvania.shopper.model.data.AddressModel Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered callbacks are told that id 7 changed. requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. A change made inside an AddressModel after
        // setAddress shows only after setAddress or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means that a setter running during this
        // pass sets bits for the next pass, not for this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.velvania.shopper.model.data.AddressModel address = this.address;
        java.lang.String addressLocationText = null;
        java.lang.String addressDistrict = null;
        java.lang.String addressFullName = null;
        java.lang.String addressMobilePhone = null;
        java.lang.String addressCity = null;
        java.lang.String addressCountry = null;
        java.lang.String addressTown = null;
        java.lang.String addressAddress = null;

        // With a null address every part stays null, and Java concatenation gives "null / null /
        // null / null". With district A, town B, city C and country D the text is "A / B / C / D".
        if ((dirtyFlags & 0x3L) != 0) {



                if (address != null) {
                    // read address.district
                    addressDistrict = address.getDistrict();
                    // read address.country
                    addressCountry = address.getCountry();
                    // read address.town
                    addressTown = address.getTown();
                    // read address.city
                    addressCity = address.getCity();
                    // read address.fullName
                    addressFullName = address.getFullName();
                    // read address.address
                    addressAddress = address.getAddress();
                    // read address.mobilePhone
                    addressMobilePhone = address.getMobilePhone();
                }
                // read address.district + " / " + address.town + " / " + address.city + " / " + address.country
                addressLocationText = (((((addressDistrict + " / ") + addressTown) + " / ") + addressCity) + " / ") + addressCountry;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Values go to the views exactly as the calls pair them. Full name goes to
            // addressText, mobile phone to mobilePhoneText, address to nameText and the joined
            // location line to phoneText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, addressFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mobilePhoneText, addressMobilePhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, addressAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, addressLocationText);
        }
        // Only invalidateAll sets bit 0x2, so setAddress alone never reapplies these typefaces.
        if ((dirtyFlags & 0x2L) != 0) {
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.addressText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.mobilePhoneText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.nameText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.phoneText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.typeText, "semi_bold");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): address
        flag 1 (0x2L): null
    flag mapping end*/
}
