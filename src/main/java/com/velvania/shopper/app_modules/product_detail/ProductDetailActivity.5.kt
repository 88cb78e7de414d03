package com.velvania.shopper.app_modules.product_detail

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.firetrap.permissionhelper.action.OnDenyAction
import com.firetrap.permissionhelper.action.OnGrantAction
import com.firetrap.permissionhelper.helper.PermissionHelper
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.isFutureDate
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.toFixed
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView,
    StockAlarmView, PriceAlarmView, BaseQuickAdapter.OnItemClickListener,
    QuantityAdapter.QuantityClickListener {

    companion object {
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isBlank() || productId == "0") return null
            return Intent(context, ProductDetailActivity::class.java).apply {
                putExtra("product_id", productId)
                putExtra("previous_page", previousPage)
            }
        }
    }

    fun interface PriceListener {
        fun onPriceChanged(newPrice: Double)
    }

    private val logTag: String
    private var childBinding: ProductDetailBinding3? = null
    private var imageUrls: ArrayList<String>? = null
    private var Base_item: ProductItem
    private var variantTypeId: String? = ""
    private var variantType: String? = ""
    private var variantId: String? = ""
    private val sdf: SimpleDateFormat
    private var finalPrice = 0.0
    private var basePrice = 0.0
    private var quantity = -1
    private val maxQuantity: Int
    private var dataLoaded = false
    private var hasPendingUpdate = false

    private lateinit var presenter: ProductDetailPresenter
    private var cartActionPending = false
    private var isFavorite = false
    private var productImages: ArrayList<ProductImageItem>? = ArrayList()
    private var productId: String? = null
    private var hasPendingLoad = false
    private var galleryImages: ArrayList<ProductImageItem>? = ArrayList()
    private var variantItems: List<VariantItem>? = emptyList()
    private var selectedVariants: List<VariantItem>? = emptyList()
    private var currentPrice = 0.0
    private var displayBuyPrice = 0.0
    private var feature1Selected = false
    private var feature2Selected = false
    private var permissionBuilder: PermissionHelper.PermissionBuilder? = null
    private var imageSliderAdapter: ProductImageAdapter? = null
    private var hasVariants = false
    private val onDenyAction: OnDenyAction
    private val priceUpdateListener: OnGrantAction
    private var personalizationItems: List<PersonalizationItem>? = null
    private var personalizationAdapter: PersonalizationAdapter? = null
    private var adapter: QuantityAdapter? = null
    private var currentPrice3 = 0.0
    private var minOrderCount = 0.0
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
                    Base_item,
                    "personalization",
                    JSONObject().also { json ->
                        val arrayData = personalizationAdapter?.getPersonalizationJsonArray()
                        try {
                            json.put("form_id", Base_item.personalization_id)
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
                    Base_item
                )
            }
        )
    }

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
                    feature1Selected && feature2Selected -> addToCart()

                    // Variant 1 not selected, variant 2 not selected
                    !feature1Selected && !feature2Selected -> {
                        hasPendingUpdate = true
                        showAddToCartBottomSheet()
                        scrollToY((childBinding?.deliveryContainer?.height ?: 0) + (childBinding?.rootLayout?.height ?: 0))
                    }

                    // Variant 1 not selected only
                    !feature1Selected -> {
                        hasPendingUpdate = true
                        showAddToCartBottomSheet()
                        scrollToY((childBinding?.deliveryContainer?.height ?: 0) + (childBinding?.rootLayout?.height ?: 0))
                    }

                    // Variant 2 not selected only
                    !feature2Selected -> {
                        hasPendingUpdate = true
                        showBottomSheet()
                        scrollToY((childBinding?.deliveryContainer?.height ?: 0) + (childBinding?.rootLayout?.height ?: 0))
                    }
                }
            }

            // No variants, but has favorite
            !hasVariants -> {
                if (PersonalizationAdapter.validateItems()) {
                    addToCart()
                } else {
                    Toasty.warning(
                        VelvaniaApplication.getAppContext(),
                        getString(R.string.required_field_cannot_be_empty),
                        Toast.LENGTH_SHORT
                    ).show()
                    scrollToY(
                        (childBinding?.deliveryContainer?.height ?: 0) +
                                (childBinding?.rootLayout?.height ?: 0) +
                                (childBinding?.imageContainer?.height ?: 0) +
                                (childBinding?.shippingContainer?.height ?: 0)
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
                    (childBinding?.rootLayout?.height ?: 0) +
                            (childBinding?.imageContainer?.height ?: 0) +
                            (childBinding?.shippingContainer?.height ?: 0) +
                            (childBinding?.deliveryContainer?.height ?: 0)
                )
                Logger.d(
                    logTag,
                    "Yükseklikler : ${childBinding?.rootLayout?.height ?: 0}  ${childBinding?.imageContainer?.height ?: 0}  ${childBinding?.shippingContainer?.height ?: 0}  ${childBinding?.deliveryContainer?.height ?: 0}"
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
                    scrollToY(childBinding?.rootLayout?.height ?: 0)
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
                    scrollToY(childBinding?.rootLayout?.height ?: 0)
                }
            }
        }
    }

    private fun scrollToY(pos: Int) {
        val heightAnim =
            ObjectAnimator.ofInt(childBinding?.allScreen, "scrollY", pos)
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
        if ((Base_item.is_display_product == "1") ||
            (ShopperSettingsCache.hidePricesIfNoLogin == true && !AppConfig.isStockOutProductHidden()) ||
            ShopperSettingsCache.forceDealer == true ||
            (ShopperSettingsCache.hidePricesIfNoStock == true && !Base_item.in_stock) ||
            (Base_item.deal == 1 && !Base_item.deal_end_date.isFutureDate())
        ) {
            hidePromoText()
            return
        }

        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.KitapSepeti)) {
            updateStockLabel()
        }

        // Handle delivery days and promo text
        if (ShopperSettingsCache.isShowDeliveryTimeAtProductDetail) {
            val deliveryTime = Base_item.delivery_time

            if (!deliveryTime.isNullOrEmpty()) {
                var promoText = getString(R.string.planned_delivery_time, deliveryTime)

                // Kitapci theme specific logic
                if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Kitapci)) {
                    try {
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
                    if (basePrice.toInt() <= 10000) {
                        promoText = getString(R.string.shipping_24_hours)
                    } else {
                        childBinding?.descriptionText?.text = promoText
                        childBinding?.descriptionText?.text = promoText
                        childBinding?.descriptionText?.show()
                    }
                }

                childBinding?.descriptionText?.text = promoText
                childBinding?.descriptionText?.show()
            } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Kitapci)) {
                childBinding?.descriptionText?.text = getString(R.string.shipping_24_hours)
                childBinding?.descriptionText?.show()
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

            if (!feature2Selected) {
                variantText?.text = displayText
            }

            variantIcon?.visibility = View.VISIBLE
        }
    }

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

    private fun applyPrice(salePrice: Double?, regularPrice: Double?) {
        salePrice?.let {
            if (it != 0.0) {
                setPrices(it, it, regularPrice ?: 0.0)
            } else {
                setPrices(
                    Base_item.price_sell,
                    Base_item.price_buy,
                    Base_item.price_not_discounted
                )
            }
            updatePriceDisplay()
        }
    }

    private fun setPrices(salePrice: Double, buyPrice: Double, regularPrice: Double) {
        if (displayVat) {
            currentPrice = Tool.addVat(salePrice, Base_item.vat)
            cartActionPending = false
        } else {
            currentPrice = salePrice
            cartActionPending = true
        }
        if (regularPrice != 0.0) {
            displayBuyPrice = Tool.addVat(regularPrice, Base_item.vat)
        }
    }

    private fun requestStoragePermission() {
        permissionBuilder =
            PermissionHelper.with(this@ProductDetailActivity)
                .build(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .onPermissionsDenied(onDenyAction)
                .onPermissionsGranted(priceUpdateListener)
                .request(maxQuantity)
    }

    private fun resetPriceDisplay() {
        finalPrice = minOrderCount

        childBinding?.questionText?.text =
            minOrderCount.toFixed(2).productDecimalFormat()
        adapter?.updateData(ArrayList())
    }

    private fun setButtonsVisibility(visibility: Int, wishlistVisibility: Int) {
        childBinding?.priceBlock?.root?.visibility = visibility
        childBinding?.wishlistButton?.visibility = wishlistVisibility
    }

    private fun onStockAlarmClick(view: View) {
        addStockAlarm()
    }

    private fun updateDealVisibility(isDealActive: Boolean, hasEndDate: Boolean) {
        if (isDealActive && hasEndDate) {
            val endDate = sdf.parse(Base_item.deal_end_date)
            val shouldShowDeal = (Base_item.deal == 0) ||
                    (Base_item.deal == 1 && Date().before(endDate) && ShopperSettingsCache.isShowOpportunityCounter)

            if (shouldShowDeal) {
                childBinding?.exchangeRoot?.visibility = View.VISIBLE
            } else {
                childBinding?.exchangeRoot?.visibility = View.GONE
            }
        } else {
            childBinding?.exchangeRoot?.visibility = View.GONE
        }
    }

    private fun onStockAlarmIconClick(view: View) {
        addStockAlarm()
    }
}
