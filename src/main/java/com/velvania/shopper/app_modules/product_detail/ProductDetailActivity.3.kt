package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.LinearListBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.FavoriteChangedEvent
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView,
    PriceAlarmView, BaseQuickAdapter.OnItemClickListener,
    QuantityAdapter.QuantityClickListener {

    companion object {

        // Returns null when the product id is blank or "0"
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isBlank() || productId == "0") {
                return null
            }
            return Intent(context, ProductDetailActivity::class.java).apply {
                putExtra("product_id", productId)
                putExtra("previous_page", previousPage)
            }
        }
    }

    private val logTag = ""

    private lateinit var product: ProductItem
    private var variants: List<VariantItem>? = null
    private var productId: String? = null
    private var defaultAddressId: String? = null

    private var binding: ProductDetailBinding3? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var listBinding: LinearListBinding? = null
    private var footerBinding: ButtonPanelBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var priceView: TextView? = null
    private var brandView: TextView? = null
    private var adapter: QuantityAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var addToCartLayout: LinearLayout? = null

    private var inStock: Boolean = false
    private var isDetailLoaded: Boolean = false
    private var dataLoaded: Boolean = false
    private var dealSeconds = 0.0
    private var currentPrice: Double = 0.0
    private var isFavoriteProduct: Boolean = false
    private var hasPendingUpdate = false
    private var deliveryUpdatePending = false
    private var cartActionPending = false
    private val dateFormat = SimpleDateFormat()
    private var imageUrls = ArrayList<String>()

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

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
            binding?.warrantyContainer?.visibility = View.VISIBLE
            binding?.warrantyDivider?.visibility = View.VISIBLE

            val endDate = dateFormat.parse(product.deal_end_date)
            isDealPeriodInEffect = product.deal == 1 && Date().before(endDate)

            if (product.deal == 0 || isDealPeriodInEffect) {
                binding?.warrantyContainer?.visibility = View.VISIBLE
            } else {
                binding?.warrantyContainer?.visibility = View.GONE
            }

            addToCartLayout?.visibility = if (!product.in_stock) View.INVISIBLE else View.VISIBLE

            binding?.discountContainer?.visibility = View.GONE
            if (ProductDetailOptions.installmentOption == ProductDetailOptions.detailShowSettings.ClassicClickable) {
                if (hasPaymentOptions()) {
                    product.isOpenPaymentMethodsButtonActive = true
                }
            }

            updateDealVisibility(inStock = product.in_stock, showAmountChange = ShopperSettingsCache.isShowAmountChange)
            updateDealCountdown()
            return
        } else {
            product.isOpenPaymentMethodsButtonActive = false
            binding?.warrantyContainer?.visibility = View.GONE
            binding?.warrantyDivider?.visibility = View.GONE
            updateDealVisibility(inStock = product.in_stock, showAmountChange = ShopperSettingsCache.isShowAmountChange)

            if (ShopConfigHolder.getInstance().shopName == ShopConfigHolder.ShopName.TedarikcimBurada || ShopConfigHolder.getInstance().shopName ==
                ShopConfigHolder.ShopName.Mobilup) {
                binding?.discountContainer?.visibility = View.GONE
                binding?.returnSection?.item2Container?.visibility = View.GONE
                return
            } else {
                binding?.warrantyContainer?.visibility = View.GONE
                binding?.discountContainer?.visibility = View.VISIBLE

                if (isHiddenDueToVisibility) {
                    textLabel = if (ShopConfigHolder.isShop(ShopConfigHolder.ShopName.buykanat)) {
                        getString(R.string.explanation_display_product_buykanat)
                    } else {
                        getString(R.string.explanation_display_product)
                    }
                }
            }
        }

        binding?.priceText?.text = textLabel

        binding?.returnSection?.item2Container?.visibility = View.GONE
        updateDealVisibility(inStock = product.in_stock, showAmountChange = ShopperSettingsCache.isShowAmountChange)
    }

    private fun showProductNotFoundDialog() {
        val dialog: ConfirmDialog
        hideProgress()
        if (isResumed()) {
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

    private fun showAddToCartBottomSheet() {
        footerBinding?.noteText?.visibility = View.GONE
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
            footerBinding?.productNameText?.visibility = View.VISIBLE
            footerBinding?.productNameText?.text = product.title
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

    private fun updateDealCountdown() {
        if (product.deal == 1 && ShopperSettingsCache.isShowOpportunityCounter) {
            binding?.couponContainer?.visibility = View.VISIBLE
            val endDate = dateFormat.parse(product.deal_end_date)
            if (Date().before(endDate)) {
                binding?.attributeContainer?.visibility = View.VISIBLE
                binding?.sellerContainer?.visibility = View.GONE
                startCountDown(endDate.time - Date().time)
            } else {
                binding?.sellerName?.text =
                    String.format(resources.getString(R.string.missed_the_opportunity), product.deal_end_date)
                binding?.sellerContainer?.visibility = View.VISIBLE
                binding?.attributeContainer?.visibility = View.GONE
            }
        } else if (product.deal == 0) {
            binding?.couponContainer?.visibility = View.GONE
            binding?.attributeContainer?.visibility = View.GONE
            binding?.sellerContainer?.visibility = View.GONE
        } else {
            binding?.couponContainer?.visibility = View.GONE
            binding?.attributeContainer?.visibility = View.GONE
            binding?.sellerContainer?.visibility = View.GONE
        }
    }

    private fun publishFavoriteChanged(isFavorite: Boolean) {
        EventBus.publish(FavoriteChangedEvent(product.id, isFavorite))
    }

    private fun setupRecyclerView() {
        adapter = QuantityAdapter(imageUrls, this)
        layoutManager = LinearLayoutManager(this)
        listBinding?.itemsList?.apply {
            setHasFixedSize(false)
            this.layoutManager = this@ProductDetailActivity.layoutManager
            this.adapter = this@ProductDetailActivity.adapter
        }
        updateStockUnit()
        updateQuantityOptions()
    }

    private fun listenFavoriteEvents(): Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .filter { event -> this.isSameProduct(event) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event -> this.onFavoriteStateChanged(event)
        }


}
