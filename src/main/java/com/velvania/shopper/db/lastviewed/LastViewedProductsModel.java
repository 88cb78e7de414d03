/*
 * Carries a snapshot of a viewed product: identity, display text, prices, stock figures, several
 * text-valued flags and two timestamps, passed whole to the last-viewed DAO. Both constructors end
 * in the 29-argument one, which assigns every field from its parameter. LastViewedDao.recordView
 * reads getProductId and calls setPId before an update. equals, hashCode and toString cover all 29
 * fields, so one changed price or flag makes two snapshots unequal.
 */
package com.velvania.shopper.db.lastviewed;

import java.util.Date;
import java.util.Objects;

public final class LastViewedProductsModel {
    /**
     * Row id, null until assigned; recordView fills it with the id of an earlier view of the same
     * product.
     */
    private Integer pId;
    /**
     * recordView uses this key to look for an earlier entry of the same product.
     */
    private String productId = "";
    private String title = "";
    /**
     * currency and targetCurrency are kept as given, and nothing in this class converts between
     * them.
     */
    private String currency = null;
    private String targetCurrency = "";
    /**
     * Defaults to null, unlike the text fields that default to an empty string.
     */
    private String pImage = null;
    /**
     * A whole-number percent; nothing here applies it to the prices.
     */
    private int discountPercent = 0;
    /**
     * These flags are strings rather than booleans and default to null, so readers must handle
     * null as well as whatever text the data carries.
     */
    private String isDiscountActive = null;
    private String isDisplayDiscountedActive = null;
    /**
     * Prices are doubles defaulting to 0.0; equals compares them with Double.compare rather than
     * ==.
     */
    private double priceNotDiscounted = 0;
    private double priceSell = 0;
    /**
     * Text-valued, separate from the int vat below.
     */
    private String displayVat = null;
    private boolean favoriteExtraAreaShow = false;
    private double priceBuy = 0;
    /**
     * Added as is into hashCode, so vat 18 contributes 18 at its step.
     */
    private int vat = 0;
    /**
     * A boolean flag held apart from the numeric stock, and neither is derived from the other
     * here.
     */
    private boolean inStock = false;
    private String isDisplayProduct = null;
    private boolean canAddCartInList = false;
    private String variantId = null;
    /**
     * minOrderCount, stock and stockIncrement are doubles, so fractional quantities such as 0.5
     * are held as given.
     */
    private double minOrderCount = 0;
    private String categoryName = null;
    private String brand = "";
    /**
     * The favorite state is copied into the snapshot, and later changes to favorites do not reach
     * an object already built.
     */
    private boolean favoriteActive = false;
    private String hasVariant = null;
    private double stock = 0;
    private String stockUnitId = "";
    private double stockIncrement = 0;
    /**
     * Both dates default to null and are compared by exact millisecond in equals.
     */
    private Date favoriteTime = null;
    private Date createdAt = null;



    /**
     * Parameters follow the field order but use other spellings such as target_currency and
     * In_stock. Assignment is positional, so swapping same-typed neighbours like
     * price_not_discounted and price_sell at a call site compiles and silently exchanges them.
     */
    public LastViewedProductsModel(
            Integer pId,
            String productId,
            String title,
            String currency,
            String target_currency,
            String pImage,
            int discount_percent,
            String is_discount_active,
            String is_display_discounted_active,
            double price_not_discounted,
            double price_sell,
            String display_vat,
            boolean favoriteExtraAreaShow,
            double price_buy,
            int vat,
            boolean In_stock,
            String is_display_product,
            boolean can_add_cart_in_list,
            String variant_id,
            double min_order_count,
            String category_name,
            String brand,
            boolean favoriteActive,
            String has_variant,
            double stock,
            String stock_unit_id,
            double stock_increment,
            Date favoriteTime,
            Date createdAt) {
        // The field initializers run right after this call, and the assignments below then replace
        // every one of them.
        super();
        this.pId = pId;
        this.productId = productId;
        this.title = title;
        this.currency = currency;
        this.targetCurrency = target_currency;
        this.pImage = pImage;
        this.discountPercent = discount_percent;
        this.isDiscountActive = is_discount_active;
        this.isDisplayDiscountedActive = is_display_discounted_active;
        this.priceNotDiscounted = price_not_discounted;
        this.priceSell = price_sell;
        this.displayVat = display_vat;
        this.favoriteExtraAreaShow = favoriteExtraAreaShow;
        this.priceBuy = price_buy;
        this.vat = vat;
        this.inStock = In_stock;
        this.isDisplayProduct = is_display_product;
        this.canAddCartInList = can_add_cart_in_list;
        this.variantId = variant_id;
        this.minOrderCount = min_order_count;
        this.categoryName = category_name;
        this.brand = brand;
        this.favoriteActive = favoriteActive;
        this.hasVariant = has_variant;
        this.stock = stock;
        this.stockUnitId = stock_unit_id;
        this.stockIncrement = stock_increment;
        this.favoriteTime = favoriteTime;
        this.createdAt = createdAt;
    }

