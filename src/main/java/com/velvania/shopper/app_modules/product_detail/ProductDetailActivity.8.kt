package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.getLocaleValue
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {
    /**
     * Log yönetiminde kullanılacak tag.
     */
    private lateinit var logTag: String

    private lateinit var permissionBuilder: PermissionHelper.PermissionBuilder

    private var binding: ProductDetailBinding3? = null
    private lateinit var presenter: ProductDetailPresenter
    private var priceView: TextView? = null
    private var brandView: TextView? = null
    private var priceView2: TextView? = null
    private var addToCartLayout: LinearLayout? = null
    private var productId: String? = null
    private var product: ProductItem? = null
    private var variantId: String? = null
    private var variantType: String? = null
    private var buyNowText: TextView? = null

    private lateinit var columnLayoutManager: LinearLayoutManager
    private lateinit var uploadService: ImageUploadService

    private lateinit var galleryImages: ArrayList<ProductImageItem>

    private lateinit var productImages: ArrayList<ProductImageItem>

    private var layoutManager: LinearLayoutManager? = null

    private var maxQuantity2: Int = 0
    private var inStock: Boolean = false

    private var hasPendingLoad = false
    private var isFirstLoad: Boolean = false
    private var dataLoaded: Boolean = false
    private var hasPendingUpdate = false
    private var displayVat: Boolean = false
    private var hasPendingAction = false
    private var hasPendingRefresh = false

    private var adapter: QuantityAdapter? = null
    private var imageUrls: ArrayList<String>? = null

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object {
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isBlank() || productId == "0") {
                return null
            }
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }
    }

    private fun setupActionBar() {
        setCustomActionBar("", false)
        val appSettings = AppSettings
        if (appSettings.favoriteDetailPosition == TagPosition.hide) {
            binding?.returnSection?.item1Container?.visibility = View.GONE
            binding?.zoomImage?.visibility = View.GONE
        }
        if (appSettings.shareDetailPosition == TagPosition.hide) {
            binding?.returnSection?.item4Container?.visibility = View.GONE
        }
        if (appSettings.priceAlarmDetailPosition == TagPosition.rich_bar) {
            binding?.returnSection?.item2Container?.visibility = View.VISIBLE
        }

        if (appSettings.newDetailPosition != TagPosition.hide) {
            applyTagPosition(appSettings.newDetailPosition, binding?.sellerRating)
        } else {
            binding?.sellerRating?.visibility = View.GONE
        }
        if (appSettings.s1DetailPosition != TagPosition.hide) {
            applyTagPosition(appSettings.s1DetailPosition, binding?.exchangeText)
        } else {
            binding?.exchangeText?.visibility = View.GONE
        }
        if (appSettings.s2DetailPosition != TagPosition.hide) {
            applyTagPosition(appSettings.s2DetailPosition, binding?.exchangeNote)
        } else {
            binding?.exchangeNote?.visibility = View.GONE
        }
        if (appSettings.s3DetailPosition != TagPosition.hide) {
            applyTagPosition(appSettings.s3DetailPosition, binding?.exchangePolicy)
        } else {
            binding?.exchangePolicy?.visibility = View.GONE
        }
        if (appSettings.s4DetailPosition != TagPosition.hide) {
            applyTagPosition(appSettings.s4DetailPosition, binding?.exchangeDate)
        } else {
            binding?.exchangeDate?.visibility = View.GONE
        }

        val cachedSettings = ShopperSettingsCache
        if (cachedSettings.isShowAmountChange()) {
            binding?.shippingInfo?.root?.visibility = View.GONE
            priceView = binding?.questionSection?.priceText
            brandView = binding?.questionSection?.rateText
            priceView2 = binding?.questionSection?.dateText
            addToCartLayout = binding?.questionSection?.headerLayout
            buyNowText = binding?.questionSection?.nameText
        } else {
            binding?.questionSection?.root?.visibility = View.GONE
            priceView = binding?.shippingInfo?.dateText
            brandView = binding?.shippingInfo?.authorText
            priceView2 = binding?.shippingInfo?.summaryText
            addToCartLayout = binding?.shippingInfo?.headerLayout
            buyNowText = binding?.shippingInfo?.titleText
        }
        addToCartLayout?.background = ColorsAndBackgrounds.getDetailAddToCartBackground()
        priceView2?.setTextColor(ColorsAndBackgrounds.getAppMainColor())

        val appConfig = AppConfig
        if (appConfig.isRtl()) {
            priceView2?.gravity = Gravity.END
            priceView2?.textDirection = View.TEXT_DIRECTION_LTR
            brandView?.gravity = Gravity.END
            brandView?.textDirection = View.TEXT_DIRECTION_LTR

            footerBinding?.titleText?.gravity = Gravity.END
            footerBinding?.titleText?.textDirection = View.TEXT_DIRECTION_LTR
            footerBinding?.detailText4?.gravity = Gravity.END
            footerBinding?.detailText4?.textDirection = View.TEXT_DIRECTION_LTR

            secondaryBinding?.titleText?.gravity = Gravity.END
            secondaryBinding?.titleText?.textDirection = View.TEXT_DIRECTION_LTR
            secondaryBinding?.ratingText?.gravity = Gravity.END
            secondaryBinding?.ratingText?.textDirection = View.TEXT_DIRECTION_LTR
        }
        binding?.imageView?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())
        binding?.quantityIcon?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())
        binding?.zoomImage?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buyNowText?.setAutoSizeTextTypeUniformWithConfiguration(
                14, 16, 1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        val model = ShopperSettingsCache.getAppVariables()
        if (model != null) {
            val documentInfo = model.document_info
            if (documentInfo != null) {
                binding?.buyNowButton?.text = documentInfo.getLocaleValue()
            }
        }

        if (cachedSettings.isDetailShowcaseListActive || appConfig.isSegmentifyEnabled) {
            val manager = LinearLayoutManager(this)
            binding?.detailShowcaseList?.apply {
                setHasFixedSize(true)
                layoutManager = manager
                adapter = showcaseAdapter
                isNestedScrollingEnabled = false
            }
        } else {
            Logger.d(logTag, "Detail showcase list pasif ve segmentify listesi de kullanılmıyor. Gizlenecek..")
            binding?.detailShowcaseList?.visibility = View.GONE
        }

        bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)

        footerBinding = DataBindingUtil.inflate<ButtonPanelBinding>(
            layoutInflater,
            R.layout.fragment_select_size_dialog,
            null,
            false
        )
        bottomSheetDialog2 = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        secondaryBinding = DataBindingUtil.inflate<LayoutContentBinding>(
            layoutInflater,
            R.layout.fragment_select_color_dialog,
            null, false
        )

        binding?.colorRow?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
        binding?.quantityContainer?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
        binding?.exchangeActions?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()

        binding?.exchangeLabel?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding?.colorText?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding?.sizeText?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding?.colorIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding?.sizeIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding?.questionIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())

        bottomSheetDialog3 = BottomSheetDialog(this)
        quantityBinding = DataBindingUtil.inflate<LinearListBinding>(
            layoutInflater,
            R.layout.fragment_product_quantity_dialog,
            null, false
        )
        binding?.exchangeActions?.setOnClickListener { view -> onVariantsButtonClick(this, view) }
        quantityBinding?.headerContainer?.setOnClickListener { view -> onSheetCloseClick(this, view) }

        binding?.shippingInfo?.contentWeb?.setInitialScale(170)

        binding?.promoButton?.setOnClickListener { view -> onModelButtonClick(this, view) }
    }

    private fun hidePromoText() {
        binding?.descriptionText?.text = ""
        binding?.descriptionText?.gone()
    }

    private fun onAddToCartClick(activity: ProductDetailActivity, view: View) {
        if (activity.inStock) {
            activity.addToCart()
        } else {
            Toasty.warning(activity, activity.resources.getString(R.string.out_stock)).show()
        }
    }

    /**
     * Varyant listesindeki tüm varyantlar fotoğraflı mı?
     * @param list varyant listesi
     * @param listType 1 ise ilk liste, değilse ikinci liste
     */
    private fun updateVariantImageFlag(list: List<VariantItem>?, listType: Int) {
        var hasImages = true
        if (list != null) {
            for (item in list) {
                if (ShopperSettingsCache.isVariantAsPhoto == false || item.type_image.isNullOrEmpty()) {
                    hasImages = false
                    break
                }
            }
        }

        when (listType) {
            1 -> {
                isFirstLoad = hasImages
            }

            else -> {
                dataLoaded = hasImages
            }
        }
    }

    private fun onStockAlarmClick(activity: ProductDetailActivity, view: View) {
        activity.addStockAlarm()
    }

    private var footerBinding: ButtonPanelBinding? = null

    private var secondaryBinding: LayoutContentBinding? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetDialog2: BottomSheetDialog? = null

    private var displayedSizeVariants: List<VariantItem>? = null
    private var allVariants: List<VariantItem>? = null

    private var quantityBinding: LinearListBinding? = null

    private var bottomSheetDialog3: BottomSheetDialog? = null

    private val selectedFilters = ArrayList<String>()

    private var animationPlayed = false

    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    private var previousPage: String? = null

    private lateinit var dateFormat: SimpleDateFormat
}
