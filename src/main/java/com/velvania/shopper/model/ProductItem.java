/*
 * Holds one product record, plus the state of its detail screen. The record is filled from JSON by
 * Gson, which the annotation on favoriteActive shows, and it can be carried as a Serializable
 * object graph. Nested static beans hold lists of payment options, card installments, tiered
 * discounts and tags, and one redirect record. The favorite, favorite-extra-area,
 * features-container and open-button setters call notifyPropertyChanged so data-bound views
 * refresh. Every other setter only assigns. Two transient fields hold values that neither Java
 * serialization nor default Gson conversion carries, so a copy made either way loses them.
 */
package com.velvania.shopper.model;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ProductItem extends BaseObservable implements Serializable {
    /**
     * The six additional_field values have getters but no setters here, so after construction they
     * change only through field-level reflection such as Gson's.
     */
    private String additional_field_1;
    private String additional_field_2;
    private String additional_field_3;
    private String additional_field_4;
    private String additional_field_5;
    private String additional_field_6;
    private String barcode;
    /**
     * A plain boolean defaults to false when the JSON lacks the key, because Gson leaves the value
     * from the no-arg constructor in place.
     */
    private boolean can_add_cart_in_list;
    private String category_id;
    private String category_name;
    /**
     * No initializer, so this stays null until a setter or the JSON supplies a list. Callers
     * iterating it must check for null, unlike multiple_discount, which starts as an empty list.
     */
    private List<CreditCardInstallmentsBean> credit_card_installments;
    private String currency;
    private String currency_id;
    /**
     * Kept as text, while the price_* fields are doubles, so any arithmetic on it needs parsing
     * first.
     */
    private String currentProductPrice;
    private int deal;
    private String deal_end_date;
    private String deal_start_date;
    private String delivery_time;
    private String detail;
    private int discount_percent;
    private String display_vat;
    private String document_info;
    /**
     * Gson reads and writes this field under the key "is_favorite" rather than the field name.
     * Renaming the Java field is harmless, but changing or removing the annotation breaks the
     * mapping, and the flag then silently stays false.
     */
    @SerializedName("is_favorite")
    private boolean favoriteActive;
    private boolean favoriteExtraAreaShow;
    /**
     * Boxed Long, so it is null when absent. Unboxing a null into a long throws
     * NullPointerException.
     */
    private Long favorite_time;
    private boolean featuresContainerActive;
    private String has_variant;
    /**
     * Starts as "" so an item built without JSON prints and compares as empty rather than null. A
     * JSON value of null still overwrites it, because Gson assigns null to reference fields.
     */
    private String id = "";
    private ProductImageItem image;
    private List<ProductImageItem> image_list;
    private float image_ratio;
    private boolean in_stock;
    /**
     * transient: Java serialization skips this field, and Gson's default exclusion of transient
     * fields skips it too. After either round-trip it comes back null and must be set again.
     */
    private transient String instanceIdForSegmentify;
    /**
     * These flags use different types: String here and for the other is_* text flags, boolean for
     * is_money_order_active and is_personalization_active, and int for
     * is_multiple_discount_active. Each must be tested by its own type, e.g. a String compare, not
     * a boolean check.
     */
    private String is_active;
    private String is_discount_active;
    private String is_display_discounted_active;
    private String is_display_product;
    private boolean is_money_order_active;
    private int is_multiple_discount_active;
    private String is_new_product;
    private boolean is_personalization_active;
    /**
     * Order limits are doubles, so fractional quantities such as 0.5 can be represented. The code
     * does not check min against max.
     */
    private double max_order_count;
    private double min_order_count;
    private String model;
    private String model_id;
    private boolean openCommentsButtonActive;
    private boolean openPaymentMethodsButtonActive;
    private boolean openProductDescriptionButtonActive;
    private boolean openProductDocumentButtonActive;
    private List<PaymentOptionsBean> payment_options;
    private List<PersonalizationItem> personalization;
    private String personalization_id;
    private double price_buy;
    private double price_credit_cart;
    private double price_money_order;
    private double price_not_discounted;
    private double price_sell;
    /**
     * transient and boxed: it is null on a fresh or deserialized item until setProductCount runs,
     * so unboxing it unchecked throws.
     */
    private transient Double productCount;
    private String product_code;
    private RedirectedProductBean redirected_product;
    private String related_products_ids1;
    private String related_products_ids1_count;
    private String related_products_ids2;
    private String related_products_ids2_count;
    private String related_products_ids3;
    private String related_products_ids3_count;
    /**
     * s1 to s10 have getters only. Their declaration order is lexical (s1, s10, s2, ...), which
     * does not affect Gson, because Gson matches by name.
     */
    private String s1;
    private String s10;
    private String s2;
    private String s3;
    private String s4;
    private String s5;
    private String s6;
    private String s7;
    private String s8;
    private String s9;
    private String selectedFirstVariantItem;
    private String selectedSecondVariantItem;
    private double selectedVariantStock;
    private String short_description;
    private double stock;
    private String stockStatusText;
    private double stock_increment;
    private String store_id;
    private String supplier_id;
    private String supplier_product_code;
    /**
     * symbol_data and symbol_tag, numbered 1 to 10, are read-only from outside, like s1 to s10.
     * Only reflection-based filling sets them.
     */
    private String symbol_data1;
    private String symbol_data10;
    private String symbol_data2;
    private String symbol_data3;
    private String symbol_data4;
    private String symbol_data5;
    private String symbol_data6;
    private String symbol_data7;
    private String symbol_data8;
    private String symbol_data9;
    private String symbol_tag1;
    private String symbol_tag10;
    private String symbol_tag2;
    private String symbol_tag3;
    private String symbol_tag4;
    private String symbol_tag5;
    private String symbol_tag6;
    private String symbol_tag7;
    private String symbol_tag8;
    private String symbol_tag9;
    private List<TagsBean> tags;
    /**
     * These text fields start as "" and cargo_free and comment_rank as "0". An item built in code
     * or from JSON lacking the keys returns those values instead of null.
     */
    private String title = "";
    private String brand = "";
    private String brand_id = "";
    private String discount_percent_raw = "";
    private String target_currency = "";
    private String stock_unit = "";
    private String stock_unit_id = "";
    private String cargo_free = "0";
    private String comment_rank = "0";
    private String comment_count = "";
    private String numeric1 = "";
    /**
     * Starts at 8 and changes only through setSecondVariantVisibility. That setter does not
     * notify, so a binding reading this value refreshes only when re-evaluated for another reason.
     */
    private int secondVariantVisibility = 8;
    /**
     * Starts as an empty ArrayList, so getMultiple_discount never returns null unless null is
     * passed to the setter or arrives in the JSON.
     */
    private ArrayList<MultipleDiscount> multiple_discount = new ArrayList<>();
    private String url;
    private String variant_feature1_selected;
    private String variant_feature1_title;
    private String variant_feature2_selected;
    private String variant_feature2_title;
    private String variant_id;
    private String variant_name;
    private List<VariantItem> variants;
    /**
     * vat is an int, while display_vat is text. Callers combining them must convert one side.
     */
    private int vat;

    /**
     * One entry of the multiple_discount list: an integer min and max pair with a percent kept as
     * text. Nothing here checks that min is at most max or that percent parses as a number.
     */
    public static final class MultipleDiscount implements Serializable {
        private int max;
        private int min;
        /**
         * Defaults to "" so getPercent returns empty rather than null when the JSON omits it.
         */
        private String percent = "";

        public final int getMax() {
            return this.max;
        }

        public final int getMin() {
            return this.min;
        }

        public final String getPercent() {
            return this.percent;
        }

        public final void setMax(int max) {
            this.max = max;
        }

        public final void setMin(int min) {
            this.min = min;
        }

        public final void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * One entry of payment_options: a title with a numeric price, e.g. title "Cash", price 99.9.
     * title defaults to "" when missing.
     */
    public static final class PaymentOptionsBean implements Serializable {
        private double price;
        private String title = "";

        public final double getPrice() {
            return this.price;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setPrice(double price) {
            this.price = price;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One card entry of credit_card_installments. It holds card identifiers, display colours as
     * text, an image URL and the card's own list of installment rows.
     */
    public static final class CreditCardInstallmentsBean implements Serializable {
        private String bank_id;
        private String card_id;
        private String card_name;
        private String color_code;
        private String color_code_text;
        private String color_code_top;
        private String image_url;
        /**
         * Null until set or supplied by JSON. Code walking cards, then installments, must check
         * both levels.
         */
        private List<InstallmentsBean> installments;

        /**
         * One installment row: count is an int, while amount, commission, extra_count and total
         * are text. Sums such as count times amount need parsing first.
         */
        public static final class InstallmentsBean implements Serializable {
            private String amount;
            private String commission;
            private int count;
            private String extra_count;
            private String id;
            private String pos_id;
            private String total;

            public final String getAmount() {
                return this.amount;
            }

            public final String getCommission() {
                return this.commission;
            }

            public final int getCount() {
                return this.count;
            }

            public final String getExtra_count() {
                return this.extra_count;
            }

            public final String getId() {
                return this.id;
            }

            public final String getPos_id() {
                return this.pos_id;
            }

            public final String getTotal() {
                return this.total;
            }

            public final void setAmount(String amount) {
                this.amount = amount;
            }

            public final void setCommission(String commission) {
                this.commission = commission;
            }

            public final void setCount(int count) {
                this.count = count;
            }

            public final void setExtra_count(String extra_count) {
                this.extra_count = extra_count;
            }

            public final void setId(String id) {
                this.id = id;
            }

            public final void setPos_id(String pos_id) {
                this.pos_id = pos_id;
            }

            public final void setTotal(String total) {
                this.total = total;
            }
        }

        public final String getBank_id() {
            return this.bank_id;
        }

        public final String getCard_id() {
            return this.card_id;
        }

        public final String getCard_name() {
            return this.card_name;
        }

        public final String getColor_code() {
            return this.color_code;
        }

        public final String getColor_code_text() {
            return this.color_code_text;
        }

        public final String getColor_code_top() {
            return this.color_code_top;
        }

        public final String getImage_url() {
            return this.image_url;
        }

        public final List<InstallmentsBean> getInstallments() {
            return this.installments;
        }

        public final void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public final void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public final void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public final void setColor_code(String color_code) {
            this.color_code = color_code;
        }

        public final void setColor_code_text(String color_code_text) {
            this.color_code_text = color_code_text;
        }

        public final void setColor_code_top(String color_code_top) {
            this.color_code_top = color_code_top;
        }

        public final void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public final void setInstallments(List<InstallmentsBean> installments) {
            this.installments = installments;
        }
    }

    /**
     * The redirect record for a product: a title and message for display, and the target product's
     * id and name. The whole field is null when the JSON has no such object.
     */
    public static final class RedirectedProductBean implements Serializable {
        private String message;
        private String message_title;
        private String product_id;
        private String product_name;

        public final String getMessage() {
            return this.message;
        }

        public final String getMessage_title() {
            return this.message_title;
        }

        public final String getProduct_id() {
            return this.product_id;
        }

        public final String getProduct_name() {
            return this.product_name;
        }

        public final void setMessage(String message) {
            this.message = message;
        }

        public final void setMessage_title(String message_title) {
            this.message_title = message_title;
        }

        public final void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public final void setProduct_name(String product_name) {
            this.product_name = product_name;
        }
    }

    /**
     * A title and url pair for one entry of the tags list.
     */
    public static final class TagsBean implements Serializable {
        private String title;
        private String url;

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final void setUrl(String url) {
            this.url = url;
        }
    }

    public final String getAdditional_field_1() {
        return this.additional_field_1;
    }

    public final String getAdditional_field_2() {
        return this.additional_field_2;
    }

    public final String getAdditional_field_3() {
        return this.additional_field_3;
    }

    public final String getAdditional_field_4() {
        return this.additional_field_4;
    }

    public final String getAdditional_field_5() {
        return this.additional_field_5;
    }

    public final String getAdditional_field_6() {
        return this.additional_field_6;
    }

    public final String getBarcode() {
        return this.barcode;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getBrand_id() {
        return this.brand_id;
    }

    public final boolean getCan_add_cart_in_list() {
        return this.can_add_cart_in_list;
    }

    public final String getCargo_free() {
        return this.cargo_free;
    }

    public final String getCategory_id() {
        return this.category_id;
    }

    public final String getCategory_name() {
        return this.category_name;
    }

    public final String getComment_count() {
        return this.comment_count;
    }

    public final String getComment_rank() {
        return this.comment_rank;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes are visible through
     * this item.
     */
    public final List<CreditCardInstallmentsBean> getCredit_card_installments() {
        return this.credit_card_installments;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String getCurrency_id() {
        return this.currency_id;
    }

    public final String getCurrentProductPrice() {
        return this.currentProductPrice;
    }

    public final int getDeal() {
        return this.deal;
    }

    public final String getDeal_end_date() {
        return this.deal_end_date;
    }

    public final String getDeal_start_date() {
        return this.deal_start_date;
    }

    public final String getDelivery_time() {
        return this.delivery_time;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final int getDiscount_percent() {
        return this.discount_percent;
    }

    public final String getDiscount_percent_raw() {
        return this.discount_percent_raw;
    }

    public final String getDisplay_vat() {
        return this.display_vat;
    }

    public final String getDocument_info() {
        return this.document_info;
    }

    /**
     * Reads the field Gson fills from "is_favorite". setFavoriteActive is the only setter here
     * that updates it and notifies bindings.
     */
    public final boolean getFavoriteActive() {
        return this.favoriteActive;
    }

    public final boolean getFavoriteExtraAreaShow() {
        return this.favoriteExtraAreaShow;
    }

    /**
     * May return null, as the field is a boxed Long with no default.
     */
    public final Long getFavorite_time() {
        return this.favorite_time;
    }

    public final boolean getFeaturesContainerActive() {
        return this.featuresContainerActive;
    }

    public final String getHas_variant() {
        return this.has_variant;
    }

    public final String getId() {
        return this.id;
    }

    public final ProductImageItem getImage() {
        return this.image;
    }

    public final List<ProductImageItem> getImage_list() {
        return this.image_list;
    }

    public final float getImage_ratio() {
        return this.image_ratio;
    }

    public final boolean getIn_stock() {
        return this.in_stock;
    }

    /**
     * Returns null after serialization or JSON round-trips, since the backing field is transient.
     */
    public final String getInstanceIdForSegmentify() {
        return this.instanceIdForSegmentify;
    }

    public final double getMax_order_count() {
        return this.max_order_count;
    }

    public final double getMin_order_count() {
        return this.min_order_count;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getModel_id() {
        return this.model_id;
    }

    /**
     * Hands out the live ArrayList. Adding to or clearing the result changes this item's discounts
     * directly.
     */
    public final ArrayList<MultipleDiscount> getMultiple_discount() {
        return this.multiple_discount;
    }

    public final String getNumeric1() {
        return this.numeric1;
    }

    public final boolean getOpenCommentsButtonActive() {
        return this.openCommentsButtonActive;
    }

    public final boolean getOpenPaymentMethodsButtonActive() {
        return this.openPaymentMethodsButtonActive;
    }

    public final boolean getOpenProductDescriptionButtonActive() {
        return this.openProductDescriptionButtonActive;
    }

    public final boolean getOpenProductDocumentButtonActive() {
        return this.openProductDocumentButtonActive;
    }

    public final List<PaymentOptionsBean> getPayment_options() {
        return this.payment_options;
    }

    public final List<PersonalizationItem> getPersonalization() {
        return this.personalization;
    }

    public final String getPersonalization_id() {
        return this.personalization_id;
    }

    public final double getPrice_buy() {
        return this.price_buy;
    }

    public final double getPrice_credit_cart() {
        return this.price_credit_cart;
    }

    public final double getPrice_money_order() {
        return this.price_money_order;
    }

    public final double getPrice_not_discounted() {
        return this.price_not_discounted;
    }

    public final double getPrice_sell() {
        return this.price_sell;
    }

    /**
     * Returns the boxed value, possibly null. Assigning it to a double unboxes it and throws on
     * null.
     */
    public final Double getProductCount() {
        return this.productCount;
    }

    public final String getProduct_code() {
        return this.product_code;
    }

    public final RedirectedProductBean getRedirected_product() {
        return this.redirected_product;
    }

    public final String getRelated_products_ids1() {
        return this.related_products_ids1;
    }

    public final String getRelated_products_ids1_count() {
        return this.related_products_ids1_count;
    }

    public final String getRelated_products_ids2() {
        return this.related_products_ids2;
    }

    public final String getRelated_products_ids2_count() {
        return this.related_products_ids2_count;
    }

    public final String getRelated_products_ids3() {
        return this.related_products_ids3;
    }

    public final String getRelated_products_ids3_count() {
        return this.related_products_ids3_count;
    }

    public final String getS1() {
        return this.s1;
    }

    public final String getS10() {
        return this.s10;
    }

    public final String getS2() {
        return this.s2;
    }

    public final String getS3() {
        return this.s3;
    }

    public final String getS4() {
        return this.s4;
    }

    public final String getS5() {
        return this.s5;
    }

    public final String getS6() {
        return this.s6;
    }

    public final String getS7() {
        return this.s7;
    }

    public final String getS8() {
        return this.s8;
    }

    public final String getS9() {
        return this.s9;
    }

    public final int getSecondVariantVisibility() {
        return this.secondVariantVisibility;
    }

    public final String getSelectedFirstVariantItem() {
        return this.selectedFirstVariantItem;
    }

    public final String getSelectedSecondVariantItem() {
        return this.selectedSecondVariantItem;
    }

    public final double getSelectedVariantStock() {
        return this.selectedVariantStock;
    }

    public final String getShort_description() {
        return this.short_description;
    }

    public final double getStock() {
        return this.stock;
    }

    public final String getStockStatusText() {
        return this.stockStatusText;
    }

    public final double getStock_increment() {
        return this.stock_increment;
    }

    public final String getStock_unit() {
        return this.stock_unit;
    }

    public final String getStock_unit_id() {
        return this.stock_unit_id;
    }

    public final String getStore_id() {
        return this.store_id;
    }

    public final String getSupplier_id() {
        return this.supplier_id;
    }

    public final String getSupplier_product_code() {
        return this.supplier_product_code;
    }

    public final String getSymbol_data1() {
        return this.symbol_data1;
    }

    public final String getSymbol_data10() {
        return this.symbol_data10;
    }

    public final String getSymbol_data2() {
        return this.symbol_data2;
    }

    public final String getSymbol_data3() {
        return this.symbol_data3;
    }

    public final String getSymbol_data4() {
        return this.symbol_data4;
    }

    public final String getSymbol_data5() {
        return this.symbol_data5;
    }

    public final String getSymbol_data6() {
        return this.symbol_data6;
    }

    public final String getSymbol_data7() {
        return this.symbol_data7;
    }

    public final String getSymbol_data8() {
        return this.symbol_data8;
    }

    public final String getSymbol_data9() {
        return this.symbol_data9;
    }

    public final String getSymbol_tag1() {
        return this.symbol_tag1;
    }

    public final String getSymbol_tag10() {
        return this.symbol_tag10;
    }

    public final String getSymbol_tag2() {
        return this.symbol_tag2;
    }

    public final String getSymbol_tag3() {
        return this.symbol_tag3;
    }

    public final String getSymbol_tag4() {
        return this.symbol_tag4;
    }

    public final String getSymbol_tag5() {
        return this.symbol_tag5;
    }

    public final String getSymbol_tag6() {
        return this.symbol_tag6;
    }

    public final String getSymbol_tag7() {
        return this.symbol_tag7;
    }

    public final String getSymbol_tag8() {
        return this.symbol_tag8;
    }

    public final String getSymbol_tag9() {
        return this.symbol_tag9;
    }

    public final List<TagsBean> getTags() {
        return this.tags;
    }

    public final String getTarget_currency() {
        return this.target_currency;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVariant_feature1_selected() {
        return this.variant_feature1_selected;
    }

    public final String getVariant_feature1_title() {
        return this.variant_feature1_title;
    }

    public final String getVariant_feature2_selected() {
        return this.variant_feature2_selected;
    }

    public final String getVariant_feature2_title() {
        return this.variant_feature2_title;
    }

    public final String getVariant_id() {
        return this.variant_id;
    }

    public final String getVariant_name() {
        return this.variant_name;
    }

    public final List<VariantItem> getVariants() {
        return this.variants;
    }

    public final int getVat() {
        return this.vat;
    }

    /**
     * These accessors drop the "get" prefix, and most return text flags. Gson works on fields, so
     * the accessor names do not affect JSON keys.
     */
    public final String is_active() {
        return this.is_active;
    }

    public final String is_discount_active() {
        return this.is_discount_active;
    }

    public final String is_display_discounted_active() {
        return this.is_display_discounted_active;
    }

    public final String is_display_product() {
        return this.is_display_product;
    }

    public final boolean is_money_order_active() {
        return this.is_money_order_active;
    }

    /**
     * Returns an int flag, unlike the String flags around it, so callers compare it numerically.
     */
    public final int is_multiple_discount_active() {
        return this.is_multiple_discount_active;
    }

    public final String is_new_product() {
        return this.is_new_product;
    }

    public final boolean is_personalization_active() {
        return this.is_personalization_active;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setCan_add_cart_in_list(boolean can_add_cart_in_list) {
        this.can_add_cart_in_list = can_add_cart_in_list;
    }

    public final void setCargo_free(String cargo_free) {
        this.cargo_free = cargo_free;
    }

    public final void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public final void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public final void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public final void setComment_rank(String comment_rank) {
        this.comment_rank = comment_rank;
    }

    public final void setCredit_card_installments(List<CreditCardInstallmentsBean> credit_card_installments) {
        this.credit_card_installments = credit_card_installments;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final void setCurrentProductPrice(String currentProductPrice) {
        this.currentProductPrice = currentProductPrice;
    }

    public final void setDeal(int deal) {
        this.deal = deal;
    }

    public final void setDeal_end_date(String deal_end_date) {
        this.deal_end_date = deal_end_date;
    }

    public final void setDeal_start_date(String deal_start_date) {
        this.deal_start_date = deal_start_date;
    }

    public final void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public final void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public final void setDiscount_percent_raw(String discount_percent_raw) {
        this.discount_percent_raw = discount_percent_raw;
    }

    public final void setDisplay_vat(String display_vat) {
        this.display_vat = display_vat;
    }

    /**
     * Assigns first and then notifies. Observers that react read the getter and must see the new
     * value, so this order matters.
     */
    public final void setFavoriteActive(boolean favoriteActive) {
        this.favoriteActive = favoriteActive;
        // Tells observers registered on this BaseObservable that this property changed, so bound
        // views re-read getFavoriteActive. The integer is the binding id the callbacks receive and
        // must match the id the binding layer uses for this property.
        notifyPropertyChanged(12);
    }

    /**
     * Same assign-then-notify pattern as setFavoriteActive, with its own binding id.
     */
    public final void setFavoriteExtraAreaShow(boolean favoriteExtraAreaShow) {
        this.favoriteExtraAreaShow = favoriteExtraAreaShow;
        notifyPropertyChanged(13);
    }

    /**
     * Stores without notifying. Accepts null, which getFavorite_time then returns.
     */
    public final void setFavorite_time(Long favorite_time) {
        this.favorite_time = favorite_time;
    }

    /**
     * Notifies so a bound features container can react to the new flag.
     */
    public final void setFeaturesContainerActive(boolean featuresContainerActive) {
        this.featuresContainerActive = featuresContainerActive;
        notifyPropertyChanged(14);
    }

    public final void setHas_variant(String has_variant) {
        this.has_variant = has_variant;
    }

    /**
     * Accepts null, which toString would then print as "null" instead of the "" default.
     */
    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(ProductImageItem image) {
        this.image = image;
    }

    public final void setIn_stock(boolean in_stock) {
        this.in_stock = in_stock;
    }

    public final void setInstanceIdForSegmentify(String instanceIdForSegmentify) {
        this.instanceIdForSegmentify = instanceIdForSegmentify;
    }

    public final void setMax_order_count(double max_order_count) {
        this.max_order_count = max_order_count;
    }

    public final void setMin_order_count(double min_order_count) {
        this.min_order_count = min_order_count;
    }

    /**
     * Replaces the list reference. The getter returns whatever is passed here, including null, and
     * the earlier list is no longer reachable through this item.
     */
    public final void setMultiple_discount(ArrayList<MultipleDiscount> multiple_discount) {
        this.multiple_discount = multiple_discount;
    }

    public final void setNumeric1(String numeric1) {
        this.numeric1 = numeric1;
    }

    /**
     * Each of the four open-button setters stores the flag and notifies with its own binding id.
     * This keeps a bound button state in step with the field.
     */
    public final void setOpenCommentsButtonActive(boolean openCommentsButtonActive) {
        this.openCommentsButtonActive = openCommentsButtonActive;
        notifyPropertyChanged(18);
    }

    public final void setOpenPaymentMethodsButtonActive(boolean openPaymentMethodsButtonActive) {
        this.openPaymentMethodsButtonActive = openPaymentMethodsButtonActive;
        notifyPropertyChanged(19);
    }

    public final void setOpenProductDescriptionButtonActive(boolean openProductDescriptionButtonActive) {
        this.openProductDescriptionButtonActive = openProductDescriptionButtonActive;
        notifyPropertyChanged(20);
    }

    public final void setOpenProductDocumentButtonActive(boolean openProductDocumentButtonActive) {
        this.openProductDocumentButtonActive = openProductDocumentButtonActive;
        notifyPropertyChanged(21);
    }

    public final void setPayment_options(List<PaymentOptionsBean> payment_options) {
        this.payment_options = payment_options;
    }

    public final void setPrice_buy(double price_buy) {
        this.price_buy = price_buy;
    }

    public final void setPrice_not_discounted(double price_not_discounted) {
        this.price_not_discounted = price_not_discounted;
    }

    public final void setPrice_sell(double price_sell) {
        this.price_sell = price_sell;
    }

    /**
     * Sets the transient count. It lives only in memory and is lost when the item is serialized or
     * converted to JSON.
     */
    public final void setProductCount(Double productCount) {
        this.productCount = productCount;
    }

    public final void setRelated_products_ids1(String related_products_ids1) {
        this.related_products_ids1 = related_products_ids1;
    }

    public final void setRelated_products_ids1_count(String related_products_ids1_count) {
        this.related_products_ids1_count = related_products_ids1_count;
    }

    public final void setRelated_products_ids2(String related_products_ids2) {
        this.related_products_ids2 = related_products_ids2;
    }

    public final void setRelated_products_ids2_count(String related_products_ids2_count) {
        this.related_products_ids2_count = related_products_ids2_count;
    }

    public final void setRelated_products_ids3(String related_products_ids3) {
        this.related_products_ids3 = related_products_ids3;
    }

    public final void setRelated_products_ids3_count(String related_products_ids3_count) {
        this.related_products_ids3_count = related_products_ids3_count;
    }

    /**
     * Changes the value without calling notifyPropertyChanged, unlike the button and favorite
     * setters above.
     */
    public final void setSecondVariantVisibility(int secondVariantVisibility) {
        this.secondVariantVisibility = secondVariantVisibility;
    }

    public final void setSelectedFirstVariantItem(String selectedFirstVariantItem) {
        this.selectedFirstVariantItem = selectedFirstVariantItem;
    }

    public final void setSelectedSecondVariantItem(String selectedSecondVariantItem) {
        this.selectedSecondVariantItem = selectedSecondVariantItem;
    }

    /**
     * A plain double store. It is separate from stock, so the variant's figure and the product's
     * figure can differ.
     */
    public final void setSelectedVariantStock(double selectedVariantStock) {
        this.selectedVariantStock = selectedVariantStock;
    }

    public final void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    public final void setStock(double stock) {
        this.stock = stock;
    }

    public final void setStockStatusText(String stockStatusText) {
        this.stockStatusText = stockStatusText;
    }

    public final void setStock_increment(double stock_increment) {
        this.stock_increment = stock_increment;
    }

    public final void setStock_unit_id(String stock_unit_id) {
        this.stock_unit_id = stock_unit_id;
    }

    public final void setTarget_currency(String target_currency) {
        this.target_currency = target_currency;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVariant_feature1_selected(String variant_feature1_selected) {
        this.variant_feature1_selected = variant_feature1_selected;
    }

    public final void setVariant_feature1_title(String variant_feature1_title) {
        this.variant_feature1_title = variant_feature1_title;
    }

    public final void setVariant_feature2_selected(String variant_feature2_selected) {
        this.variant_feature2_selected = variant_feature2_selected;
    }

    public final void setVariant_feature2_title(String variant_feature2_title) {
        this.variant_feature2_title = variant_feature2_title;
    }

    public final void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }

    public final void setVat(int vat) {
        this.vat = vat;
    }

    /**
     * This setter and the following set_ ones write the is_* fields. Their names drop the "is", so
     * set_discount_active writes is_discount_active.
     */
    public final void set_discount_active(String is_discount_active) {
        this.is_discount_active = is_discount_active;
    }

    public final void set_display_discounted_active(String is_display_discounted_active) {
        this.is_display_discounted_active = is_display_discounted_active;
    }

    public final void set_display_product(String is_display_product) {
        this.is_display_product = is_display_product;
    }

    /**
     * Takes an int, matching the field's type, not a String or boolean like its neighbours.
     */
    public final void set_multiple_discount_active(int is_multiple_discount_active) {
        this.is_multiple_discount_active = is_multiple_discount_active;
    }

    public final void set_personalization_active(boolean is_personalization_active) {
        this.is_personalization_active = is_personalization_active;
    }

    /**
     * Produces a short label of id and title for logs. For id "42" and title "Mug" the result is
     * "product id -> 42  product_name -> Mug", with two spaces before product_name. A null id or
     * title appears as "null", since StringBuilder.append writes null that way.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("product id -> ");
        sb.append(this.id);
        sb.append("  product_name -> ");
        sb.append(this.title);
        return sb.toString();
    }
}
