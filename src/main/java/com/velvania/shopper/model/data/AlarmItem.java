/*
 * Read-only view of a stored price alarm with its ids, record time, customer, currency, VAT flag,
 * remaining and alarm days, notification flags, alarm and current prices, stock limit and the
 * nested product. There are no setters and no constructor taking values, so every field stays null
 * unless it is filled reflectively, as a deserializer would.
 */
package com.velvania.shopper.model.data;

import com.velvania.shopper.model.ProductItem;

public final class AlarmItem {
    private String AlarmId;
    private String ProductId;
    private String SubProductId;
    /**
     * Numeric fields are boxed, so a missing value comes back as null, and unboxing it into a
     * primitive throws NullPointerException.
     */
    private Long RecordTime;
    private String CustomerId;
    private String Currency;
    private String VatIncluded;
    private Integer RemainingDay;
    private String AlarmType;
    /**
     * The four delivery flags are strings, not booleans, so callers must compare their text.
     */
    private String IsMobilePushSend;
    private String IsMailSend;
    private String IsSmsSend;
    private String IsWebPushSend;
    private Double AlarmPrice;
    private Double CurrentPrice;
    private Integer StockLimit;
    /**
     * Holds the full product object alongside the separate ProductId and SubProductId strings.
     */
    private ProductItem ProductData;
    private Integer AlarmDay;
    public final Integer getAlarmDay() {
        return this.AlarmDay;
    }

    public final String getAlarmId() {
        return this.AlarmId;
    }

    public final String getProductId() {
        return this.ProductId;
    }

    public final String getSubProductId() {
        return this.SubProductId;
    }

    public final Long getRecordTime() {
        return this.RecordTime;
    }

    public final String getCustomerId() {
        return this.CustomerId;
    }

    public final String getCurrency() {
        return this.Currency;
    }

    public final String getVatIncluded() {
        return this.VatIncluded;
    }

    public final Integer getRemainingDay() {
        return this.RemainingDay;
    }

    public final String getAlarmType() {
        return this.AlarmType;
    }

    public final String getIsMobilePushSend() {
        return this.IsMobilePushSend;
    }

    public final String getIsMailSend() {
        return this.IsMailSend;
    }

    public final String getIsSmsSend() {
        return this.IsSmsSend;
    }

    public final String getIsWebPushSend() {
        return this.IsWebPushSend;
    }

    public final Double getAlarmPrice() {
        return this.AlarmPrice;
    }

    public final Double getCurrentPrice() {
        return this.CurrentPrice;
    }

    public final Integer getStockLimit() {
        return this.StockLimit;
    }

    public final ProductItem getProductData() {
        return this.ProductData;
    }

}
