package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.AppConfig
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.PersonalizationItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.util.Helper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView,
    StockAlarmView, PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityAdapter.QuantityClickListener {

    //------------------------------------------------------------------------------------------
    // PROPERTIES

    private lateinit var presenter: ProductDetailPresenter

    private val logTag = ProductDetailActivity::class.java.simpleName
    private var product : ProductItem = ProductItem()
    private var basePrice : Double = 0.0
    private var currentPrice : Double = 0.0
    private var hasPendingLoad : Boolean = false
    private var hasPendingUpdate : Boolean = false
    private var variants : List<VariantItem>? = null
    private var personalizations : List<PersonalizationItem>? = null
    private var binding : ProductDetailBinding3? = null
    private var selectedValue : String? = null
    private var isCartVisible : Boolean = false
    private var favoriteChanged : Boolean = true
    private var imageUrls : ArrayList<String>? = null
    private val layoutManager2: LinearLayoutManager = LinearLayoutManager(this)
    private var animationPlayed = false

    /**
     * Receives the updated price.
     */
    interface PriceListener {
        fun onPriceChanged(price: Double)
    }

    //------------------------------------------------------------------------------------------
    // INTENT FACTORY

    //
    // Creates the Intent for ProductDetailActivity, or returns null for a blank or "0" product id.
    //
    companion object IntentFactory {
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            if (productId.isBlank() || productId == "0") {
                return null
            }
            val intent = Intent(context, ProductDetailActivity::class.java)
            intent.putExtra("product_id", productId)
            intent.putExtra("previous_page", previousPage)
            return intent
        }
    }


    private fun updateStockLabel() {
        if (Share.getBoolean("urunDetaydaStockAlani", false)) {
            val stockCount = basePrice.toInt()

            when {
                stockCount == 0 -> {
                    binding?.couponDescription?.gone()
                }
                (1..9) contains stockCount-> {
                    binding?.couponDescription?.show()
                    binding?.couponDescription?.text= getString(R.string.stock_count) + " 1"
                }
                (10..99) contains stockCount-> {
                    binding?.couponDescription?.show()
                    binding?.couponDescription?.text= getString(R.string.stock_count) + " 10+"
                }
                (100..9999) contains stockCount-> {
                    binding?.couponDescription?.show()
                    binding?.couponDescription?.text= getString(R.string.stock_count) + " 100+"
                }
                stockCount >= 10000 -> {
                    binding?.couponDescription?.gone()
                }
                else -> {
                    binding?.couponDescription?.gone()
                }
            }
        }
    }

    private fun onFavoriteClick(activity: ProductDetailActivity, view : View) {

        if (AppConfig.isLoggedIn()) {
            if(activity.favoriteChanged) {
                activity.favoriteChanged = false

                //favoriye önceden eklenmişse
                if (activity.product.favoriteActive) {

                    activity.presenter.removeFromFavorite(FavoriteData(activity.product.id, "", activity.product.title))
                    GlobalScope.launch {
                        activity.getProductDetailViewModel()?.onFavoriteRemoved(activity.selectedValue)

                        activity.product.favoriteActive = false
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


}
