package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.custom_views.DotsIndicatorDecoration
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.util.ConstantValues
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.toast
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toFixed
import com.velvania.shopper.util.toFixedWithFormat
import com.velvania.storeexpress.R

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView,
    PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {
    private val logTag: String = ProductDetailActivity::class.java.simpleName

    private var productId: String? = null
    private var variantId: String? = null
    private var variantType: String? = null
    private var defaultAddressId: String? = null

    private var animationPlayed = false
    private var imageSliderAdapter: ProductImageAdapter? = null
    private var imageUrls: ArrayList<String?> = ArrayList()
    private lateinit var imageList: ArrayList<ProductImageItem>
    private lateinit var imagesHelperList: ArrayList<ProductImageItem>

    private lateinit var product: ProductItem
    private var favoriteId: String? = null

    private var hasPendingLoad = false
    private var dataLoaded = false
    private var arModelUrl: String? = null

    private var adapter: QuantityAdapter? = null
    private var minOrderCount: Double = 0.0
    private var currentPrice2: Double = 0.0
    private var currentPrice3 = 0.0

    private var feature1Selected = false
    private var feature2Selected = false
    private var hasVariants = false
    private var inStock = false
    private var contentVisible = false
    private var isPriceAlarmSet = false
    private var isStockAlarmSet = false
    private var viewModel: ProductDetailViewModel? = null
    private var containerLayout: LinearLayout? = null
    private val flexboxLayoutManager = FlexboxLayoutManager(this)

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }
    private var variantTypeId: String? = null

    private var binding2: ProductDetailBinding3? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null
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
            updateVariantTag(item.in_stock, binding2?.sizeText, variantType)
            currentPrice3 = item.stock.toDouble()
        }
    }

    // Builds the selectable quantities from the minimum order count up to the stock or max order limit, at most 20 entries.
    private fun updateQuantityOptions() {
        currentPrice2 = if (currentPrice3 < product.max_order_count) currentPrice3.toFixedWithFormat(2)
        else product.max_order_count.toFixedWithFormat(2)
        var max = minOrderCount
        var nextCounter = 0
        if (imageUrls.isNullOrEmpty()) {
            imageUrls.add(max.toFixed(2).productDecimalFormat())
            nextCounter = 1
        }
        while (nextCounter < 20 && max < currentPrice2) {
            imageUrls[imageUrls.size - 1]?.let {
                max = 0.0 + (it.replace(",", ".").toDouble().toFixed(2) + product.stock_increment)
                imageUrls.add(max.toFixed(2).productDecimalFormat())
                nextCounter++
            }
        }
        adapter?.notifyDataSetChanged()
    }
    private fun clickItem1Container(activity: ProductDetailActivity, view: View) {
        activity.binding2?.returnSection?.item1Container?.callOnClick()
    }
    private lateinit var layoutManager: LinearLayoutManager
    private var dotsDecoration: DotsIndicatorDecoration? = null

    private lateinit var presenter: ProductDetailPresenter
    companion object {
        const val EXTRA_PRODUCT_ID: String = "product_id"
        const val EXTRA_PREVIOUS_PAGE: String = "previous_page"

        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isBlank() || productId == "0") return null
            return Intent(context, ProductDetailActivity::class.java).apply {
                putExtra(EXTRA_PRODUCT_ID, productId)
                putExtra(EXTRA_PREVIOUS_PAGE, previousPage)
            }
        }
    }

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
    private fun onContentToggleClick(activity: ProductDetailActivity, view: View) {
        if (activity.contentVisible) activity.resetDetailViews() else activity.showContentWithAnimation()
    }
    private fun onAuthenticatedAction(activity: ProductDetailActivity) {
        if (!activity.isResumed) return
        if (!AppConfig.isLoggedIn()) activity.showLoginRequired() else activity.addProductToCart(activity.product)
    }
    private fun onRedirectConfirmed(activity: ProductDetailActivity, dialog: ConfirmDialog) {
        activity.productId = activity.product.redirected_product?.product_id
        activity.presenter.fetchProduct(activity.productId.orEmpty())
        dialog.dismiss()
    }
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
    private fun observeViewModel() {
        viewModel?.commentResponse?.observe(this, Observer { onCommentLoaded(this, it) })
        viewModel?.arModelResponse?.observe(this, Observer { onArModelLoaded(this, it) })
    }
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
            if (imageList.containsAll(imagesHelperList) && imagesHelperList.containsAll(imageList) && imageList.isNotEmpty()) {
                // Same images as before: only refresh the existing adapter.
                imageSliderAdapter?.updateImages(imageList)
            } else {
                val sliderAdapter = ProductImageAdapter(imageList, ProductImageAdapter.Type.Detail, ImagePagerClickListener(this))
                imageSliderAdapter = sliderAdapter
                binding2?.imagePager?.adapter = sliderAdapter
                if (!ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.KirtasiyeDunyasi) &&
                    !ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.PierreCardinElektronik) &&
                    !ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.StoreExpress)
                ) {
                    if (imageList.size > 1) {
                        binding2?.dotsIndicator?.visibility = View.VISIBLE
                    } else {
                        binding2?.dotsIndicator?.visibility = View.INVISIBLE
                    }
                    binding2?.imagePager?.let { pager -> binding2?.dotsIndicator?.setViewPager2(pager) }
                } else {
                    binding2?.dotsIndicator?.visibility = View.GONE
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
    private fun onFavoriteLoaded(activity: ProductDetailActivity, favorite: FavoriteModel?) {
        if (favorite != null) {
            activity.favoriteId = favorite.id
        }
        activity.product.isFavoriteActive = favorite != null
    }
}
