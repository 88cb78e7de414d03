/*
 * Base binding for a phone entry row that exposes a country code picker, the number edit text and
 * its TextInputLayout. Subclasses pass the three views to the constructor, which stores them.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

public abstract class PhoneInputBinding extends ViewDataBinding {

public final CountryCodePicker countryCodePicker;

public final TextInputEditText phoneEditText;

public final TextInputLayout phoneLayout;

    protected PhoneInputBinding(Object bindingComponent, View root, int localFieldCount
        , CountryCodePicker countryCodePicker
        , TextInputEditText phoneEditText
        , TextInputLayout phoneLayout
    ) {
        // The local field count goes to ViewDataBinding, and each view is stored once and never
        // reassigned.
        super(bindingComponent, root, localFieldCount);
        this.countryCodePicker = countryCodePicker;
        this.phoneEditText = phoneEditText;
        this.phoneLayout = phoneLayout;
    }
}
