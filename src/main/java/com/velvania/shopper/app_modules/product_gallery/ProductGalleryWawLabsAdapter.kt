/*
 * Binds search-result products into gallery cards, setting the image's height ratio and the sizes
 * of the title and price texts by column count. BaseQuickAdapter inflates the card layout and
 * calls convert for each row. convert first refreshes the shared GalleryViewState through
 * applyTextSizes. It then sets fonts, sizes, the struck-through old price and both prices,
 * formatted according to the current shop. Every row reads and writes the one textSizes object.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.loadUrl
import com.velvania.storeexpress.R

class ProductGalleryWawLabsAdapter(searchWordResponseItemModel: java.util.ArrayList<SearchProductModel>) : BaseQuickAdapter<SearchProductModel, BaseViewHolder>(R.layout.item_product_gallery_waw_labs_vertical, searchWordResponseItemModel) {

    private val tag: String = ProductGalleryWawLabsAdapter::class.java.simpleName
    /**
     * One instance shared by all rows: its columnCount chooses the text sizes and its zoomScale
     * the image ratio.
     */
    private var textSizes: GalleryViewState = GalleryViewState()

    /**
     * Only column counts 1, 2 and 3 set sizes, and any other count keeps the values already in
     * textSizes. For example, with 2 columns the title and selling price get 13 and the old price
     * gets 10; with 3 they get 12, 10 and 8.
     */
    private fun applyTextSizes() {
        // Sütun sayısına göre yazı boyutları ayarlanıyor.
        when (textSizes.columnCount) {
            1 -> {
                textSizes.focusY = 14.0f
                textSizes.focusRatio = 12.0f
                textSizes.focusX = 14.0f
            }

            2 -> {
                textSizes.focusY = 13.0f
                textSizes.focusRatio = 10.0f
                textSizes.focusX = 13.0f
            }

            3 -> {
                textSizes.focusY = 10.0f
                textSizes.focusRatio = 8.0f
                textSizes.focusX = 12.0f
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun convert(helper: BaseViewHolder?, item: SearchProductModel?) {
        val productImageView: ImageView? = helper?.getView(R.id.iv_item)
        val titleTextView: TextView? = helper?.getView(R.id.title)
        val oldPriceTextView: TextView? = helper?.getView(R.id.tv_price_not_discounted)
        val priceTextView: TextView? = helper?.getView(R.id.tv_price_sell)

        // The "H," prefix makes ConstraintLayout compute the image height from its width, using a
        // ratio built from 1/zoomScale.
        val zoomAscpectRatio = 1 / textSizes.zoomScale
        ((productImageView?.layoutParams) as ConstraintLayout.LayoutParams).dimensionRatio = "H," + zoomAscpectRatio

        // Runs on every bind, so the sizes always follow the current columnCount.
        applyTextSizes()

        titleTextView?.textSize = textSizes.focusX
        titleTextView?.typeface = FontManager.getTitleFont()

        textSizes.focusRatio
        oldPriceTextView?.textSize = textSizes.focusRatio
        oldPriceTextView?.typeface = FontManager.getTitleFont()

        priceTextView?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
        priceTextView?.textSize = textSizes.focusY
        priceTextView?.typeface = FontManager.getPrimaryFont()
        priceTextView?.textDirection = View.TEXT_DIRECTION_LTR

        // Equal prices, including both null, hide the old price. Both branches set visibility
        // because a recycled holder can keep the state of an earlier row. The strike flag is only
        // ever added, and it is seen only on rows whose prices differ.
        if (item?.price_not_discounted == item?.price_sell) {
            oldPriceTextView?.visibility = View.GONE
        } else {
            Logger.d(tag, "Önceki fiyat: ${item?.price_not_discounted} > Şimdiki fiyat: ${item?.price_sell} olduğundan üstü çizilir.")
            oldPriceTextView?.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            oldPriceTextView?.visibility = View.VISIBLE
        }

        // A missing image URL is passed as an empty string.
        productImageView.loadUrl(item?.image ?: "")

        titleTextView?.text = item?.title

        // StoreExpress shows the raw price value, while other shops put it into the tl_currency
        // format string. The selling price below follows the same rule.
        val oldPriceString = if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
            item?.price_not_discounted
        } else {
            helper?.itemView?.context?.resources?.getString(R.string.tl_currency, item?.price_not_discounted)
        }
        oldPriceTextView?.text = oldPriceString

        val priceString = if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
            item?.price_sell
        } else {
            helper?.itemView?.context?.resources?.getString(R.string.tl_currency, item?.price_sell)
        }
        priceTextView?.text = priceString
    }
}
