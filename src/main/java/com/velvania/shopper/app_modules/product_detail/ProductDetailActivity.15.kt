package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.ScreenTracker
import com.velvania.shopper.analytics.events.EventTracker
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_comment.ProductSendCommentActivity
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.extension.toLastViewedProductsModel
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.PathHelper
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView,
    PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener,
    QuantityAdapter.QuantityClickListener {

    private var isLoaded = false
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    private var currentIndex = 0
    private var productId: String? = null
    private var footerBinding: ButtonPanelBinding? = null
    private var productImages: ArrayList<ProductImageItem>? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var variants: List<VariantItem> = ArrayList()
    private var selectedVariants: List<VariantItem>? = null
    private var selectedPrice = 0.0
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var quantitySheetDialog: BottomSheetDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private var viewModel: ProductDetailViewModel? = null
    private var detailHelper: ProductDetailHelper? = null
    private var hasVariants = false
    private var adapter: ProductDetailAdapter? = null
    private var personalizationItems: List<PersonalizationItem>? = null
    private var isSheetOpened = false
    private var currentPrice2 = 0.0
    private var minOrderCount = 0.0
    private var displayVat = false
    private var binding2: ProductDetailBinding3? = null
    private var appHost: String? = null
    private lateinit var presenter: ProductDetailPresenter
    private var priceText: TextView? = null
    private var oldPriceText: TextView? = null
    private var alarmHelper: StockAlarmPresenter? = null
    private val logTag = "ProductDetailActivity"
    private lateinit var product: ProductItem
    private var selectedVariantId: String? = null
    private var finalPrice = 0.0
    private var basePrice = 0.0
    private var dealSeconds = 0.0
    private var favoriteChanged = false
    private var previousPage: String? = null
    private var filterList = ArrayList<ProductDetailFilterItem>()
    private val SELECT_IMAGE = 1001
    private val personalizationRepository = PersonalizationRepository()
    private val showcaseList = ArrayList<ProductDetailShowcaseModel>()
    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    private val detailManager = ProductDetailManager()
    private var priceLabel = ""
    private var isScrolled = false
    private var isDescriptionLoaded = false
    private var quantityOptions = ArrayList<String?>()
    private val optionNames = ArrayList<String>()
    private val primaryLayoutManager = LinearLayoutManager(this)
    private val secondaryLayoutManager = LinearLayoutManager(this)

    override fun loadProductSuccess(product: ProductItem, items: List<ProductDetailFilterItem>?) {
        resetProductViews()

        this.product = product

        viewModel?.getFavorite(product.getId())?.observe(this@ProductDetailActivity) { model ->
            binding2?.setIsFavorite(model != null && model.isFavorite)
        }

        bindPreSale()

        filterList.clear()
        filterList.addAll(items ?: ArrayList())

        filterList.removeAll { filter -> filter.name == "" && filter.value == "" }

        Logger.d(
            logTag,
            "favorite -> " + this.product.getFavoriteActive().toString() + " " + product.getTitle() + " : "
        )
        binding2?.setProduct(this.product)
        productId = this.product.getId()


        hasVariants = this.product.getHas_variant() == "1"

        displayVat =
            this.product.getDisplay_vat() == "1" ||
                    AppConfig.getInstance().getCurrentApp() == AppConfig.App.VipBrands


        val bundle = intent.extras
        val countIsHas = bundle?.containsKey("count") == true
        finalPrice = if (!countIsHas || priceLabel != productId) {
            this.product.getMin_order_count()
        } else {
            1.0
        }

        basePrice = this.product.getStock()

        minOrderCount = this.product.getMin_order_count()

        val units = AppSettings.getMinOrderCounts()

        if (units != null) {
            val unitIter = units.iterator()
            while (unitIter.hasNext()) {
                val item = unitIter.next()
                if (item?.getStock_unit_id() == product.getStock_unit_id()) {
                    if (item != null) {
                        Logger.d(
                            logTag,
                            "stock_unit_id aynı. minOrderCount Override edilecek. : " + item.getMin_order_count()
                        )
                        minOrderCount = item.getMin_order_count() ?: 1.0
                    }
                    break
                }
            }
        }

        dealSeconds = this.product.getStock_increment()

        updateQuantityView()

        if (personalizationItems == null) {
            personalizationItems = this.product.getPersonalization()
        }

        if (hasVariants) {
            variants =
                this.product.getVariants() ?: ArrayList()
            hasVariants = variants.isEmpty().not()
        }

        if (filterList.isNotEmpty() && !AppSettings.isProductFeaturesHidden()) {

            this.product.setFeaturesContainerActive(true)

            binding2?.tvShowAllFeatures?.isVisible = filterList.size > 3

            val subListCount = if (filterList.size < 3) filterList.size else 3

            val adapter2 = ProductDetailFilterAdapter(filterList.subList(0, subListCount))
            val layoutManager = LinearLayoutManager(this)
            binding2?.rvFeatures?.apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                this.adapter = adapter2
            }

            binding2?.tvShowAllFeatures?.setOnClickListener {
                createFeaturesSheet(filterList)
            }


        } else {
            filterList.clear()
            this.product.setFeaturesContainerActive(false)
        }

        setupVariants()
        setupPersonalization()

        currentPrice2 = this.product.getStock()
        bindProductDetail(this.product)

        //Son görüntülenen ürünlere eklendi
        val lastViewedProduct = this.product.toLastViewedProductsModel()
        GlobalScope.launch {
            AppDataBase.getInstance(this@ProductDetailActivity).lastViewedProductDao().insert(lastViewedProduct)
        }

        if (product.getIn_stock() && product.getStock() <= AppSettings.getCriticalStockLimit()
        ) {
            binding2?.llLowStock?.isVisible = true
        } else {
            binding2?.llLowStock?.isVisible = false
        }


        binding2?.tvQuantity?.text =
            minOrderCount.toFixed(2).productDecimalFormat()

        bindTryOnButton()

        val showNumeric = if (AppSettings.isNewPriceLayout()) {
            this.product.showNumeric1Price(
                this@ProductDetailActivity,
                binding2?.layoutPriceAlt?.webPrice,
                binding2?.layoutPriceAlt?.llPrice
            )
        } else {
            this.product.showNumeric1Price(
                this@ProductDetailActivity,
                binding2?.layoutPrice?.webPrice,
                binding2?.layoutPrice?.llPrice
            )
        }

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

    override fun addStockAlarmSuccess(message: String) {
        Toasty.success(
            this,
            getString(R.string.success_message_add_stock_alarm)
        ).show()
    }

    override fun addFavoriteSuccess(data: FavoriteData, message: String, item: ProductItem) {
        Logger.d(logTag, "addFavoriteSuccess product : $item  data  : $data ")
        setFavoriteIcon(true)
        EventTracker.logAddToFavorite(
            item.getId(),
            item.getTitle(),
            item.getVariant_name() ?: "",
            item.getCategory_id() ?: "",
            item.getCategory_name() ?: "",
            Tool.addVat(item.getPrice_sell(), item.getVat()).toFixedWithFormat()
        )
    }

    override fun addFavoriteFailed(data: FavoriteData, message: String) {
        Logger.d(logTag, "addFavoriteFailed  : $message  data  : $data")
        this.favoriteChanged = true

    }

    override fun onQuantityClick(position: Int) {
        quantityOptions[position]?.let { quantity ->
            finalPrice = quantity.replace(",", ".").toDouble().toFixed(2)
        }
        binding2?.tvQuantity?.text = quantityOptions[position]
        quantitySheetDialog?.dismiss()
    }

    override fun showErrorMessage(message: String) {
        Logger.d(logTag, "Ürün yükleme başarısız oldu")
        binding2?.rlError?.isVisible = true
        showErrorView()
    }

    fun getProductViewModel(): ProductDetailViewModel? {
        return viewModel
    }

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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {
            if (data == null) {
                showImageNotSelectedError()
            }
            val path = data?.data
            if (path != null) {
                Logger.d(logTag, "image_path : " + path.path)
                var uuid = productId ?: ""
                var image = "https://" + getString(R.string.app_host) + "/" + product.getUrl()

                var file_path: String = PathHelper.getPathFromUri(
                    this,
                    path
                ) ?: ""
                if (file_path.isNotBlank()) {
                    showLoading()

                    val file = File(file_path)
                    Logger.d(logTag, "file_path : " + file.path)
                    val _disposable =
                        personalizationRepository.uploadImage(uuid, image, file)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Logger.d(logTag, "file_path : " + it.toString())
                                hideLoading()
                            }, {
                                showErrorToast(
                                    it.message ?: getString(R.string.image_upload_error)
                                )
                                hideLoading()
                            }
                                )
                    addDisposable(_disposable)


                } else {
                    Toasty.error(this, getString(R.string.unsupported_image_format)).show()
                }

            } else {
                showImageNotSelectedError()
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTracker.logScreen("urun_detay")

        binding2 = DataBindingUtil.inflate(
            layoutInflater,

            R.layout.activity_product_detail, getBaseBinding().contentContainer, false
        )
        viewModel = ViewModelProviders.of(this).get(
            ProductDetailViewModel::class.java
        )

        appHost = getString(R.string.app_host)

        binding2?.root?.let { view -> setContentLayout(view) }

        setupToolbar()

        initViews()

        val session = VelvaniaApplication.getProductDetailSession()
        session?.start()

        currentIndex = Random.nextInt(10, 10000)

        presenter =
            ProductDetailPresenter(this)
        alarmHelper = StockAlarmPresenter(
            this
        )


        initRecyclerViews()

        binding2?.flOverlay?.isVisible = false
        if (intent.extras != null) {
            val extras = intent.extras

            previousPage = extras?.getString("previous_page") ?: ""
            priceLabel = extras?.getString("product_id", "") ?: ""
            personalizationItems = null
            Logger.d(logTag, "Product_id : $productId")
            Logger.d(logTag, "AutoSelectVariant : " + AppSettings.getAutoSelectVariant())

            productId = priceLabel
            presenter.loadProduct(priceLabel)
        }

        initListeners()


        observeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(logTag, "onDestroy")
        footerBinding?.rvItems?.adapter = null
        secondaryBinding?.rvItems?.adapter = null
        footerBinding = null
        secondaryBinding = null

        bottomSheetDialog = null
        bottomSheetDialog2 = null


        binding2?.rvProductImages?.adapter = null
        binding2?.rvShowcase?.adapter = null
        binding2?.rvSimilarProducts?.adapter = null
        binding2?.rvVariants?.adapter = null
        binding2?.rvFeatures?.adapter = null
        binding2?.llDynamicContainer?.removeAllViews()
        binding2?.webDescription?.destroy()

        binding2 = null

        showcaseAdapter = null
        adapter = null

        personalizationItems = null

        countDownTimer?.cancel()

        ProductDetailAdapter.clearCache()

    }

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object IntentFactory {
        fun newIntent(context: Context, productId: String, previousPage: String): Intent? {
            return if (productId.isNotBlank() && (productId != "0")) {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", productId)
                    putExtra("previous_page", previousPage)
                }
            } else {
                null
            }
        }
    }
}
