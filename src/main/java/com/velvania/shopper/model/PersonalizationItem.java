/*
 * Serializable description of one configurable input field. It holds the field's identity, display
 * name, current value and type, constraints such as required, min, max and regex, pricing data,
 * and an optional list of OptionsBean id/name pairs. Methods only read and write fields; nothing
 * here checks a value against min, max or regex or computes a price.
 */
package com.velvania.shopper.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PersonalizationItem implements Serializable {
    /**
     * index, name, value, type, required, min, max and regex start as "". id, defaultX,
     * price_description, is_vat_included and options start as null, so only that second group
     * needs null checks.
     */
    private String index = "";
    private String id;
    /**
     * Gson maps the JSON key "default", a reserved word in Java, onto defaultX. The other fields
     * carry no annotation, so their keys follow the field names under Gson's default naming
     * policy.
     */
    @SerializedName("default")
    private String defaultX;
    private String name = "";
    private String value = "";
    private String type = "";
    /**
     * Constraints are kept as text, so a caller comparing against min or max must parse them and
     * decide how to treat "".
     */
    private String required = "";
    private String min = "";
    private String max = "";
    private String regex = "";
    /**
     * Stays 0.0 when never set.
     */
    private double price;
    private String price_description;
    private String is_vat_included;
    private boolean isPriceIncluded;
    private boolean isDataIncluded;
    private List<OptionsBean> options;

    public final String getDefaultX() {
        return this.defaultX;
    }

    public final String getId() {
        return this.id;
    }

    public final String getIndex() {
        return this.index;
    }

    public final String getMax() {
        return this.max;
    }

    public final String getMin() {
        return this.min;
    }

    public final String getName() {
        return this.name;
    }

    public final List<OptionsBean> getOptions() {
        return this.options;
    }

    public final double getPrice() {
        return this.price;
    }

    public final String getPrice_description() {
        return this.price_description;
    }

    public final String getRegex() {
        return this.regex;
    }

    public final String getRequired() {
        return this.required;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Returns the stored String rather than a boolean; set_vat_included is its matching setter.
     */
    public final String is_vat_included() {
        return this.is_vat_included;
    }

    public final boolean isDataIncluded() {
        return this.isDataIncluded;
    }

    public final boolean isPriceIncluded() {
        return this.isPriceIncluded;
    }

    public final void setDataIncluded(boolean isDataIncluded) {
        this.isDataIncluded = isDataIncluded;
    }

    public final void setDefaultX(String defaultX) {
        this.defaultX = defaultX;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setIndex(String index) {
        this.index = index;
    }

    public final void setMax(String max) {
        this.max = max;
    }

    public final void setMin(String min) {
        this.min = min;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setPriceIncluded(boolean isPriceIncluded) {
        this.isPriceIncluded = isPriceIncluded;
    }

    public final void setPrice_description(String price_description) {
        this.price_description = price_description;
    }

    public final void setRegex(String regex) {
        this.regex = regex;
    }

    public final void setRequired(String required) {
        this.required = required;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void set_vat_included(String is_vat_included) {
        this.is_vat_included = is_vat_included;
    }

    /**
     * One choice for the field; both id and name are null until set.
     */
    public static final class OptionsBean implements Serializable {
        private String id;
        private String name;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }
    }
}
