/*
 * Serializable node in a tree of product variants. Each VariantItem holds its own type, ids, stock
 * and prices, and may hold a list of child VariantItems, so serializing a root writes its whole
 * subtree. selected is a plain flag that only its setter changes; nothing here keeps parents and
 * children in step.
 */
package com.velvania.shopper.model;

import java.io.Serializable;
import java.util.List;

public final class VariantItem implements Serializable {
    private int stock;
    /**
     * Null until set, so code walking the tree must treat null like an empty list.
     */
    private List<VariantItem> children;
    private String type_id;
    private String type_image;
    private String type;
    private String variant_id;
    /**
     * Stored apart from stock; neither setter updates the other, so the two can disagree.
     */
    private boolean in_stock;
    /**
     * Boxed Doubles that start at 0.0, but the setters accept null, and unboxing a null result
     * throws NullPointerException.
     */
    private Double price = 0.0;
    private Double price_not_discounted = 0.0;
    private boolean selected;

    public final List<VariantItem> getChildren() {
        return this.children;
    }

    public final boolean getIn_stock() {
        return this.in_stock;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Double getPrice_not_discounted() {
        return this.price_not_discounted;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final int getStock() {
        return this.stock;
    }

    public final String getType() {
        return this.type;
    }

    public final String getType_id() {
        return this.type_id;
    }

    /**
     * Nothing in this class assigns type_image, so it stays null unless deserialization or
     * reflection fills it.
     */
    public final String getType_image() {
        return this.type_image;
    }

    public final String getVariant_id() {
        return this.variant_id;
    }

    public final void setChildren(List<VariantItem> children) {
        this.children = children;
    }

    public final void setIn_stock(boolean in_stock) {
        this.in_stock = in_stock;
    }

    public final void setPrice(Double price) {
        this.price = price;
    }

    public final void setPrice_not_discounted(Double price_not_discounted) {
        this.price_not_discounted = price_not_discounted;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setStock(int stock) {
        this.stock = stock;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public final void setVariant_id(String variant_id) {
        this.variant_id = variant_id;
    }
}
