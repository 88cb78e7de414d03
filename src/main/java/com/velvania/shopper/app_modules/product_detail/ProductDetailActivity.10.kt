package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.TitleRowBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.SlidableFragmentDataModel
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.getValueByKey
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R
import java.text.SimpleDateFormat

// Part of the product detail screen: the class's code that binds a loaded product to its views,
// covering price, stock, variants, tags and personalization.
// Members used here, declared in other parts:
//   private fun isFlagEnabled(item: ProductItem, relationTag: String): Boolean
//   fun getScrollOffset(activity: ProductDetailActivity): Double
//   fun getOriginalPriceView(activity: ProductDetailActivity): TextView?
//   fun getFooterBinding(activity: ProductDetailActivity): LayoutContentBinding?
//   fun getBottomSheetBinding(activity: ProductDetailActivity): ButtonPanelBinding?
//   fun getPriceView(activity: ProductDetailActivity): TextView?
//   fun getBinding(activity: ProductDetailActivity): ProductDetailBinding3
//   fun isVariantsLoaded(activity: ProductDetailActivity): Boolean
//   private fun updateTagVisibility(visible: Boolean)
//   private fun hasPaymentOptions(): Boolean
//   private fun updateDisplayState()
//   private fun showContentWithAnimation()
//   private fun showDeliveryInfo()
//   private fun updateVariantLabel(flag: Boolean, variants: List<VariantItem>?, title: TextView?, row: LinearLayout?, list: RecyclerView?)
//   private fun updatePriceDisplay()
//   private fun setPrices(sell: Double, buy: Double, notDiscounted: Double)
//   fun checkImagesLoaded(activity: ProductDetailActivity)
//   private fun onTitleBarItemClick(model: ProductDetailTitleBarModel, activity: ProductDetailActivity, valueText: String, view: View)
//   private fun onExpandToggle(activity: ProductDetailActivity, view: View)
//   private fun onVariantSelected(activity: ProductDetailActivity, item: ProductItem, variant: VariantItem)
//   private fun loadProductHtml(item: ProductItem)
//   private fun updateStockButtons(inStock: Boolean)
//   private fun updateVariantImageFlag(variants: List<VariantItem>?, value: Int)
//   private fun loadImages(flag: Boolean)
//   private fun bindTagPosition(position: TagPosition, view: View?)
class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {
    private lateinit var presenter: ProductDetailPresenter
    private var alarmHelper: StockAlarmPresenter? = null
    private lateinit var product: ProductItem
    private var productId: String? = null
    private var binding2: ProductDetailBinding3? = null
    private var previousPage: String = ""

    private val logTag = ProductDetailActivity::class.java.simpleName

    private var isFavorite = false
    private var hasVariants = false
    private var currentPrice = 0.0

    private var variantType: String? = null
    private var productImages: java.util.ArrayList<ProductImageItem>? = null
    private var imageUrls: java.util.ArrayList<String>? = null

    private var variants: List<VariantItem>? = null

    private var imageSliderAdapter: ProductImageAdapter? = null

    private lateinit var quantityAdapter: QuantityAdapter
    private var binding16: LinearListBinding? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null

    private var displayBuyPrice = 0.0

    private var feature1Selected = false
    private var feature2Selected = false

    private var priceView: TextView? = null
    private var buyNowText: TextView? = null

    private var finalPrice = 0.0
    private  var basePrice = 0.0

    private var bottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var secondBottomSheet: com.google.android.material.bottomsheet.BottomSheetDialog? = null
    private var isStockLoaded = false
    private var isBottomSheetShown = false
    private var personalizationAdapter: PersonalizationAdapter? = null
    private var personalizationItems: List<PersonalizationItem>? = null
    private var slidableItems = ArrayList<SlidableFragmentDataModel>()
    private val requestCode: Int
    private val eventHandler: ProductDetailEventHandler
    private val dateFormat: SimpleDateFormat
    private var isFirstLoad = false
    private var dataLoaded = false
    private var animationPlayed = false
    private val selectedFilters = ArrayList<String>()
    private val layoutManager2: LinearLayoutManager
    private val layoutManager22: LinearLayoutManager
    private val layoutManager3: LinearLayoutManager
    private val layoutManager4: LinearLayoutManager
    private val flexLayoutManager: FlexboxLayoutManager

