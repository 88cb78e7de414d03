/*
 * Models a section made of a name, a second name, a type, a column count, a header flag and a list
 * of OptionsBean entries, each entry carrying the display, price and flag data of one item.
 * getRatio derives the section's aspect ratio from its first entry. toIndexItemBean turns a
 * ProductItem into an entry of type "product", so products can sit in the same list as other
 * entries. All fields are plain mutable state behind getters and setters, and the list getters
 * hand out the stored lists themselves rather than copies.
 */
package com.velvania.shopper.model;

import java.util.ArrayList;
import java.util.List;

public final class IndexItem {
    private String name;
    private String name2;
    private String type;
    private int column;
    /**
     * May be null; getRatio treats null the same as an empty list.
     */
    private ArrayList<OptionsBean> options;
    private boolean is_header_visible;

    public final String getName() { return this.name; }
    public final void setName(String name) { this.name = name; }
    public final String getName2() { return this.name2; }
    public final void setName2(String name2) { this.name2 = name2; }
    public final String getType() { return this.type; }
    public final void setType(String type) { this.type = type; }
    public final int getColumn() { return this.column; }
    public final void setColumn(int column) { this.column = column; }
    /**
     * Returns the stored list itself, so a caller's changes alter this section.
     */
    public final ArrayList<OptionsBean> getOptions() { return this.options; }
    public final void setOptions(ArrayList<OptionsBean> options) { this.options = options; }
    public final boolean is_header_visible() { return this.is_header_visible; }
    public final void set_header_visible(boolean is_header_visible) { this.is_header_visible = is_header_visible; }

    // The section's image ratio is the ratio of its first option's image
    public final double getRatio() {
        // Falls back to 1.0 when there is no first entry or its ratio is not positive, as with the
        // default 0. Only the first entry counts: entries with ratios 0.75 and 2.0 give 0.75.
        if (this.options == null || this.options.isEmpty() || this.options.get(0).getImage_ratio() <= 0f) {
            return 1.0;
        }
        // The float widens to double, so a stored 1.33f comes back as about 1.3300000429, not
        // exactly 1.33.
        return this.options.get(0).getImage_ratio();
    }

    /**
     * product must not be null, since its getters are called on it directly; its image is the only
     * nested value checked for null.
     */
    public static final OptionsBean toIndexItemBean(ProductItem product) {
        OptionsBean bean = new OptionsBean();
        bean.setId(product.getId());
        // The type is fixed to "product", and id and type_id both get the product id.
        bean.setType("product");
        bean.setType_id(product.getId());
        bean.setName(product.getTitle());
        // A product without an image gets an empty string rather than null; otherwise the string
        // from getDefaultImageSizeList is used.
        bean.setImage(product.getImage() != null ? product.getImage().getDefaultImageSizeList() : "");
        // A product ratio of 0 or below makes getRatio fall back to 1.0 for any section whose
        // first entry is this one.
        bean.setImage_ratio(product.getImage_ratio());
        bean.setUrl(product.getUrl());
        bean.setBrand(product.getBrand());
        bean.setCategory_name(product.getCategory_name());
        bean.setCurrency(product.getCurrency());
        bean.setTarget_currency(product.getTarget_currency());
        bean.setDisplay_vat(product.getDisplay_vat());
        bean.setVat(product.getVat());
        bean.setPrice_sell(product.getPrice_sell());
        bean.setPrice_not_discounted(product.getPrice_not_discounted());
        bean.setDiscount_percent(product.getDiscount_percent());
        bean.setIs_discount_active(product.is_discount_active());
        bean.setIs_display_discounted_active(product.is_display_discounted_active());
        bean.setIs_display_product(product.is_display_product());
        bean.setIs_new_product(product.is_new_product());
        bean.setIs_active(product.is_active());
        bean.setIn_stock(product.getIn_stock());
        bean.setDeal(product.getDeal());
        bean.setDeal_end_date(product.getDeal_end_date());
        // The ten s fields are copied one to one, s1 to s1 through s10 to s10.
        bean.setS1(product.getS1());
        bean.setS2(product.getS2());
        bean.setS3(product.getS3());
        bean.setS4(product.getS4());
        bean.setS5(product.getS5());
        bean.setS6(product.getS6());
        bean.setS7(product.getS7());
        bean.setS8(product.getS8());
        bean.setS9(product.getS9());
        bean.setS10(product.getS10());
        // type_arr stays null and story_items keeps its new empty list, since neither is copied
        // from the product.
        return bean;
    }

    /**
     * Plain mutable holder for one entry; toIndexItemBean fills it from a ProductItem, and
     * otherwise it is filled field by field through setters.
     */
    public static final class OptionsBean {
        private String id;
        private String name;
        private String type;
        private String type_id;
        private String image;
        /**
         * 0 until set; getRatio reads a value of 0 or below as missing.
         */
        private float image_ratio;
        private String url;
        private String brand;
        private String category_name;
        private String currency;
        private String target_currency;
        private String display_vat;
        private int vat;
        /**
         * Prices are doubles kept as given. With price_sell 79.9 and price_not_discounted 99.9,
         * both are stored as is, and nothing here checks discount_percent against them.
         */
        private double price_sell;
        private double price_not_discounted;
        private int discount_percent;
        /**
         * These five flags are Strings, unlike in_stock, which is a boolean; toIndexItemBean
         * copies them as given.
         */
        private String is_discount_active;
        private String is_display_discounted_active;
        private String is_display_product;
        private String is_new_product;
        private String is_active;
        private boolean in_stock;
        private int deal;
        private String deal_end_date;
        private String s1;
        private String s2;
        private String s3;
        private String s4;
        private String s5;
        private String s6;
        private String s7;
        private String s8;
        private String s9;
        private String s10;
        /**
         * Null until set; no default list is created.
         */
        private ArrayList<TypeItem> type_arr;
        /**
         * Starts as an empty list, so an entry made by toIndexItemBean has no stories rather than
         * null; setStory_items can still put null here.
         */
        private List<StoryItem> story_items = new ArrayList<>();

