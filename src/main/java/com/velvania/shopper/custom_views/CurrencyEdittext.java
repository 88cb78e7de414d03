/*
 * An edit field for amounts. Each of its constructors chains to the three-argument one.
 */
package com.velvania.shopper.custom_views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/* input of an amount of money: decimal digits only */
public class CurrencyEdittext extends AppCompatEditText {

    public CurrencyEdittext(Context context) {
        this(context, null);
    }

    public CurrencyEdittext(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style keeps the normal EditText appearance.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CurrencyEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so it replaces any inputType given in XML; the number keyboard allows a
        // decimal point but no sign.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
