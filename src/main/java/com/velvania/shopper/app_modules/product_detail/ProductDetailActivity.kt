/*
 * Runs a product detail screen. onCreate reads the product id from the intent and asks
 * ProductDetailPresenter to fetch the product, and showProduct receives the result. showProduct
 * stores it in product, derives order amounts and feature lists, and hands off to bindProduct,
 * which lays out prices, stock tags, variant pickers, personalization forms, title bars and
 * feature tabs. Choosing a variant goes through onFirstVariantSelected and then onVariantSelected,
 * which update variantId, the feature1Selected/feature2Selected flags, inStock, the price fields
 * and the image slider. The price code, the quantity list and showValidationErrors all read these
 * shared fields, so setPrices must run before updatePriceDisplay, and the variant flags must be
 * set before a cart action is checked. Event bus listeners, Rx disposables, a deal countdown timer
 * and the bottom sheets belong to the activity, and onDestroy detaches adapters and drops the
 * bindings.
 */
package com.velvania.shopper.app_modules.product_detail

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.MediaStore
import android.text.Html
import android.text.Spanned
import android.text.format.DateFormat
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ReviewTrigger
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics.ScreenTracker
import com.velvania.shopper.analytics.events.EventTracker
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.alarm.AlarmSetter
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_comment.CommentListAdapter
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter.QuantityClickListener
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.DotsIndicatorDecoration
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.databinding.RatingSummaryBinding
import com.velvania.shopper.databinding.TitleRowBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.DeliveryAddressChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.FavoriteChangedEvent
import com.velvania.shopper.events.LoginStatusEvent
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductDetailTitleBarModel
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.AddAlarmData
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.CommentModel
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.extension.toLastViewedProductsModel
import com.velvania.shopper.model.response.ArModelResponse
import com.velvania.shopper.model.response.CommentResponseItem
import com.velvania.shopper.model.response.ImageUploadPersonalizationResponse
import com.velvania.shopper.model.response.ProductGalleryResponseItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.ConstantValues
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.extensions.alertDialog
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.extensions.toRgbString
import com.velvania.shopper.util.extensions.toast
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getDimension
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.getValueByKey
import com.velvania.shopper.util.htmlText
import com.velvania.shopper.util.isArTrue
import com.velvania.shopper.util.isFutureDate
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setClickChangeIcon
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.showShareOptions
import com.velvania.shopper.util.textCustomization
import com.velvania.shopper.util.toDigitAfterComma
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * "Ürün Detayı" ekranı.
 */