        public final String getId() { return this.id; }
        public final void setId(String id) { this.id = id; }
        public final String getName() { return this.name; }
        public final void setName(String name) { this.name = name; }
        public final String getType() { return this.type; }
        public final void setType(String type) { this.type = type; }
        public final String getType_id() { return this.type_id; }
        public final void setType_id(String type_id) { this.type_id = type_id; }
        public final String getImage() { return this.image; }
        public final void setImage(String image) { this.image = image; }
        public final float getImage_ratio() { return this.image_ratio; }
        public final void setImage_ratio(float image_ratio) { this.image_ratio = image_ratio; }
        public final String getUrl() { return this.url; }
        public final void setUrl(String url) { this.url = url; }
        public final String getBrand() { return this.brand; }
        public final void setBrand(String brand) { this.brand = brand; }
        public final String getCategory_name() { return this.category_name; }
        public final void setCategory_name(String category_name) { this.category_name = category_name; }
        public final String getCurrency() { return this.currency; }
        public final void setCurrency(String currency) { this.currency = currency; }
        public final String getTarget_currency() { return this.target_currency; }
        public final void setTarget_currency(String target_currency) { this.target_currency = target_currency; }
        public final String getDisplay_vat() { return this.display_vat; }
        public final void setDisplay_vat(String display_vat) { this.display_vat = display_vat; }
        public final int getVat() { return this.vat; }
        public final void setVat(int vat) { this.vat = vat; }
        public final double getPrice_sell() { return this.price_sell; }
        public final void setPrice_sell(double price_sell) { this.price_sell = price_sell; }
        public final double getPrice_not_discounted() { return this.price_not_discounted; }
        public final void setPrice_not_discounted(double price_not_discounted) { this.price_not_discounted = price_not_discounted; }
        public final int getDiscount_percent() { return this.discount_percent; }
        public final void setDiscount_percent(int discount_percent) { this.discount_percent = discount_percent; }
        public final String getIs_discount_active() { return this.is_discount_active; }
        public final void setIs_discount_active(String is_discount_active) { this.is_discount_active = is_discount_active; }
        public final String getIs_display_discounted_active() { return this.is_display_discounted_active; }
        public final void setIs_display_discounted_active(String is_display_discounted_active) { this.is_display_discounted_active = is_display_discounted_active; }
        public final String getIs_display_product() { return this.is_display_product; }
        public final void setIs_display_product(String is_display_product) { this.is_display_product = is_display_product; }
        public final String getIs_new_product() { return this.is_new_product; }
        public final void setIs_new_product(String is_new_product) { this.is_new_product = is_new_product; }
        public final String getIs_active() { return this.is_active; }
        public final void setIs_active(String is_active) { this.is_active = is_active; }
        public final boolean getIn_stock() { return this.in_stock; }
        public final void setIn_stock(boolean in_stock) { this.in_stock = in_stock; }
        public final int getDeal() { return this.deal; }
        public final void setDeal(int deal) { this.deal = deal; }
        public final String getDeal_end_date() { return this.deal_end_date; }
        public final void setDeal_end_date(String deal_end_date) { this.deal_end_date = deal_end_date; }
        public final String getS1() { return this.s1; }
        public final void setS1(String s1) { this.s1 = s1; }
        public final String getS2() { return this.s2; }
        public final void setS2(String s2) { this.s2 = s2; }
        public final String getS3() { return this.s3; }
        public final void setS3(String s3) { this.s3 = s3; }
        public final String getS4() { return this.s4; }
        public final void setS4(String s4) { this.s4 = s4; }
        public final String getS5() { return this.s5; }
        public final void setS5(String s5) { this.s5 = s5; }
        public final String getS6() { return this.s6; }
        public final void setS6(String s6) { this.s6 = s6; }
        public final String getS7() { return this.s7; }
        public final void setS7(String s7) { this.s7 = s7; }
        public final String getS8() { return this.s8; }
        public final void setS8(String s8) { this.s8 = s8; }
        public final String getS9() { return this.s9; }
        public final void setS9(String s9) { this.s9 = s9; }
        public final String getS10() { return this.s10; }
        public final void setS10(String s10) { this.s10 = s10; }
        public final ArrayList<TypeItem> getType_arr() { return this.type_arr; }
        public final void setType_arr(ArrayList<TypeItem> type_arr) { this.type_arr = type_arr; }
        /**
         * Returns the stored list itself, so adding to it changes this entry.
         */
        public final List<StoryItem> getStory_items() { return this.story_items; }
        public final void setStory_items(List<StoryItem> story_items) { this.story_items = story_items; }
    }
}
