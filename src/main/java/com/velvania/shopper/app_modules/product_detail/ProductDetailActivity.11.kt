package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.alarm.AlarmSetter
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductDetailTitleBarModel
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.AddAlarmData
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.getValueByKey
import com.velvania.shopper.util.showShareOptions
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import java.util.ArrayList
import java.util.Locale

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView,
    PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    private var hasPendingLoad = false
    private var productId = ""
    private var footerBinding: ButtonPanelBinding? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var variantItems: List<VariantItem>? = null
    private var selectedVariants: List<VariantItem>? = null
    private var currentPrice = 0.0
    private var feature1Selected = false
    private var feature2Selected = false
    private var imageSliderAdapter: ProductImageAdapter? = null
    private var hasVariants = false
    private var personalizationItems: List<PersonalizationItem>? = null
    private var isAddedToCart = false
    private var currentPrice2 = 0.0
    private var currentPrice3 = 0.0
    private var displayVat = false
    private var binding2: ProductDetailBinding3? = null
    private var appHost: String = ""
    private var isFavorite2 = false
    private var priceView: TextView? = null
    private val logTag = "ProductDetail"
    private var product: ProductItem = ProductItem()
    private var variantId: String? = null
    private var variantType: String? = null
    private var variantTypeId: String? = null
    private var finalPrice = 0.0
    private var basePrice = 0.0
    private var previousPage: String = ""
    private val maxQuantity = 0
    private var defaultAddressId: String = ""
    private var isFirstLoad = false
    private var dataLoaded = false
    private var inStock = false
    private var imageUrls: ArrayList<String>? = null
    private val layoutManager2 = LinearLayoutManager(this)
    private val columnLayoutManager = LinearLayoutManager(this)
    private val gridLayoutManager = LinearLayoutManager(this)
    private val flexLayoutManager = FlexboxLayoutManager(this)
    private val flexLayoutManagerAlt = FlexboxLayoutManager(this)
    private val loadCallback = PriceUpdateListener()

    private fun updateVisibilityByFlag() {
        if (ShopperSettingsCache.detailDescriptionExpanded == true) {
            binding2?.promoCode?.visibility = View.VISIBLE
        } else {
            binding2?.promoCode?.visibility = View.GONE
        }
    }

    private fun onShareClick(activity: ProductDetailActivity, view: View) {
        val productItem = activity.product
        val productUrl = productItem.url
        if (!productUrl.isNullOrBlank()) {
            AnalyticsLogger.logShareProduct(
                AnalyticsLogger.ShareProductData(
                    productItem.id,
                    productItem.title,
                    productItem.url ?: ""
                )
            )

            val productId = productItem.id
            val title = productItem.title
            val sku = productItem.category_name ?: ""
            val price = toFixedWithFormat(
                addVat(productItem.price_sell, productItem.vat),
                2
            )

            val eventData =
                InsiderAnalytics.ProductSharedData(title, productId, sku, price)

            InsiderAnalytics.trackProductShare(eventData)

            val shareUrl = "https://${activity.appHost}/${productItem.url}"

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                type = "text/plain"
            }

            val resolved = showShareOptions(sendIntent, activity.packageManager)
            if (resolved > 0) {
                activity.startActivity(sendIntent)
            } else {
                Toasty.error(
                    activity,
                    activity.resources.getString(R.string.application_not_found_for_share)
                ).show()
            }
        }
    }

    private fun onTitleBarItemClick(
        model: ProductDetailTitleBarModel,
        activity: ProductDetailActivity,
        displayValueText: String,
        view: View
    ) {
        val type = model.requestKey ?: ""
        val item = activity.product
        val requestValue = model.requestValue ?: ""
        val valueByKey = getValueByKey(item, requestValue, model.groupId)

        Logger.d(
            activity.logTag,
            "titleBarItem tıklandı. type:$type, type_id: $valueByKey, displayValue: $displayValueText"
        )

        val fm = activity.supportFragmentManager
        val productGalleryFragment = ProductGalleryFragment.newInstance(type, valueByKey, displayValueText, "", AddressSession.getAddressId(), null)
        fm.addFragment(productGalleryFragment, "ProductGalleryFragment")
    }

    private fun logProductViewEvent() {
        val productId = product.id
        val title = product.title
        val sku = product.category_name ?: ""
        val imageUrl = product.image?.small ?: ""
        val price = toFixed(addVat(product.price_sell, product.vat), 2)
        val currency = product.currency ?: ""
        val tpPrice = finalPrice
        val eventData = InsiderAnalytics.InsiderProductAnalyticData(productId, title, sku, imageUrl, price, currency, tpPrice)

        InsiderAnalytics.trackProductView(eventData)
    }

    private fun onPriceAlarmClick(activity: ProductDetailActivity, view: View) {
        if (AppConfig.isLoggedIn()) {
            val addAlarmData = AddAlarmData()

            addAlarmData.productId = activity.product.id
            addAlarmData.currency = activity.product.target_currency
            addAlarmData.vatIncluded = activity.product.display_vat ?: "0"
            addAlarmData.currentPrice = activity.currentPrice

            Logger.d(
                activity.logTag,
                "price alarm product \n id: ${activity.product.id} currency : ${activity.product.target_currency} vat_included : ${activity.product.display_vat}"
            )

            val fm = activity.supportFragmentManager
            val alarmSetter = AlarmSetter.newInstance(addAlarmData, activity)
            fm.addFragment(alarmSetter, "AddPriceAlarmFragment")
        } else {
            if (!activity.isFavorite2) {
                activity.isFavorite2 = true
                Toasty.info(activity, activity.getString(R.string.must_login_to_this_feature))
                    .show()
            }
            activity.openLogin()
        }
    }

    private fun onFirstVariantSelected(
        activity: ProductDetailActivity,
        productItem: ProductItem,
        selectedVariant: VariantItem
    ) {

        activity.footerBinding?.detailText6?.visibility = View.GONE
        activity.secondaryBinding?.stockText?.visibility = View.GONE

        activity.inStock = selectedVariant.getIn_stock()
        activity.resetPriceDisplay()
        activity.updateStockButtons(activity.inStock)
        activity.updateDealVisibility(
            activity.inStock,
            ShopperSettingsCache.isShowAmountChange
        )
        activity.updateTagVisibility(selectedVariant.getIn_stock())

        activity.feature1Selected = true
        activity.selectedVariants = selectedVariant.children
        activity.variantId = selectedVariant.getVariant_id()
        activity.variantType = selectedVariant.getType()
        activity.variantTypeId = selectedVariant.getType_id()

        activity.applyPrice(0.0, 0.0)

        activity.loadImages(true)

        if (!activity.selectedVariants.isNullOrEmpty()) {
            // A second feature is offered only when the first child has a usable type
            if (activity.selectedVariants?.getOrNull(0)?.getType() != null
                && activity.selectedVariants?.getOrNull(0)?.getType() != ""
                && activity.selectedVariants?.getOrNull(0)?.getType_id() != "0"
                && activity.selectedVariants?.isEmpty() != true
            ) {
                val variantFeature = activity.selectedVariants?.firstOrNull { it.selected }
                if (variantFeature == null) {
                    activity.feature2Selected = false
                    activity.updateLastProductCount(View.GONE)
                } else {
                    if (activity.inStock && variantFeature.getStock() <= ShopperSettingsCache.getProductRunningOutCount()) {
                        activity.updateLastProductCount(View.VISIBLE, variantFeature.getStock())
                    } else {
                        activity.updateLastProductCount(View.GONE)
                    }

                    activity.currentPrice3 = variantFeature.getStock().toDouble()
                    activity.currentPrice2 = activity.product.getMax_order_count().toDouble()

                    activity.imageUrls = ArrayList<String>()
                    activity.setupRecyclerView()

                    activity.updateTagVisibility(variantFeature.getIn_stock())

                    activity.feature2Selected = true
                    activity.variantId = variantFeature.getVariant_id()
                    activity.variantType = variantFeature.getType()
                    activity.variantTypeId = variantFeature.getType_id()
                    activity.updateVariantTag(
                        variantFeature.getIn_stock(),
                        activity.binding2?.sizeText,
                        activity.variantType
                    )
                }

                activity.binding2?.shippingContainer?.visibility = View.VISIBLE
                activity.binding2?.separator?.visibility = View.VISIBLE
                if (!productItem.variant_feature2_title.isNullOrBlank()) {
                    activity.binding2?.reviewCountText?.visibility = View.VISIBLE
                    activity.binding2?.reviewCountText?.text = productItem.variant_feature2_title ?: ""
                }

                val listener =
                    VariantPickerAdapter.OnItemClickListener { item3: VariantItem -> onSecondVariantSelected(activity, item3) }

                val adapter = VariantPickerAdapter(
                    productItem.variant_feature2_selected,
                    activity.selectedVariants,
                    listener
                )

                activity.updateVariantImageFlag(activity.selectedVariants, 2)

                activity.updateVariantLabel(
                    activity.dataLoaded,
                    activity.selectedVariants,
                    activity.binding2?.sizeText,
                    activity.binding2?.quantityContainer,
                    activity.binding2?.reviewList
                )

                if (ShopperSettingsCache.isVariantAsPhoto == true) {
                    if (activity.dataLoaded) {
                        activity.secondaryBinding?.footerText?.text =
                            activity.product.variant_feature2_title ?: ""
                        activity.secondaryBinding?.recyclerView?.setHasFixedSize(true)
                        activity.secondaryBinding?.recyclerView?.layoutManager =
                            activity.gridLayoutManager
                        activity.secondaryBinding?.recyclerView?.adapter = adapter

                        activity.binding2?.reviewList?.setHasFixedSize(true)
                        activity.binding2?.reviewList?.layoutManager =
                            activity.columnLayoutManager
                        activity.binding2?.reviewList?.adapter = adapter
                        activity.updateVariantTag(
                            selectedVariant.getIn_stock(),
                            activity.binding2?.exchangeLabel,
                            selectedVariant.getType()
                        )
                    } else {
                        activity.secondaryBinding?.footerText?.text =
                            activity.product.variant_feature2_title ?: ""
                        activity.secondaryBinding?.recyclerView?.setHasFixedSize(true)
                        activity.secondaryBinding?.recyclerView?.layoutManager =
                            activity.flexLayoutManagerAlt
                        activity.secondaryBinding?.recyclerView?.adapter = adapter

                        activity.updateVariantTag(
                            selectedVariant.getIn_stock(),
                            activity.binding2?.exchangeLabel,
                            selectedVariant.getType()
                        )
                    }
                } else {
                    activity.secondaryBinding?.footerText?.text =
                        activity.product.variant_feature2_title ?: ""
                    activity.secondaryBinding?.recyclerView?.setHasFixedSize(true)
                    activity.secondaryBinding?.recyclerView?.layoutManager =
                        activity.flexLayoutManagerAlt
                    activity.secondaryBinding?.recyclerView?.adapter = adapter
                    activity.updateVariantTag(
                        selectedVariant.getIn_stock(),
                        activity.binding2?.exchangeLabel,
                        selectedVariant.getType()
                    )
                }

                return
            }

            activity.feature2Selected = true

            activity.binding2?.shippingContainer?.visibility = View.GONE
            activity.binding2?.separator?.visibility = View.GONE

            val featureItem = activity.selectedVariants?.getOrNull(0)
            val price = featureItem?.getPrice() ?: 0.0
            val originalPrice = featureItem?.getPrice_not_discounted() ?: 0.0

            activity.applyPrice(price, originalPrice)

            featureItem?.let {
                activity.currentPrice3 = it.getStock().toDouble()
                activity.currentPrice2 = activity.product.getMax_order_count().toDouble()

                activity.imageUrls = ArrayList<String>()
                activity.setupRecyclerView()

                if (activity.inStock && it.getStock() <= ShopperSettingsCache.getProductRunningOutCount()) {
                    activity.updateLastProductCount(View.VISIBLE, it.getStock())
                } else {
                    activity.updateLastProductCount(View.GONE)
                }

                activity.updateDealVisibility(
                    it.getIn_stock(),
                    ShopperSettingsCache.isShowAmountChange
                )
            }
        } else {
            activity.feature2Selected = true

            activity.binding2?.shippingContainer?.visibility = View.GONE
            activity.binding2?.separator?.visibility = View.GONE
        }

        activity.updateVariantTag(
            selectedVariant.getIn_stock(), activity.binding2?.exchangeLabel, selectedVariant.getType()
        )
    }

    private fun trackProductDetailScreen() {
        if (!this.isAddedToCart && product.redirected_product != null) {
            this.isAddedToCart = true
            if (canShowRedirectDialog()) {
                val dialog = ConfirmDialog(this)
                dialog.setOkText(this.getString(R.string.ok))
                dialog.setOkListener { onConfirmOk(this, dialog) }
                dialog.setTitleText(product.redirected_product?.message_title ?: "")
                dialog.setContentText(
                    product.redirected_product?.message?.replace(
                        "{PRODUCT_TITLE}",
                        product.redirected_product?.product_name ?: ""
                    )
                )
                dialog.show()
            }
        }

        AnalyticsLogger.logContentView(
            AnalyticsLogger.ContentViewData(
                product.title,
                "urun_detay",
                "product: $productId",
                product.category_name ?: ""
            )
        )

        AnalyticsLogger.logProductDetail(
            AnalyticsLogger.ProductDetailData(
                product.title, product.id,
                java.lang.String.format(
                    Locale("tr", "TR"),
                    "%,." + AppConfig.getPriceDecimals() + "f",
                    currentPrice
                ) + " " + product.target_currency,
                if (hasVariants) "Var" else "Yok",
                if (product.is_discount_active() == "0") "Yok" else "Var",
                previousPage,
                product.brand, currentPrice
            )
        )

        Handler().postDelayed(
            object : Runnable {
                override fun run() {
                    onAuthenticatedAction(this@ProductDetailActivity)
                }
            }, 200
        )

        FirebaseAnalytics.getInstance(this).logEvent("urun_detay_hazir", null)
    }

    fun interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object {
        fun createIntent(
            context: Context,
            productId: String,
            previousPage: String
        ): Intent? {
            if (productId.isBlank() || productId == "0") return null
            return Intent(context, ProductDetailActivity::class.java).apply {
                putExtra("product_id", productId)
                putExtra("previous_page", previousPage)
            }
        }
    }
}
