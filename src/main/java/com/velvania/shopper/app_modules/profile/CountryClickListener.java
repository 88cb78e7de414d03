/*
 * Callback receiving the selected country's code and its position.
 */
package com.velvania.shopper.app_modules.profile;

public interface CountryClickListener {
    void onCountrySelected(String str, int i2);
}
