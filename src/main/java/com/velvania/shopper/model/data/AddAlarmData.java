/*
 * Mutable, serializable holder for one price alarm's values: product and sub-product ids, current
 * and alarm prices, currency, a VAT flag kept as text and an integer alarm day. The getters and
 * setters do no checks, and toString prints every field on one line.
 */
package com.velvania.shopper.model.data;

import java.io.Serializable;

/**
 * No field is transient and each has a serializable type, so Java serialization writes all seven
 * fields.
 */
public final class AddAlarmData implements Serializable {

    /**
     * Text fields start as empty strings, so getters return "" rather than null until set; setters
     * store whatever they receive, null included.
     */
    private String ProductId = "";
    /**
     * Numeric fields stay 0 until their setters are called.
     */
    private double CurrentPrice;
    private String Currency = "";
    private String VatIncluded = "";
    private double AlarmPrice;
    private int AlarmDay;
    private String SubProductId = "";

    public final String getProductId() {
        return ProductId;
    }

    public final void setProductId(String productId) {
        ProductId = productId;
    }

    public final double getCurrentPrice() {
        return CurrentPrice;
    }

    public final void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public final double getAlarmPrice() {
        return AlarmPrice;
    }

    public final int getAlarmDay() {
        return AlarmDay;
    }

    public final void setAlarmPrice(double alarmPrice) {
        AlarmPrice = alarmPrice;
    }

    public final void setAlarmDay(int alarmDay) {
        AlarmDay = alarmDay;
    }

    public final String getVatIncluded() {
        return VatIncluded;
    }

    public final void setVatIncluded(String vatIncluded) {
        VatIncluded = vatIncluded;
    }

    public final String getCurrency() {
        return Currency;
    }

    public final void setCurrency(String currency) {
        Currency = currency;
    }

    public final String getSubProductId() {
        return SubProductId;
    }

    public final void setSubProductId(String subProductId) {
        SubProductId = subProductId;
    }

    @Override
    public String toString() {
        // Doubles print with Java's default formatting, so a current price of 25 shows as
        // "CurrentPrice -> 25.0".
        return "Product Id -> " + ProductId + " CurrentPrice -> " + CurrentPrice + " Currency -> " + Currency + " VatIncluded -> " + VatIncluded + " AlarmPrice -> " + AlarmPrice + " AlarmDay -> " + AlarmDay + " SubProductId -> " + SubProductId;
    }
}
