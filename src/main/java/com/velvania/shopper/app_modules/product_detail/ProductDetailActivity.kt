package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.custom_views.DotsIndicatorDecoration
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.model.response.ImageUploadPersonalizationResponse
import com.velvania.shopper.model.response.ProductGalleryResponseItem
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getLocaleValue
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale

class ProductDetailActivity: SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    interface OnPriceChangeListener {
        fun onPriceChange(price: Double)
    }

    companion object {
        fun newIntent(context: Context, productId: String, previousPage: String): Intent? {
            val intent: Intent?
            if (!productId.isBlank() && productId != "0") {
                intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra("product_id", productId)
                intent.putExtra("previous_page", previousPage)
            } else {
                intent = null
            }
            return intent
        }
    }

    private val logTag = "ProductDetailActivity"

    private lateinit var presenter: ProductDetailPresenter

    private lateinit var alarmHelper: StockAlarmPresenter

    var isFlavoredChangeListened = false

    private var alOptimizationSpecialEmptyCartShow = false

    /**
     * Ekrandaki basic veriler burda tutulacak.
     * */
    private var product = ProductItem()

    var variantId = ""

    var variantType = ""

    var variantTypeId = ""

    private var quantity = -1

    var dealSeconds = 1.0

    var basePrice = 1.0

    var finalPrice = 1.0

    private var isSoldOut = true

    var previousPage = ""

    private var slidableFragmentItems = arrayListOf<SlidableFragmentDataModel>()

    var filterItems = arrayListOf<ProductDetailFilterItem>()

    val maxQuantity = 973

    val maxQuantity2 = 992

    private val cartHelper = ImageUploadService()

    val showcaseModels = arrayListOf<ProductDetailShowcaseModel>()

    var showcaseAdapter: ProductDetailShowcaseParentAdapter? =
        ProductDetailShowcaseParentAdapter(showcaseModels) { position -> loadShowcase(position) }

    private val productRepository = ProductRepository()

    var productForDeeplink = ""

    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())

    private var selectedValue = ""

    private var isFirstLoad = true

    var dataLoaded = true

    private var isFirstVariantLoad = true

    private var isFirstShowcaseLoad = true

    var favoriteIds = arrayListOf<String>()

    private var isFirstPersonalizationLoad = true

    private val selectedOptionIds = arrayListOf<String>()

    private val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val relatedLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val showcaseLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val imageLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    private val flexboxLayoutManager = FlexboxLayoutManager(this).apply {
        setFlexDirection(0)
        setJustifyContent(0)
        setAlignItems(0)
    }

    private val variantFlexboxLayoutManager = FlexboxLayoutManager(this).apply {
        setFlexDirection(0)
        setJustifyContent(0)
        setAlignItems(0)
    }

    private var productId: String? = null

    private var hasVariants = false

    var isComingSoon = false

    var isFavorite = false

    var isPriceAlarm = false
    var isStockAlarm = false
    var atOptimization = false
    var isPriceAlarmAlPostDetail = false

    private var deliveryPriceVisible = false

    private var whatsappAvailable = false
    private var isGiftPackageSelected = false
    private var isPersonalizationRequired = false
    private var isImageUploading = false

    var productImages: ArrayList<ProductImageItem>? = null
    private var variantImages: ArrayList<ProductImageItem>? = null

    private var allVariants: List<VariantItem>? = null
    private var selectedVariants: List<VariantItem>? = null

    var minOrderCount = 0.0
    private var totalPrice = 0.0
    private var salePrice = 0.0
    private var listPrice = 0.0
    private var unitPrice = 0.0

    var personalization: PersonalizationItem? = null
    var personalizationItems: List<PersonalizationItem>? = null
    var positionForPersonalization = 0

    private var deliveryFrom: String? = null
    private var selectedLocationForDelivery: String? = null

    private var binding2: ProductDetailBinding3? = null
    private var buttonPanelBinding: ButtonPanelBinding? = null
    private var linearListBinding: LinearListBinding? = null
    private var layoutContentBinding: LayoutContentBinding? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var detailBottomSheetDialog: BottomSheetDialog? = null
    private var extraBottomSheetDialog: BottomSheetDialog? = null

    private var countDownTimer: CountDownTimer? = null

    private var variantAdapter: ProductDetailVariantAdapter? = null
    private var personalizationAdapter: PersonalizationAdapter? = null
    private var relatedAdapter: RelatedProductsAdapter? = null
    private var quantityAdapter: QuantityAdapter? = null

    private var listLayoutManager: LinearLayoutManager? = null

    private var dotsIndicator: DotsIndicatorDecoration? = null

    private var priceText: TextView? = null
    private var oldPriceText: TextView? = null
    private var discountText: TextView? = null
    private var priceLayout: LinearLayout? = null
    private var stockText: TextView? = null

    private var read_permission_builder: PermissionHelper.PermissionBuilder? = null

    private val onDenyAction = object: OnDenyAction{
        override fun call(requestCode: Int, isPermanent: Boolean) {
            Logger.d(logTag, "read_external_storage yetki reddedildi.")
        }
    }
    private val loadCallback = object: OnGrantAction{
        override fun call(requestCode: Int) {
            Logger.d(logTag, "read_external_storage yetki verildi.")

            pickImage()
        }
    }

    private fun onShowcaseLoadFailed(position: Int, error: Throwable) {
        Logger.d(
            logTag,
            "response sorunlu geldi. Bu showcase nesnesi gizlenecek. ${showcaseModels[position]}"
        )
        showcaseModels[position].isReady = true
        showcaseAdapter?.notifyDataSetChanged()
    }

    private fun setupShowcaseVariant() {
        if (ShopperSettingsCache.isDetailShowcaseVariantActive) {
            val showcase = ShopperSettingsCache.getDetailShowcase()
            val variantSettings = showcase?.variant
            if (showcase != null && variantSettings != null) {
                val variantTitle = variantSettings.translation?.getLocaleValue()?.title ?: ""

                if (variantTitle.length > 0) {
                    binding2?.couponNote?.visibility = View.VISIBLE
                    binding2?.couponNote?.text = variantTitle

                    binding2?.quantityDivider?.visibility = View.VISIBLE
                    binding2?.couponLabel?.visibility = View.VISIBLE
                }else {
                    binding2?.couponNote?.visibility = View.GONE
                    binding2?.couponLabel?.visibility = View.GONE
                    binding2?.quantityDivider?.visibility = View.GONE
                }

                val productId = if (variantSettings.addProductId == true) this.product.id else ""
                val params = hashMapOf<String, CharSequence>()
                variantSettings.parameters?.forEach {
                    val valueRaw = it.value?.toString()

                    if (valueRaw != null) {
                        val resolvedValue = resolveDynamicValue(valueRaw)

                        if (resolvedValue != null && resolvedValue.length > 0) {
                            val paramKey = it.key ?: "boş"

                            params[paramKey] = resolvedValue
                        }
                    }
                }

                if (params.values.isNotEmpty()) {
                    val call = productRepository.getProducts(productId, params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                    addDisposable(call.subscribe({ response: ProductGalleryResponseItem? ->
                        if (response != null && !response.data.isNullOrEmpty()) {
                            binding2?.couponRow?.visibility = View.VISIBLE

                            // Ürünün kendisini dahil etme.
                            val showcaseVariantList =
                                response.data?.filter { item -> item.id != this.product.id }

                            binding2?.couponLabel?.text = "${showcaseVariantList?.size} $variantTitle"

                            if (!showcaseVariantList.isNullOrEmpty()) {
                                if (variantSettings.variantType == "image") {
                                    val showcaseVariantAdapter =
                                        ProductDetailShowcaseVariantAdapter(showcaseVariantList)
                                    showcaseVariantAdapter.setOnItemClickListener { _, _, position ->
                                        val selectedProduct = showcaseVariantList[position]

                                        newIntent(
                                            this@ProductDetailActivity,
                                            selectedProduct.id ?: "",
                                            previousPage
                                        )?.let { startActivity(it) }
                                    }

                                    val manager = LinearLayoutManager(
                                        this@ProductDetailActivity,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )

                                    binding2?.couponList?.apply {
                                        setHasFixedSize(true)
                                        layoutManager = manager
                                        adapter = showcaseVariantAdapter
                                        smoothScrollToPosition(0)
                                    }

                                    binding2?.couponRow?.visibility = View.VISIBLE
                                }else if (variantSettings.variantType == "text") {
                                    if (variantSettings.variantNameKey == "firstVariantType") {
                                        val showcaseTextVariantAdapter =
                                            ProductDetailShowcaseTextVariantAdapter(showcaseVariantList)
                                        showcaseTextVariantAdapter.setOnItemClickListener { _, _, position ->
                                            val selectedProduct = showcaseVariantList[position]

                                            newIntent(
                                                this@ProductDetailActivity,
                                                selectedProduct.id ?: "",
                                                previousPage
                                            )?.let { startActivity(it) }
                                        }

                                        val manager =
                                            FlexboxLayoutManager(this@ProductDetailActivity).apply {
                                                setFlexDirection(0)
                                                setJustifyContent(0)
                                                setAlignItems(0)
                                            }

                                        binding2?.couponList?.apply {
                                            setHasFixedSize(true)

                                            layoutManager = manager

                                            adapter = showcaseTextVariantAdapter
                                            smoothScrollToPosition(0)
                                        }

                                        binding2?.couponRow?.visibility = View.VISIBLE
                                    } else {
                                        binding2?.couponRow?.visibility = View.GONE
                                    }
                                } else {
                                    binding2?.couponRow?.visibility = View.GONE
                                }
                            } else {
                                Logger.d(
                                    logTag,
                                    "showcaseVariantList boş, bar gizlenecek."
                                )
                                binding2?.couponRow?.visibility = View.GONE
                            }
                        } else {
                            Logger.d(
                                logTag,
                                "showcase variant listesi servisten boş geldi. Gizlenecek."
                            )
                            binding2?.couponRow?.visibility = View.GONE
                        }
                    }, { t -> }))
                } else {
                    binding2?.couponList?.adapter = null

                    binding2?.couponRow?.visibility = View.GONE
                }
            } else {
                Logger.d(
                    logTag,
                    "showcase variant gösterme özelliği açık ama variant settings null"
                )
                binding2?.couponList?.adapter = null

                binding2?.couponRow?.visibility = View.GONE
            }
        } else {
            Logger.d(
                logTag,
                "showcase variant gösterme özelliği kapalı. showcase variant gizlenecek."
            )
            binding2?.couponList?.adapter = null

            binding2?.couponRow?.visibility = View.GONE
        }
    }

    // Whether the product's flag field named by the key (s1..s10) is set to "1".
    private fun isCustomFieldEnabled(item: ProductItem, key: String): Boolean {
        return when (key) {
            "s1" -> item.s1 == "1"
            "s2" -> item.s2 == "1"
            "s3" -> item.s3 == "1"
            "s4" -> item.s4 == "1"
            "s5" -> item.s5 == "1"
            "s6" -> item.s6 == "1"
            "s7" -> item.s7 == "1"
            "s8" -> item.s8 == "1"
            "s9" -> item.s9 == "1"
            "s10" -> item.s10 == "1"
            else -> false
        }
    }

    private fun onPersonalizationImageUploaded(response: ImageUploadPersonalizationResponse?) {
        Logger.d(logTag, "resim gönderme başarılı.")
        if (response != null && response.status == 1) {
            val uploadedItem = personalizationItems?.firstOrNull {
                it.index == personalization?.index && it.type == personalization?.type
            }
            uploadedItem?.value = response.images.firstOrNull()
            personalizationAdapter?.notifyDataSetChanged()
        } else {
            val statusText = response?.statusText
                ?: getString(R.string.something_went_wrong_try_again)
            Toasty.error(this, statusText).show()
        }
        hideLoading()
    }
}
