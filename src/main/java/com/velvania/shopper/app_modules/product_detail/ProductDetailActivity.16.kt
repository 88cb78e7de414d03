package com.velvania.shopper.app_modules.product_detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import java.util.Date

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView,
    StockAlarmView,
    PriceAlarmView,
    BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    lateinit var presenter: ProductDetailPresenter
    private var favoriteChanged: Boolean = false
    private var type3: String? = null
    private var pageType: String? = null
    private var pageId: String? = null
    private var type: String? = null
    private var url: String? = null
    private var categoryId: String? = null

    private val logTag: String = ""
    private var mOnFavoriteListener: OnFavoriteListener? = null
    private var redCircle: Int = 0
    private var defaultAddressId: String? = null

    private var productId: String? = null
    private var showOffContainerButton: Boolean = false

    private var rate: Int = -1

    private var binding2: ProductDetailBinding3? = null
    private var layoutManager: LinearLayoutManager? = null
    private var footerBinding: ButtonPanelBinding? = null
    private var deliveryUpdatePending: Boolean = false
    private var secondaryBinding: LayoutContentBinding? = null
    private var currentPrice: Double = 0.0
    private var currentPrice3: Double = 0.0
    private var basePrice: Double = 0.0
    private var variantTypeId: String? = null

    private var appHost: String? = null
    private var deliveryDate: Date? = null

    companion object IntentFactory {
        const val PRODUCT_ID_KEY = "product_id"
        const val PREVIOUS_PAGE = "previous_page"

        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isNotBlank() && productId != "0") {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra(PRODUCT_ID_KEY, productId)
                intent.putExtra(PREVIOUS_PAGE, previousPage)
                return intent
            }

            return null
        }
    }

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


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        openSlidableFeatures(SlidableFeatureType.commentList)
    }

    override fun getId(): String? = productId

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

    interface PriceListener {
        fun onPriceChanged(willPay: Double)
    }

    override fun <T : View?> findViewById(id: Int): T {
        return super.findViewById(id)
    }


    override fun onFavoriteRemoveError(data2: FavoriteData, message: String) {
        Logger.d(logTag, "removeFavoriteFailed  : $message  data  : $data2")
        favoriteChanged = true
    }


    override fun showFetchError(message: String) {
        Logger.d(logTag, "Ürün yüklerken servise bağlanılamadı.")
        showErrorAlert()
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

    override fun onItemClick(quantity: Quantity, position: Int) {
        currentPrice3 = currentPrice * quantity.quantity.quantity


    }


    // Receives the content height reported by the page in the web view
    private inner class WebViewInterface {
        private fun showLayout(activity: ProductDetailActivity) {
            activity.binding2?.couponRow?.visibility = View.VISIBLE
        }

        private fun hideLayout(activity: ProductDetailActivity) {
            activity.binding2?.couponRow?.visibility = View.GONE
        }

        @JavascriptInterface
        fun resize(height: Float) {
            Logger.d(logTag, "web app interface height  : $height")

            if (height > 0) {
                this@ProductDetailActivity.runOnUiThread { showLayout(this@ProductDetailActivity) }
            } else {
                Logger.d(logTag, "height 0 dan küçük olduğu için webview gizlenecek.")
                this@ProductDetailActivity.runOnUiThread { hideLayout(this@ProductDetailActivity) }
            }
        }
    }

}
