/*
 * Binds an address form layout to an AddressFormViewModel in both directions. executeBindings
 * copies the view model's address fields and one visibility value into the views, and one
 * InverseBindingListener per text field copies edited text back into the same AddressModel. The
 * address item is the only settable variable: setting it marks bit 0x1 dirty, while invalidateAll
 * marks bit 0x2, which also applies typefaces and attaches the text watchers. Both paths share
 * dirtyFlags under synchronized(this) and call requestRebind, so a later executeBindings consumes
 * the bits. Every view field comes from the 42-slot array that mapBindings returns, so that call
 * must come first.
 */
package com.velvania.shopper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velvania.storeexpress.R;

/**
 * Holds the mapped views and the twelve inverse listeners; the addressItem field it writes and the
 * listeners read at edit time is inherited from the parent class.
 */
public class AddressFormBinding2 extends AddressFormBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pairs views that have an id but no binding expression with their slots in the bindings
     * array, here 20 to 41. That leaves slots 0 to 19 for the root and the tagged views whose tags
     * the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_container, 20);
        sViewsWithIds.put(R.id.address_type_layout, 21);
        sViewsWithIds.put(R.id.title_layout_container, 22);
        sViewsWithIds.put(R.id.title_layout, 23);
        sViewsWithIds.put(R.id.full_name_layout, 24);
        sViewsWithIds.put(R.id.identity_number_layout, 25);
        sViewsWithIds.put(R.id.company_layout, 26);
        sViewsWithIds.put(R.id.tax_office_layout, 27);
        sViewsWithIds.put(R.id.tax_number_layout, 28);
        sViewsWithIds.put(R.id.address_layout, 29);
        sViewsWithIds.put(R.id.tv_warning_text, 30);
        sViewsWithIds.put(R.id.post_code_layout, 31);
        sViewsWithIds.put(R.id.country_layout, 32);
        sViewsWithIds.put(R.id.city_layout, 33);
        sViewsWithIds.put(R.id.town_layout, 34);
        sViewsWithIds.put(R.id.district_layout, 35);
        sViewsWithIds.put(R.id.mobile_phone_layout, 36);
        sViewsWithIds.put(R.id.mobile_phone_ccp, 37);
        sViewsWithIds.put(R.id.mobile_phone_edit_text, 38);
        sViewsWithIds.put(R.id.home_phone_layout, 39);
        sViewsWithIds.put(R.id.home_phone_ccp, 40);
        sViewsWithIds.put(R.id.home_phone_edit_text, 41);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;
    // Inverse Binding Event Handlers
    private InverseBindingListener addressListener = new InverseBindingListener() {
        // Runs when addressInput's text changes once executeBindings has attached this listener;
        // it reads the current text and stores it through setAddress on the view model's
        // AddressModel.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getAddress()
            String addressItemAddressAddress = TextViewBindingAdapter.getTextString(addressInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            // The edit is stored only when both the view model and its address exist; if either is
            // null, the typed text is dropped and nothing keeps it for a later bind.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    // Writing to the model neither touches dirtyFlags nor requests a rebind, so
                    // the views are not refreshed from the model after an edit.
                    viewModelAddress.setAddress(((String) (addressItemAddressAddress)));
                }
            }
        }
    };
    /**
     * Copies cityInput's text into the address's city, under the same two null checks as
     * addressListener.
     */
    private InverseBindingListener cityListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getCity()
            String addressItemAddressCity = TextViewBindingAdapter.getTextString(cityInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setCity(((String) (addressItemAddressCity)));
                }
            }
        }
    };
    /**
     * Copies companyInput's text into the address's company, skipping the write when the view
     * model or its address is null.
     */
    private InverseBindingListener companyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getCompany()
            String addressItemAddressCompany = TextViewBindingAdapter.getTextString(companyInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setCompany(((String) (addressItemAddressCompany)));
                }
            }
        }
    };
    /**
     * Copies houseInput's text into the address's country; executeBindings fills houseInput from
     * getCountry, so this view and this field form the pair in both directions despite the
     * differing names.
     */
    private InverseBindingListener countryListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getCountry()
            String addressItemAddressCountry = TextViewBindingAdapter.getTextString(houseInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setCountry(((String) (addressItemAddressCountry)));
                }
            }
        }
    };
    /**
     * Copies nameInput's text into the address's district, the same field executeBindings shows in
     * nameInput.
     */
    private InverseBindingListener districtListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getDistrict()
            String addressItemAddressDistrict = TextViewBindingAdapter.getTextString(nameInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setDistrict(((String) (addressItemAddressDistrict)));
                }
            }
        }
    };
    /**
     * Copies stateInput's text into the address's full name, matching the getFullName value shown
     * in stateInput.
     */
    private InverseBindingListener fullNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getFullName()
            String addressItemAddressFullName = TextViewBindingAdapter.getTextString(stateInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setFullName(((String) (addressItemAddressFullName)));
                }
            }
        }
    };
    /**
     * Copies phoneInput's text into the address's identity number, the field executeBindings
     * writes into phoneInput.
     */
    private InverseBindingListener identityNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getIdentityNumber()
            String addressItemAddressIdentityNumber = TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setIdentityNumber(((String) (addressItemAddressIdentityNumber)));
                }
            }
        }
    };
    /**
     * Copies noteInput's text into the address's post code, paired with getPostCode in
     * executeBindings.
     */
    private InverseBindingListener postCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getPostCode()
            String addressItemAddressPostCode = TextViewBindingAdapter.getTextString(noteInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setPostCode(((String) (addressItemAddressPostCode)));
                }
            }
        }
    };
    /**
     * Copies vatInput's text into the address's tax number, paired with getTaxNumber in
     * executeBindings.
     */
    private InverseBindingListener taxNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getTaxNumber()
            String addressItemAddressTaxNumber = TextViewBindingAdapter.getTextString(vatInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setTaxNumber(((String) (addressItemAddressTaxNumber)));
                }
            }
        }
    };
    /**
     * Copies extraInput's text into the address's tax office, paired with getTaxOffice in
     * executeBindings.
     */
    private InverseBindingListener taxOfficeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getTaxOffice()
            String addressItemAddressTaxOffice = TextViewBindingAdapter.getTextString(extraInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setTaxOffice(((String) (addressItemAddressTaxOffice)));
                }
            }
        }
    };
    /**
     * Copies zipInput's text into the address's title, paired with getTitle in executeBindings.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getTitle()
            String addressItemAddressTitle = TextViewBindingAdapter.getTextString(zipInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setTitle(((String) (addressItemAddressTitle)));
                }
            }
        }
    };
    /**
     * Copies floorInput's text into the address's town, paired with getTown in executeBindings.
     */
    private InverseBindingListener townListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddress().getTown()
            String addressItemAddressTown = TextViewBindingAdapter.getTextString(floorInput);
            // viewModel.getAddress()
            com.velvania.shopper.model.data.AddressModel viewModelAddress = null;
            // viewModel
            com.velvania.shopper.app_modules.address.AddressFormViewModel viewModel = addressItem;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddress() != null
            boolean viewModelAddressJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.getAddress()
                viewModelAddress = viewModel.getAddress();
                viewModelAddressJavaLangObjectNull = (viewModelAddress) != (null);
                if (viewModelAddressJavaLangObjectNull) {
                    viewModelAddress.setTown(((String) (addressItemAddressTown)));
                }
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = -1;
    /**
     * mapBindings walks the inflated root and returns 42 slots, one for each tagged view and each
     * id in sViewsWithIds; the private constructor then hands these slots out.
     */
    public AddressFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Passes zero as the observed-field count, which matches onFieldChange having nothing to react
     * to, then gives the parent the view slots in the order its constructor declares. Each cast
     * must match the view's real class or construction fails with ClassCastException.
     */
    private AddressFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[10]
            , (com.hbb20.CountryCodePicker) bindings[40]
            , (android.widget.EditText) bindings[41]
            , (android.widget.LinearLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[20]
            , (com.hbb20.CountryCodePicker) bindings[37]
            , (android.widget.EditText) bindings[38]
            , (android.widget.LinearLayout) bindings[36]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (android.widget.TextView) bindings[30]
            );
        // Clears the binding tags on the 20 views taken from tags (slots 0 to 19) once each is
        // held as a field.
        this.addressInput.setTag(null);
        this.emailInput.setTag(null);
        this.termsCheck.setTag(null);
        this.cityInput.setTag(null);
        this.companyInput.setTag(null);
        this.houseInput.setTag(null);
        this.saveButton.setTag(null);
        this.nameInput.setTag(null);
        this.stateInput.setTag(null);
        this.defaultCheck.setTag(null);
        this.phoneInput.setTag(null);
        this.titleText.setTag(null);
        // The scroll view is the root at slot 0 and is kept in this class rather than in the
        // parent.
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.newsletterCheck.setTag(null);
        this.noteInput.setTag(null);
        this.applyButton.setTag(null);
        this.vatInput.setTag(null);
        this.extraInput.setTag(null);
        this.zipInput.setTag(null);
        this.floorInput.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Must come last: it sets bit 0x2 and schedules the first executeBindings, which attaches
        // the typefaces and text watchers. The field initializer's -1 has already run and is
        // overwritten here.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x2 instead of OR-ing, so a pending 0x1 is replaced; nothing is lost,
     * because the 0x3 mask in executeBindings still rereads the view model.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Called outside the lock; requestRebind schedules executeBindings rather than binding
        // inline.
        requestRebind();
    }

    /**
     * True while any dirty bit is set, that is, between an invalidation or variable change and the
     * next executeBindings.
     */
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
            // 33 is the only variable id accepted, the same id setAddressItem reports through
            // notifyPropertyChanged; a value of another type under this id fails the cast with
            // ClassCastException.
            if (33 == variableId) {
                setAddressItem((com.velvania.shopper.app_modules.address.AddressFormViewModel) variable);
            }
            else {
                // Any other id is rejected by returning false, and state is left untouched.
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stores the view model, including null, before flagging it, so the next executeBindings reads
     * the new value; a null view model makes the next bind pass null to every bound field.
     */
    @Override
    public void setAddressItem(@Nullable com.velvania.shopper.app_modules.address.AddressFormViewModel addressItem) {
        this.addressItem = addressItem;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so when this is called before the first
            // bind the flags become 0x3 and both binding branches run.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 33 changed, then schedules the rebind.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    /**
     * With zero observed fields registered there are no field callbacks to map, so nothing here
     * ever forces a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Consumes the dirty bits in three steps: read the view model when 0x1 or 0x2 is set, push
     * those values into the views under the same mask, and, on 0x2 alone, apply typefaces and
     * attach the text watchers.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setAddressItem that arrives mid-bind
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are used when the view model or its address is null: 0 for visibility,
        // which equals View.VISIBLE, and null for every text.
        int addressItemDeleteButtonVisibility = 0;
        java.lang.String addressItemAddressTitle = null;
        java.lang.String addressItemAddressIdentityNumber = null;
        java.lang.String addressItemAddressCity = null;
        java.lang.String addressItemAddressPostCode = null;
        java.lang.String addressItemAddressTown = null;
        java.lang.String addressItemAddressCompany = null;
        java.lang.String addressItemAddressDistrict = null;
        java.lang.String addressItemAddressTaxOffice = null;
        java.lang.String addressItemAddressCountry = null;
        com.velvania.shopper.model.data.AddressModel addressItemAddress = null;
        java.lang.String addressItemAddressFullName = null;
        com.velvania.shopper.app_modules.address.AddressFormViewModel addressItem = this.addressItem;
        java.lang.String addressItemAddressAddress = null;
        java.lang.String addressItemAddressTaxNumber = null;

        // Example: a setAddressItem after the first bind leaves the flags at 0x1; 0x1 & 0x3 is
        // nonzero so the fields refresh, while 0x1 & 0x2 is zero so the watchers are not attached
        // again.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model skips both reads, so the address stays null and the next check
                // skips every field read as well.
                if (addressItem != null) {
                    // read addressItem.deleteButtonVisibility
                    addressItemDeleteButtonVisibility = addressItem.getDeleteButtonVisibility();
                    // read addressItem.address
                    addressItemAddress = addressItem.getAddress();
                }


                // All twelve address strings come from the single AddressModel reference read
                // above.
                if (addressItemAddress != null) {
                    // read addressItem.address.title
                    addressItemAddressTitle = addressItemAddress.getTitle();
                    // read addressItem.address.identityNumber
                    addressItemAddressIdentityNumber = addressItemAddress.getIdentityNumber();
                    // read addressItem.address.postCode
                    addressItemAddressPostCode = addressItemAddress.getPostCode();
                    // read addressItem.address.company
                    addressItemAddressCompany = addressItemAddress.getCompany();
                    // read addressItem.address.town
                    addressItemAddressTown = addressItemAddress.getTown();
                    // read addressItem.address.district
                    addressItemAddressDistrict = addressItemAddress.getDistrict();
                    // read addressItem.address.taxOffice
                    addressItemAddressTaxOffice = addressItemAddress.getTaxOffice();
                    // read addressItem.address.country
                    addressItemAddressCountry = addressItemAddress.getCountry();
                    // read addressItem.address.fullName
                    addressItemAddressFullName = addressItemAddress.getFullName();
                    // read addressItem.address.city
                    addressItemAddressCity = addressItemAddress.getCity();
                    // read addressItem.address.address
                    addressItemAddressAddress = addressItemAddress.getAddress();
                    // read addressItem.address.taxNumber
                    addressItemAddressTaxNumber = addressItemAddress.getTaxNumber();
                }
        }
        // Uses the same mask as the read step, so views are written only when fresh values were
        // read. The library's setText leaves a view alone when its text already matches, so an
        // unchanged value does not make the inverse listeners fire.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.addressInput, addressItemAddressAddress);
            TextViewBindingAdapter.setText(this.cityInput, addressItemAddressCity);
            TextViewBindingAdapter.setText(this.companyInput, addressItemAddressCompany);
            TextViewBindingAdapter.setText(this.houseInput, addressItemAddressCountry);
            // The save button's visibility is the int from the view model's
            // getDeleteButtonVisibility, passed to setVisibility unchanged.
            this.saveButton.setVisibility(addressItemDeleteButtonVisibility);
            TextViewBindingAdapter.setText(this.nameInput, addressItemAddressDistrict);
            TextViewBindingAdapter.setText(this.stateInput, addressItemAddressFullName);
            TextViewBindingAdapter.setText(this.phoneInput, addressItemAddressIdentityNumber);
            TextViewBindingAdapter.setText(this.noteInput, addressItemAddressPostCode);
            TextViewBindingAdapter.setText(this.vatInput, addressItemAddressTaxNumber);
            TextViewBindingAdapter.setText(this.extraInput, addressItemAddressTaxOffice);
            TextViewBindingAdapter.setText(this.zipInput, addressItemAddressTitle);
            TextViewBindingAdapter.setText(this.floorInput, addressItemAddressTown);
        }
        // Only the 0x2 bit set by invalidateAll reaches this block, so each call to invalidateAll
        // reapplies the typefaces and runs setTextWatcher again for every listener.
        if ((dirtyFlags & 0x2L) != 0) {

            // Typefaces are applied by name through DataBindingAdatpers.setTypeFace; views with no
            // bound text, such as emailInput, the check boxes and the buttons, get only a
            // typeface.
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.addressInput, "semi_bold");
            // Registers addressListener as the inverse half of the setText above; the before, on
            // and after callbacks are passed as null, so text changes reach only the inverse
            // listener.
            TextViewBindingAdapter.setTextWatcher(this.addressInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, addressListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.emailInput, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.termsCheck, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.cityInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.cityInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, cityListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.companyInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.companyInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, companyListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.houseInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.houseInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, countryListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.saveButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.nameInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, districtListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.stateInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.stateInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, fullNameListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.defaultCheck, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.phoneInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, identityNumberListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.titleText, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.newsletterCheck, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.noteInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.noteInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, postCodeListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.applyButton, "semi_bold");
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.vatInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.vatInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, taxNumberListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.extraInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.extraInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, taxOfficeListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.zipInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.zipInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, titleListener);
            com.velvania.shopper.util.DataBindingAdatpers.setTypeFace(this.floorInput, "semi_bold");
            TextViewBindingAdapter.setTextWatcher(this.floorInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, townListener);
        }
    }
    // dirty flag values
    /* flag mapping
        flag 0 (0x1L): addressItem
        flag 1 (0x2L): null
    flag mapping end*/
}
