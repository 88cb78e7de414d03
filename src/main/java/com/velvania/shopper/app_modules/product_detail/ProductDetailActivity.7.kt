package com.velvania.shopper.app_modules.product_detail

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter.QuantityClickListener
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.ProductDetailOptions
import com.velvania.shopper.util.isArTrue
import com.velvania.shopper.util.setClickChangeIcon
import com.velvania.storeexpress.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class ProductDetailActivity :
    SimpleActionBarBaseActivity(),
    ProductDetailView,
    StockAlarmView,
    PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener,
    QuantityClickListener
{

    private val repository: ProductRepository
    private var dataLoaded = false
    private var currentPriceInTL = 0.0
    private val layoutManager2: LinearLayoutManager
    private val logTag: String
    private var hasPendingUpdate = false
    private var cartActionPending = false
    private var basePrice = 0.0
    private lateinit var product: ProductItem
    private val defaultImageHeight: Int
    private var viewModel: ProductDetailViewModel? = null
    private var variantTypeId: String? = null
    private var priceView: TextView? = null
    private var imageUrls: ArrayList<String>? = null
    private var hasVariant = false
    private var feature1Selected = false
    private var feature2Selected = false
    private var binding2: ProductDetailBinding3? = null
    private var footerBinding: ButtonPanelBinding? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var animationPlayed = false
    private var variantItems: List<VariantItem>? = null

    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    companion object IntentFactory {
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            return if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", productId)
                    putExtra("previous_page", previousPage)
                }
            } else null
        }
    }

    private var isReviewVisible = false

    // Fades the toolbar background in once the header is scrolled past, and out again when back above it
    private fun toolbarOp(anchor: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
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

        if (activity.cartActionPending) {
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

    private fun updateCommentsButton() {
        product.openCommentsButtonActive = ProductDetailOptions.getCommentOption() ==
                ProductDetailOptions.detailShowSettings.ClassicClickable

        if (product.openCommentsButtonActive) {
            viewModel?.loadComments(product.id)
        }
    }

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

            val html = AppConfig.detailHtml().replace(
                "$" + "params",
                productParams, false
            )

            binding2?.detailWebView?.webViewClient = object : WebViewClient() {

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    runOnUiThread { view?.loadUrl("javascript:AndroidFunction.resize(document.body.scrollHeight)") }
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    try {
                        val builder = CustomTabsIntent.Builder()
                        builder.setToolbarColor(ContextCompat.getColor(this@ProductDetailActivity, R.color.app_main_color))
                        builder.setShowTitle(true)
                        val customTabsInfo: CustomTabsIntent = builder.build()
                        // Links that lost the app host are completed with it before opening
                        var patchedDomain = url.replace("%20https:", "%20https://${appHost(this@ProductDetailActivity)}").replace("${appHost(this@ProductDetailActivity)}//", "${appHost(this@ProductDetailActivity)}/")

                        if (!url.contains(appHost(this@ProductDetailActivity).toString()) && url.contains("%20https:/")) {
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

            val htmlSource = if (AppConfig.isRtl()) {
                "<html dir=\"rtl\"><body> ${html} </body></html>"
            } else {
                html
            }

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

    private fun setupArButton() {
        if (AppConfig.isArEnabled() || AppConfig.isArSupported()) {
            val additionalField6 = product.additional_field_6
            if (additionalField6 != null && additionalField6.isArTrue()) {
                viewModel?.loadArModel(product.id, resources.getString(R.string.app_host))
            }
        }
    }

    private fun subscribeEvents() {
        addDisposable(listenFavoriteEvents())
        addDisposable(subscribeLoginEvent())
        if (AppConfig.isDeliveryUpdateEnabled()) {
            addDisposable(subscribeDeliveryUpdate())
        }
    }

    private fun onBackClick(activity: ProductDetailActivity, view: View) {
        activity.onBackPressed()
    }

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

    private fun resetDetailViews() {
        animationPlayed = false
        binding2?.exchangeContainer?.visibility = View.GONE
        binding2?.promoText?.visibility = View.VISIBLE
        binding2?.favoriteIcon?.setClickChangeIcon(false)
    }
}
