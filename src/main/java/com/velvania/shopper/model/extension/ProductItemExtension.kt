/*
 * Copies product data from one shape into another without changing the receiver. A ProductItem
 * becomes a favourite model or a last-viewed model, and an index option bean becomes a
 * ProductItem.
 */
package com.velvania.shopper.model.extension

import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.db.lastviewed.LastViewedProductsModel
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import java.util.Date

// favorite_time comes from the API in seconds
fun ProductItem.toFavoriteModel(): FavoriteModel =
    FavoriteModel(null, id, variant_id, favorite_time?.let { Date(it * 1000) })

/**
 * Arguments are positional, so their order must match the LastViewedProductsModel constructor. The
 * first slot and the second-to-last slot get null, and the last slot gets Date(), the moment of
 * conversion.
 */
fun ProductItem.toLastViewedProductsModel(): LastViewedProductsModel = LastViewedProductsModel(
    null, id, title, currency, target_currency, image?.defaultImageSizeList,
    discount_percent, is_discount_active(), is_display_discounted_active(),
    price_not_discounted, price_sell, display_vat, favoriteExtraAreaShow, price_buy, vat, in_stock,
    is_display_product(), can_add_cart_in_list, variant_id, min_order_count, category_name, brand,
    favoriteActive, has_variant, stock, stock_unit_id, stock_increment, null, Date()
)

/**
 * Only the image's medium field is filled. Title, brand and target_currency become empty strings
 * when the bean has none.
 */
fun IndexItem.OptionsBean.toProductItem(): ProductItem {
    // This alias is needed because inside apply below, this refers to the new ProductItem, not to
    // the bean.
    val bean = this
    return ProductItem().apply {
        // When both are set, type_id wins, so type_id 42 and id 7 give id 42.
        id = bean.type_id ?: bean.id
        title = bean.name ?: ""
        image = ProductImageItem().apply { medium = bean.image }
        url = bean.url
        brand = bean.brand ?: ""
        category_name = bean.category_name
        currency = bean.currency
        target_currency = bean.target_currency ?: ""
        display_vat = bean.display_vat
        vat = bean.vat
        price_sell = bean.price_sell
        price_not_discounted = bean.price_not_discounted
        discount_percent = bean.discount_percent
        in_stock = bean.in_stock
        deal = bean.deal
        deal_end_date = bean.deal_end_date
    }
}
