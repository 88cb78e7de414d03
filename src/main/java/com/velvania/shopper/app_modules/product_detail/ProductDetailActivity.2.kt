package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.app_modules.product_detail.slidable.SlidableFeaturesActivity
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.IntentHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.htmlText
import com.velvania.shopper.util.textCustomization
import com.velvania.shopper.util.toDigitAfterComma
import com.velvania.shopper.util.extensions.toRgbString
import com.velvania.shopper.util.extensions.toast
import com.velvania.storeexpress.R
import java.util.ArrayList

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {
    private var binding: ProductDetailBinding3? = null
    private var binding2: LinearListBinding? = null

    private val logTag: String = ProductDetailActivity::class.java.simpleName
    private lateinit var presenter: ProductDetailPresenter
    private var product: ProductItem = ProductItem()
    private var slidableItems = ArrayList<SlidableFragmentDataModel>()
    private var filterItems = ArrayList<ProductDetailFilterItem>()
    private val showcaseModels = ArrayList<ProductDetailShowcaseModel>()
    private lateinit var imageList: ArrayList<ProductImageItem>
    private var variantItems: List<VariantItem>? = null
    private var adapter: QuantityAdapter? = null
    private lateinit var showcaseAdapter: ProductDetailShowcaseParentAdapter
    private var layoutManager: LinearLayoutManager? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var priceView: TextView
    private lateinit var originalPriceView: TextView
    private var personalization: PersonalizationItem? = null
    private var variantIds: ArrayList<String> = ArrayList()
    private var productId: String? = null
    private var arModelUrl: String? = null
    private var currentIndex = -1
    private val maxQuantity: Int = 0
    private var currentPrice: Double = 0.0
    private var totalPrice: Double = 0.0
    private var isFavorite: Boolean = false
    private var dataLoaded: Boolean = false
    private var inStock: Boolean = false
    private var deliveryUpdatePending = false
    private var cartActionPending = false

    private fun openPhotoGallery(position: Int) {
        IntentHelper.addObjectForKey(imageList, "image_list")
        supportFragmentManager.addFragment(PhotoGalleryFragment.newInstance(position, product.image_ratio), "PhotoGalleryFragment")
    }

    fun interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object {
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

        private fun ProductDetailActivity.onVariantsButtonClick(view: View) {
            val sheetView = binding2?.getRoot()
            if (sheetView != null) {
                bottomSheetDialog?.setContentView(sheetView)
                bottomSheetDialog?.show()
            }
            binding2?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Load the next page once the end of the list is reached
                    val pastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                    val total = variantIds.size
                    if (!isDetailLoaded && total == (pastVisibleItem + 1)) {
                        resetPaging()
                        isLoadingMore = true
                    }
                }
            })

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

        private fun ProductDetailActivity.onShowcaseVariantError(th: Throwable) {
            Logger.d(logTag, "showcase variant response sorunlu geldi. variant nesnesi gizlenecek.")
            binding?.showcaseVariantLayout?.visibility = View.GONE
        }

        private fun ProductDetailActivity.onShowcaseItemClick(entities: List<ProductItem>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            this.adapter?.setItems(arrayListOf())
            countDownTimer?.cancel()
            entities[position].let { item ->
                Logger.d(logTag, "Ürün showcase variant seçildi. ${item.title}")
                presenter.loadProduct(item.id)
            }
        }

        private fun ProductDetailActivity.onShowcaseVariantClick(entities: List<ProductItem>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            countDownTimer?.cancel()
            entities[position].let { item ->
                Logger.d(logTag, "Ürün showcase variant seçildi. ${item.title}")
                presenter.loadProduct(item.id)
            }
        }

        private fun ProductDetailActivity.onModelButtonClick(view: View) {
            if (!arModelUrl.isNullOrEmpty()) {
                openArModel()
            } else {
                toast(resources.getString(R.string.unable_to_load_model))
            }
        }

        private fun ProductDetailActivity.onImageSendError(th: Throwable) {
            hideLoading()
            Logger.d(logTag, "resim gönderilemedi: ${th.localizedMessage}")
            handleImageSendFailure()
        }
    }
    private fun openLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("request_code", currentIndex)
        startActivity(intent)
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
    }

    private fun updateTagVisibility(isOutOfStock: Boolean) {
        val isTagActive = when (AppSettings.stockAlarmDetailPosition) {
            TagPosition.hide -> false
            else -> true
        }
        binding?.productInfo?.tagLayout?.visibility = if (isTagActive && !isOutOfStock) View.VISIBLE else View.GONE
    }

    private fun openSlidableFeatures(selectedFeatureType: SlidableFeatureType) {
        slidableItems.forEach { it.isSelected = false }
        slidableItems.forEach { if (it.type == selectedFeatureType) it.isSelected = true }
        SlidableFeaturesActivity.start(
            this,
            slidableItems,
            productId ?: "",
            product.detail ?: (product.title ?: ""),
            product.document_info ?: "",
            product,
            filterItems
        )
    }

    private fun updateStockUnit() {
        if (product.stock_unit.isNullOrEmpty()) {
            binding?.stockUnitText?.text = resources.getString(R.string.default_stock_unit)
            binding2?.stockUnitText?.text = resources.getString(R.string.default_stock_unit)
        } else {
            binding?.stockUnitText?.text = product.stock_unit
            binding2?.stockUnitText?.text = product.stock_unit
        }
    }

    private fun setPriceText(isForSimpleProducts: Boolean, priceView: TextView?, price: String?, colorInt: Int? = 0xFFFF0000.toInt()) {
        if (isForSimpleProducts) {
            priceView?.text = price
        } else {
            val outOfStockText = resources.getString(R.string.out_stock)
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
            binding?.imagePager?.layoutParams?.width =  Toolkt.screenWidth
            binding?.imagePager?.layoutParams?.height =  (Toolkt.screenWidth / (ratio ?: 0f)).toInt()
        } else {
            binding?.imagePager?.layoutParams = ConstraintLayout.LayoutParams(Toolkt.screenWidth, Toolkt.screenWidth)
        }
    }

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

    private fun setPersonalization(personalization: PersonalizationItem, index: Int) {
        this.personalization = personalization
        refreshPersonalization()
    }

    private fun openImagePicker() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        getIntent.type = "image/*"
        getIntent.putExtra("android.intent.extra.LOCAL_ONLY", true);
        startActivityForResult(
            Intent.createChooser(getIntent, getString(R.string.pick_image)),
            maxQuantity
        )
    }

    private fun updateProductViews() {
        setLayoutVisibility(View.VISIBLE, View.GONE)
        binding?.productHeader?.accentIcon?.setColorFilter(ColorsAndBackgrounds.appMainColor)
        binding?.productHeader?.accentLabel?.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding?.productHeader?.accentValue?.setTextColor(ColorsAndBackgrounds.appMainColor)
        binding?.accentText?.setTextColor(ColorsAndBackgrounds.appMainColor)
        if (ShopperSettingsCache.showProductBrand == true) {
            if (product.brand.isNotEmpty()) {
                binding?.productHeader?.brandText?.visibility = View.VISIBLE
                binding?.productHeader?.brandText?.text = product.brand
            }
        } else {
            binding?.productHeader?.brandText?.visibility = View.GONE
        }
        binding?.productHeader?.titleText?.text = product.title
        binding?.productHeader?.productImage?.let {
            Glide.with(this).load(product.image?.small)
                .apply(RequestOptions.circleCropTransform()).into(it)
        }
        // Avg Comment
        val avgCommentPoint = product.comment_rank.toDouble() / 100 * 5
        if (avgCommentPoint.toString().length == 3) {
            binding?.productHeader?.ratingText?.text = avgCommentPoint.toString().replace(",", ".")
        } else {
            binding?.productHeader?.ratingText?.text = avgCommentPoint.toDigitAfterComma(1).replace(",", ".")
        }

        binding?.productHeader?.starIcon?.setColorFilter(ColorsAndBackgrounds.commentStarColor)
    }
}
