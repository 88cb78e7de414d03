/*
 * Country entry read from JSON, with a code, a title and a phone code.
 */
package com.velvania.shopper.model.data;

import com.google.gson.annotations.SerializedName;

public final class CountryModel {
    private String code ;
    /**
     * Gson maps the JSON key phone_code onto this camelCase field.
     */
    @SerializedName("phone_code")
    private String phoneCode ;
    private String title ;

    public final String getCode() {
        return this.code;
    }

    public final String getPhoneCode() {
        return this.phoneCode;
    }

    public final String getTitle() {
        return this.title;
    }
}