    /**
     * These defaults match the field initializers. productId, title, targetCurrency, brand and
     * stockUnitId get an empty string; the other strings, the id and both dates get null; numbers
     * get zero and booleans false.
     */
    public LastViewedProductsModel() {
        this(null, "", "", null, "", null, 0, null, null, 0.0, 0.0, null, false, 0.0, 0, false, null, false, null,
                0.0, null, "", false, null, 0.0, "", 0.0, null, null);
    }

    public final Integer getPId() {
        return pId;
    }

    /**
     * This is the only setter for the row id, and recordView uses it to redirect a write onto an
     * existing row.
     */
    public final void setPId(Integer pId) {
        this.pId = pId;
    }

    public final String getProductId() {
        return productId;
    }

    public final void setProductId(String productId) {
        this.productId = productId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    public final String getTargetCurrency() {
        return targetCurrency;
    }

    public final void setTargetCurrency(String targetCurrency) {
        this.targetCurrency = targetCurrency;
    }

    public final String getPImage() {
        return pImage;
    }

    public final void setPImage(String pImage) {
        this.pImage = pImage;
    }

    public final int getDiscountPercent() {
        return discountPercent;
    }

    public final void setDiscountPercent(int discountPercent) {
        this.discountPercent = discountPercent;
    }

    /**
     * Returns the raw string, possibly null, without turning it into a boolean.
     */
    public final String getIsDiscountActive() {
        return isDiscountActive;
    }

    public final void setIsDiscountActive(String isDiscountActive) {
        this.isDiscountActive = isDiscountActive;
    }

    public final String getIsDisplayDiscountedActive() {
        return isDisplayDiscountedActive;
    }

    public final void setIsDisplayDiscountedActive(String isDisplayDiscountedActive) {
        this.isDisplayDiscountedActive = isDisplayDiscountedActive;
    }

    public final double getPriceNotDiscounted() {
        return priceNotDiscounted;
    }

    public final void setPriceNotDiscounted(double priceNotDiscounted) {
        this.priceNotDiscounted = priceNotDiscounted;
    }

    public final double getPriceSell() {
        return priceSell;
    }

    public final void setPriceSell(double priceSell) {
        this.priceSell = priceSell;
    }

    public final String getDisplayVat() {
        return displayVat;
    }

    public final void setDisplayVat(String displayVat) {
        this.displayVat = displayVat;
    }

    /**
     * Boolean fields are exposed with a get prefix rather than is.
     */
    public final boolean getFavoriteExtraAreaShow() {
        return favoriteExtraAreaShow;
    }

    public final void setFavoriteExtraAreaShow(boolean favoriteExtraAreaShow) {
        this.favoriteExtraAreaShow = favoriteExtraAreaShow;
    }

    public final double getPriceBuy() {
        return priceBuy;
    }

    public final void setPriceBuy(double priceBuy) {
        this.priceBuy = priceBuy;
    }

    public final int getVat() {
        return vat;
    }

    public final void setVat(int vat) {
        this.vat = vat;
    }

    public final boolean getInStock() {
        return inStock;
    }

    public final void setInStock(boolean inStock) {
        this.inStock = inStock;
    }

    public final String getIsDisplayProduct() {
        return isDisplayProduct;
    }

    public final void setIsDisplayProduct(String isDisplayProduct) {
        this.isDisplayProduct = isDisplayProduct;
    }

    public final boolean getCanAddCartInList() {
        return canAddCartInList;
    }

    public final void setCanAddCartInList(boolean canAddCartInList) {
        this.canAddCartInList = canAddCartInList;
    }

    public final String getVariantId() {
        return variantId;
    }

    public final void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public final double getMinOrderCount() {
        return minOrderCount;
    }

    public final void setMinOrderCount(double minOrderCount) {
        this.minOrderCount = minOrderCount;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final String getBrand() {
        return brand;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final boolean getFavoriteActive() {
        return favoriteActive;
    }

    public final void setFavoriteActive(boolean favoriteActive) {
        this.favoriteActive = favoriteActive;
    }

    public final String getHasVariant() {
        return hasVariant;
    }

    public final void setHasVariant(String hasVariant) {
        this.hasVariant = hasVariant;
    }

    public final double getStock() {
        return stock;
    }

    public final void setStock(double stock) {
        this.stock = stock;
    }

    public final String getStockUnitId() {
        return stockUnitId;
    }

    public final void setStockUnitId(String stockUnitId) {
        this.stockUnitId = stockUnitId;
    }

    public final double getStockIncrement() {
        return stockIncrement;
    }

    public final void setStockIncrement(double stockIncrement) {
        this.stockIncrement = stockIncrement;
    }

    public final Date getFavoriteTime() {
        return favoriteTime;
    }

    public final void setFavoriteTime(Date favoriteTime) {
        this.favoriteTime = favoriteTime;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Compares every field in declaration order. Double.compare makes NaN equal NaN and 0.0 differ
     * from -0.0, matching Double.hashCode below, and Dates use Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LastViewedProductsModel)) {
            return false;
        }
        LastViewedProductsModel other = (LastViewedProductsModel) o;
        return Objects.equals(pId, other.pId)
                && Objects.equals(productId, other.productId)
                && Objects.equals(title, other.title)
                && Objects.equals(currency, other.currency)
                && Objects.equals(targetCurrency, other.targetCurrency)
                && Objects.equals(pImage, other.pImage)
                && discountPercent == other.discountPercent
                && Objects.equals(isDiscountActive, other.isDiscountActive)
                && Objects.equals(isDisplayDiscountedActive, other.isDisplayDiscountedActive)
                && Double.compare(priceNotDiscounted, other.priceNotDiscounted) == 0
                && Double.compare(priceSell, other.priceSell) == 0
                && Objects.equals(displayVat, other.displayVat)
                && favoriteExtraAreaShow == other.favoriteExtraAreaShow
                && Double.compare(priceBuy, other.priceBuy) == 0
                && vat == other.vat
                && inStock == other.inStock
                && Objects.equals(isDisplayProduct, other.isDisplayProduct)
                && canAddCartInList == other.canAddCartInList
                && Objects.equals(variantId, other.variantId)
                && Double.compare(minOrderCount, other.minOrderCount) == 0
                && Objects.equals(categoryName, other.categoryName)
                && Objects.equals(brand, other.brand)
                && favoriteActive == other.favoriteActive
                && Objects.equals(hasVariant, other.hasVariant)
                && Double.compare(stock, other.stock) == 0
                && Objects.equals(stockUnitId, other.stockUnitId)
                && Double.compare(stockIncrement, other.stockIncrement) == 0
                && Objects.equals(favoriteTime, other.favoriteTime)
                && Objects.equals(createdAt, other.createdAt);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with result = 31 * result + h in the order equals checks them.
        // Example: with pId null and productId empty, result is 0 after the first line and 31 * 0
        // + 0 = 0 after the second.
        int result = pId == null ? 0 : pId.hashCode();
        result = 31 * result + productId.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (currency == null ? 0 : currency.hashCode());
        result = 31 * result + targetCurrency.hashCode();
        result = 31 * result + (pImage == null ? 0 : pImage.hashCode());
        result = 31 * result + discountPercent;
        result = 31 * result + (isDiscountActive == null ? 0 : isDiscountActive.hashCode());
        result = 31 * result + (isDisplayDiscountedActive == null ? 0 : isDisplayDiscountedActive.hashCode());
        // Double.hashCode(0.0) is 0 while -0.0 hashes to a non-zero value, consistent with equals
        // treating them as different.
        result = 31 * result + Double.hashCode(priceNotDiscounted);
        result = 31 * result + Double.hashCode(priceSell);
        result = 31 * result + (displayVat == null ? 0 : displayVat.hashCode());
        // Booleans add 1 for true and 0 for false.
        result = 31 * result + (favoriteExtraAreaShow ? 1 : 0);
        result = 31 * result + Double.hashCode(priceBuy);
        result = 31 * result + vat;
        result = 31 * result + (inStock ? 1 : 0);
        result = 31 * result + (isDisplayProduct == null ? 0 : isDisplayProduct.hashCode());
        result = 31 * result + (canAddCartInList ? 1 : 0);
        result = 31 * result + (variantId == null ? 0 : variantId.hashCode());
        result = 31 * result + Double.hashCode(minOrderCount);
        result = 31 * result + (categoryName == null ? 0 : categoryName.hashCode());
        result = 31 * result + brand.hashCode();
        result = 31 * result + (favoriteActive ? 1 : 0);
        result = 31 * result + (hasVariant == null ? 0 : hasVariant.hashCode());
        result = 31 * result + Double.hashCode(stock);
        result = 31 * result + stockUnitId.hashCode();
        result = 31 * result + Double.hashCode(stockIncrement);
        result = 31 * result + (favoriteTime == null ? 0 : favoriteTime.hashCode());
        result = 31 * result + (createdAt == null ? 0 : createdAt.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The labels follow the constructor's parameter spellings, such as target_currency and
        // In_stock, rather than the field names.
        return "LastViewedProductsModel(pId=" + pId + ", productId=" + productId + ", title=" + title
                + ", currency=" + currency + ", target_currency=" + targetCurrency + ", pImage=" + pImage
                + ", discount_percent=" + discountPercent + ", is_discount_active=" + isDiscountActive
                + ", is_display_discounted_active=" + isDisplayDiscountedActive
                + ", price_not_discounted=" + priceNotDiscounted + ", price_sell=" + priceSell
                + ", display_vat=" + displayVat + ", favoriteExtraAreaShow=" + favoriteExtraAreaShow
                + ", price_buy=" + priceBuy + ", vat=" + vat + ", In_stock=" + inStock
                + ", is_display_product=" + isDisplayProduct + ", can_add_cart_in_list=" + canAddCartInList
                + ", variant_id=" + variantId + ", min_order_count=" + minOrderCount
                + ", category_name=" + categoryName + ", brand=" + brand + ", favoriteActive=" + favoriteActive
                + ", has_variant=" + hasVariant + ", stock=" + stock + ", stock_unit_id=" + stockUnitId
                + ", stock_increment=" + stockIncrement + ", favorite_time=" + favoriteTime
                + ", createdAt=" + createdAt + ")";
    }
}
