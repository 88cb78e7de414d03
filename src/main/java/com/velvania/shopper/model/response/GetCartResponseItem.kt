/*
 * Holds the cart response as plain serializable beans. The BaseResponse subclass wraps an optional
 * DataBean, which carries cart totals, feature flags, delivery settings, a hopi block, product
 * lines and a campaign list. All nested types implement Serializable, so one instance can be
 * serialized whole. ProductsBean has custom getters that turn null notes into empty strings and
 * cap stock when it is read. It also converts one cart line into a ProductItem through
 * toProductItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import java.io.Serializable

class GetCartResponseItem : BaseResponse(), Serializable{

    /**
     * Defaults to null, so every reader must handle a response with no cart payload.
     */
    var data: DataBean? = null

    class DataBean : Serializable {
        var cart_total_count: Double? = null
        var cargo_payment_type: Int? = null
        var price_cart: Double? = null
        var price_cargo: Double? = null
        var price_coupon: Double? = null
        var price_campaign: Double? = null
        /**
         * Starts at 0 instead of null, unlike its neighbours, so an unset value reads as 0 rather
         * than absent.
         */
        var campaign_product_id: Int? = 0
        var price_gift_package: Double? = null
        var price_general: Double? = null
        var price_personalization: Double? = null
        var display_confirmation_box: Boolean? = null
        var is_buy_button_active: Boolean? = null
        var is_delivery_date_active: Boolean? = null
        var is_delivery_hour_active: Boolean? = null
        var is_campaign_active: Boolean? = null
        var is_discount_coupon_active: Boolean? = null
        var is_favor_coupon_active: Boolean? = null
        var is_order_note_active: Boolean? = null
        var is_gift_note_active: Boolean? = null
        var is_confirmation_box_active: Boolean? = null
        var target_currency: String? = null
        var display_cargo: Boolean? = null
        var is_cargo_free: Boolean? = null
        var cart_message: String? = null
        var min_order_price: Double? = null
        var error: String? = null
        var is_member_logged_in: Boolean? = null
        var customer_id: String? = null
        var customer_code: String? = null
        var confirmation_text: String? = null
        var gift_package_cost: String? = null
        var favor_coupon: String? = null
        var delivery_date_text: String? = null
        var delivery_date: String? = null
        var delivery_hour_text: String? = null
        var delivery_hour: String? = null
        var hopi: CartHopiModel? = null
        var products: List<ProductsBean>? = null
        var campaign_list: List<CampaignListBean>? = null

        class CampaignListBean : Serializable {
            var group: String? = null
            var title: String? = null
            var description: String? = null
            var id: String? = null

            /**
             * Nullable Boolean, so null (not given) stays distinct from false.
             */
            var selected: Boolean? = null
        }

        /**
         * These data classes take their values through constructor vals, which makes them
         * read-only once built. Their equals, hashCode and copy come from those values, unlike the
         * var-based beans around them.
         */
        data class CartHopiModel(
            val status: Int?,
            val customer: HopiCustomer?
        ) : Serializable

        data class HopiCustomer constructor(
            val signedIn: Int?,
            val coinAmount: Double?,
            val coinBenefitTotal: Double?,
            val campaignCode: String?,
            val campaignName: String?,
            val campaignCargoFree: Boolean?
        ) : Serializable
        class ProductsBean : Serializable {
            var id: String? = null
            var variant_id: Int? = null
            var is_gift_package_active: Boolean? = null
            var min_order_count: Double? = null
            var stock_increment: Double? = null

            var personalization: List<PersonalizationItem>? = null
            var display_vat: String? = null
            var personalization_id: String? = null
            var campaign_name: String? = null
            var title: String? = null
            var variant_name: String? = null
            /**
             * The getter returns "" whenever the stored field is null, even after null is
             * assigned. Reads therefore never yield null, although the declared type stays
             * String?.
             */
            var order_notes: String? = ""
                get() {
                    return if (field == null) "" else field
                }
            var gift_notes: String? = ""
                get() {
                    return if (field == null) "" else field
                }
            var image: ImageBean? = null
            var is_display_discounted_active: String? = null
            var target_currency: String? = null
            var price_sell: Double? = null
            var price_total: Double? = null
            var price_not_discounted: Double? = null
            /**
             * Non-null with a default of 1.0, so a line without an explicit count reads as a
             * single unit.
             */
            var count: Double = 1.0
            var cart_index: Int? = null
            var vat: Int? = null
            var discount_percent: Int? = null
            var campaign_percent: Int? = null
            /**
             * Declared val, so Kotlin code cannot reassign these two fields after construction.
             */
            val stock_unit_id: String? = ""
            val stock_unit: String? = ""
            // reading the stock caps the stored value at 5000
            var stock: Double = 1.0
                get() {
                    // The getter writes back as well as reads. A stored 7500.0 returns 5000.0 and
                    // leaves 5000.0 in the field, so later reads and serialization see the capped
                    // value. A stored 4200.0 is returned unchanged.
                    if (field > 5000.00) {
                        field = 5000.00
                        return field
                    }
                    return field
                }


            class ImageBean : Serializable {
                var small: String? = null
                var medium: String? = null
                var big: String? = null
                var id: String? = null
                var title: String? = null
                var variant_type_id: String? = null
            }

            /**
             * Builds a fresh ProductItem from this cart line. A null id or title becomes "", and
             * category_name and url are always "".
             */
            fun toProductItem(): ProductItem {
                val productItem = ProductItem()
                productItem.id = id ?: ""
                productItem.category_name = ""
                // The line's price_total, not its price_sell, becomes the item's price_sell. A
                // null total becomes 0.0.
                productItem.price_sell = price_total?.toDouble() ?: 0.0
                productItem.title = title ?: ""
                // Only the small image URL is copied, and medium and big are dropped. A null image
                // still produces a ProductImageItem, with small left null.
                productItem.image = ProductImageItem().apply {
                    small = image?.small
                }
                productItem.url = ""
                return productItem
            }
        }
    }

}