class ProductDetailActivity: SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    /**
     * Holds the extra keys, the two intent factories and extension helpers. The helpers are
     * declared here but use ProductDetailActivity as their receiver, so they can read its private
     * fields.
     */
    companion object {
        const val PRODUCT_ID_KEY = "product_id"
        const val PREVIOUS_PAGE_KEY = "previous_page"

        /**
         * Returns null when the id is blank or equals "0", so a caller's ?.let { startActivity(it)
         * } opens nothing. For example, "" or "0" gives null, while "42" gives an intent with
         * product_id "42" and the previous page name.
         */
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

        /**
         * Applies the same rule as newIntent through apply. Its literal keys match PRODUCT_ID_KEY
         * and PREVIOUS_PAGE_KEY, which onCreate reads back as "product_id" and "previous_page".
         */
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            var intentFactory: Intent? = null
            if (productId.isNotBlank() && productId != "0") {
                intentFactory = Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", productId)
                    putExtra("previous_page", previousPage)
                }
            }
            return intentFactory
        }

        /**
         * Opens the quantity bottom sheet from the variants row. It attaches a scroll listener
         * that pages in more quantity options, and builds the quantity adapter when there is none
         * or when the existing one holds no items.
         */
        private fun ProductDetailActivity.onVariantsButtonClick(view: View) {
            val sheetView = quantityBinding?.getRoot()
            if (sheetView != null) {
                bottomSheetDialog?.setContentView(sheetView)
                bottomSheetDialog?.show()
            }
            quantityBinding?.itemsList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the end of the list is reached
                    val pastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                    val total = quantities.size
                    // Paging fires when the last visible row is the last entry. For example, with
                    // 20 entries and last visible position 19, 20 == 19 + 1, so resetPaging runs.
                    // isDetailLoaded stays true until onLoadMoreDone clears it, which keeps
                    // further scroll callbacks from stacking extra loading rows.
                    if (!isDetailLoaded && total == (pastVisibleItem + 1)) {
                        resetPaging()
                        isLoadingMore = true
                    }
                }
            })

            // Only a missing or empty adapter is rebuilt. setupRecyclerView creates a fresh
            // QuantityAdapter over quantities and fills its first page, while an existing filled
            // list keeps its options and scroll position.
            if (adapter == null) {
                setupRecyclerView()
            } else {
                if (adapter?.itemCount == 0) {
                    setupRecyclerView()
                }
            }
        }

        private fun ProductDetailActivity.onSheetCloseClick(view: View) {
            bottomSheetDialog?.dismiss()
        }

        /**
         * When the showcase variant request fails, the whole coupon row is hidden rather than
         * showing a partial list.
         */
        private fun ProductDetailActivity.onShowcaseVariantError(th: Throwable) {
            Logger.d(logTag, "showcase variant response sorunlu geldi. variant nesnesi gizlenecek.")
            binding2?.couponRow?.visibility = View.GONE
        }

        /**
         * Empties the quantity adapter and cancels the deal countdown before fetching the tapped
         * product. This keeps the previous product's timer from writing into the views that the
         * new product will use.
         */
        private fun ProductDetailActivity.onShowcaseItemClick(entities: List<ProductItem>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            this.adapter?.updateData(arrayListOf())
            countDownTimer?.cancel()
            entities[position].let { item ->
                Logger.d(logTag, "Ürün showcase variant seçildi. ${item.title}")
                presenter.fetchProduct(item.id)
            }
        }

        /**
         * Does the same as onShowcaseItemClick, except the quantity adapter keeps its current
         * data.
         */
        private fun ProductDetailActivity.onShowcaseVariantClick(entities: List<ProductItem>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            countDownTimer?.cancel()
            entities[position].let { item ->
                Logger.d(logTag, "Ürün showcase variant seçildi. ${item.title}")
                presenter.fetchProduct(item.id)
            }
        }

        /**
         * arModelUrl is only set by handleArModelResponse after a successful AR model fetch. Until
         * then a tap just shows the "unable to load model" toast.
         */
        private fun ProductDetailActivity.onModelButtonClick(view: View) {
            if (!arModelUrl.isNullOrEmpty()) {
                openArModel()
            } else {
                toast(resources.getString(R.string.unable_to_load_model))
            }
        }

        /**
         * Upload failures end the loading state first, so the progress indicator does not stay on
         * screen behind the error toast.
         */
        private fun ProductDetailActivity.onImageSendError(th: Throwable) {
            hideLoading()
            Logger.d(logTag, "resim gönderilemedi: ${th.localizedMessage}")
            handleImageSendFailure()
        }
    }

    interface OnPriceChangeListener {
        fun onPriceChange(price: Double)
    }

    /**
     * Tag used by most Logger calls in this class.
     */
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
    /**
     * resetState puts this back to -1, and addToCart passes it unchanged into AddCartData.
     */
    private var quantity = -1
    var dealSeconds = 1.0
    /**
     * showProduct sets this from the product's stock. updateStockLabel buckets it, and
     * showDeliveryInfo compares it with a threshold for one app.
     */
    var basePrice = 1.0
    /**
     * The selected order amount sent with addToCart. showProduct and resetPriceDisplay seed it
     * from the minimum order count, onQuantityClick overwrites it, and logProductViewEvent reports
     * it.
     */
    var finalPrice = 1.0
    private var isSoldOut = true
    var previousPage = ""
    private var slidableFragmentItems = arrayListOf<SlidableFragmentDataModel>()
    var filterItems = arrayListOf<ProductDetailFilterItem>()
    /**
     * Upper bound checked by onLoadMoreDone: another page of quantity options is appended only
     * while the last option is below this value.
     */
    val maxQuantity = 973
    val maxQuantity2 = 992
    /**
     * Upload service that onActivityResult uses to send a picked personalization image.
     */
    private val cartHelper = ImageUploadService()
    val showcaseModels = arrayListOf<ProductDetailShowcaseModel>()
    /**
     * The adapter's item callback hands the tapped showcase product to loadShowcase. The adapter
     * reads showcaseModels, which loadDetailShowcases and loadSegmentifyShowcases fill.
     */
    var showcaseAdapter: ProductDetailShowcaseParentAdapter? =
        ProductDetailShowcaseParentAdapter(showcaseModels) { position -> loadShowcase(position) }

    private val productRepository = ProductRepository()
    var productForDeeplink = ""
    /**
     * Pattern for deal_start_date and deal_end_date. updateDisplayState, updateDealCountdown,
     * updateDealVisibility and loadProductHtml all parse these fields with it, so the server text
     * must follow day.month.year hour:minute:second.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Written by updateVariantImageFlag for the first-feature list: true when every first-level
     * variant has an image and photo variants are enabled. It decides between the thumbnail strip
     * and the flexbox text chips.
     */
    private var isFirstLoad = true
    /**
     * The second-feature counterpart of isFirstLoad, written by updateVariantImageFlag with
     * listType 2.
     */
    var dataLoaded = true
    private var isFirstVariantLoad = true
    private var isFirstShowcaseLoad = true
    var favoriteIds = arrayListOf<String>()
    private var isFirstPersonalizationLoad = true
    private val selectedOptionIds = arrayListOf<String>()
    /**
     * Each RecyclerView needs its own layout manager instance, because one manager cannot be
     * attached to two lists at once. That is why several identical managers are kept as fields.
     */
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
    /**
     * True only when the product says has_variant "1" and its variant list is not empty.
     * showProduct re-derives it, and showValidationErrors and bindProduct branch on it.
     */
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
    /**
     * Main screen binding, inflated in onCreate and set to null in onDestroy. Every access goes
     * through ?. so callbacks that arrive after destruction change nothing.
     */
    private var binding2: ProductDetailBinding3? = null
    /**
     * Sheet for the first variant feature; its content is footerBinding.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var detailBottomSheetDialog: BottomSheetDialog? = null
    private var extraBottomSheetDialog: BottomSheetDialog? = null
    /**
     * Only one deal countdown runs at a time. startCountDown cancels the previous timer before
     * starting a new one, and onDestroy cancels the last one.
     */
    private var countDownTimer: CountDownTimer? = null
    private var variantAdapter: VariantSelectorAdapter? = null
    private var personalizationAdapter: PersonalizationAdapter? = null
    private var listLayoutManager: LinearLayoutManager? = null
    private var dotsIndicator: DotsIndicatorDecoration? = null
    private var priceText: TextView? = null
    private var oldPriceText: TextView? = null
    private var discountText: TextView? = null
    private var priceLayout: LinearLayout? = null
    private var stockText: TextView? = null
    /**
     * Permission denial only logs, so the image picker never opens for a personalization field.
     */
    private val onDenyAction = object: OnDenyAction{
        override fun call(requestCode: Int, isPermanent: Boolean) {
            Logger.d(logTag, "read_external_storage yetki reddedildi.")
        }
    }

    /**
     * Once storage access is granted, the image picker opens. Its result comes back in
     * onActivityResult under SELECT_IMAGE.
     */
    private val loadCallback = object: OnGrantAction{
        override fun call(requestCode: Int) {
            Logger.d(logTag, "read_external_storage yetki verildi.")

            openImagePicker()
        }
    }

    /**
     * Marks the failed showcase slot as ready with no items added, so the adapter stops waiting on
     * that slot.
     */
    private fun onShowcaseLoadFailed(position: Int, error: Throwable) {
        Logger.d(
            logTag,
            "response sorunlu geldi. Bu showcase nesnesi gizlenecek. ${showcaseModels[position]}"
        )
        showcaseModels[position].ready = true
        showcaseAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills the row of sibling products shown next to the current one. It requires the setting to
     * be active and variant settings to be present, resolves the configured parameters, fetches a
     * product gallery and picks an image list or a text chip list. Every other outcome hides
     * couponRow and drops the old adapter.
     */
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

                // The current product id is sent only when the settings ask for it with
                // addProductId; otherwise the request goes out with an empty id.
                val productId = if (variantSettings.addProductId == true) this.product.id else ""
                val params = hashMapOf<String, Any>()
                // Values starting with "$" are replaced from the current product through
                // resolveDynamicValue, and entries that resolve to an empty string are dropped.
                // For example, "$category_id" on a product without a category adds nothing to the
                // request.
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

                // The gallery is requested only when at least one parameter survived resolution.
                // Otherwise the row is hidden without a network call.
                if (params.values.isNotEmpty()) {
                    val call = productRepository.fetchProductGallery(productId, params)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                    call.subscribe({ response: ProductGalleryResponseItem? ->
                        if (response != null && !response.data.isNullOrEmpty()) {
                            binding2?.couponRow?.visibility = View.VISIBLE

                            // Ürünün kendisini dahil etme.
                            val showcaseVariantList =
                                response.data?.filter { item -> item.id != this.product.id }

                            // The label reads the count of remaining siblings followed by the
                            // configured title. For example, 3 siblings and the title "Colors"
                            // give "3 Colors".
                            binding2?.couponLabel?.text = "${showcaseVariantList?.size} $variantTitle"

                            if (!showcaseVariantList.isNullOrEmpty()) {
                                // "image" shows a horizontal strip of product images. "text" is
                                // shown only when the name key is "firstVariantType" and then uses
                                // wrapping flexbox chips. Any other type hides the row.
                                if (variantSettings.variantType == "image") {
                                    val showcaseVariantAdapter =
                                        ProductDetailShowcaseVariantAdapter(showcaseVariantList)
                                    // Picking a sibling opens a separate detail activity for that
                                    // product through newIntent, instead of reloading this screen.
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
                    }, { t -> }).addDisposable()
                } else {
                    // Clearing the adapter ensures that a row hidden for this product shows no
                    // items left over from a previously loaded one.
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
        // bindProduct calls this with the relationTag of the s1–s4 tag settings. For example, key
        // "s3" with item.s3 == "1" gives true, while an empty or unknown key gives false and hides
        // that tag.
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

    /**
     * Finds the personalization item that started the upload by matching the index and type stored
     * in setPersonalization. It gives that item the first returned image and refreshes the form.
     * Any status other than 1 shows the server's status text or a generic error. Loading is hidden
     * on both paths.
     */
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

    private var slidableItems = ArrayList<SlidableFragmentDataModel>()
    private var imageList = ArrayList<ProductImageItem>()
    private var variantItems: List<VariantItem>? = null
    private var adapter: QuantityAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var originalPriceView: TextView
    private var arModelUrl: String? = null
    private var currentIndex = -1
    private var currentPrice: Double = 0.0
    private var inStock: Boolean = false
    private var deliveryUpdatePending = false
    private var cartActionPending = false
    /**
     * The images go through IntentHelper under "image_list" before the fragment is added. The
     * gallery therefore shows the same variant-filtered set that the slider currently displays.
     */
    fun openPhotoGallery(position: Int) {
        IntentHelper.addObjectForKey(imageList, "image_list")
        supportFragmentManager.addFragment(PhotoGalleryFragment.newInstance(position, product.image_ratio.toDouble()), "PhotoGalleryFragment")
    }

    /**
     * Sends currentIndex as request_code. onLoginEvent compares it with the returning
     * LoginStatusEvent, so only the detail screen that opened the login reacts with its welcome
     * dialog.
     */
    private fun openLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("request_code", currentIndex)
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    /**
     * The tag layout shows only when the stock alarm detail position is not hide and the item is
     * in stock.
     */
    private fun updateTagVisibility(isOutOfStock: Boolean) {
        val isTagActive = when (AppSettings.stockAlarmDetailPosition) {
            TagPosition.hide -> false
            else -> true
        }
        binding2?.productInfo?.tagLayout?.visibility = if (isTagActive && !isOutOfStock) View.VISIBLE else View.GONE
    }

    /**
     * Clears every selection, then marks the items of the requested type. If that type was not
     * added to slidableItems (for example, when comments are turned off), none is marked selected
     * when the activity starts.
     */
    private fun openSlidableFeatures(selectedFeatureType: SlidableFeatureType) {
        slidableItems.forEach { it.selected = false }
        slidableItems.forEach { if (it.type == selectedFeatureType) it.selected = true }
        SlidableFeaturesActivity.start(
            this,
            slidableItems,
            productId ?: "",
            product.detail ?: (product.title ?: ""),
            product.document_info ?: "",
            product,
            filterList
        )
    }

    /**
     * Falls back to the default stock unit string when the product has none. It writes the same
     * text into the main screen and into the quantity sheet so both stay in step.
     */
    private fun updateStockUnit() {
        if (product.stock_unit.isNullOrEmpty()) {
            binding2?.answerText?.text = resources.getString(R.string.default_stock_unit)
            quantityBinding?.emptyText?.text = resources.getString(R.string.default_stock_unit)
        } else {
            binding2?.answerText?.text = product.stock_unit
            quantityBinding?.emptyText?.text = product.stock_unit
        }
    }

    /**
     * Items flagged as simple or in stock get the plain text. Otherwise the text becomes HTML in
     * the form "price - out of stock label", styled through textCustomization with the color
     * without its "#" and a 16dp size converted to pixels. The default color is opaque red, and a
     * configured stock-out text replaces the default label.
     */
    private fun setPriceText(isForSimpleProducts: Boolean, priceView: TextView?, price: String?, colorInt: Int? = 0xFFFF0000.toInt()) {
        if (isForSimpleProducts) {
            priceView?.text = price
        } else {
            val outOfStockText = resources.getString(R.string.out_stock)
            // Converts 16dp to pixels for the current screen. For example, a density of 2.0 gives
            // 32.0, which is passed on as text.
            val spValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics)
            val hexColor = colorInt?.toRgbString()?.replace("#", "")
            var html = "$price - ${
                textCustomization(outOfStockText, hexColor, "Regular", spValue.toString())
            }"
            if (AppSettings.stockOutText.isNotEmpty()) {
                html = "$price - ${
                    textCustomization(AppSettings.stockOutText, colorInt?.toRgbString()?.replace("#", ""), "Regular", spValue.toString())
                }"
            }
            priceView?.htmlText(html)
        }
    }

    /**
     * Clothing shops size the pager from the product's image ratio, and every other shop type gets
     * a square pager as wide as the screen. Ratios below 1, or any ratio for one shop name, are
     * clamped up to minImageRatio; other clothing ratios use 1. For example, width 1080, ratio 0.5
     * and minimum 0.6 give 0.6 and a height of 1080 / 0.6 = 1800.
     */
    private fun updateImageLayout() {
        if (ShopConfigHolder.getInstance().getShopType() == ShopConfigHolder.ShopType.Clothing) {
            val ratio: Float? = if (product.image_ratio < 1 || (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.Sertex)) {
                if (product.image_ratio < (ShopperSettingsCache.minImageRatio ?: 0f)) {
                    ShopperSettingsCache.minImageRatio
                } else {
                    product.image_ratio
                }
            } else {
                1f
            }
            binding2?.imagePager?.layoutParams?.width =  Toolkt.screenWidth
            binding2?.imagePager?.layoutParams?.height =  (Toolkt.screenWidth / (ratio ?: 0f)).toInt()
        } else {
            binding2?.imagePager?.layoutParams = ConstraintLayout.LayoutParams(Toolkt.screenWidth, Toolkt.screenWidth)
        }
    }

    /**
     * False only when there are no installments, no payment options, a credit card price of 0.0
     * and money order turned off. Any one of these present makes the payment methods tab eligible.
     */
    private val hasPaymentOptions: Boolean
        get() {
            return if (product.credit_card_installments.isNullOrEmpty() &&
                product.payment_options.isNullOrEmpty() &&
                product.price_credit_cart == 0.0 &&
                !product.is_money_order_active
            ) {
                false
            } else {
                true
            }
        }

    /**
     * Stores which personalization field the coming image belongs to before asking for storage
     * permission. onPersonalizationImageUploaded matches on it later.
     */
    fun setPersonalization(personalization: PersonalizationItem, index: Int) {
        this.personalization = personalization
        requestStoragePermission()
    }

    /**
     * Asks for local images only, and wraps the intent in a chooser titled with pick_image. The
     * picked image returns to onActivityResult under SELECT_IMAGE.
     */
    private fun openImagePicker() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        getIntent.type = "image/*"
        getIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(
            Intent.createChooser(getIntent, getString(R.string.pick_image)),
            SELECT_IMAGE
        )
    }

    /**
     * Runs when comments arrive. It shows the comment price block, hides the wishlist button and
     * fills the header with the brand, title, a circular thumbnail and the average rating in the
     * main color.
     */
    private fun updateProductViews() {
        setButtonsVisibility(View.VISIBLE, View.GONE)
        binding2?.productHeader?.accentIcon?.setColorFilter(ColorsAndBackgrounds.appMainColor)
        binding2?.productHeader?.accentLabel?.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding2?.productHeader?.accentValue?.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding2?.titleView?.setTextColor(ColorsAndBackgrounds.appMainColor)
        // When the brand setting is on but the brand is empty, brandText keeps whatever visibility
        // it already had.
        if (ShopperSettingsCache.showProductBrand == true) {
            if (product.brand.isNotEmpty()) {
                binding2?.productHeader?.brandText?.visibility = View.VISIBLE
                binding2?.productHeader?.brandText?.text = product.brand
            }
        } else {
            binding2?.productHeader?.brandText?.visibility = View.GONE
        }
        binding2?.productHeader?.titleText?.text = product.title
        binding2?.productHeader?.productImage?.let {
            Glide.with(this).load(product.image?.small)
                .apply(RequestOptions.circleCropTransform()).into(it)
        }
        // Avg Comment
        val avgCommentPoint = product.comment_rank.toDouble() / 100 * 5
        if (avgCommentPoint.toString().length == 3) {
            binding2?.productHeader?.ratingText?.text = avgCommentPoint.toString().replace(",", ".")
        } else {
            binding2?.productHeader?.ratingText?.text = avgCommentPoint.toDigitAfterComma(1).replace(",", ".")
        }

        binding2?.productHeader?.starIcon?.setColorFilter(ColorsAndBackgrounds.commentStarColor)
    }

    private var defaultAddressId: String? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null
    private var priceView: TextView? = null
    private var brandView: TextView? = null
    private var addToCartLayout: LinearLayout? = null
    private var isFavoriteProduct: Boolean = false
    private var hasPendingUpdate = false
    /**
     * Decides whether the price area is shown, for three possible reasons. A display product ("1")
     * is hidden outright. Login or dealer settings hide prices when
     * AppConfig.isStockOutProductHidden() is false, which is the same check showValidationErrors
     * uses to send the user to login. The no-stock setting hides prices of out-of-stock products.
     * If nothing hides it, the warranty and deal parts are shown and the method returns early.
     */
    private fun updateDisplayState() {

        var isDealPeriodInEffect: Boolean = true
        var isHiddenDueToVisibility: Boolean = false
        var isHiddenDueToLogin: Boolean = false
        var isHiddenDueToStockAvailability: Boolean = false
        var textLabel = ""

        isHiddenDueToVisibility = product.is_display_product == ("1")

        if (!isHiddenDueToVisibility) {
            if (ShopperSettingsCache.forceDealer == true || ShopperSettingsCache.hidePricesIfNoLogin == true) {
                textLabel = getString(R.string.explanation_must_login_for_see_price)
                isHiddenDueToLogin = !AppConfig.isStockOutProductHidden()
            }

            if (ShopperSettingsCache.hidePricesIfNoStock == true) {
                if (!product.in_stock) {
                    textLabel = getString(R.string.explanation_product_not_available_now)
                    isHiddenDueToStockAvailability = true
                }
            }
        }

        if (!isHiddenDueToLogin && !isHiddenDueToVisibility && !isHiddenDueToStockAvailability) {
            binding2?.warrantyContainer?.visibility = View.VISIBLE
            binding2?.warrantyDivider?.visibility = View.VISIBLE

            // The end date is parsed even when deal is 0, so deal_end_date has to be parseable for
            // every product that reaches this branch.
            val endDate = dateFormat.parse(product.deal_end_date)
            isDealPeriodInEffect = product.deal == 1 && Date().before(endDate)

            // The warranty container stays when there is no deal or the deal is still running, and
            // is hidden after the deal ends.
            if (product.deal == 0 || isDealPeriodInEffect) {
                binding2?.warrantyContainer?.visibility = View.VISIBLE
            } else {
                binding2?.warrantyContainer?.visibility = View.GONE
            }

            // INVISIBLE rather than GONE keeps the add-to-cart slot's space, so the layout does
            // not shift for out-of-stock items.
            addToCartLayout?.visibility = if (!product.in_stock) View.INVISIBLE else View.VISIBLE

            binding2?.discountContainer?.visibility = View.GONE
            if (ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                if (hasPaymentOptions) {
                    product.openPaymentMethodsButtonActive = true
                }
            }

            // The early return leaves priceText untouched; it is written only on the hidden-price
            // paths below.
            updateDealVisibility(product.in_stock, ShopperSettingsCache.isShowAmountChange)
            updateDealCountdown()
            return
        } else {
            product.openPaymentMethodsButtonActive = false
            binding2?.warrantyContainer?.visibility = View.GONE
            binding2?.warrantyDivider?.visibility = View.GONE
            updateDealVisibility(product.in_stock, ShopperSettingsCache.isShowAmountChange)

            // Two specific shop names also hide the discount container and the price alarm, and
            // return without writing an explanation label.
            if (ShopConfigHolder.getInstance().shopName == ShopConfigHolder.ShopName.TedarikcimBurada || ShopConfigHolder.getInstance().shopName ==
                ShopConfigHolder.ShopName.Mobilup) {
                binding2?.discountContainer?.visibility = View.GONE
                binding2?.returnSection?.item2Container?.visibility = View.GONE
                return
            } else {
                binding2?.warrantyContainer?.visibility = View.GONE
                binding2?.discountContainer?.visibility = View.VISIBLE

                // Display products get their own explanation, and one shop has its own wording for
                // it.
                if (isHiddenDueToVisibility) {
                    textLabel = if (ShopConfigHolder.isShop(ShopConfigHolder.ShopName.buykanat)) {
                        getString(R.string.explanation_display_product_buykanat)
                    } else {
                        getString(R.string.explanation_display_product)
                    }
                }
            }
        }

        binding2?.priceText?.text = textLabel

        binding2?.returnSection?.item2Container?.visibility = View.GONE
        updateDealVisibility(product.in_stock, ShopperSettingsCache.isShowAmountChange)
    }

    /**
     * Shown only while the screen is resumed. OK closes the dialog and goes back, since there is
     * no product to show.
     */
    private fun showProductNotFoundDialog() {
        val dialog: ConfirmDialog
        hideProgress()
        if (isScreenActive()) {
            dialog = ConfirmDialog(this)
            dialog.setOkText(getString(R.string.ok))
            dialog.setOkListener {
                dialog.dismiss()
                onBackPressed()
            }
            dialog.setTitleText(getString(R.string.unsuccessful))
            dialog.setContentText(getString(R.string.product_not_found_may_be_deleted))
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Fills and opens the first-feature sheet. The button reads "add to cart" when
     * hasPendingUpdate is true, which happens when the sheet was opened by a cart attempt, and
     * "select" when the user opened it from the variant row. The peek height is the full screen
     * height, so the sheet opens fully expanded.
     */
    private fun showAddToCartBottomSheet() {
        footerBinding?.detailText3?.visibility = View.GONE
        footerBinding?.secondaryButton?.strokeColor = ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        footerBinding?.titleText?.setTextColor(ColorsAndBackgrounds.appMainColor)

        if (hasPendingUpdate)
            footerBinding?.primaryButton?.text = resources.getText(R.string.add_to_cart)
        else
            footerBinding?.primaryButton?.text = resources.getText(R.string.select)

        footerBinding?.primaryButton?.setBackgroundColor(ColorsAndBackgrounds.detailAddtoCartColor)

        if (product.brand.isNotEmpty() && ShopperSettingsCache.showProductBrand == true) {
            footerBinding?.subtitleText?.visibility = View.VISIBLE
            footerBinding?.subtitleText?.text = product.brand
        } else {
            footerBinding?.subtitleText?.visibility = View.GONE
        }

        if (product.title.isNotEmpty()) {
            footerBinding?.detailText2?.visibility = View.VISIBLE
            footerBinding?.detailText2?.text = product.title
        }

        footerBinding?.imageView?.let {
            Glide.with(this).load(product.image?.small)
                .apply(RequestOptions.circleCropTransform())
                .into(it)
        }

        val contentView = footerBinding?.root
        if (contentView != null) {
            bottomSheetDialog?.setContentView(contentView)

            val bottomSheetBehavior =
                bottomSheetDialog?.behavior
            bottomSheetBehavior?.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
            bottomSheetDialog?.show()
        }
    }

    /**
     * For a deal product with the counter setting on, a running deal starts the countdown and an
     * ended one shows the missed-opportunity text with its end date. For example, an end time 90
     * minutes away passes 5,400,000 ms to startCountDown. Every other case hides all three deal
     * containers.
     */
    private fun updateDealCountdown() {
        if (product.deal == 1 && ShopperSettingsCache.isShowOpportunityCounter) {
            binding2?.couponContainer?.visibility = View.VISIBLE
            val endDate = dateFormat.parse(product.deal_end_date)
            if (Date().before(endDate)) {
                binding2?.attributeContainer?.visibility = View.VISIBLE
                binding2?.sellerContainer?.visibility = View.GONE
                startCountDown(endDate.time - Date().time)
            } else {
                binding2?.sellerName?.text =
                    String.format(resources.getString(R.string.missed_the_opportunity), product.deal_end_date)
                binding2?.sellerContainer?.visibility = View.VISIBLE
                binding2?.attributeContainer?.visibility = View.GONE
            }
        } else if (product.deal == 0) {
            binding2?.couponContainer?.visibility = View.GONE
            binding2?.attributeContainer?.visibility = View.GONE
            binding2?.sellerContainer?.visibility = View.GONE
        } else {
            binding2?.couponContainer?.visibility = View.GONE
            binding2?.attributeContainer?.visibility = View.GONE
            binding2?.sellerContainer?.visibility = View.GONE
        }
    }

    /**
     * Tells other screens, and this screen's own listener, that this product's favorite state
     * changed.
     */
    private fun publishFavoriteChanged(isFavorite: Boolean) {
        EventBus.publish(FavoriteChangedEvent(product.id, isFavorite))
    }

    /**
     * The adapter wraps the quantities list itself, so later additions from updateQuantityOptions
     * and the paging code appear once they are notified. updateStockUnit and updateQuantityOptions
     * then fill the unit label and the first page of options.
     */
    private fun setupRecyclerView() {
        adapter = QuantityAdapter(quantities, this)
        layoutManager = LinearLayoutManager(this)
        quantityBinding?.itemsList?.apply {
            setHasFixedSize(false)
            this.layoutManager = this@ProductDetailActivity.layoutManager
            this.adapter = this@ProductDetailActivity.adapter
        }
        updateStockUnit()
        updateQuantityOptions()
    }

    /**
     * Only events for the product on screen get through. They are delivered on the main thread to
     * onFavoriteStateChanged.
     */
    private fun listenFavoriteEvents(): Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .filter { event -> this.isSameProduct(this, event) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event -> this.onFavoriteStateChanged(this, event)
        }

    /**
     * Fallback id used by onDeliveryAddressUpdated when productId is null.
     */
    private var alternativeProductId: String = ""
    // "Daha fazla yükle" tetikleyiciler
    private var isDetailLoaded: Boolean = false

    // Listenin son elemanı null ise yükleniyor satırıdır
    private var quantities: ArrayList<String?> = ArrayList()

    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var isDescriptionOpen = false
    private var favoriteStateChanged = false
    private var isDetailsExpanded = false
    /**
     * The second-feature sheet. Its button label follows cartActionPending, which setPrices sets
     * to true when VAT is not displayed and to false when it is. Brand, title and thumbnail mirror
     * the first sheet, and it also opens at full screen height.
     */
    private fun showBottomSheet() {
        secondaryBinding?.discountText?.visibility = View.GONE
        secondaryBinding?.secondaryButton?.strokeColor = ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        secondaryBinding?.titleText?.setTextColor(ColorsAndBackgrounds.appMainColor)
        if (cartActionPending)
            secondaryBinding?.button?.text = resources.getText(R.string.add_to_cart)
        else
            secondaryBinding?.button?.text = resources.getText(R.string.select)
        secondaryBinding?.button?.setBackgroundColor(ColorsAndBackgrounds.detailAddtoCartColor)

        if (product!!.brand.length > 0 && AppSettings.isBrandVisible() == true) {
            secondaryBinding?.subtitleText?.visibility = View.VISIBLE
            secondaryBinding?.subtitleText?.text = product!!.brand
        } else
            secondaryBinding?.subtitleText?.visibility = View.GONE
        if (product!!.title.length > 0) {
            secondaryBinding?.oldPriceText?.visibility = View.VISIBLE
            secondaryBinding?.oldPriceText?.text = product!!.title
        }
        secondaryBinding?.icon?.let { iconView ->
            Glide.with(this)
                .load(product!!.image?.small)
                .apply(RequestOptions.circleCropTransform())
                .into(iconView)
        }

        // BottomSheet de
        secondaryBinding?.root?.let {
            bottomSheetDialog2?.setContentView(it)
            bottomSheetDialog2?.behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            bottomSheetDialog2?.show()
        }
    }

    /**
     * Kullanıcı giriş yapmışsa stok alarmı isteği atılır, aksi halde login'e yönlendirilir.
     */
    private fun addStockAlarm() {
        // Nothing happens when no stock alarm tag is configured or its detail position is hide.
        // Logged-in users send an alarm for the product and the current variantId. Guests see the
        // login toast once per screen, using isDescriptionOpen as the guard, and are then sent to
        // login.
        val alarm = AppSettings.getStockAlarmTag() ?: return
        val positionDetail = alarm.positionDetail
        if (positionDetail == null || positionDetail == TagPosition.hide.name)
            return
        if (AppConfig.isLoggedIn()) {
            val s = AddAlarmData()
            s.productId = product!!.id
            s.subProductId = variantId

            alarmHelper.addStockAlarm(s)
        } else {
            if (!isDescriptionOpen) {
                isDescriptionOpen = true
                Toasty.info(this, getString(R.string.must_login_to_this_feature)).show()
            }
            openLogin()
        }
    }

    /**
     * A configured stock-out color gives a filled button in that color with no stroke. Without a
     * color the buttons get a 2px stroke. Text is white on both sheets in either case.
     */
    private fun applyStockOutStyle() {
        val tag: InitModel.Settings.Tags.StockOut? = AppSettings.getStockOutTag()
        val color: String? = tag?.color

        footerBinding?.secondaryButton?.strokeWidth = 0
        secondaryBinding?.secondaryButton?.strokeWidth = 0
        footerBinding?.secondaryButton?.setTextColor(Color.WHITE)
        secondaryBinding?.secondaryButton?.setTextColor(Color.WHITE)

        if (color != null) {
            footerBinding?.secondaryButton?.setBackgroundColor(Color.parseColor(addSharp(color)))
            secondaryBinding?.secondaryButton?.setBackgroundColor(Color.parseColor(addSharp(color)))
        }
        if (color == null) {
            footerBinding?.secondaryButton?.strokeWidth = 2
            secondaryBinding?.secondaryButton?.strokeWidth = 2
        }
    }

    /**
     * Cancelling first keeps a single countdown running when the deal is bound again after a
     * reload.
     */
    private fun startCountDown(timer: Long) {
        countDownTimer?.cancel()
        countDownTimer = ExpiryCountDownTimer(timer, this).start()
    }

    /**
     * Only shown while the screen is resumed. Retry fetches productId again, and cancel just
     * closes the dialog.
     */
    private fun showRetryDialog() {
        if (isScreenActive()) {
            val t = ConfirmDialog(this)
            t.setOkText(getString(R.string.try_again))
            t.setCancelText(getString(R.string.cancel))
            t.setOkListener { presenter.fetchProduct(productId ?: ""); t.dismiss() }
            t.setCancelListener { dismissDialog(t) }
            t.setTitleText(getString(R.string.unsuccessful))
            t.setContentText(isNetworkOrOtherErrorMessage())
            t.setCancelable(false)
            t.show()
        }
    }

    /**
     * Adds a null row, which the adapter draws as the loading row, and scrolls to it. After 500 ms
     * onLoadMoreDone removes that row and appends the next page. The Handler uses the calling
     * thread's looper, which is the main thread here because this is called from the scroll
     * listener.
     */
    private fun showLoadMoreProgress() {

        // yükleniyor satırı için null ekle
        quantities.add(null)
        adapter?.notifyItemInserted(quantities.size - 1)
        layoutManager?.scrollToPosition(quantities.size - 1)

        Handler().postDelayed({
            onLoadMoreDone()
        }, 500) // 0.5 sn progress göster
    }

    private fun subscribeDeliveryUpdate(): Disposable {

        val disposable = EventBus.listen(DeliveryAddressChangedEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { onDeliveryAddressUpdated(this, it) };

        return disposable;

    }

    /**
     * Teslimat adresi değiştiğinde ürünü yeniden yükler; ekran aktif değilse güncellemeyi bekletir.
     */
    private fun onDeliveryAddressUpdated(
        activity: ProductDetailActivity,
        it: DeliveryAddressChangedEvent
    ) {
        Logger.d(
            activity.logTag,
            "rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek."
        )
        if (activity.isScreenActive()) {
            activity.presenter.fetchProduct(activity.productId ?: activity.alternativeProductId)
        } else {
            activity.deliveryUpdatePending = true
        }
    }

    /**
     * Uses the same filter and handler as listenFavoriteEvents.
     */
    private fun subscribeProductUpdate() {
        EventBus.listen(FavoriteChangedEvent::class.java)
            .filter { this.isSameProduct(this, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { this.onFavoriteStateChanged(this, it) };
    }

    private fun subscribeLoginEvent(): Disposable {

        val disposable = EventBus.listen(LoginStatusEvent::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onLoginEvent(this, it) }

        return disposable;
    }

    /**
     * Hides the delivery promo text on every login event whenever prices depend on login or dealer
     * status. The welcome dialog appears only for a successful login whose request code matches
     * this screen's currentIndex, and only once, because the welcome flag is cleared before the
     * dialog is shown.
     */
    private fun onLoginEvent(
        activity: ProductDetailActivity,
        it: LoginStatusEvent
    ) {
        if (ShopperSettingsCache.hidePricesIfNoLogin == true || ShopperSettingsCache.forceDealer == true) {
            activity.hidePromoText()
            Logger.d(activity.logTag, "rx fiyatlar gizlenecek.")
        }
        if (it.requestCode == activity.currentIndex) {
            if (it.login) {
                if (AppConfig.shouldShowWelcome()) {
                    AppConfig.setShowWelcome(false)
                    val c = ConfirmDialog(activity)

                    c.setOkText(activity.getString(R.string.go_on))
                    c.setOkListener { dismissLoginDialog(c) }
                    c.setTitleText(activity.getString(R.string.successful))
                    c.setContentText(
                        activity.getString(R.string.welcome) + " " + AppConfig.getCustomerName()
                    )
                    c.setCancelable(false)
                    c.show()
                }
            }
        }
    }

    private fun dismissLoginDialog(c: ConfirmDialog) {
        c.dismiss()
    }

    // ---------------------------------------------------------------------
    // Durum güncellemeleri
    // ---------------------------------------------------------------------

    private fun isSameProduct(
        activity: ProductDetailActivity,
        it: FavoriteChangedEvent
    ): Boolean {
        return it.productId == activity.product!!.id
    }

    /**
     * Updates the product's favorite flag and records that it changed. The favorite icon is not
     * redrawn here.
     */
    private fun onFavoriteStateChanged(
        activity: ProductDetailActivity,
        it: FavoriteChangedEvent
    ) {
        activity.product!!.setFavoriteActive(it.isFavorite)
        activity.favoriteStateChanged = true
        Logger.d(
            activity.logTag,
            "FavoriteChangeRxDetail Favorite State Change on Detail" + it.productId + " Favorite -> " + it.isFavorite
        )
    }

    /**
     * Shows the personalization answer area with a fall-down layout animation, hides couponText
     * without giving up its space, and switches the toggle icon to its open state.
     */
    private fun expandDetails() {
        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding2?.answerContainer?.layoutAnimation = controller
        binding2?.answerContainer?.visibility = View.VISIBLE
        binding2?.couponText?.visibility = View.INVISIBLE
        isDetailsExpanded = true
        binding2?.exchangeIcon?.setClickChangeIcon(true)
    }

    /**
     * Removes the loading row and notifies its old position. For example, 21 rows with null at
     * index 20 become 20 rows, and index 20 is reported removed. Paging is then allowed again. If
     * the last real option is still below maxQuantity, another page is appended; otherwise the
     * adapter hides its progress.
     */
    private fun onLoadMoreDone() {

        // progressbar satırını kaldır
        quantities.removeAt(quantities.size - 1)
        adapter?.notifyItemRemoved(quantities.size)

        isDetailLoaded = false

        // Son değer üst sınırın altındaysa sonraki sayfa yüklenir
        val last = quantities[quantities.size - 1]
        if (last != null) {
            if (last.replace(",", ".").toDouble().toFixed(2) < maxQuantity) {
                updateQuantityOptions()
            } else {
                adapter?.hideProgress()
            }
        }
    }

    /**
     * "$" ile başlayan anahtarları ürünün ilgili alanıyla değiştirir.
     */
    private fun resolveDynamicValue(inputLine: String): String {
        var input = inputLine
        if (input.startsWith("$")) {

            input = input.replace("$", "")
            return when (input) {
                "related_products_ids1" -> {
                    product!!.related_products_ids1 ?: ""
                }

                "related_products_ids2" -> {
                    product!!.related_products_ids2 ?: ""
                }

                "related_products_ids3" -> {
                    product!!.related_products_ids3 ?: ""
                }

                "category_id" -> {
                    product!!.category_id ?: ""
                }

                "brand_id" -> {
                    product!!.brand_id
                }

                else -> ""
            }
        }
        return input
    }

    private var hasPendingLoad = false
    private var galleryImages: ArrayList<ProductImageItem>? = ArrayList()
    private var displayBuyPrice = 0.0
    private var feature1Selected = false
    private var feature2Selected = false
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    private var imageSliderAdapter: ProductImageAdapter? = null
    private var currentPrice3 = 0.0
    private var displayVat = false
    /**
     * Add product to cart
     */
    private fun addToCart() {
        presenter.addToCart(
            if (isFavorite && PersonalizationAdapter.validateItems()) {
                AddCartData(
                    productId ?: "",
                    variantId ?: "",
                    finalPrice,
                    quantity,
                    "urun_detay",
                    product,
                    "personalization",
                    JSONObject().also { json ->
                        val arrayData = personalizationAdapter?.getPersonalizationJsonArray()
                        try {
                            json.put("form_id", product.personalization_id)
                            json.put("data", arrayData)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                )
            } else {
                AddCartData(
                    productId ?: "",
                    variantId ?: "",
                    finalPrice,
                    quantity,
                    "urun_detay",
                    product
                )
            }
        )
    }

    /**
     * Decision tree behind the cart button. If isStockOutProductHidden() is false, the user is
     * sent to login. With no variants and no personalization the item goes straight to the cart.
     * With variants, both features must be selected: a missing first feature opens the first
     * sheet, and a missing second feature opens the second. Personalization also requires valid
     * fields. Every sheet opened here sets hasPendingUpdate, so its confirm button resumes the
     * cart add.
     */
    private fun showValidationErrors() {
        if (!AppConfig.isStockOutProductHidden()) {
            openLogin()
            return
        }

        when {
            // No variants, not favorite
            !hasVariants && !isFavorite -> addToCart()

            // Has variants, not favorite
            hasVariants && !isFavorite -> {
                when {
                    // When both features are already chosen, nothing more is needed for a product
                    // without personalization.
                    feature1Selected && feature2Selected -> addToCart()

                    // Variant 1 not selected, variant 2 not selected
                    !feature1Selected && !feature2Selected -> {
                        hasPendingUpdate = true
                        showAddToCartBottomSheet()
                        // Scrolls down past the title bar container and the header layout to bring
                        // the variant rows into view. For example, heights 300 and 900 scroll to
                        // 1200.
                        scrollToY((binding2?.deliveryContainer?.height ?: 0) + (binding2?.rootLayout?.height ?: 0))
                    }

                    // Variant 1 not selected only
                    !feature1Selected -> {
                        hasPendingUpdate = true
                        showAddToCartBottomSheet()
                        scrollToY((binding2?.deliveryContainer?.height ?: 0) + (binding2?.rootLayout?.height ?: 0))
                    }

                    // Variant 2 not selected only
                    !feature2Selected -> {
                        hasPendingUpdate = true
                        showBottomSheet()
                        scrollToY((binding2?.deliveryContainer?.height ?: 0) + (binding2?.rootLayout?.height ?: 0))
                    }
                }
            }

            // No variants, but has favorite
            !hasVariants -> {
                // Without variants but with personalization, only field validation stands between
                // the user and the cart.
                if (PersonalizationAdapter.validateItems()) {
                    addToCart()
                } else {
                    Toasty.warning(
                        VelvaniaApplication.getAppContext(),
                        getString(R.string.required_field_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Scrolls further, past the first and second variant containers as well, so
                    // the personalization form comes into view.
                    scrollToY(
                        (binding2?.deliveryContainer?.height ?: 0) +
                                (binding2?.rootLayout?.height ?: 0) +
                                (binding2?.imageContainer?.height ?: 0) +
                                (binding2?.shippingContainer?.height ?: 0)
                    )
                }
            }

            // Favorite - both variants must be selected
            hasVariants && feature1Selected && feature2Selected && PersonalizationAdapter.validateItems() -> {
                addToCart()
            }

            // Both variants selected but required fields are empty
            hasVariants && feature1Selected && feature2Selected -> {
                Toasty.warning(
                    this@ProductDetailActivity,
                    getString(R.string.required_field_cannot_be_empty),
                    Toast.LENGTH_SHORT
                ).show()
                scrollToY(
                    (binding2?.rootLayout?.height ?: 0) +
                            (binding2?.imageContainer?.height ?: 0) +
                            (binding2?.shippingContainer?.height ?: 0) +
                            (binding2?.deliveryContainer?.height ?: 0)
                )
                Logger.d(
                    logTag,
                    "Yükseklikler : ${binding2?.rootLayout?.height ?: 0}  ${binding2?.imageContainer?.height ?: 0}  ${binding2?.shippingContainer?.height ?: 0}  ${binding2?.deliveryContainer?.height ?: 0}"
                )
            }

            // General error messages
            else -> {
                if (PersonalizationAdapter.validateItems()) {
                    Toasty.warning(
                        this@ProductDetailActivity,
                        getString(R.string.must_select_variant),
                        Toast.LENGTH_SHORT
                    ).show()
                    scrollToY(binding2?.rootLayout?.height ?: 0)
                } else {
                    Toasty.warning(
                        this@ProductDetailActivity,
                        getString(R.string.must_select_variant),
                        Toast.LENGTH_SHORT
                    ).show()
                    Toasty.warning(
                        this@ProductDetailActivity,
                        getString(R.string.required_field_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    scrollToY(binding2?.rootLayout?.height ?: 0)
                }
            }
        }
    }

    /**
     * Animates the scroll view's scrollY to the target over 800 ms instead of jumping.
     */
    private fun scrollToY(pos: Int) {
        val heightAnim =
            ObjectAnimator.ofInt(binding2?.scrollView, "scrollY", pos)
        heightAnim.duration = 800
        heightAnim.start()
    }

    private fun openImagePickerAndDismiss(dialog: ConfirmDialog) {
        openImagePicker()
        dialog.dismiss()
    }

    /**
     * Show delivery info section
     */
    private fun showDeliveryInfo() {
        // Hides the delivery promo whenever prices are hidden for display, login, dealer or stock
        // reasons, or when a deal has already ended. That keeps delivery promises off products
        // that cannot be bought.
        if ((product.is_display_product == "1") ||
            (ShopperSettingsCache.hidePricesIfNoLogin == true && !AppConfig.isStockOutProductHidden()) ||
            ShopperSettingsCache.forceDealer == true ||
            (ShopperSettingsCache.hidePricesIfNoStock == true && !product.in_stock) ||
            (product.deal == 1 && !product.deal_end_date.isFutureDate())
        ) {
            hidePromoText()
            return
        }

        // One app also refreshes the stock count label here.
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.KitapSepeti)) {
            updateStockLabel()
        }

        // Handle delivery days and promo text
        if (ShopperSettingsCache.isShowDeliveryTimeAtProductDetail) {
            val deliveryTime = product.delivery_time

            if (!deliveryTime.isNullOrEmpty()) {
                // The default text is the planned delivery time. Some apps replace it with their
                // own fixed wording, and one app turns the date into a day-and-month form.
                var promoText = getString(R.string.planned_delivery_time, deliveryTime)

                // Kitapci theme specific logic
                if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Kitapci)) {
                    try {
                        // The date is parsed as day.month.year and reformatted with the locale's
                        // best "dd MMMM" pattern. A parse failure is only logged and keeps the
                        // default text.
                        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(deliveryTime)
                        val formattedDate = SimpleDateFormat(
                            DateFormat.getBestDateTimePattern(
                                Locale.getDefault(),
                                "dd MMMM"
                            ),
                            Locale.getDefault()
                        )
                        if (date != null) {
                            promoText = getString(
                                R.string.latest_delivery_time,
                                formattedDate.format(date).toString()
                            )
                        }
                    } catch (e: Exception) {
                        Logger.d(logTag, "Date cant parse. $deliveryTime")
                    }
                } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Procsin)) {
                    promoText = getString(R.string.shipping_within_business_day)
                } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.StoreExpress)) {
                    promoText = getString(R.string.shipping_1_day)
                } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.KitapSepeti)) {
                    // For this app, basePrice (the stock) at or below the threshold gives the
                    // 24-hour text. Above it, the planned delivery text is kept.
                    if (basePrice.toInt() <= 10000) {
                        promoText = getString(R.string.shipping_24_hours)
                    } else {
                        binding2?.descriptionText?.text = promoText
                        binding2?.descriptionText?.text = promoText
                        binding2?.descriptionText?.show()
                    }
                }

                binding2?.descriptionText?.text = promoText
                binding2?.descriptionText?.show()
            } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Kitapci)) {
                binding2?.descriptionText?.text = getString(R.string.shipping_24_hours)
                binding2?.descriptionText?.show()
            } else {
                hidePromoText()
            }
        } else {
            hidePromoText()
        }
    }

    private fun dismissDialog(dialog: ConfirmDialog) {
        dialog.dismiss()
    }

    /**
     * Builds the "Select (...)" hint from the variant type names. For 3 items A, B, C it gives
     * "Select (A, B, C)". For 7 items it lists the first four and then "and + 2 option)", because
     * 7 − 5 = 2; beyond 5 items, entries without a type are skipped. In photo mode
     * (isPersonalization true) the thumbnail list shows instead of the text row.
     */
    private fun updateVariantLabel(
        isPersonalization: Boolean,
        variantList: List<VariantItem>?,
        variantText: TextView?,
        variantIcon: LinearLayout?,
        recyclerView: RecyclerView?
    ) {
        if (isPersonalization) {
            recyclerView?.visibility = View.VISIBLE
            variantIcon?.visibility = View.GONE
        } else {
            recyclerView?.visibility = View.GONE
            var displayText = resources.getString(R.string.select) + " ("

            // With no list the label stays as it was, even though the recycler has already been
            // hidden.
            if (variantList == null) {
                return
            }

            variantList.forEachIndexed { index, item ->
                if (variantList.size > 5 && item.type.isNullOrEmpty()) {
                    return@forEachIndexed
                }
                if (variantList.size > 5) {
                    if (index < 4) {
                        if (index < 3) {
                            displayText += item.type + ", "
                        } else {
                            displayText =
                                displayText + item.type + ", " + resources.getString(R.string.and) +
                                        " + " + (variantList.size - 5) + " " + resources.getString(R.string.option) + ")"
                        }
                    }
                } else {
                    if (index < variantList.size - 1) {
                        displayText += if (item.type.isNullOrEmpty()) "" else item.type + ", "
                    } else {
                        displayText += if (item.type.isNullOrEmpty()) "" else item.type + ")"
                    }
                }
            }

            // Once the second feature is chosen the hint is left alone, so a name set by
            // setPriceText is not overwritten.
            if (!feature2Selected) {
                variantText?.text = displayText
            }

            variantIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Resets per-product selection, price and image state to its defaults: nothing selected,
     * prices 0.0, quantity -1, no adapters.
     */
    private fun resetState() {
        productImages = ArrayList()
        galleryImages = ArrayList()
        variantItems = emptyList()
        selectedVariants = emptyList()
        currentPrice = 0.0
        displayBuyPrice = 0.0
        variantId = ""
        variantType = ""
        variantTypeId = ""
        feature1Selected = false
        feature2Selected = false
        imageSliderAdapter = null
        hasVariants = false
        isFavorite = false
        personalizationAdapter = null
        quantity = -1
        personalizationItems = null
        hasPendingLoad = false
    }

    /**
     * A null sale price changes nothing. 0.0 falls back to the product's own sell, buy and
     * not-discounted prices. A non-zero variant price is used as both sale and buy price. For
     * example, onFirstVariantSelected passes (0.0, 0.0) and so shows the product prices until a
     * child is picked.
     */
    private fun applyPrice(salePrice: Double?, regularPrice: Double?) {
        salePrice?.let {
            if (it != 0.0) {
                setPrices(it, it, regularPrice ?: 0.0)
            } else {
                setPrices(
                    product.price_sell,
                    product.price_buy,
                    product.price_not_discounted
                )
            }
            updatePriceDisplay()
        }
    }

    /**
     * currentPrice includes VAT only when displayVat is true, and cartActionPending follows the
     * same switch. displayBuyPrice, the struck-through old price, always has VAT added. When
     * regularPrice is 0.0, displayBuyPrice keeps its previous value.
     */
    private fun setPrices(salePrice: Double, buyPrice: Double, regularPrice: Double) {
        if (displayVat) {
            currentPrice = Tool.addVat(salePrice, product.vat)
            cartActionPending = false
        } else {
            currentPrice = salePrice
            cartActionPending = true
        }
        if (regularPrice != 0.0) {
            displayBuyPrice = Tool.addVat(regularPrice, product.vat)
        }
    }

    /**
     * Asks for read access to storage. Denial only logs, and a grant opens the image picker
     * through loadCallback.
     */
    private fun requestStoragePermission() {
        permissionBuilder =
            PermissionHelper.with(this@ProductDetailActivity)
                .build(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .onPermissionsDenied(onDenyAction)
                .onPermissionsGranted(loadCallback)
                .request(maxQuantity)
    }

    /**
     * Brings the amount back to the minimum order count and empties the quantity list's adapter. A
     * new variant therefore starts from the minimum amount.
     */
    private fun resetPriceDisplay() {
        finalPrice = minOrderCount

        binding2?.questionText?.text =
            minOrderCount.toFixed(2).productDecimalFormat()
        adapter?.updateData(ArrayList())
    }

    /**
     * Toggles the comment price block, and separately the wishlist button.
     */
    private fun setButtonsVisibility(visibility: Int, wishlistVisibility: Int) {
        binding2?.priceBlock?.root?.visibility = visibility
        binding2?.wishlistButton?.visibility = wishlistVisibility
    }

    private fun onStockAlarmClick(view: View) {
        addStockAlarm()
    }

    /**
     * Callers pass the stock flag and the isShowAmountChange setting. exchangeRoot shows only when
     * both are true and either there is no deal, or the deal is running with its counter enabled.
     */
    private fun updateDealVisibility(isDealActive: Boolean, hasEndDate: Boolean) {
        if (isDealActive && hasEndDate) {
            val endDate = dateFormat.parse(product.deal_end_date)
            val shouldShowDeal = (product.deal == 0) ||
                    (product.deal == 1 && Date().before(endDate) && ShopperSettingsCache.isShowOpportunityCounter)

            if (shouldShowDeal) {
                binding2?.exchangeRoot?.visibility = View.VISIBLE
            } else {
                binding2?.exchangeRoot?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeRoot?.visibility = View.GONE
        }
    }

    private fun onStockAlarmIconClick(view: View) {
        addStockAlarm()
    }

    private var statusTextView: TextView? = null
    /**
     * Shows or hides the "last N products" hint on both sheets. For example, 3 gives "Last 3
     * product", using the resource strings and the product count format.
     */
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

    /**
     * Opened from the variant row, so the sheet works in select mode and does not resume a cart
     * add.
     */
    private fun onPrimaryAddClick(v: View) {
        hasPendingUpdate = false
        showAddToCartBottomSheet()
    }

    private fun onSecondaryAddClick(v: View) {
        hasPendingUpdate = false
        showBottomSheet()
    }

    /**
     * Wires every click and scroll listener of the screen and the two sheets, and makes taps
     * outside an EditText close the keyboard.
     */
    private fun setupBackButton() {
        val contentLayout = findViewById<View>(R.id.product_content_layout)
        setupEditTextTouchListener(contentLayout)
        footerBinding?.secondaryButton?.setOnClickListener { v: View -> onStockAlarmClick(v) }
        secondaryBinding?.secondaryButton?.setOnClickListener { v: View -> onStockAlarmIconClick(v) }
        binding2?.colorRow?.setOnClickListener { v: View -> onPrimaryAddClick(v) }
        binding2?.quantityContainer?.setOnClickListener { v: View -> onSecondaryAddClick(v) }

        // Keyword replaced by the variant title in the "must select variant" message
        val errorPlaceholder = if (AppConfig.isVariantPlaceholderSuffixed()) "variantName$" else "\$variantName"
        // The confirm button of the first-feature sheet checks the selection and may resume a cart
        // add.
        footerBinding?.primaryButton?.setOnClickListener { v: View ->
            validateVariantSelection(
                errorPlaceholder,
                v
            )
        }
        // The sheet's close bar cancels any pending cart add and hides the error text.
        footerBinding?.buttonBar?.setOnClickListener { v: View -> dismissSizeSheet(this, v) }

        secondaryBinding?.button?.setOnClickListener { v: View ->
            onVariantAttributeTap(
                this, errorPlaceholder,
                v
            )
        }
        secondaryBinding?.layout?.setOnClickListener { v: View -> dismissVariantSheet(this, v) }
        binding2?.scrollView?.setOnScrollChangeListener { scrollView: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int ->
            toolbarOp(
                scrollView,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        binding2?.imageView?.setOnClickListener { v: View -> onBackClick(this, v) }
        addToCartLayout?.setOnClickListener { v: View -> onAddToCartClick(this, v) }
        binding2?.returnSection?.item3Container?.setOnClickListener { v: View -> onAllFeaturesClick(v) }
        binding2?.returnSection?.item1Container?.setOnClickListener { v: View ->
            onFavoriteClick(
                this, v
            )
        }
        binding2?.returnSection?.item4Container?.setOnClickListener { v: View -> onShareClick(this, v) }
        binding2?.returnSection?.item2Container?.setOnClickListener { v: View ->
            onPriceAlarmClick(
                this, v
            )
        }
        binding2?.zoomImage?.setOnClickListener { v: View -> clickItem1Container(this, v) }
        binding2?.quantityIcon?.setOnClickListener { v: View -> clickItem4Container(this, v) }
        Logger.d(
            logTag,
            "urunDetayAciklamaDetayliGor : " +
                ShopperSettingsCache.detailDescriptionExpanded
        )
        binding2?.promoCode?.setOnClickListener { v: View -> onDescriptionClick(this, v) }
    }

    /**
     * In-stock items show the add buttons on both sheets. Out-of-stock items show the secondary
     * button with a stock-out text instead. Without tag settings it gets the default text and
     * stock-out styling. With a hide position it gets the custom text and styling, or the default
     * text. With any other position the text is left unchanged.
     */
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

    /**
     * Confirm handler for the first-feature sheet. The error names the feature that is still
     * missing when titles are enabled: the first title when nothing is chosen, the second when
     * only the first is chosen. If the cart add was pending and both are chosen, the sheet closes
     * and showValidationErrors runs again. A missing first feature shows the error. Out of stock
     * always shows the stock-out text.
     */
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
                // The placeholder picked in setupBackButton is replaced by the feature title
                // inside the with-title message.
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

    private var currentPriceInTL = 0.0
    private var viewModel: ProductDetailViewModel? = null
    private var hasVariant = false
    private var animationPlayed = false
    private var isReviewVisible = false
    // Fades the toolbar background in once the header is scrolled past, and out again when back above it
    private fun toolbarOp(anchor: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The threshold is the header layout's height. If the binding is gone, 1200 is used to
        // fade in and 0 to fade out. The isReviewVisible flag makes each direction animate once
        // per crossing. For example, with a 900px header, scrolling to 950 fades the bar to white,
        // and scrolling back to 880 fades it to transparent.
        if (!this.isReviewVisible && scrollY >= (binding2?.rootLayout?.height ?: 1200)) {
            Logger.d(logTag, "toolbar toolbarActivated:true")
            this.isReviewVisible = true
            ObjectAnimator.ofObject(
                binding2?.promoContainer,
                "backgroundColor",
                ArgbEvaluator(),
                ContextCompat.getColor(
                    this,
                    R.color.full_transparent
                ),
                ContextCompat.getColor(
                    this,
                    R.color.md_white_1000
                )
            ).apply {
                duration = 300
                start()
            }
        }

        if (isReviewVisible && scrollY <= (binding2?.rootLayout?.height ?: 0)) {
            Logger.d(logTag, "toolbar toolbarActivated:false")
            this.isReviewVisible = false
            ObjectAnimator.ofObject(
                binding2?.promoContainer,
                "backgroundColor",
                ArgbEvaluator(),
                ContextCompat.getColor(
                    this,
                    R.color.md_white_1000
                ),
                ContextCompat.getColor(
                    this,
                    R.color.full_transparent
                )
            ).apply {
                duration = 300
                start()
            }
        }
    }

    /**
     * Confirm handler for the second-feature sheet, mirroring validateVariantSelection. The error
     * names the second feature when only the first is chosen. A pending cart add resumes once both
     * are chosen, a missing second feature shows the error, and otherwise the sheet closes.
     */
    private fun onVariantAttributeTap(
        activity: ProductDetailActivity,
        selectVariantErrorSpecificKeyword: String,
        clickedView: View?
    ) {
        var text = activity.resources.getText(R.string.must_select_variant)
        if (ShopperSettingsCache.isVariantTitleInWarningEnabled() && !activity.feature1Selected && !activity.feature2Selected && !activity.product.variant_feature1_title.isNullOrEmpty()) {
            text = activity.resources.getText(R.string.must_select_variant_with_title).toString()
                .replace(selectVariantErrorSpecificKeyword, activity.product.variant_feature1_title ?: "")
        }

        var stockText = text

        if (ShopperSettingsCache.isVariantTitleInWarningEnabled() && activity.feature1Selected && !activity.feature2Selected && activity.product.variant_feature2_title.isNullOrEmpty().not()) {
            stockText = activity.resources.getText(R.string.must_select_variant_with_title).toString()
                .replace(selectVariantErrorSpecificKeyword, activity.product.variant_feature2_title ?: "")
        }

        activity.secondaryBinding?.stockText?.text = stockText

        if (activity.inStock) {
            if (activity.hasPendingUpdate) {
                if (activity.feature1Selected && activity.feature2Selected) {
                    activity.bottomSheetDialog2?.dismiss()
                    activity.showValidationErrors()
                } else if (!activity.feature2Selected) {
                    activity.secondaryBinding?.stockText?.visibility = View.VISIBLE
                }
            } else if (!activity.feature2Selected) {
                activity.secondaryBinding?.stockText?.visibility = View.VISIBLE
            } else {
                activity.bottomSheetDialog2?.dismiss()
            }
        } else {
            activity.secondaryBinding?.stockText?.visibility = View.VISIBLE
            activity.secondaryBinding?.stockText?.text = activity.resources.getText(R.string.out_stock)
        }
    }

    /**
     * Comments are fetched only when the comment option is ClassicClickable. The result arrives
     * through viewModel.comments in handleCommentsResponse.
     */
    private fun updateCommentsButton() {
        product.openCommentsButtonActive = ProductDetailOptions.getCommentOption() ==
                ProductDetailOptions.detailShowSettings.ClassicClickable

        if (product.openCommentsButtonActive) {
            viewModel?.fetchComments(product.id)
        }
    }

    /**
     * Renders the configured HTML template. "$params" is replaced with a JavaScript object literal
     * of product, customer and device fields, each value escaped by jsText inside a backtick
     * literal. After loading, the page reports its body height to WebViewInterface.resize, which
     * shows or hides the row. bindProduct wraps this call and hides the section on any exception,
     * such as a deal date that fails to parse.
     */
    private fun loadProductHtml(product: ProductItem) {
        if (AppConfig.detailHtml().isNotBlank()) {
            Logger.d(logTag, "Detay html alan : " + AppConfig.detailHtml())
            binding2?.sizeLayout?.visibility = View.VISIBLE
            binding2?.detailWebView?.settings?.javaScriptEnabled = true
            binding2?.detailWebView?.addJavascriptInterface(
                WebViewInterface(),
                "AndroidFunction"
            )

            val multiDiscountJson = Gson().toJson(product.multiple_discount)
            val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
            // Both deal dates must parse with the local pattern. Their millisecond timestamps are
            // passed to the page alongside the raw texts.
            val startDate = dateFormat.parse(product.deal_start_date)
            val endDate = dateFormat.parse(product.deal_end_date)

            val productParams = buildString {
                append("{'id':`${jsText(product.id)}`,")
                append("'is_new_product':`${jsText(product.is_new_product)}`, ")
                append("'variant_id':`${jsText(product.variant_id)}`, ")
                append("'category_id':`${jsText(product.category_id)}`, ")
                append("'price_sell':`${jsText(product.price_sell)}`, ")
                append("'price_buy':`${jsText(product.price_buy)}`, ")
                append("'is_display_product':`${jsText(product.is_display_product)}`, ")
                append("'price_not_discounted':`${jsText(product.price_not_discounted)}`, ")
                append("'vat':`${jsText(product.vat)}`, ")
                append("'has_variant':`${jsText(product.has_variant)}`, ")
                append("'display_vat':`${jsText(product.display_vat)}`, ")
                append("'brand_id':`${jsText(product.brand_id)}`, ")
                append("'is_discount_active':`${jsText(product.is_discount_active)}`, ")
                append("'is_display_discounted_active':`${jsText(product.is_display_discounted_active)}`, ")
                append("'discount_percent':`${jsText(product.discount_percent)}`, ")
                append("'min_order_count':`${jsText(product.min_order_count)}`, ")
                append("'url':`${jsText(product.url)}`, ")
                append("'in_stock':`${jsText(product.in_stock)}`, ")
                append("'price_credit_cart':`${jsText(product.price_credit_cart)}`, ")
                append("'price_money_order':`${jsText(product.price_money_order)}`, ")
                append("'is_money_order_active':`${jsText(product.is_money_order_active)}`, ")
                append("'personalization_id':`${jsText(product.personalization_id)}`, ")
                append("'currency':`${jsText(product.currency)}`, ")
                append("'target_currency':`${jsText(product.target_currency)}`, ")
                append("'stock_unit':`${jsText(product.stock_unit)}`, ")
                append("'stock':`${jsText(product.stock)}`, ")
                append("'s1':`${jsText(product.s1)}`, ")
                append("'symbol_data1':`${jsText(product.symbol_data1)}`, ")
                append("'symbol_tag1':`${jsText(product.symbol_tag1)}`, ")
                append("'s2':`${jsText(product.s2)}`, ")
                append("'symbol_data2':`${jsText(product.symbol_data2)}`, ")
                append("'symbol_tag2':`${jsText(product.symbol_tag2)}`, ")
                append("'s3':`${jsText(product.s3)}`, ")
                append("'symbol_data3':`${jsText(product.symbol_data3)}`, ")
                append("'symbol_tag3':`${jsText(product.symbol_tag3)}`, ")
                append("'s4':`${jsText(product.s4)}`, ")
                append("'symbol_data4':`${jsText(product.symbol_data4)}`, ")
                append("'symbol_tag4':`${jsText(product.symbol_tag4)}`, ")
                append("'s5':`${jsText(product.s5)}`, ")
                append("'symbol_data5':`${jsText(product.symbol_data5)}`, ")
                append("'symbol_tag5':`${jsText(product.symbol_tag5)}`, ")
                append("'s6':`${jsText(product.s6)}`, ")
                append("'symbol_data6':`${jsText(product.symbol_data6)}`, ")
                append("'symbol_tag6':`${jsText(product.symbol_tag6)}`, ")
                append("'s7':`${jsText(product.s7)}`, ")
                append("'symbol_data7':`${jsText(product.symbol_data7)}`, ")
                append("'symbol_tag7':`${jsText(product.symbol_tag7)}`, ")
                append("'s8':`${jsText(product.s8)}`, ")
                append("'symbol_data8':`${jsText(product.symbol_data8)}`, ")
                append("'symbol_tag8':`${jsText(product.symbol_tag8)}`, ")
                append("'s9':`${jsText(product.s9)}`, ")
                append("'symbol_data9':`${jsText(product.symbol_data9)}`, ")
                append("'symbol_tag9':`${jsText(product.symbol_tag9)}`, ")
                append("'s10':`${jsText(product.s10)}`, ")
                append("'symbol_data10':`${jsText(product.symbol_data10)}`, ")
                append("'symbol_tag10':`${jsText(product.symbol_tag10)}`, ")
                append("'deal':`${jsText(product.deal)}`, ")
                append("'deal_start_date':`${jsText(product.deal_start_date)}`, ")
                append("'deal_end_date':`${jsText(product.deal_end_date)}`, ")
                append("'deal_start_date_time_stamp':`${jsText(startDate.time)}`, ")
                append("'deal_end_date_time_stamp':`${jsText(endDate.time)}`, ")
                append("'additional_field_1':`${jsText(product.additional_field_1)}`, ")
                append("'additional_field_2':`${jsText(product.additional_field_2)}`, ")
                append("'additional_field_3':`${jsText(product.additional_field_3)}`, ")
                append("'additional_field_4':`${jsText(product.additional_field_4)}`, ")
                append("'additional_field_5':`${jsText(product.additional_field_5)}`, ")
                append("'platform':`android`, ")
                append("'customer_id':`${jsText(AppConfig.customerId())}`, ")
                append("'customer_email':`${jsText(AppConfig.customerEmail())}`, ")
                append("'app_language':`${jsText(AppConfig.appLanguage())}`, ")
                append("'device_id':`${jsText(AppConfig.deviceId())}`, ")
                append("'multiple_discount':`${jsText(multiDiscountJson)}`, ")
                append("'is_multiple_discount_active':`${jsText(product.is_multiple_discount_active)}`, ")
                append("'short_description':`${jsText(product.short_description)}`, ")
                append("'discount_percent_raw':`${jsText(product.discount_percent_raw)}`}")
            }

            // "$" and "params" are joined so that Kotlin does not treat the placeholder as string
            // interpolation. The replacement is case-sensitive.
            val html = AppConfig.detailHtml().replace(
                "$" + "params",
                productParams, false
            )

            binding2?.detailWebView?.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Asks the page for document.body.scrollHeight through the interface
                    // registered as "AndroidFunction".
                    runOnUiThread { view?.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)") }
                }

                // Returns true on every path, so the web view never follows a link on its own.
                // Links open in a Custom Tab in the app's main color, and the view loads the URL
                // itself only if launching the tab throws.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.app_main_color))
                        builder.setShowTitle(true)
                        val customTabsInfo: CustomTabsIntent = builder.build()
                        // Links that lost the app host are completed with it before opening
                        var patchedDomain = url.replace("%20https:", "%20${appHost}").replace("${appHost}//", "${appHost}/")

                        if (!url.contains(appHost.toString()) && url.contains("%20https:/")) {
                            customTabsInfo.launchUrl(this@ProductDetailActivity, Uri.parse(patchedDomain))
                        } else {
                            customTabsInfo.launchUrl(this@ProductDetailActivity, Uri.parse(url))
                        }

                    } catch (e: Exception) {
                        Logger.d("Detay webview hedef sayfas\u0131 a\u00e7\u0131lamad\u0131...", e.message)

                        view.loadUrl(url)
                    }
                    return true
                }
            }

            Logger.d(logTag, "detail html son hali : " + html)

            // Right-to-left languages wrap the template in an html element with dir="rtl".
            // Otherwise the template is loaded as it is.
            val htmlSource = if (AppConfig.isRtl()) {
                "<html dir=\"rtl\"><body> ${html} </body></html>"
            } else {
                html
            }

            // A null base URL means relative links in the template do not resolve against any
            // site.
            binding2?.detailWebView?.loadDataWithBaseURL(null, htmlSource, "text/html", "utf-8", null)

        } else
            binding2?.sizeLayout?.visibility = View.GONE
    }

    // Escapes a value for use inside a JavaScript template literal embedded in HTML
    private fun jsText(value: Any?): String =
        value.toString()
            .replace("\\", "\\\\")
            .replace("`", "\\`")
            .replace("\$", "\\\$")
            .replace("<", "\\u003c")
            .replace(">", "\\u003e")

    /**
     * Fetches the AR model when AR is enabled or supported and the product's sixth additional
     * field reads as true. handleArModelResponse then shows or hides the button.
     */
    private fun setupArButton() {
        if (AppConfig.isArEnabled() || AppConfig.isArSupported()) {
            val additionalField6 = product.additional_field_6
            if (additionalField6 != null && additionalField6.isArTrue()) {
                viewModel?.fetchArModel(product.id, resources.getString(R.string.app_host))
            }
        }
    }

    /**
     * Keeps the subscriptions as disposables. The delivery listener is added only when delivery
     * updates are enabled.
     */
    private fun subscribeEvents() {
        listenFavoriteEvents().addDisposable()
        subscribeLoginEvent().addDisposable()
        if (AppConfig.isDeliveryUpdateEnabled()) {
            subscribeDeliveryUpdate().addDisposable()
        }
    }

    private fun onBackClick(activity: ProductDetailActivity, view: View) {
        activity.onBackPressed()
    }

    /**
     * Cancelling the sheet clears hasPendingUpdate, so a later confirm acts as select instead of
     * resuming a cart add.
     */
    private fun dismissSizeSheet(activity: ProductDetailActivity, view: View?) {
        activity.footerBinding?.detailText6?.visibility = View.GONE
        activity.hasPendingUpdate = false
        activity.bottomSheetDialog?.dismiss()
    }

    private fun dismissVariantSheet(activity: ProductDetailActivity, view: View?) {
        activity.secondaryBinding?.stockText?.visibility = View.GONE
        activity.hasPendingUpdate = false
        activity.bottomSheetDialog2?.dismiss()
    }

    /**
     * Runs at the start of showProduct to collapse the personalization details and clear the
     * favorite icon before the new product is bound.
     */
    private fun resetDetailViews() {
        animationPlayed = false
        binding2?.exchangeContainer?.visibility = View.GONE
        binding2?.promoText?.visibility = View.VISIBLE
        binding2?.favoriteIcon?.setClickChangeIcon(false)
    }

    private var priceView2: TextView? = null
    private var buyNowText: TextView? = null
    private lateinit var uploadService: ImageUploadService
    private var hasPendingAction = false
    private var hasPendingRefresh = false
    /**
     * One-time layout setup, run in onCreate before any product arrives. It hides or positions
     * tags, shares and alarms from the settings. It picks one of two price layouts from
     * isShowAmountChange and points priceView, brandView, priceView2, addToCartLayout and
     * buyNowText at that layout's views. It also creates the three bottom sheets. All later price
     * code writes through those fields.
     */
    private fun setupActionBar() {
        setCustomActionBar("", false)
        val appSettings = AppSettings
        if (appSettings.favoriteDetailPosition == TagPosition.hide) {
            binding2?.returnSection?.item1Container?.visibility = View.GONE
            binding2?.zoomImage?.visibility = View.GONE
        }
        if (appSettings.shareDetailPosition == TagPosition.hide) {
            binding2?.returnSection?.item4Container?.visibility = View.GONE
        }
        // The price alarm shortcut is shown only for the rich_bar position and otherwise keeps its
        // layout default.
        if (appSettings.priceAlarmDetailPosition == TagPosition.rich_bar) {
            binding2?.returnSection?.item2Container?.visibility = View.VISIBLE
        }

        if (appSettings.newDetailPosition != TagPosition.hide) {
            placeViewAt(appSettings.newDetailPosition, binding2?.sellerRating)
        } else {
            binding2?.sellerRating?.visibility = View.GONE
        }
        if (appSettings.s1DetailPosition != TagPosition.hide) {
            placeViewAt(appSettings.s1DetailPosition, binding2?.exchangeText)
        } else {
            binding2?.exchangeText?.visibility = View.GONE
        }
        if (appSettings.s2DetailPosition != TagPosition.hide) {
            placeViewAt(appSettings.s2DetailPosition, binding2?.exchangeNote)
        } else {
            binding2?.exchangeNote?.visibility = View.GONE
        }
        if (appSettings.s3DetailPosition != TagPosition.hide) {
            placeViewAt(appSettings.s3DetailPosition, binding2?.exchangePolicy)
        } else {
            binding2?.exchangePolicy?.visibility = View.GONE
        }
        if (appSettings.s4DetailPosition != TagPosition.hide) {
            placeViewAt(appSettings.s4DetailPosition, binding2?.exchangeDate)
        } else {
            binding2?.exchangeDate?.visibility = View.GONE
        }

        val cachedSettings = ShopperSettingsCache
        // The layout that is not picked is hidden, so prices never appear twice.
        if (cachedSettings.isShowAmountChange) {
            binding2?.shippingInfo?.root?.visibility = View.GONE
            priceView = binding2?.questionSection?.priceText
            brandView = binding2?.questionSection?.rateText
            priceView2 = binding2?.questionSection?.dateText
            addToCartLayout = binding2?.questionSection?.headerLayout
            buyNowText = binding2?.questionSection?.nameText
        } else {
            binding2?.questionSection?.root?.visibility = View.GONE
            priceView = binding2?.shippingInfo?.dateText
            brandView = binding2?.shippingInfo?.authorText
            priceView2 = binding2?.shippingInfo?.summaryText
            addToCartLayout = binding2?.shippingInfo?.headerLayout
            buyNowText = binding2?.shippingInfo?.titleText
        }
        addToCartLayout?.background = ColorsAndBackgrounds.getDetailAddToCartBackground()
        priceView2?.setTextColor(ColorsAndBackgrounds.getAppMainColor())

        val appConfig = AppConfig
        // Right-to-left screens align prices to the end but keep left-to-right text, so figures
        // and currency read in their usual order.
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
        binding2?.imageView?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())
        binding2?.quantityIcon?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())
        binding2?.zoomImage?.setColorFilter(ColorsAndBackgrounds.getActionBarButtonColor())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O onward the buy text shrinks uniformly between 14 and 16 sp in 1 sp
            // steps to fit.
            buyNowText?.setAutoSizeTextTypeUniformWithConfiguration(
                14, 16, 1,
                TypedValue.COMPLEX_UNIT_SP
            )
        }

        val model = ShopperSettingsCache.getAppVariables()
        if (model != null) {
            val documentInfo = model.document_info
            if (documentInfo != null) {
                binding2?.buyNowButton?.text = documentInfo.getLocaleValue()
            }
        }

        // The showcase list is used when either the detail showcase setting or the recommendation
        // feature is on, and is hidden otherwise.
        if (cachedSettings.isDetailShowcaseListActive || appConfig.isSegmentifyEnabled) {
            val manager = LinearLayoutManager(this)
            binding2?.quantityList?.apply {
                setHasFixedSize(true)
                layoutManager = manager
                adapter = showcaseAdapter
                isNestedScrollingEnabled = false
            }
        } else {
            Logger.d(logTag, "Detail showcase list pasif ve segmentify listesi de kullanılmıyor. Gizlenecek..")
            binding2?.quantityList?.visibility = View.GONE
        }

        // The sheets and their bindings are inflated once here and refilled for every product and
        // variant.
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

        binding2?.colorRow?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
        binding2?.quantityContainer?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()
        binding2?.exchangeActions?.background = ColorsAndBackgrounds.getDetailVariantBackgroundColorDrawable()

        binding2?.exchangeLabel?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding2?.stockText?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding2?.sizeText?.setTextColor(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding2?.colorIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding2?.sizeIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())
        binding2?.questionIcon?.setColorFilter(ColorsAndBackgrounds.getDetailVariantTextColor())

        bottomSheetDialog3 = BottomSheetDialog(this)
        quantityBinding = DataBindingUtil.inflate<LinearListBinding>(
            layoutInflater,
            R.layout.fragment_product_quantity_dialog,
            null, false
        )
        // The variants row opens the quantity sheet, and the sheet's header closes it.
        binding2?.exchangeActions?.setOnClickListener { view -> onVariantsButtonClick(view) }
        quantityBinding?.headerContainer?.setOnClickListener { view -> onSheetCloseClick(view) }

        binding2?.shippingInfo?.contentWebView?.setInitialScale(170)

        binding2?.promoButton?.setOnClickListener { view -> onModelButtonClick(view) }
    }

    private fun hidePromoText() {
        binding2?.descriptionText?.text = ""
        binding2?.descriptionText?.gone()
    }

    /**
     * Out of stock shows a warning toast. Otherwise the action runs through onAuthenticatedAction,
     * which checks login and the screen state.
     */
    private fun onAddToCartClick(activity: ProductDetailActivity, view: View) {
        if (activity.inStock) {
            onAuthenticatedAction(activity)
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
        // The result is true only when photo variants are enabled and every item has a type image.
        // A null or empty list also gives true. listType 1 writes isFirstLoad, and any other value
        // writes dataLoaded.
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

    private var displayedSizeVariants: List<VariantItem>? = null
    private var quantityBinding: LinearListBinding? = null
    private var bottomSheetDialog3: BottomSheetDialog? = null
    private val selectedFilters = ArrayList<String>()
    private var personalizations : List<PersonalizationItem>? = null
    private var isCartVisible : Boolean = false
    private var favoriteChanged : Boolean = true
    private val layoutManager2: LinearLayoutManager = LinearLayoutManager(this)
    /**
     * Receives the updated price.
     */
    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    /**
     * Runs only when the "urunDetaydaStockAlani" preference is on, and buckets basePrice (the
     * stock): 0 hides the label, 1–9 shows "1", 10–99 "10+", 100–9999 "100+", and 10000 or more,
     * or a negative value, hides it. For example, 45 gives "10+".
     */
    private fun updateStockLabel() {
        if (Share.getBoolean("urunDetaydaStockAlani", false)) {
            val stockCount = basePrice.toInt()

            when {
                stockCount == 0 -> {
                    binding2?.couponDescription?.gone()
                }
                stockCount in (1..9) -> {
                    binding2?.couponDescription?.show()
                    binding2?.couponDescription?.text= getString(R.string.stock_count) + " 1"
                }
                stockCount in (10..99) -> {
                    binding2?.couponDescription?.show()
                    binding2?.couponDescription?.text= getString(R.string.stock_count) + " 10+"
                }
                stockCount in (100..9999) -> {
                    binding2?.couponDescription?.show()
                    binding2?.couponDescription?.text= getString(R.string.stock_count) + " 100+"
                }
                stockCount >= 10000 -> {
                    binding2?.couponDescription?.gone()
                }
                else -> {
                    binding2?.couponDescription?.gone()
                }
            }
        }
    }

    /**
     * favoriteChanged works as an in-flight lock. It is cleared here and set again by the
     * presenter's four favorite callbacks, so taps during a request are only logged. Removing
     * deletes the local copy through the view model on GlobalScope, and adding saves the product
     * to the local database. The flag flips at once, without waiting for the server. Guests see
     * the login toast once (isCartVisible) and are sent to login.
     */
    private fun onFavoriteClick(activity: ProductDetailActivity, view : View) {

        if (AppConfig.isLoggedIn()) {
            if(activity.favoriteChanged) {
                activity.favoriteChanged = false

                //favoriye önceden eklenmişse
                if (activity.product.favoriteActive) {

                    activity.presenter.removeFromFavorite(FavoriteData(activity.product.id, "", activity.product.title))
                    activity.product.favoriteActive = false
                    GlobalScope.launch {
                        activity.getProductViewModel()?.deleteFavorite(activity.product.id)
                    }

                }
                else { //favoriye daha ekli değilse ekle

                    activity.presenter.addToFavorite(FavoriteData(activity.product.id, "", activity.product.title))
                    //urunu yerel veritabanına da ekleyelim
                    Helper.saveFavoriteToLocalDb(activity.product)

                    //ürünü favoriye eklendi olarak işaretleyelim
                    activity.product.favoriteActive = true
                }
            }
            else {
                Logger.d(activity.logTag, "favorite button clickable : " + activity.favoriteChanged)
            }
        } else {
            if(!activity.isCartVisible) {
                activity.isCartVisible = true
                Toasty.info(
                    activity,
                    activity.getString(R.string.must_login_to_this_feature)).show()
            }
            activity.openLogin()
        }

    }

    private var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var secondBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var isStockLoaded = false
    private var isBottomSheetShown = false
    private val layoutManager22: LinearLayoutManager = LinearLayoutManager(this)
    private fun bindProduct(item: ProductItem) {
        // The variant image flags start from true for each bind and are recomputed below once the
        // variants are known.
        isFirstLoad = true
        dataLoaded = true
        binding2?.shippingContainer?.visibility = View.GONE
        try {
            loadProductHtml(item) // Açıklama HTML'i
        } catch (e: Exception) {
            Logger.d(logTag, "webview açıklama açılamadı : " + e.localizedMessage)
            binding2?.sizeLayout?.visibility = View.GONE
        }
        // Fiyatları ayarlar.
        setPrices(item.price_sell,item.price_buy,item.price_not_discounted)
        updatePriceDisplay()

        showDeliveryInfo()
        // With label support set to "1", each tag title is added to selectedFilters and listed.
        // Tapping one opens a gallery search with type "q" for that title.
        if (ShopperSettingsCache.getProductDetailLabelSupport() == "1") {
            item.tags?.let {
                for(item in it){
                    selectedFilters.add(item.title)
                }
            }
            if (selectedFilters.size > 0) {
                binding2?.exchangeList?.visibility = View.VISIBLE

                val adapter = ProductDetailAuthorAdapter(
                    AddressSession.getAuthorLabel(),
                    selectedFilters,
                    object : ProductDetailAuthorAdapter.ItemClickListener {
                        override fun onItemClick(author: String) {

                            addFragment(supportFragmentManager, ProductGalleryFragment.newInstance(
                                "q",
                                author,
                                author,
                                "",
                                "",
                                null,
                                AddressSession.getGalleryExtra()
                            ), "ProductGalleryFragment")

                        }
                    }
                )
                binding2?.exchangeList?.setHasFixedSize(true)
                binding2?.exchangeList?.adapter = adapter
                binding2?.exchangeList?.layoutManager = LinearLayoutManager(this)
            }
        }
        // One row per configured title bar. The product value for displayKey replaces "$key" in
        // the localized body, and the HTML is turned into spanned text and trimmed. A row is
        // inflated only when there is a body, the value is not blank and the result is not blank.
        // It is added only if the text lacks the "$Hata$" marker.
        val titleBarModels = ShopperSettingsCache.productDetailTitleBars
        binding2?.deliveryContainer?.removeAllViews() // Önce mevcut view'ları temizle

        titleBarModels.forEach { model ->
            val key = model?.displayKey.orEmpty()
            val displayedText = getValueByKey(
                product,
                key,
                model?.groupId
            )
            var textContent = ""

            if (model?.body != null) {
                // Metin içindeki $key'i gerçek değerle değiştir (sadece body varsa)
                textContent = model.body?.getLocaleValue()?.replace("\$key", displayedText) ?: ""
            }
            val spannedContent = textContent.toHtmlSpanned()
            val cleanText = Tool.trim(spannedContent, 0, spannedContent.length)
            if (model?.body != null && displayedText.isNotBlank()) {
                // Temizlenmiş metinle işlemleri yap
                if (cleanText.isNotBlank()) {
                    val bindingview = DataBindingUtil.inflate<TitleRowBinding>(
                        layoutInflater,
                        R.layout.item_product_detail_title_bar, binding2?.deliveryContainer, false
                    )
                    if (!cleanText.contains("\$Hata\$")) {
                        bindingview?.titleText?.text = cleanText
                        binding2?.deliveryContainer?.addView(bindingview?.root)
                    }

                    // Clickable rows open a product gallery filtered by the row's request key and
                    // value.
                    if (model.clickable == true && bindingview != null) {
                        bindingview.titleText?.setOnClickListener { view ->
                            onTitleBarItemClick(
                                model,
                                this,
                                displayedText,
                                view
                            )
                        }
                    }
                }
            }
        }

        binding2?.variantLayout?.visibility =  View.GONE
        binding2?.scrollView?.visibility = View.VISIBLE
        // inStock must be set before the stock buttons and before any later add-to-cart check
        // reads it.
        inStock = item.in_stock
        updateStockButtons(item.in_stock)
        updateTagVisibility(item.in_stock)

        // In-stock and stock-out tags share the couponCode view. Only the placement, background
        // and text differ.
        if (item.in_stock) {
            if (AppSettings.stockDetailPosition != TagPosition.hide) {
                placeViewAt(AppSettings.stockDetailPosition, binding2?.couponCode)
            } else {
                binding2?.couponCode?.visibility = View.GONE
            }
            binding2?.couponCode?.background = ColorsAndBackgrounds.commonInStockBackground
            binding2?.couponCode?.text = getString(R.string.in_stock)
        } else {
            if (AppSettings.stockOutDetailPosition != TagPosition.hide) {
                placeViewAt(AppSettings.stockOutDetailPosition, binding2?.couponCode)
            } else {
                binding2?.couponCode?.visibility = View.GONE
            }
            binding2?.couponCode?.background = ColorsAndBackgrounds.commonStockOutBackground
            if (!AppSettings.stockOutText.isNullOrEmpty()) {
                binding2?.couponCode?.text = AppSettings.stockOutText
            } else {
                binding2?.couponCode?.text = getString(R.string.out_stock)
            }
        }

        if (item.is_new_product == "1") {
            binding2?.sellerRating?.visibility =
                if (AppSettings.newDetailPosition != TagPosition.hide) View.VISIBLE else View.GONE
        } else {
            binding2?.sellerRating?.visibility = View.GONE
        }

        // Without variants every product image is shown and the variant rows are hidden. With
        // variants the first-feature list is built, and images load filtered by variant.
        if (!hasVariants) {
            Logger.d(logTag, "Variant yok")
            loadImages(false)
            binding2?.imageContainer?.visibility = View.GONE
            binding2?.divider?.visibility = View.GONE
        } else {
            updateVariantImageFlag(
                variants,
                1
            )
            updateVariantLabel(
                isFirstLoad,
                variants,
                binding2?.exchangeLabel,
                binding2?.colorRow,
                binding2?.thumbnailList
            )
            Logger.d(logTag, "Variant var")
            // With auto select on, or fewer than 2 variants, an in-stock product skips the image
            // load here, because the selection loads them. checkImagesLoaded after 1 s is the
            // fallback if that never happens.
            if (ShopperSettingsCache.isAutoSelectFirstVariant || (variants?.size
                    ?: 0) < 2
            ) {
                if (item.in_stock) {
                    Logger.d(
                        logTag,
                        "autoVariantSelect aktif , ilk görsel yüklenmedi çünkü zaten otomatik seçilecek."
                    )
                } else {
                    loadImages(true)
                }
            } else {
                loadImages(true)
            }

            binding2?.imageContainer?.visibility = View.VISIBLE

            if (!item.variant_feature1_title.isNullOrBlank()) {
                binding2?.divider?.visibility = View.VISIBLE
                binding2?.stockText?.visibility = View.VISIBLE
                binding2?.stockText?.text = item.variant_feature1_title ?: ""
            }
            val variantFeature1Selected = item.variant_feature1_selected
            val featureAdapter = VariantSelectorAdapter(
                variantFeature1Selected,
                variants,
                object : VariantSelectorAdapter.VariantSelectionCallback {
                    override fun onVariantSelected(variant: VariantItem) {
                        this@ProductDetailActivity.onFirstVariantSelected(
                            this@ProductDetailActivity,
                            item,
                            variant
                        )
                    }
                }
            )

            // In photo mode the first feature appears both in the sheet and as a thumbnail strip
            // on the page. Otherwise only the sheet shows it, as wrapping chips.
            if (ShopperSettingsCache.isVariantAsPhoto == true) {
                    if (isFirstLoad) {
                        footerBinding?.footerText?.text =
                            product.variant_feature1_title ?: ""
                        footerBinding?.listView?.apply {
                            setHasFixedSize(true)
                            layoutManager = layoutManager22
                            adapter = featureAdapter
                        }
                        binding2?.thumbnailList?.apply {
                            setHasFixedSize(true)
                            layoutManager = layoutManager2
                            adapter = featureAdapter
                        }
                    } else {
                        footerBinding?.footerText?.text =
                            product.variant_feature1_title ?: ""
                        footerBinding?.listView?.apply {
                            setHasFixedSize(true)
                            layoutManager = flexLayoutManager
                            adapter = featureAdapter
                        }
                    }

            } else {
                footerBinding?.footerText?.text = product.variant_feature1_title ?: ""
                footerBinding?.listView?.apply {
                    setHasFixedSize(true)
                    layoutManager = flexLayoutManager
                    adapter = featureAdapter
                }
            }
        }

        ShopperSettingsCache.getAppVariables()?.payment_methods?.let { methods ->
            binding2?.secondaryButton?.text =
                methods.getLocaleValue() ?: getString(R.string.payment_method)
        }

        // Each of the tags s1–s4 is shown only when its detail position is not hide and the
        // product's flag field named by that tag's relationTag is "1".
        if (AppSettings.s1DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s1Tag?.relationTag ?: ""
            if (isCustomFieldEnabled(
                    item,
                    relationTag
                )
            ) {
                placeViewAt(AppSettings.s1DetailPosition, binding2?.exchangeText)
            } else {
                binding2?.exchangeText?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeText?.visibility = View.GONE
        }

        if (AppSettings.s2DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s2Tag?.relationTag ?: ""
            if (isCustomFieldEnabled(
                    item,
                    relationTag
                )
            ) {
                placeViewAt(AppSettings.s2DetailPosition, binding2?.exchangeNote)
            } else {
                binding2?.exchangeNote?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeNote?.visibility = View.GONE
        }

        if (AppSettings.s3DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s3Tag?.relationTag ?: ""
            if (isCustomFieldEnabled(
                    item,
                    relationTag
                )
            ) {
                placeViewAt(AppSettings.s3DetailPosition, binding2?.exchangePolicy)
            } else {
                binding2?.exchangePolicy?.visibility = View.GONE
            }
        } else {
            binding2?.exchangePolicy?.visibility = View.GONE
        }

        if (AppSettings.s4DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s4Tag?.relationTag ?: ""
            if (isCustomFieldEnabled(
                    item,
                    relationTag
                )
            ) {
                placeViewAt(AppSettings.s4DetailPosition, binding2?.exchangeDate)
            } else {
                binding2?.exchangeDate?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeDate?.visibility = View.GONE
        }

        // These flags decide which feature tabs exist. Comments, description, payment methods and
        // documents each need their option set to ClassicClickable, plus payment options or
        // document info where checked.
        with(product) {
            openCommentsButtonActive = ProductDetailOptions.commentOption == ProductDetailOptions.detailShowSettings.ClassicClickable
            openProductDescriptionButtonActive = ProductDetailOptions.descriptionOption == ProductDetailOptions.detailShowSettings.ClassicClickable
            openPaymentMethodsButtonActive = ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable && hasPaymentOptions
            openProductDocumentButtonActive = ProductDetailOptions.technicialSpecifications == ProductDetailOptions.detailShowSettings.ClassicClickable && !item.document_info.isNullOrBlank()
        }
        // Runs after the flags above, because it may switch the payment methods tab off again when
        // prices are hidden.
        updateDisplayState()
        val allPersonalizationItems = personalizationItems
        // Only these personalization types are rendered. A "label" item instead sets the heading
        // text of the personalization area.
        val allowedTypes = setOf("input type=\"text\"", "textarea", "select","text","image_upload","input type=\"checkbox\"")

        if (allPersonalizationItems != null) {
            val filteredItems = ArrayList<PersonalizationItem>()
            for (item in allPersonalizationItems) {
                if (item.type in allowedTypes) {
                    if (item.type == "input type=\"checkbox\"" && animationPlayed) {
                        binding2?.infoContainer?.visibility = View.VISIBLE
                        binding2?.colorContainer?.visibility = View.VISIBLE
                        binding2?.promoNote?.visibility = View.VISIBLE
                        binding2?.pagerDivider?.visibility = View.VISIBLE
                        binding2?.promoText?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                    }
                    filteredItems.add(item)
                }
                if(item.type == "label"){
                    binding2?.promoNote?.text = item.name
                }
            }

            // isFavorite is set true here whenever at least one allowed personalization item
            // exists. addToCart and showValidationErrors read it as the personalization switch.
            if (filteredItems.isNotEmpty()) {
            isFavorite = true
                if(binding2?.colorContainer?.visibility == View.GONE){
                    binding2?.exchangeContainer?.visibility = View.VISIBLE
                    binding2?.infoContainer?.visibility = View.VISIBLE
                }else{
                    binding2?.exchangeContainer?.visibility = View.GONE
                }
                personalizationAdapter = PersonalizationAdapter(filteredItems, PersonalizationUploadReference(this))
                binding2?.relatedList?.setHasFixedSize(true)
                // The form list cannot scroll on its own, so it scrolls with the page.
                val layoutManager = object : LinearLayoutManager(this) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding2?.relatedList?.layoutManager =
                    layoutManager
                binding2?.relatedList?.adapter = personalizationAdapter

                if (binding2?.colorContainer?.visibility == View.VISIBLE) {
                    expandDetails()
                }
                binding2?.colorContainer?.setOnClickListener { view ->
                    onContentToggleClick(
                        this,
                        view
                    )
                }
                // Adds the options' extra cost to currentPrice and redraws every price view. For
                // example, 150 + 25 gives 175. With a 10% card discount, the card line shows 175 −
                // 175 × 10 / 100 = 157.5.
                personalizationAdapter?.priceListener = object : PriceListener {
                    override fun onPriceChanged(newPrice: Double) {
                        val context = binding2!!.imageView.context
                        val priceText = preparePriceText(
                            currentPrice + newPrice,
                            item.target_currency,
                            priceFormatFlag,
                            context
                        )
                        if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0) {
                            val spannedPriceText =
                                preparePriceText(
                                    (currentPrice + newPrice) - ((currentPrice + newPrice) * (ShopperSettingsCache.creditCardSpecialDiscount
                                        ?: 0.0)) / 100,
                                    item.target_currency, false,
                                    context
                                )
                            // UI güncellemeleri
                            priceView2?.maxLines = 2
                            priceView2?.setTypeface(Typeface.DEFAULT)
                            brandView?.visibility = View.GONE
                            footerBinding?.titleText?.maxLines = 2
                            footerBinding?.titleText?.setTypeface(Typeface.DEFAULT)
                            footerBinding?.detailText4?.visibility = View.GONE
                            secondaryBinding?.titleText?.maxLines = 2
                            secondaryBinding?.titleText?.setTypeface(Typeface.DEFAULT)
                            secondaryBinding?.ratingText?.visibility = View.GONE

                            val spannedDisplayText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml("<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $spannedPriceText<b></font></p>", Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                Html.fromHtml("<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $spannedPriceText<b></font></p>")
                            }
                            android.util.Log.d("TAG", "onPriceChanged:123 $spannedDisplayText ")
                            priceView2?.text = spannedDisplayText
                            footerBinding?.titleText?.text = spannedDisplayText
                            secondaryBinding?.titleText?.text = spannedDisplayText
                        } else {
                            android.util.Log.d("TAG", "onPriceChanged:1234 $priceText ")
                            priceView2?.text = priceText
                            footerBinding?.titleText?.text = priceText
                            secondaryBinding?.titleText?.text = priceText
                        }
                    }
                }

            } else {
                binding2?.infoContainer?.visibility = View.GONE
                isFavorite = false
            }
        }

        // After 1 s, checkImagesLoaded loads the images if no path above has done so yet.
        android.os.Handler().postDelayed({ checkImagesLoaded(this) }, 1000)

        // Rebuilt from scratch for each bind. Order: all features, description, technical
        // document, comments and payment methods, each only when its flag is on.
        slidableItems.clear()
        with(product) {
            if (featuresContainerActive) {
                slidableItems.add(SlidableFragmentDataModel(getString(R.string.all_features), SlidableFeatureType.allFeatures, false))
            }
            if (openProductDescriptionButtonActive) {
                slidableItems.add(SlidableFragmentDataModel(getString(R.string.product_description), SlidableFeatureType.description, false))
            }
            if (openProductDocumentButtonActive) {
                slidableItems.add(SlidableFragmentDataModel(binding2?.buyNowButton?.text.toString(), SlidableFeatureType.technicalDescription, false))
            }
            if (openCommentsButtonActive) {
                slidableItems.add(SlidableFragmentDataModel(getString(R.string.comments), SlidableFeatureType.commentList, false))
            }
            if (openPaymentMethodsButtonActive) {
                slidableItems.add(SlidableFragmentDataModel(getString(R.string.payment_method), SlidableFeatureType.installmentList, false))
            }
        }

    }

    private var isAddedToCart = false
    private var currentPrice2 = 0.0
    private var appHost: String = ""
    private var isFavorite2 = false
    private val columnLayoutManager = LinearLayoutManager(this)
    private val gridLayoutManager = LinearLayoutManager(this)
    private val flexLayoutManager = FlexboxLayoutManager(this)
    private val flexLayoutManagerAlt = FlexboxLayoutManager(this)
    /**
     * Shows the description shortcut only when the detailed description setting is true.
     */
    private fun updateVisibilityByFlag() {
        if (ShopperSettingsCache.detailDescriptionExpanded == true) {
            binding2?.promoCode?.visibility = View.VISIBLE
        } else {
            binding2?.promoCode?.visibility = View.GONE
        }
    }

    /**
     * Does nothing for products without a URL. Otherwise it logs the share, builds appHost plus
     * the product path and opens the system share sheet. If no app can take the text, an error
     * toast is shown.
     */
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

            val shareUrl = "${activity.appHost}${productItem.url}"

            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareUrl)
                type = "text/plain"
            }

            val resolved = showShareOptions(sendIntent, activity.packageManager)
            if (resolved == 0) {
                Toasty.error(
                    activity,
                    activity.resources.getString(R.string.application_not_found_for_share)
                ).show()
            }
        }
    }

    /**
     * Opens a product gallery using the row's request key as the type and the product value for
     * requestValue as the filter. The row's text is used as the title.
     */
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

    /**
     * Called after a successful cart add. It reports the sell price with VAT, rounded to 2
     * decimals, together with finalPrice as the amount.
     */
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

    /**
     * Logged-in users get the price alarm dialog with the product's currency, its VAT flag
     * (default "0") and currentPrice. Guests see the login toast once, using isFavorite2 as the
     * guard, and are sent to login.
     */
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

    /**
     * Handles a first-feature choice. It clears sheet errors, sets the stock state and buttons,
     * resets the amount, records the variant and shows the product prices, then loads that
     * variant's images. If the variant has typed children, the second-feature picker is built
     * (with a preselected child applied) and the method returns. Otherwise the second feature
     * counts as chosen and the first child's price, if there is one, is used.
     */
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

        // A second feature is offered only when the first child has a non-empty type and a type id
        // other than "0".
        if (!activity.selectedVariants.isNullOrEmpty()) {
            // A second feature is offered only when the first child has a usable type
            if (activity.selectedVariants?.getOrNull(0)?.getType() != null
                && activity.selectedVariants?.getOrNull(0)?.getType() != ""
                && activity.selectedVariants?.getOrNull(0)?.getType_id() != "0"
                && activity.selectedVariants?.isEmpty() != true
            ) {
                // A child marked selected by the server is applied right away: its stock, variant
                // id and quantity options replace the first variant's.
                val variantFeature = activity.selectedVariants?.firstOrNull { it.selected }
                if (variantFeature == null) {
                    activity.feature2Selected = false
                    activity.updateLastProductCount(View.GONE)
                } else {
                    // Shows the "last N" hint when the item is in stock and at or under the
                    // running-out threshold. For example, threshold 5 and stock 3 show "last 3".
                    if (activity.inStock && variantFeature.getStock() <= ShopperSettingsCache.getProductRunningOutCount()) {
                        activity.updateLastProductCount(View.VISIBLE, variantFeature.getStock())
                    } else {
                        activity.updateLastProductCount(View.GONE)
                    }

                    // currentPrice3 holds the selected variant's stock, which
                    // updateQuantityOptions uses to cap the quantity list. currentPrice2 is
                    // recomputed there.
                    activity.currentPrice3 = variantFeature.getStock().toDouble()
                    activity.currentPrice2 = activity.product.getMax_order_count().toDouble()

                    activity.quantities = ArrayList<String?>()
                    activity.setupRecyclerView()

                    activity.updateTagVisibility(variantFeature.getIn_stock())

                    activity.feature2Selected = true
                    activity.variantId = variantFeature.getVariant_id()
                    activity.variantType = variantFeature.getType()
                    activity.variantTypeId = variantFeature.getType_id()
                    activity.setPriceText(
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
                    VariantPickerAdapter.VariantSelectionCallback { item3: VariantItem -> onVariantSelected(activity, item3) }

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
                        activity.setPriceText(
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

                        activity.setPriceText(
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
                    activity.setPriceText(
                        selectedVariant.getIn_stock(),
                        activity.binding2?.exchangeLabel,
                        selectedVariant.getType()
                    )
                }

                // Stops here so the single-level path below does not also run.
                return
            }

            // Children exist but have no usable type, so there is no second picker. The first
            // child's price and stock stand in for the variant.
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

                activity.quantities = ArrayList<String?>()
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
            // With no children the first feature alone completes the choice.
            activity.feature2Selected = true

            activity.binding2?.shippingContainer?.visibility = View.GONE
            activity.binding2?.separator?.visibility = View.GONE
        }

        activity.setPriceText(
            selectedVariant.getIn_stock(), activity.binding2?.exchangeLabel, selectedVariant.getType()
        )
    }

    /**
     * The redirect dialog appears at most once per screen, with isAddedToCart as the one-time
     * flag, and only while resumed. Confirming loads the redirected product. The price text uses
     * Turkish locale grouping and the configured number of decimals; for example, 1234.5 with 2
     * decimals gives "1.234,50".
     */
    private fun trackProductDetailScreen() {
        if (!this.isAddedToCart && product.redirected_product != null) {
            this.isAddedToCart = true
            if (isScreenActive()) {
                val dialog = ConfirmDialog(this)
                dialog.setOkText(this.getString(R.string.ok))
                dialog.setOkListener { onRedirectConfirmed(this, dialog) }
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

        FirebaseAnalytics.getInstance(this).logEvent("urun_detay_hazir", null)
    }

    private var imagesHelperList = ArrayList<ProductImageItem>()
    private var favoriteId: String? = null
    private var contentVisible = false
    private var isPriceAlarmSet = false
    private var isStockAlarmSet = false
    private var containerLayout: LinearLayout? = null
    /**
     * Handles a second-feature choice. It applies the child's stock state, price, images and
     * quantity cap, and marks the second feature as chosen.
     */
    private fun onVariantSelected(activity: ProductDetailActivity, item: VariantItem) {
        with(activity) {
            footerBinding?.detailText6?.visibility = View.GONE
            secondaryBinding?.stockText?.visibility = View.GONE
            inStock = item.in_stock
            resetPriceDisplay()
            if (inStock && item.stock <= ShopperSettingsCache.getProductRunningOutCount()) {
                updateLastProductCount(View.VISIBLE, item.stock)
            } else {
                updateLastProductCount(View.GONE)
            }
            updateDealVisibility(inStock, ShopperSettingsCache.isShowAmountChange)
            updateStockButtons(inStock)
            updateTagVisibility(item.in_stock)
            feature2Selected = true
            variantId = item.variant_id
            variantType = item.type
            variantTypeId = item.type_id
            applyPrice(item.price ?: 0.0, item.price_not_discounted ?: 0.0)
            loadImages(true)
            setPriceText(item.in_stock, binding2?.sizeText, variantType)
            currentPrice3 = item.stock.toDouble()
        }
    }

    // Builds the selectable quantities from the minimum order count up to the stock or max order limit, at most 20 entries.
    private fun updateQuantityOptions() {
        // The cap is the smaller of the stock in currentPrice3 and max_order_count. Example: stock
        // 7, max 50, minimum 1, increment 2 give "1" first, then 3, 5 and 7, stopping because 7 is
        // not below 7. A max_order_count of 0 leaves only the first entry.
        currentPrice2 = if (currentPrice3 < product.max_order_count) currentPrice3.toFixed(2)
        else product.max_order_count.toFixed(2)
        var max = minOrderCount
        var nextCounter = 0
        // Only an empty list gets the minimum as its first option. Later pages continue from the
        // last entry and add up to 20 more.
        if (quantities.isNullOrEmpty()) {
            quantities.add(max.toFixed(2).productDecimalFormat())
            nextCounter = 1
        }
        while (nextCounter < 20 && max < currentPrice2) {
            quantities[quantities.size - 1]?.let {
                max = 0.0 + (it.replace(",", ".").toDouble().toFixed(2) + product.stock_increment)
                quantities.add(max.toFixed(2).productDecimalFormat())
                nextCounter++
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun clickItem1Container(activity: ProductDetailActivity, view: View) {
        activity.binding2?.returnSection?.item1Container?.callOnClick()
    }

    private var dotsDecoration: DotsIndicatorDecoration? = null
    /**
     * hasPendingLoad is set by every loadImages call. If it is still false at this point, nothing
     * has loaded the images yet, so they are loaded now, filtered by variant when the product has
     * variants.
     */
    private fun checkImagesLoaded(activity: ProductDetailActivity) = with(activity) {
        Logger.d(logTag, "Resimlerin yüklenip yüklenmediği kontrol ediliyor.")
        if (!hasPendingLoad) {
            Logger.d(logTag, "Tüm işlemlerden sonra ürün resmi hala yüklenmemiş , zorla yüklenecek.")
            loadImages(hasVariants)
            return@with
        }
        Logger.d(logTag, "Resimler yüklenmiş.")
    }

    private fun clickItem4Container(activity: ProductDetailActivity, view: View) = with(activity) {
        binding2?.returnSection?.item4Container?.callOnClick()
    }

    /**
     * The personalization area toggles between collapsed and expanded based on contentVisible.
     */
    private fun onContentToggleClick(activity: ProductDetailActivity, view: View) {
        if (activity.contentVisible) activity.resetDetailViews() else activity.expandDetails()
    }

    /**
     * Does nothing unless the screen is resumed. Guests go to login, and logged-in users continue
     * to the variant and field checks.
     */
    private fun onAuthenticatedAction(activity: ProductDetailActivity) {
        if (!activity.isScreenActive()) return
        if (!AppConfig.isLoggedIn()) activity.openLogin() else activity.showValidationErrors()
    }

    /**
     * Loads the redirected product into this same screen rather than opening a new one.
     */
    private fun onRedirectConfirmed(activity: ProductDetailActivity, dialog: ConfirmDialog) {
        activity.productId = activity.product.redirected_product?.product_id
        activity.presenter.fetchProduct(activity.productId.orEmpty())
        dialog.dismiss()
    }

    /**
     * The AR model mode opens the scene viewer in AR-only mode. The 3D view mode passes the file
     * and the title instead. If no app can handle the intent, or building it throws, the "unable
     * to load model" toast is shown.
     */
    private fun openArModel() {
        try {
            val intent = Intent("android.intent.action.VIEW")
            if (AppConfig.isArModelEnabled()) {
                intent.data = Uri.parse(ConstantValues.SCENE_VIEWER_URL).buildUpon()
                    .appendQueryParameter("file", arModelUrl)
                    .appendQueryParameter("mode", "ar_only").build()
                intent.setPackage(ConstantValues.AR_MODEL_PACKAGE)
            } else if (AppConfig.isThreeDViewEnabled()) {
                intent.data = Uri.parse(ConstantValues.SCENE_VIEWER_URL + "?file=" + arModelUrl + "&title=" + product.title)
                intent.setPackage(ConstantValues.THREED_VIEW_PACKAGE)
            }
            intent.resolveActivity(packageManager)?.let { startActivity(intent) }
                ?: toast(resources.getString(R.string.unable_to_load_model))
        } catch (e: Exception) {
            toast(resources.getString(R.string.unable_to_load_model))
            Logger.d(logTag, "AR model yüklenemedi " + e.localizedMessage)
        }
    }

    private fun onDescriptionClick(activity: ProductDetailActivity, view: View) {
        activity.openProductDescription(View(activity))
    }

    /**
     * Comments and the AR model arrive through the view model, tied to this activity's lifecycle.
     */
    private fun observeViewModel() {
        viewModel?.comments?.observe(this, Observer { handleCommentsResponse(it) })
        viewModel?.arModel?.observe(this, Observer { handleArModelResponse(it) })
    }

    /**
     * For a variant (z true), keeps the images whose variant_type_id matches variantTypeId. If
     * none match, it falls back to the previous images, then to all images, and finally to the
     * main image. An unchanged set only refreshes the adapter; a changed set gets a new adapter
     * and page indicator. The first run also hides the progress and tracks the screen.
     */
    private fun loadImages(z: Boolean) {
        hasPendingLoad = true
        try {
            if (z) {
                imagesHelperList.clear()
                imagesHelperList.addAll(imageList)
                imageList.clear()
                product.image_list?.forEach { item ->
                    if (item.variant_type_id == variantTypeId) imageList.add(item)
                }
                if (imageList.isEmpty()) {
                    imageList.addAll(imagesHelperList)
                }
                // No image matches the selected variant, so every product image is shown.
                if (imageList.isEmpty()) {
                    product.image_list?.forEach { item ->
                        imageList.add(item)
                        Logger.d(logTag, "image list içerisinde variant type id uyuşan resim olmadığı için tüm resimler")
                    }
                }
            } else {
                imageList.clear()
                imageList.addAll(product.image_list ?: ArrayList())
            }
            if (imageList.isEmpty()) {
                imageList.add(product.image ?: ProductImageItem())
            }
            // Both containsAll checks mean the same images in any order, so switching between
            // variants that share images keeps the slider position.
            if (imageList.containsAll(imagesHelperList) && imagesHelperList.containsAll(imageList) && imageList.isNotEmpty()) {
                // Same images as before: only refresh the existing adapter.
                imageSliderAdapter?.setImages(imageList)
            } else {
                val sliderAdapter = ProductImageAdapter(imageList, ProductImageAdapter.PlaceType.Detail, ImagePagerClickReference(this))
                imageSliderAdapter = sliderAdapter
                binding2?.imagePager?.adapter = sliderAdapter
                // Most apps use the pager's page indicator. Three apps instead draw dots as an
                // item decoration, added only when there is more than one image.
                if (!ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.KirtasiyeDunyasi) &&
                    !ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.PierreCardinElektronik) &&
                    !ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.StoreExpress)
                ) {
                    if (imageList.size > 1) {
                        binding2?.pageIndicator?.visibility = View.VISIBLE
                    } else {
                        binding2?.pageIndicator?.visibility = View.INVISIBLE
                    }
                    binding2?.imagePager?.let { pager -> binding2?.pageIndicator?.setViewPager2(pager) }
                } else {
                    binding2?.pageIndicator?.visibility = View.GONE
                    if (imageList.size > 1) {
                        binding2?.imagePager?.let { pager ->
                            val decoration = if (AppConfig.useAlternativeIndicatorStyle()) DotsIndicatorDecoration(1)
                            else DotsIndicatorDecoration(0)
                            dotsDecoration = decoration
                            decoration.activeColor = ContextCompat.getColor(this, R.color.app_main_color)
                            dotsDecoration?.let { indicatorDecoration ->
                                if ((pager.adapter?.itemCount ?: 0) > 1) {
                                    pager.addItemDecoration(indicatorDecoration)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.d(logTag, e.message)
        }
        if (isProgressVisible()) {
            setProgressVisible(false)
            trackProductDetailScreen()
        }
    }

    /**
     * A local favorite record marks the product as a favorite and keeps its id; no record clears
     * the flag.
     */
    private fun onFavoriteLoaded(activity: ProductDetailActivity, favorite: FavoriteModel?) {
        if (favorite != null) {
            activity.favoriteId = favorite.pId?.toString()
        }
        activity.product.favoriteActive = favorite != null
    }

    private var variantList: List<VariantItem>? = null
    private var defaultSelectedVariants: List<VariantItem>? = null
    private var prodPrice2 = 0.0
    private var variantId2: String? = null
    private var useTad = false
    private val LOG_TAG = ProductDetailActivity::class.java.simpleName
    private var productId2 = ""
    private lateinit var host: String
    private var isSegmentifActive = false
    private var imageUrl: ArrayList<String>? = null
    interface OnPriceChangedListener {
        fun onPriceChanged(price: Double)
    }

    /**
     * A successful response with comments fills the header, the count and the list. It uses the
     * plural word only for English with more than one comment, for example "12 comments" and
     * otherwise "1 comment". An empty list hides the price block and shows the wishlist button.
     * Failures show the API message while the screen is resumed.
     */
    private fun handleCommentsResponse(item: CommentResponseItem?) {
        if (item != null && item.success) {
            val data = item.data
            if (data != null) {
                if (data.isNotEmpty()) {
                    updateProductViews()
                    binding2?.priceBlock?.priceText?.text = String.format(
                        resources.getString(R.string.parenthetic),
                        item.summary?.totalRecordCount.toString()
                    )
                    if (data.size > 1 && Locale.getDefault().language == "en") {
                        binding2?.priceBlock?.titleText?.text =
                            "${item.summary?.totalRecordCount} ${resources.getString(R.string.comments)}"
                    } else {
                        binding2?.priceBlock?.titleText?.text =
                            "${item.summary?.totalRecordCount} ${resources.getString(R.string.comment)}"
                    }
                    val commentAdapter: BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder> =
                        CommentListAdapter(data)
                    commentAdapter.setEmptyView(
                        DataBindingUtil.inflate<RatingSummaryBinding>(
                            layoutInflater,
                            R.layout.item_product_detail_comment,
                            binding2?.priceBlock?.recyclerView?.parent as ViewGroup,
                            false
                        ).root
                    )
                    commentAdapter.setOnItemClickListener(this)
                    val manager = LinearLayoutManager(this)
                    binding2?.priceBlock?.recyclerView?.let { recycler ->
                        recycler.setHasFixedSize(true)
                        recycler.layoutManager = manager
                        recycler.adapter = commentAdapter
                    }
                } else {
                    setButtonsVisibility(View.GONE, View.VISIBLE)
                }
            }
        } else if (isScreenActive()) {
            val dialog = ConfirmDialog(this)
            dialog.setOkText(getString(R.string.ok))
            dialog.setOkListener { dialog.dismiss() }
            dialog.setTitleText(getString(R.string.error))
            val messages: List<MessageItem>? = item?.message
            dialog.setContentText(messages.getApiMessage())
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun onAllFeaturesClick(view: View) {
        openSlidableFeatures(SlidableFeatureType.allFeatures)
    }

    /**
     * Fills the showcase list from the recommendation manager using the current product and price.
     * Results are applied only while the screen is resumed, and an empty result hides the list.
     */
    private fun loadSegmentifyShowcases(item: ProductItem) {
        showcaseModels.clear()
        VelvaniaApplication.getSegmentifyManager()?.getRecommendations(item, currentPrice) { list ->
            if (isScreenActive()) {
                showcaseModels.addAll(list)
                if (showcaseModels.isNotEmpty()) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.d(LOG_TAG, "segmentify \u00dcr\u00fcn listesi bo\u015f. Gizlenecek.")
                    binding2?.quantityList?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A glb URL shows the AR button and is stored for openArModel. No URL hides the button.
     */
    private fun handleArModelResponse(response: ArModelResponse?) {
        val arUrl: String? = response?.data?.product?.glb_url
        if (arUrl != null) {
            this.arModelUrl = arUrl
            binding2?.promoButton?.show()
        } else {
            binding2?.promoButton?.gone()
        }
    }

    /**
     * Adds one titled placeholder per configured showcase first, so the adapter shows every row in
     * order. It then fetches each showcase separately and writes the result into the slot captured
     * by its index. Unlike setupShowcaseVariant, parameters that resolve to an empty value are
     * still sent.
     */
    private fun loadDetailShowcases() {
        val showcaseContainer: InitModel.Settings.DetailShowcase? = ShopperSettingsCache.getDetailShowcase()
        if (showcaseContainer?.list.isNullOrEmpty()) {
            Logger.d(LOG_TAG, "showcase listesi bo\u015f. recyclerview gizlenecek.")
            binding2?.quantityList?.visibility = View.GONE
            return
        }

        Logger.d(LOG_TAG, "showcase listesi dolu.")
        showcaseModels.clear()
        ShopperSettingsCache.getDetailShowcase()?.list?.forEachIndexed { index, showcase ->
            val title: String = showcase.translation?.getLocaleValue()?.title ?: ""
            showcaseModels.add(
                index,
                ProductDetailShowcaseModel(
                    title = title
                )
            )
        }

        showcaseAdapter?.notifyDataSetChanged()

        ShopperSettingsCache.getDetailShowcase()?.list?.forEachIndexed { index, showcase ->
            val position = index
            val seed = if (showcase.addProductId == true) product.id else ""
            val map = hashMapOf<String, Any>()
            showcase.parameters?.forEach { param ->
                val key: String = param.key ?: "bo\u015f"
                val value: String = param.value?.toString()?.let { resolveDynamicValue(it) } ?: ""
                map[key] = value
            }

            val disposable = productRepository.fetchProductGallery(seed, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        handleShowcaseResponse(
                            position = position,
                            response = response
                        )
                    },
                    { error -> onShowcaseLoadFailed(position, error) }
                )
            disposable.addDisposable()
        }
    }

    /**
     * Moves a tag view inside the root ConstraintLayout. The top positions get a 50dp top margin,
     * and the bottom ones sit on the parent's bottom edge without a margin. The "_up" variants
     * attach the same way as their plain forms. Any other position hides the view.
     */
    private fun placeViewAt(position: TagPosition?, view: View?) {
        if (binding2 == null || view == null) return
        view.visibility = View.VISIBLE

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding2?.rootLayout)
        val parentId: Int = binding2?.rootLayout?.id ?: 0
        Logger.d(LOG_TAG, "position position position position -> $position")

        when (position) {
            TagPosition.right_top -> {
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
                val marginInDp = 50f
                constraintSet.connect(
                    view.id, ConstraintSet.TOP,
                    parentId,
                    ConstraintSet.TOP,
                    getDimension(this, marginInDp)
                )
            }

            TagPosition.left_top -> {
                val marginInDp = 50f
                constraintSet.connect(
                    view.id, ConstraintSet.TOP,
                    parentId,
                    ConstraintSet.TOP,
                    getDimension(this, marginInDp)
                )
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            TagPosition.left_bottom -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            TagPosition.right_bottom -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
            }

            TagPosition.right_bottom_up -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
            }

            TagPosition.left_bottom_up -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            else -> view.visibility = View.GONE
        }
        constraintSet.applyTo(binding2?.rootLayout)
    }

    /**
     * Marks the slot as ready and adds the returned products except the one on screen. A null
     * response just leaves the slot ready and empty.
     */
    private fun handleShowcaseResponse(position: Int, response: ProductGalleryResponseItem?) {
        showcaseModels[position].ready = true
        val list = showcaseModels[position].list
        val data = response?.data ?: ArrayList()
        // The product on screen is left out of its own showcase
        list.addAll(data.filter { it.id != product.id })
        showcaseAdapter?.notifyDataSetChanged()
    }

    private var priceFormatFlag: Boolean = false
    /**
     * The discount is shown only when currentPrice is below displayBuyPrice and the product allows
     * discount display. For example, 80 against 100 with a discount_percent of 20 shows "%20" and
     * the discount word, plus a struck-through old price. With a credit card discount setting,
     * every price view shows a two-line COD/CC text instead of the single price.
     */
    private fun updatePriceDisplay() {
        val context = priceView2?.context ?: binding2!!.rootLayout.context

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

            // A percentage badge needs a positive percent and the hide setting set to false;
            // otherwise only the old price is shown.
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

            // One app strikes through the product's own not-discounted price, and only when it is
            // higher than the sell price.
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
        // Display products show no price text.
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

    /**
     * Releases the favorite lock and publishes the change so that other screens update.
     */
    override fun onFavoriteRemoved(
        data: FavoriteData,
        message: String,
        item: ProductItem
    ) {
        Logger.d(
            logTag,
            "removeFavoriteSuccess product : $item  data  : $data"
        )
        favoriteChanged = true
        publishFavoriteChanged(false)

        InsiderAnalytics.trackCartAdd(
            id = item.id,
            name = item.title,
            category = item.variant_name ?: "",
            product_category = item.category_id ?: "",
            product_category_name = item.category_name ?: ""
        )
    }

    /**
     * Publishes the new cart amount so that cart badges update, then logs the product event.
     */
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

    /**
     * After the success toast the screen closes.
     */
    override fun showSuccess(message: String) {
        Toasty.success(this, message).show()
        onBackPressed()
    }

    override fun showEmptyState() {
        Logger.d(logTag, "ürün bulunamadı. Data null döndü.")
        showProductNotFoundDialog()
    }

    private var isLoaded = false
    private var variants: List<VariantItem> = ArrayList()
    private var selectedPrice = 0.0
    private var quantitySheetDialog: BottomSheetDialog? = null
    private var isSheetOpened = false
    private var selectedVariantId: String? = null
    private var filterList = ArrayList<ProductDetailFilterItem>()
    private val SELECT_IMAGE = 1001
    private val showcaseList = ArrayList<ProductDetailShowcaseModel>()
    private var priceLabel = ""
    private var isScrolled = false
    private var isDescriptionLoaded = false
    private var quantityOptions = ArrayList<String?>()
    private val optionNames = ArrayList<String>()
    private val primaryLayoutManager = LinearLayoutManager(this)
    private val secondaryLayoutManager = LinearLayoutManager(this)
    /**
     * Binds a fetched product. It resets the detail views, stores the product, sets the favorite
     * icon from the local store, and cleans the feature filters. It then derives the order
     * amounts, picks the variants and features, sets up the showcase variants and comments, and
     * builds the quantity list before bindProduct. Finally it saves the product as last viewed and
     * logs the view.
     */
    override fun showProduct(product: ProductItem, items: List<ProductDetailFilterItem>?) {
        resetDetailViews()

        this.product = product

        viewModel?.getFavorite(product.getId())?.observe(this@ProductDetailActivity) { model ->
            binding2?.favoriteIcon?.setClickChangeIcon(model != null)
        }

        updateDealCountdown()

        filterList.clear()
        filterList.addAll(items ?: ArrayList())

        // Entries whose name and id are both empty are dropped.
        filterList.removeAll { filter -> filter.name == "" && filter.id == "" }

        Logger.d(
            logTag,
            "favorite -> " + this.product.getFavoriteActive().toString() + " " + product.getTitle() + " : "
        )
        binding2?.setProductItem(this.product)
        productId = this.product.getId()

        hasVariants = this.product.getHas_variant() == "1"

        // VAT is displayed when the product asks for it, or always for one specific app.
        displayVat =
            this.product.getDisplay_vat() == "1" ||
                    AppConfig.getInstance().getCurrentApp() == AppConfig.App.VipBrands

        val bundle = intent.extras
        val countIsHas = bundle?.containsKey("count") == true
        // When the intent carries "count" and its product id matches the loaded product, the
        // amount starts at 1.0. Otherwise it starts at the product's minimum order count.
        finalPrice = if (!countIsHas || priceLabel != productId) {
            this.product.getMin_order_count()
        } else {
            1.0
        }

        basePrice = this.product.getStock()

        minOrderCount = this.product.getMin_order_count()

        // A per-stock-unit minimum from the settings overrides the product's minimum for matching
        // units. A null value falls back to 1.0.
        val units = AppSettings.getMinOrderCounts()

        if (units != null) {
            val unitIter = units.iterator()
            while (unitIter.hasNext()) {
                val item = unitIter.next()
                if (item?.stock_unit_id == product.getStock_unit_id()) {
                    if (item != null) {
                        Logger.d(
                            logTag,
                            "stock_unit_id aynı. minOrderCount Override edilecek. : " + item.min_order_count
                        )
                        minOrderCount = item.min_order_count ?: 1.0
                    }
                    break
                }
            }
        }

        dealSeconds = this.product.getStock_increment()

        resetPriceDisplay()

        if (personalizationItems == null) {
            personalizationItems = this.product.getPersonalization()
        }

        // Variants are kept only if the list is present and not empty. Otherwise the product is
        // treated as having none.
        if (hasVariants) {
            variants =
                this.product.getVariants() ?: ArrayList()
            hasVariants = variants.isEmpty().not()
        }

        // At most three features are shown inline, and the "more" link appears only when there are
        // more than three. For example, 5 filters show the first 3 plus the link, which opens the
        // all-features tab.
        if (filterList.isNotEmpty() && !AppSettings.isProductFeaturesHidden()) {

            this.product.setFeaturesContainerActive(true)

            binding2?.deliveryText?.isVisible = filterList.size > 3

            val subListCount = if (filterList.size < 3) filterList.size else 3

            val adapter2 = ProductDetailFilterAdapter(filterList.subList(0, subListCount))
            val layoutManager = LinearLayoutManager(this)
            binding2?.deliveryList?.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                this.adapter = adapter2
            }

            binding2?.deliveryText?.setOnClickListener {
                openSlidableFeatures(SlidableFeatureType.allFeatures)
            }

        } else {
            filterList.clear()
            this.product.setFeaturesContainerActive(false)
        }

        setupShowcaseVariant()
        updateCommentsButton()

        // Both caps start from the product stock, so the quantity list can be built before any
        // variant is chosen.
        currentPrice2 = this.product.getStock()
        currentPrice3 = this.product.getStock()
        quantities = ArrayList<String?>()
        setupRecyclerView()
        bindProduct(this.product)

        //Son görüntülenen ürünlere eklendi
        val lastViewedProduct = this.product.toLastViewedProductsModel()
        // The last-viewed entry is written on GlobalScope, so the insert does not run on the main
        // thread.
        GlobalScope.launch {
            AppDataBase.getInstance(this@ProductDetailActivity).lastViewedProductDao().insert(lastViewedProduct)
        }

        // The low-stock layout shows for in-stock products whose stock is at or under the critical
        // limit.
        if (product.getIn_stock() && product.getStock() <= AppSettings.getCriticalStockLimit()
        ) {
            binding2?.ratingLayout?.isVisible = true
        } else {
            binding2?.ratingLayout?.isVisible = false
        }

        binding2?.questionText?.text =
            minOrderCount.toFixed(2).productDecimalFormat()

        setupArButton()

        val showNumeric = if (ShopperSettingsCache.isShowAmountChange) {
            this.product.showNumeric1Price(
                this@ProductDetailActivity,
                binding2?.questionSection?.contentWeb,
                binding2?.questionSection?.contentLayout
            )
        } else {
            this.product.showNumeric1Price(
                this@ProductDetailActivity,
                binding2?.shippingInfo?.contentWebView,
                binding2?.shippingInfo?.bodyLayout
            )
        }

        // Two apps strike through the old price when showNumeric1Price returns true, and clear all
        // paint flags otherwise.
        if (AppConfig.isCurrentApp(AppConfig.App.ModaSelvim) ||
            AppConfig.isCurrentApp(AppConfig.App.Zulays)
        ) {
            if (showNumeric) {
                oldPriceText?.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                oldPriceText?.paintFlags = 0
            }

        }

        val mId = this.product.getId()
        val mTitle = this.product.getTitle()
        val mCategory = this.product.getCategory_name() ?: ""
        val mImage = this.product.getImage()?.getSmall() ?: ""
        val mPrice = this.product.getPrice_sell().addVat(product.getVat())
        val currency = this.product.getTarget_currency()
        val mFinalPrice = finalPrice

        EventTracker.logProductView(
            EventTracker.ProductEvent(mId, mTitle, mCategory, mImage, mPrice, currency, mFinalPrice)
        )

    }

    override fun showSuccess2(message: String) {
        Toasty.success(
            this,
            getString(R.string.success_message_add_stock_alarm)
        ).show()
    }

    override fun onFavoriteAdded(data: FavoriteData, message: String, item: ProductItem) {
        Logger.d(logTag, "addFavoriteSuccess product : $item  data  : $data ")
        favoriteChanged = true
        binding2?.favoriteIcon?.setClickChangeIcon(true)
        EventTracker.logAddToFavorite(
            item.getId(),
            item.getTitle(),
            item.getVariant_name() ?: "",
            item.getCategory_id() ?: "",
            item.getCategory_name() ?: "",
            Tool.addVat(item.getPrice_sell(), item.getVat()).toFixedWithFormat()
        )
    }

    override fun onFavoriteAddError(data: FavoriteData, message: String) {
        Logger.d(logTag, "addFavoriteFailed  : $message  data  : $data")
        this.favoriteChanged = true

    }

    /**
     * Parses the tapped option with its comma turned into a dot, rounded to 2 decimals. For
     * example, "2,50" gives 2.5. The raw text is shown, and the sheet closes.
     */
    override fun onQuantityClick(position: Int) {
        quantities[position]?.let { quantity ->
            finalPrice = quantity.replace(",", ".").toDouble().toFixed(2)
        }
        binding2?.questionText?.text = quantities[position]
        bottomSheetDialog?.dismiss()
    }

    /**
     * Shows the error container behind the retry dialog.
     */
    override fun showApiError(message: String) {
        Logger.d(logTag, "Ürün yükleme başarısız oldu")
        binding2?.questionContainer?.isVisible = true
        showRetryDialog()
    }

    fun getProductViewModel(): ProductDetailViewModel? {
        return viewModel
    }

    /**
     * Passes the product id, name and category name to the comment form.
     */
    fun makeFirstComment(view: View) {

        val intent = Intent(
            this,
            ProductSendCommentActivity::class.java
        )
        intent.putExtra("product_id", product.getId() ?: "")
        intent.putExtra("product_name", product.getTitle() ?: "")
        intent.putExtra("product_category", product.getCategory_name() ?: "")
        startActivity(intent)
    }

    /**
     * Handles only a successful SELECT_IMAGE result. The picked URI is resolved to a file path,
     * and a blank path counts as an unsupported format. The file is uploaded with the product id
     * and the product's page address, and the response goes to onPersonalizationImageUploaded. An
     * upload error shows its message and hides the loading state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            if (data == null) {
                handleImageSendFailure()
            }
            val path = data?.data
            if (path != null) {
                Logger.d(logTag, "image_path : " + path.path)
                var uuid = productId ?: ""
                var image = getString(R.string.app_host) + "/" + product.getUrl()

                var file_path: String = PathHelper.getPathFromUri(
                    this,
                    path
                ) ?: ""
                if (file_path.isNotBlank()) {
                    showLoading()

                    val file = File(file_path)
                    Logger.d(logTag, "file_path : " + file.path)
                    val _disposable =
                        cartHelper.uploadImage(uuid, image, file)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Logger.d(logTag, "file_path : " + it.toString())
                                onPersonalizationImageUploaded(it)
                            }, {
                                showFailure(
                                    it.message ?: getString(R.string.image_upload_error)
                                )
                                hideLoading()
                            }
                                )
                    _disposable.addDisposable()

                } else {
                    Toasty.error(this, getString(R.string.unsupported_image_format)).show()
                }

            } else {
                handleImageSendFailure()
            }

        }
    }

    /**
     * Order matters: the binding and view model must exist before setupActionBar. The presenters
     * must exist before the fetch. Listeners are wired after the fetch starts, and the view model
     * observers last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.logScreen("urun_detay")
        ReviewTrigger().handleEvent(ReviewTrigger.ReviewEvent.OPENED_PRODUCT_DETAIL_X_TIMES, this)

        binding2 = DataBindingUtil.inflate(
            layoutInflater,

            R.layout.activity_product_detail, binding.contentLayout, false
        )
        viewModel = ViewModelProviders.of(this).get(
            ProductDetailViewModel::class.java
        )

        appHost = getString(R.string.app_host)

        binding2?.root?.let { view -> addContentChildView(view) }

        setupActionBar()

        updateVisibilityByFlag()

        val session = VelvaniaApplication.getProductDetailSession()
        session?.start()

        // A random request code from 10 to 9999 identifies this screen's login round trip.
        currentIndex = Random.nextInt(10, 10000)

        presenter =
            ProductDetailPresenter(this)
        alarmHelper = StockAlarmPresenter(
            this
        )

        setupRecyclerView()

        binding2?.promoRow?.isVisible = false
        if (intent.extras != null) {
            val extras = intent.extras

            previousPage = extras?.getString("previous_page") ?: ""
            // priceLabel keeps the id from the intent. showProduct compares it with the loaded
            // product to decide the starting amount, and it also becomes productId for the fetch.
            priceLabel = extras?.getString("product_id", "") ?: ""
            personalizationItems = null
            Logger.d(logTag, "Product_id : $productId")
            Logger.d(logTag, "AutoSelectVariant : " + AppSettings.getAutoSelectVariant())

            productId = priceLabel
            presenter.fetchProduct(priceLabel)
        }

        setupBackButton()

        observeViewModel()
    }

    /**
     * Detaches adapters, drops the sheet bindings and the main binding, destroys the web view,
     * cancels the countdown and clears the personalization view holders. Late callbacks then find
     * null bindings and change nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger.d(logTag, "onDestroy")
        footerBinding?.listView?.adapter = null
        secondaryBinding?.recyclerView?.adapter = null
        footerBinding = null
        secondaryBinding = null

        bottomSheetDialog = null
        bottomSheetDialog2 = null

        binding2?.imagePager?.adapter = null
        binding2?.quantityList?.adapter = null
        binding2?.couponList?.adapter = null
        binding2?.thumbnailList?.adapter = null
        binding2?.deliveryList?.adapter = null
        binding2?.deliveryContainer?.removeAllViews()
        binding2?.detailWebView?.destroy()

        binding2 = null

        showcaseAdapter = null
        adapter = null

        personalizationItems = null

        countDownTimer?.cancel()

        PersonalizationAdapter.clearViewHolders()

    }

    private var type3: String? = null
    private var pageType: String? = null
    private var pageId: String? = null
    private var type: String? = null
    private var url: String? = null
    private var categoryId: String? = null
    private var redCircle: Int = 0
    private var showOffContainerButton: Boolean = false
    private var rate: Int = -1
    private var deliveryDate: Date? = null
    /**
     * Detaches every list adapter that is still set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (footerBinding?.listView?.adapter != null) {
            footerBinding?.listView?.adapter = null
        }
        if (secondaryBinding?.recyclerView?.adapter != null) {
            secondaryBinding?.recyclerView?.adapter = null
        }
        if (binding2?.thumbnailList?.adapter != null) {
            binding2?.thumbnailList?.adapter = null
        }
        if (binding2?.reviewList?.adapter != null) {
            binding2?.reviewList?.adapter = null
        }
        if (binding2?.deliveryList?.adapter != null) {
            binding2?.deliveryList?.adapter = null
        }
        if (binding2?.quantityList?.adapter != null) {
            binding2?.quantityList?.adapter = null
        }
        if (binding2?.couponList?.adapter != null) {
            binding2?.couponList?.adapter = null
        }
        if (binding2?.relatedList?.adapter != null) {
            binding2?.relatedList?.adapter = null
        }
    }

    /**
     * A tap on a comment opens the comments tab.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        openSlidableFeatures(SlidableFeatureType.commentList)
    }

    fun getId(): String? = productId

    /**
     * A delivery change that arrived while the screen was in the background is applied when it
     * returns to the front.
     */
    override fun onResume() {
        super.onResume()
        if (deliveryUpdatePending) {
            presenter.fetchProduct(productId ?: defaultAddressId)
        }
    }

    fun openProductComments(view: View) {
        openSlidableFeatures(SlidableFeatureType.commentList)
    }

    fun openProductDocument(view: View) {
        openSlidableFeatures(SlidableFeatureType.technicalDescription)
    }

    fun openProductPaymentMethods(view: View) {
        openSlidableFeatures(SlidableFeatureType.installmentList)
    }

    override fun <T : View?> findViewById(id: Int): T {
        return super.findViewById<T>(id) as T
    }

    override fun onFavoriteRemoveError(data2: FavoriteData, message: String) {
        Logger.d(logTag, "removeFavoriteFailed  : $message  data  : $data2")
        favoriteChanged = true
    }

    override fun showFetchError(message: String) {
        Logger.d(logTag, "Ürün yüklerken servise bağlanılamadı.")
        showRetryDialog()
    }

    override fun dismissDialog() {
        showProgress()
    }

    override fun showFailure2(message: String) {
        Toasty.error(this, message.ifBlank { getString(R.string.check_connection_try_again) })
            .show()
    }

    fun openProductDescription(view: View) {
        openSlidableFeatures(SlidableFeatureType.description)
    }

    /**
     * Closes the keyboard and clears focus on touch down. It returns false, so the touched view
     * still gets the event.
     */
    private fun hideKeyboardOnTouch(activity: Activity, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocusView = activity.currentFocus
            if (currentFocusView != null) {
                imm.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
                currentFocusView.clearFocus()
            }
        }
        return false
    }

    /**
     * Walks the view tree recursively. Every view that is not an EditText gets the
     * keyboard-closing touch listener, and ViewGroups pass the call on to each child.
     */
    fun setupEditTextTouchListener(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener { v, event -> hideKeyboardOnTouch(this, v, event) }
        }

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val childView = view.getChildAt(i)
                setupEditTextTouchListener(childView)
            }
        }
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun showLoading() {
        showProgress()
    }

    fun onItemClick(quantity: Quantity, position: Int) {
        currentPrice3 = currentPrice * quantity.quantity.quantity

    }

    // Receives the content height reported by the page in the web view
    private inner class WebViewInterface {
        /**
         * Visibility changes here run on the UI thread, as resize schedules them.
         */
        private fun showLayout(activity: ProductDetailActivity) {
            activity.binding2?.couponRow?.visibility = View.VISIBLE
        }

        private fun hideLayout(activity: ProductDetailActivity) {
            activity.binding2?.couponRow?.visibility = View.GONE
        }

        /**
         * Called from the page's JavaScript on a web view thread, which is why each change is
         * posted with runOnUiThread.
         */
        @JavascriptInterface
        fun resize(height: Float) {
            Logger.d(logTag, "web app interface height  : $height")

            // A positive height shows the row, and a zero or negative height hides it.
            if (height > 0) {
                this@ProductDetailActivity.runOnUiThread { showLayout(this@ProductDetailActivity) }
            } else {
                Logger.d(logTag, "height 0 dan küçük olduğu için webview gizlenecek.")
                this@ProductDetailActivity.runOnUiThread { hideLayout(this@ProductDetailActivity) }
            }
        }
    }


    private var isLoadingMore = false

    // Loads the next page of the quantity list once its end is reached
    private fun resetPaging() {
        // Blocks further paging until onLoadMoreDone clears the flag, then shows the loading row.
        isDetailLoaded = true
        showLoadMoreProgress()
    }

    private fun handleImageSendFailure() {
        Toasty.error(this, getString(R.string.image_upload_error)).show()
    }

    // A product tapped in one of the detail showcases opens its own detail page
    fun loadShowcase(item: ProductItem) {
        openProductDetail(item)
    }

    // Dialogs and reloads only run while the screen is in front
    private fun isScreenActive(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * isLoaded stays false until the first setProgressVisible(false). loadImages therefore hides
     * the progress and tracks the screen only on its first run.
     */
    private fun isProgressVisible(): Boolean = !isLoaded

    /**
     * Keeps isLoaded as the opposite of the progress state and shows or hides the progress to
     * match.
     */
    private fun setProgressVisible(visible: Boolean) {
        isLoaded = !visible
        if (visible) showProgress() else hideProgress()
    }

    // The deal countdown (ExpiryCountDownTimer) writes into the page's views
    fun getContentBinding(): ProductDetailBinding3? = binding2
}
