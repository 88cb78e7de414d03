package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.storeexpress.R

/**
 * Ürün detay sayfası ekranı.
 */
class ProductDetailActivity :
    SimpleActionBarBaseActivity(),
    ProductDetailView,
    StockAlarmView,
    PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener,
    QuantityAdapter.QuantityClickListener {

    private val logTag = "AppXTemplate " + ProductDetailActivity::class.java.getSimpleName()

    private var binding2: ProductDetailBinding3? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null

    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var quantityAdapter: QuantityAdapter? = null
    private var statusTextView: TextView? = null
    private var addToCartLayout: LinearLayout? = null

    private lateinit var product: ProductItem

    private var productId: String? = null
    private var variantId: String? = null

    private var basePrice: Double = -1.0
    private var currentPrice: Double = 0.0
    private val maxQuantity2 = 0
    private var inStock = false
    private var hasPendingUpdate = false
    private var deliveryUpdatePending = false
    private var dataLoaded = false
    private var productImages: ArrayList<ProductImageItem> = ArrayList()

    private var imageUrls: ArrayList<String>? = null

    private var variants: MutableList<VariantItem> = ArrayList()
    private var selectedVariants: MutableList<VariantItem>? = null

    private var feature1Selected = false
    private var feature2Selected = false

    private lateinit var columnLayoutManager: LinearLayoutManager
    private val layoutManager = LinearLayoutManager(this)

    fun interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object IntentFactory {

        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isNotBlank() && productId != "0") {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra(
                    "product_id",
                    productId
                )
                intent.putExtra("previous_page", previousPage)
                return intent
            }
            return null
        }
    }

    private fun updateLastProductCount(visibility: Int, productCount: Int = 0) {
        secondaryBinding?.quantityText?.visibility = visibility
        secondaryBinding?.priceText?.visibility = visibility
        footerBinding?.detailText5?.visibility = visibility
        footerBinding?.detailText1?.visibility = visibility

        if (visibility == View.VISIBLE) {
            val stockText = resources.getString(R.string.last) +
                " " +
                Toolkt.productCountDecimalFormat.format(productCount) +
                " " +
                resources.getString(R.string.product)
            secondaryBinding?.quantityText?.text = stockText
            footerBinding?.detailText5?.text = stockText
        }
    }

    private fun onPrimaryAddClick(v: View) {
        hasPendingUpdate = false
        showAddToCartBottomSheet()
    }

    private fun onSecondaryAddClick(v: View) {
        hasPendingUpdate = false
        showBottomSheet()
    }

    private fun setupBackButton() {
        val contentLayout = findViewById<View>(R.id.product_content_layout)
        setupEditTextTouchListener(contentLayout)
        footerBinding?.secondaryButton?.setOnClickListener { v: View -> onRetryClick(v) }
        secondaryBinding?.secondaryButton?.setOnClickListener { v: View -> onReloadClick(v) }
        binding2?.colorRow?.setOnClickListener { v: View -> onPrimaryAddClick(v) }
        binding2?.quantityContainer?.setOnClickListener { v: View -> onSecondaryAddClick(v) }

        // Keyword replaced by the variant title in the "must select variant" message
        val errorPlaceholder = if (AppConfig.isVariantPlaceholderSuffixed()) "variantName$" else "\$variantName"
        footerBinding?.primaryButton?.setOnClickListener { v: View ->
            validateVariantSelection(
                errorPlaceholder,
                v
            )
        }
        footerBinding?.buttonBar?.setOnClickListener { v: View -> dismissSizeSheet(v) }

        secondaryBinding?.button?.setOnClickListener { v: View ->
            onSelectVariantClick(
                errorPlaceholder,
                v
            )
        }
        secondaryBinding?.layout?.setOnClickListener { v: View -> dismissVariantSheet(v) }
        binding2?.scrollView?.setOnScrollChangeListener { scrollView: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int ->
            onToolbarScrollChanged(
                scrollView,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        binding2?.imageView?.setOnClickListener { v: View -> onBackClick(v) }
        addToCartLayout?.setOnClickListener { v: View -> onBuyClick(v) }
        binding2?.returnSection?.item3Container?.setOnClickListener { v: View -> onInfoClick(v) }
        binding2?.returnSection?.item1Container?.setOnClickListener { v: View ->
            onFavoriteClick(
                v
            )
        }
        binding2?.returnSection?.item4Container?.setOnClickListener { v: View -> onShareClick(v) }
        binding2?.returnSection?.item2Container?.setOnClickListener { v: View ->
            onPriceAlarmClick(
                v
            )
        }
        binding2?.zoomImage?.setOnClickListener { v: View -> onZoomImageClick(v) }
        binding2?.quantityIcon?.setOnClickListener { v: View -> onQuantityIconClick(v) }
        Logger.d(
            logTag,
            "urunDetayAciklamaDetayliGor : " +
                ShopperSettingsCache.detailDescriptionExpanded
        )
        binding2?.promoCode?.setOnClickListener { v: View -> onDescriptionButtonClick(v) }
    }

    private fun updateStockButtons(stockAvailable: Boolean) {
        if (stockAvailable) {
            footerBinding?.primaryButton?.visibility = View.VISIBLE
            footerBinding?.secondaryButton?.visibility = View.GONE
            secondaryBinding?.button?.visibility = View.VISIBLE
            secondaryBinding?.secondaryButton?.visibility = View.GONE
        } else {
            val stockAlarmSetting = ShopperSettingsCache.stockAlarmTag
            val positionDetail = stockAlarmSetting?.positionDetail
            if (stockAlarmSetting == null || positionDetail == null) {
                applyStockOutStyle()
                footerBinding?.secondaryButton?.text = resources.getString(R.string.out_stock)
                secondaryBinding?.secondaryButton?.text = resources.getString(R.string.out_stock)
            } else if (positionDetail == TagPosition.`hide`.name) {
                val stockOutText = AppSettings.stockOutText
                if (stockOutText.isNotEmpty()) {
                    applyStockOutStyle()
                    footerBinding?.secondaryButton?.text = stockOutText
                    secondaryBinding?.secondaryButton?.text = stockOutText
                } else {
                    footerBinding?.secondaryButton?.text = resources.getString(R.string.out_stock)
                    secondaryBinding?.secondaryButton?.text = resources.getString(R.string.out_stock)
                }
            }

            footerBinding?.primaryButton?.visibility = View.GONE
            footerBinding?.secondaryButton?.visibility = View.VISIBLE
            secondaryBinding?.button?.visibility = View.GONE
            secondaryBinding?.secondaryButton?.visibility = View.VISIBLE
        }
    }

    private fun validateVariantSelection(
        selectVariantErrorSpecificKeyword: String,
        view: View
    ) {
        var errorMessage: CharSequence = resources.getText(R.string.must_select_variant)

        if (ShopperSettingsCache.isVariantTitleInWarningEnabled()) {
            if (!feature1Selected &&
                !feature2Selected &&
                product.variant_feature1_title?.isNotEmpty() == true
            ) {
                errorMessage = resources
                    .getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(
                        selectVariantErrorSpecificKeyword,
                        product.variant_feature1_title ?: ""
                    )
            }

            if (feature1Selected &&
                !feature2Selected &&
                product.variant_feature2_title?.isNotEmpty() == true
            ) {
                errorMessage = resources
                    .getText(R.string.must_select_variant_with_title)
                    .toString()
                    .replace(
                        selectVariantErrorSpecificKeyword,
                        product.variant_feature2_title ?: ""
                    )
            }
        }

        footerBinding?.detailText6?.text = errorMessage

        if (inStock) {
            if (hasPendingUpdate) {
                if (feature1Selected && feature2Selected) {
                    bottomSheetDialog?.dismiss()
                    showValidationErrors()
                } else if (!feature1Selected) {
                    footerBinding?.detailText6?.visibility = View.VISIBLE
                } else {
                    bottomSheetDialog?.dismiss()
                }
            } else if (!feature1Selected) {
                footerBinding?.detailText6?.visibility = View.VISIBLE
            } else {
                bottomSheetDialog?.dismiss()
            }
        } else {
            footerBinding?.detailText6?.visibility = View.VISIBLE
            footerBinding?.detailText6?.text = resources.getText(R.string.out_stock)
        }
    }
}
