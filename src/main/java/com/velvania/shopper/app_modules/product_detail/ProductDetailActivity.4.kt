package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.AppConfig
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmPresenter
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ButtonPanelBinding
import com.velvania.shopper.databinding.LayoutContentBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.events.DeliveryAddressChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.FavoriteChangedEvent
import com.velvania.shopper.events.LoginStatusEvent
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.AddAlarmData
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addSharp
import com.velvania.shopper.util.extensions.alertDialog
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.setClickChangeIcon
import com.velvania.shopper.util.toFixed
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * "Ürün Detayı" ekranı.
 */
class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView, PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    private lateinit var presenter: ProductDetailPresenter
    private lateinit var addStockAlarmPresenter: StockAlarmPresenter

    private var binding: ProductDetailBinding3? = null

    private var productId: String? = null
    private var alternativeProductId: String = ""
    private var product: ProductItem? = null

    // "Daha fazla yükle" tetikleyiciler
    private var isDetailLoaded: Boolean = false

    // Listenin son elemanı null ise yükleniyor satırıdır
    private var imageUrls: ArrayList<String?> = ArrayList()
    private var maxQuantity: Double = 0.0
    private var adapter: QuantityAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var selectedVariants: List<VariantItem>? = null
    private var variantId: String? = null

    private var cartActionPending: Boolean = false
    private var bottomSheetDialog2: BottomSheetDialog? = null
    private var secondaryBinding: LayoutContentBinding? = null
    private var footerBinding: ButtonPanelBinding? = null

    private var isDescriptionOpen = false
    private var favoriteStateChanged = false
    private var isDetailsExpanded = false


    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    private fun showBottomSheet() {
        secondaryBinding?.discountText?.visibility = View.GONE
        secondaryBinding?.secondaryButton?.strokeColor = ColorStateList.valueOf(ColorsAndBackgrounds.appMainColor)
        secondaryBinding?.titleText?.setTextColor(ColorsAndBackgrounds.appMainColor)
        if (cartActionPending)
            secondaryBinding?.primaryButton?.text = resources.getText(R.string.add_to_cart)
        else
            secondaryBinding?.primaryButton?.text = resources.getText(R.string.select)
        secondaryBinding?.primaryButton?.setBackgroundColor(ColorsAndBackgrounds.detailAddtoCartColor)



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
        val alarm = AppSettings.getStockAlarmTag() ?: return
        val positionDetail = alarm.positionDetail
        if (positionDetail == null || positionDetail == TagPosition.hide.name)
            return
        if (AppConfig.isLoggedIn()) {
            val s = AddAlarmData()
            s.productId = product!!.id
            s.subProductId = variantId

            addStockAlarmPresenter.addStockAlarm(s)
        } else {
            if (!isDescriptionOpen) {
                isDescriptionOpen = true
                Toasty.info(this, getString(R.string.must_login_to_this_feature)).show()
            }
            openLogin()
        }
    }


    private fun applyStockOutStyle() {
        val tag: InitModel.Settings.Tags.StockOut? = AppSettings.getStockOutTag()
        val color: String? = tag?.color

        footerBinding?.secondaryButton?.strokeWidth = 0
        secondaryBinding?.secondaryButton?.strokeWidth = 0
        footerBinding?.secondaryButton?.setTextColor(Color.WHITE)
        secondaryBinding?.secondaryButton?.setTextColor(Color.WHITE)

        if (color != null) {
            footerBinding?.secondaryButton?.setBackgroundColor(Color.parseColor(color.addSharp()))
            secondaryBinding?.secondaryButton?.setBackgroundColor(Color.parseColor(color.addSharp()))
        }
        if (color == null) {
            footerBinding?.secondaryButton?.strokeWidth = 2
            secondaryBinding?.secondaryButton?.strokeWidth = 2
        }
    }

    companion object {
        private const val PRODUCT_ID_KEY = "product_id"

        private const val PREVIOUS_PAGE_KEY = "previous_page"

        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            return if (productId.isBlank() || productId == "0") {
                null
            } else {
                val intent = Intent(context, ProductDetailActivity::class.java)
                intent.putExtra(PRODUCT_ID_KEY, productId)
                intent.putExtra(PREVIOUS_PAGE_KEY, previousPage)

                intent
            }

        }
    }

    private var deliveryUpdatePending: Boolean = false
    private val logTag = ProductDetailActivity::class.java.simpleName

    private fun startCountDown(timer: Long) {
        countDownTimer = ExpiryCountDownTimer(timer, this).start()
    }

    private var countDownTimer: CountDownTimer? = null


    private fun showRetryDialog() {
        if (isScreenActive()) {
            val t = ConfirmDialog(this)
            t.setOkText(getString(R.string.try_again))
            t.setCancelText(getString(R.string.cancel))
            t.setOkListener { onRetryDialogConfirmed(t) }
            t.setCancelListener { onRetryDialogCancelled(t) }
            t.setTitleText(getString(R.string.unsuccessful))
            t.setContentText(isNetworkOrOtherErrorMessage())
            t.setCancelable(false)
            t.show()
        }
    }


    private fun showLoadMoreProgress() {

        // yükleniyor satırı için null ekle
        imageUrls.add(null)
        adapter?.notifyItemInserted(imageUrls.size - 1)
        layoutManager?.scrollToPosition(imageUrls.size - 1)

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

    private fun resetState() {
        hideLoading()
        alertDialog(isScreenActive()) {
            presenter.fetchProduct(productId ?: "")
        }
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

    private fun onLoginEvent(
        activity: ProductDetailActivity,
        it: LoginStatusEvent
    ) {
        if (AppSettings.isPriceHidden() == true || AppSettings.isPriceHiddenAfterLogin() == true) {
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

    private fun expandDetails() {
        val controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down)
        binding?.detailsLayout?.layoutAnimation = controller
        binding?.detailsLayout?.visibility = View.VISIBLE
        binding?.detailsHintText?.visibility = View.INVISIBLE
        isDetailsExpanded = true
        binding?.detailsArrow?.setClickChangeIcon(true)
    }


    private fun onLoadMoreDone() {

        // progressbar satırını kaldır
        imageUrls.removeAt(imageUrls.size - 1)
        adapter?.notifyItemRemoved(imageUrls.size)

        isDetailLoaded = false

        // Son değer üst sınırın altındaysa sonraki sayfa yüklenir
        val last = imageUrls[imageUrls.size - 1]
        if (last != null) {
            if (last.replace(",", ".").toDouble().toFixed(2) < maxQuantity) {
                loadNextQuantities()
            } else {
                adapter?.hideProgress()
            }
        }
    }


    private var currentIndex: Int = 0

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

}