    private fun bindProduct(item: ProductItem) {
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
        updateStockButtons(item.in_stock)
        updateTagVisibility(item.in_stock)

        if (item.in_stock) {
            if (AppSettings.stockDetailPosition != TagPosition.hide) {
                bindTagPosition(AppSettings.stockDetailPosition, binding2?.couponCode)
            } else {
                binding2?.couponCode?.visibility = View.GONE
            }
            binding2?.couponCode?.background = ColorsAndBackgrounds.commonInStockBackground
            binding2?.couponCode?.text = getString(R.string.in_stock)
        } else {
            if (AppSettings.stockOutDetailPosition != TagPosition.hide) {
                bindTagPosition(AppSettings.stockOutDetailPosition, binding2?.couponCode)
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
                object : VariantSelectorAdapter.OnVariantSelectedListener {
                    override fun onVariantSelected(variant: VariantItem) {
                        this@ProductDetailActivity.onVariantSelected(
                            this@ProductDetailActivity,
                            item,
                            variant
                        )
                    }
                }
            )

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
            binding2?.paymentMethodButton?.text =
                methods.getLocaleValue() ?: getString(R.string.payment_method)
        }

        if (AppSettings.s1DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s1Tag?.relationTag ?: ""
            if (isFlagEnabled(
                    item,
                    relationTag
                )
            ) {
                bindTagPosition(AppSettings.s1DetailPosition, binding2?.exchangeText)
            } else {
                binding2?.exchangeText?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeText?.visibility = View.GONE
        }

        if (AppSettings.s2DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s2Tag?.relationTag ?: ""
            if (isFlagEnabled(
                    item,
                    relationTag
                )
            ) {
                bindTagPosition(AppSettings.s2DetailPosition, binding2?.exchangeNote)
            } else {
                binding2?.exchangeNote?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeNote?.visibility = View.GONE
        }

        if (AppSettings.s3DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s3Tag?.relationTag ?: ""
            if (isFlagEnabled(
                    item,
                    relationTag
                )
            ) {
                bindTagPosition(AppSettings.s3DetailPosition, binding2?.exchangePolicy)
            } else {
                binding2?.exchangePolicy?.visibility = View.GONE
            }
        } else {
            binding2?.exchangePolicy?.visibility = View.GONE
        }

        if (AppSettings.s4DetailPosition != TagPosition.hide) {
            val relationTag = ShopperSettingsCache.s4Tag?.relationTag ?: ""
            if (isFlagEnabled(
                    item,
                    relationTag
                )
            ) {
                bindTagPosition(AppSettings.s4DetailPosition, binding2?.exchangeDate)
            } else {
                binding2?.exchangeDate?.visibility = View.GONE
            }
        } else {
            binding2?.exchangeDate?.visibility = View.GONE
        }

        with(product) {
            openCommentsButtonActive = ProductDetailOptions.commentOption == ProductDetailOptions.detailShowSettings.ClassicClickable
            openProductDescriptionButtonActive = ProductDetailOptions.descriptionOption == ProductDetailOptions.detailShowSettings.ClassicClickable
            openPaymentMethodsButtonActive = ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable && hasPaymentOptions()
            openProductDocumentButtonActive = ProductDetailOptions.technicialSpecifications == ProductDetailOptions.detailShowSettings.ClassicClickable && !item.document_info.isNullOrBlank()
        }
        updateDisplayState()
        val allPersonalizationItems = personalizationItems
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
                val layoutManager = object : LinearLayoutManager(this) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }
                binding2?.relatedList?.layoutManager =
                    layoutManager
                binding2?.relatedList?.adapter = personalizationAdapter

                if (binding2?.colorContainer?.visibility == View.VISIBLE) {
                    showContentWithAnimation()
                }
                binding2?.colorContainer?.setOnClickListener { view ->
                    onExpandToggle(
                        this,
                        view
                    )
                }
                personalizationAdapter?.setPriceListener(object : PriceListener {
                    override fun onPriceChanged(newPrice: Double) {
                        val context = getBinding(this@ProductDetailActivity).imageView.context
                        val priceText = preparePriceText(
                            getScrollOffset(this@ProductDetailActivity) + newPrice,
                            item.target_currency,
                            isVariantsLoaded(this@ProductDetailActivity),
                            context
                        )
                        if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0) {
                            val spannedPriceText =
                                preparePriceText(
                                    getScrollOffset(this@ProductDetailActivity) - (getScrollOffset(this@ProductDetailActivity) * (ShopperSettingsCache.creditCardSpecialDiscount
                                        ?: 0.0)) / 100,
                                    item.target_currency, false,
                                    context
                                )
                            // UI güncellemeleri
                            getOriginalPriceView(this@ProductDetailActivity)?.maxLines = 2
                            getOriginalPriceView(this@ProductDetailActivity)?.setTypeface(Typeface.DEFAULT)
                            getPriceView(this@ProductDetailActivity)?.visibility = View.GONE
                            getBottomSheetBinding(this@ProductDetailActivity)?.titleText?.maxLines = 2
                            getBottomSheetBinding(this@ProductDetailActivity)?.titleText?.setTypeface(Typeface.DEFAULT)
                            getBottomSheetBinding(this@ProductDetailActivity)?.detailText4?.visibility = View.GONE
                            getFooterBinding(this@ProductDetailActivity)?.titleText?.maxLines = 2
                            getFooterBinding(this@ProductDetailActivity)?.titleText?.setTypeface(Typeface.DEFAULT)
                            getFooterBinding(this@ProductDetailActivity)?.ratingText?.visibility = View.GONE

                            val spannedDisplayText: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Html.fromHtml("<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $spannedPriceText<b></font></p>", Html.FROM_HTML_MODE_COMPACT)
                            } else {
                                Html.fromHtml("<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $spannedPriceText<b></font></p>")
                            }
                            android.util.Log.d("TAG", "onPriceChanged:123 $spannedDisplayText ")
                            getOriginalPriceView(this@ProductDetailActivity)?.text = spannedDisplayText
                            getBottomSheetBinding(this@ProductDetailActivity)?.titleText?.text = spannedDisplayText
                            getFooterBinding(this@ProductDetailActivity)?.titleText?.text = spannedDisplayText
                        } else {
                            android.util.Log.d("TAG", "onPriceChanged:1234 $priceText ")
                            getOriginalPriceView(this@ProductDetailActivity)?.text = priceText
                            getBottomSheetBinding(this@ProductDetailActivity)?.titleText?.text = priceText
                            getFooterBinding(this@ProductDetailActivity)?.titleText?.text = priceText
                        }
                    }
                })


            } else {
                binding2?.infoContainer?.visibility = View.GONE
                isFavorite = false
            }
        }

        android.os.Handler().postDelayed({ checkImagesLoaded(this) }, 1000)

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

    interface PriceListener {
        fun onPriceChanged(newPrice: Double)
    }

    companion object IntentFactory {
        fun createIntent(context: Context, productId: String, previousPage: String): android.content.Intent? {
            return if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", productId)
                    putExtra("previous_page", previousPage)
                }
            } else null
        }
    }
}
