package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.preparePriceText
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

class ProductDetailActivity : SimpleActionBarBaseActivity(),
    ProductDetailView,
    StockAlarmView,
    PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener,
    QuantityAdapter.QuantityClickListener {

    companion object IntentFactory {
        const val PRODUCT_ID_KEY = "product_id"
        const val PREVIOUS_PAGE_KEY = "previous_page"

        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            return if (productId.isBlank() || productId == "0") {
                null
            } else {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra(PRODUCT_ID_KEY, productId)
                    putExtra(PREVIOUS_PAGE_KEY, previousPage)
                }
            }
        }
    }


    private var priceView: TextView? = null
    private var brandView: TextView? = null
    private var priceView2: TextView? = null
    private var displayBuyPrice: Double = 0.0
    private var currentPrice: Double = 0.0
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null
    private val logTag: String = ""
    private var currentIndex: Int = 0
    private var dataLoaded: Boolean = false
    private lateinit var columnLayoutManager: LinearLayoutManager
    private var priceFormatFlag: Boolean = false

    private lateinit var product: ProductItem
    private var cartActionPending: Boolean = false

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }


    private fun updatePriceDisplay() {
        val context = priceView2?.context ?: binding.rootLayout.context


        if (currentPrice >= displayBuyPrice || product.is_display_discounted_active == "0") {
            Logger.d(logTag, "İndirim gösterme kapalı")
            priceView?.visibility = View.GONE
            brandView?.visibility = View.GONE
            footerBinding?.detailText4?.visibility = View.GONE
            footerBinding?.detailText3?.visibility = View.GONE
            secondaryBinding?.ratingText?.visibility = View.GONE
            secondaryBinding?.discountText?.visibility = View.GONE


        } else {
            footerBinding?.detailText4?.visibility = View.VISIBLE
            footerBinding?.detailText3?.visibility = View.VISIBLE
            secondaryBinding?.ratingText?.visibility = View.VISIBLE
            secondaryBinding?.discountText?.visibility = View.VISIBLE
            priceView?.visibility = View.VISIBLE
            brandView?.visibility = View.VISIBLE
            Logger.d(logTag, "İndirim açık.")
            val discountPercent = product.discount_percent

            Logger.d(logTag, "indirim oranı = $discountPercent")

            if (discountPercent > 0 && ShopperSettingsCache.hideDiscountPercentView == false) {
                priceView?.background =
                    ColorsAndBackgrounds.detailDiscountActiveBackground
                footerBinding?.detailText3?.background =
                    ColorsAndBackgrounds.detailDiscountActiveBackground

                secondaryBinding?.discountText?.background =
                    ColorsAndBackgrounds.detailDiscountActiveBackground
                val discPercentStr = "%$discountPercent\n${getString(R.string.discount)}"
                Log.d("TAG", "setPrice:123123 $discountPercent ")
                priceView?.text = discPercentStr
                footerBinding?.detailText3?.text = discPercentStr
                secondaryBinding?.discountText?.text = discPercentStr


            } else {
                priceView?.visibility = View.GONE
                footerBinding?.detailText3?.visibility = View.GONE
                secondaryBinding?.discountText?.visibility = View.GONE
            }

            val salePrice = preparePriceText(
                buyPrice = displayBuyPrice,
                targetCurrency =   product.target_currency,
                false,
                applicationContext =  context
            )
            footerBinding?.detailText4?.text = salePrice
            footerBinding?.detailText4?.paintFlags =
                footerBinding?.detailText4?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG
            secondaryBinding?.ratingText?.text = salePrice
            secondaryBinding?.ratingText?.paintFlags =
                secondaryBinding?.ratingText?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG

            val isPelagos = ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.Pelagos)
            if (isPelagos) {
                if (product.price_not_discounted > product.price_sell) {
                    val notDiscPrice = preparePriceText(
                        buyPrice = product.price_not_discounted,
                        targetCurrency = product.target_currency,
                        priceFormatFlag,
                        applicationContext = context
                    )
                    brandView?.text = notDiscPrice

                } else {

                    brandView?.visibility = View.GONE
                }

            } else {
                Log.d("TAG", "setPrice:123123 $salePrice ")
                brandView?.text = salePrice
            }
            brandView?.paintFlags = brandView?.paintFlags!! or Paint.STRIKE_THRU_TEXT_FLAG

        }
        val buyPrice = if (product.is_display_product == "1") {
            ""
        } else {
            preparePriceText(
                buyPrice = currentPrice,
                targetCurrency =   product.target_currency,
                priceFormatFlag,
                applicationContext =  context
            )
        }

        val creditCardPriceText =
            if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0.0) {
                val discountedPrice =
                    currentPrice - (currentPrice * (ShopperSettingsCache.creditCardSpecialDiscount
                        ?: 0.0) / 100)
                preparePriceText(
                    buyPrice = discountedPrice,
                    targetCurrency =   product.target_currency,
                    false,
                    applicationContext =  context
                )


            } else {
                null
            }

        if (creditCardPriceText == null) {

            Log.d(logTag, "setPrice:1234 $buyPrice")
            priceView2?.text = buyPrice
            footerBinding?.titleText?.text = buyPrice
            secondaryBinding?.titleText?.text = buyPrice
        } else {
            priceView2?.maxLines = 2
            priceView2?.typeface = Typeface.DEFAULT
            brandView?.visibility = View.GONE
            footerBinding?.titleText?.maxLines = 2
            footerBinding?.titleText?.typeface = Typeface.DEFAULT
            footerBinding?.detailText4?.visibility = View.GONE
            secondaryBinding?.titleText?.maxLines = 2
            secondaryBinding?.titleText?.typeface = Typeface.DEFAULT
            secondaryBinding?.ratingText?.visibility = View.GONE
            val formattedPrice = when {
                Build.VERSION.SDK_INT>=Build.VERSION_CODES.N-> Html.fromHtml("<p>COD: $buyPrice<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : $creditCardPriceText<b></font></p>",Html.FROM_HTML_MODE_COMPACT)
                else -> Html.fromHtml("<p>COD: $buyPrice<br><font color='#e56b4e'><b>CC\u00a0\u00a0 : $creditCardPriceText<b></font></p>")
            }
            Log.d(logTag, "setPrice:123 $formattedPrice")
            priceView2?.text = formattedPrice
            footerBinding?.titleText?.text = formattedPrice
            secondaryBinding?.titleText?.text = formattedPrice

        }


    }

    override fun onFavoriteRemoved(
        data: FavoriteData,
        message: String,
        item: ProductItem
    ) {
        Logger.d(
            logTag,
            "removeFavoriteSuccess product : $item  data  : $data"
        )
        publishFavoriteChanged(false)

        InsiderAnalytics.trackCartAdd(
            id = item.id,
            name = item.title,
            category = item.variant_name ?: "",
            product_category = item.category_id ?: "",
            product_category_name = item.category_name ?: ""
        )
    }









    override fun addToCartSucceeded(
        data: AddCartData,
        dimensionQuantity: Double,
        message: String,
        failToDb: Boolean
    ) {



        var data = CartCountChangeData(dimensionQuantity, failToDb)

        EventBus.publish(CartCountChangedEvent(data))

        logProductViewEvent()
    }

    override fun addToCartFailed(
        data: AddCartData,
        message: String,
        errorCode: String
    ) {
        Toasty.error(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showFailure(message: String) {
        Toasty.error(
            this,
            message.ifBlank { getString(R.string.check_connection_try_again) }
        ).show()
    }

    override fun showSuccess(message: String) {
        Toasty.success(this, message).show()
        onBackPressed()
    }

    override fun showEmptyState() {
        Logger.d(logTag, "ürün bulunamadı. Data null döndü.")
        showProductNotFoundDialog()
    }


}
