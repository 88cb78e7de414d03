package com.velvania.shopper.app_modules.product_detail

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.app_modules.alarm.PriceAlarmView
import com.velvania.shopper.app_modules.alarm.StockAlarmView
import com.velvania.shopper.app_modules.product_comment.CommentListAdapter
import com.velvania.shopper.app_modules.product_detail.quantity.QuantityAdapter.QuantityClickListener
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.RatingSummaryBinding
import com.velvania.shopper.databinding.ProductDetailBinding3
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.VariantItem
import com.velvania.shopper.model.data.CommentModel
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.enum_.SlidableFeatureType
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.response.ArModelResponse
import com.velvania.shopper.model.response.CommentResponseItem
import com.velvania.shopper.model.response.ProductGalleryResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getDimension
import com.velvania.shopper.util.getLocaleValue
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class ProductDetailActivity : SimpleActionBarBaseActivity(), ProductDetailView, StockAlarmView,
    PriceAlarmView, BaseQuickAdapter.OnItemClickListener, QuantityClickListener {

    private var productImages = ArrayList<ProductImageItem>()
    private var variantList: List<VariantItem>? = null
    private var defaultSelectedVariants: List<VariantItem>? = null
    private var currentPrice = 0.0
    private var prodPrice2 = 0.0
    private var arModelUrl: String? = null
    private var binding2: ProductDetailBinding3? = null
    private var variantId2: String? = null
    private var useTad = false
    private val LOG_TAG = ProductDetailActivity::class.java.simpleName
    private lateinit var product: ProductItem
    private var productId2 = ""
    private lateinit var host: String
    private val showcaseModels = ArrayList<ProductDetailShowcaseModel>()
    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null
    private val productRepository = ProductRepository()
    private var appHost: String? = null
    private var isSegmentifActive = false
    private var imageUrl: ArrayList<String>? = null
    private val layoutManager = LinearLayoutManager(this)
    private val columnLayoutManager = LinearLayoutManager(this)

    interface OnPriceChangedListener {
        fun onPriceChanged(price: Double)
    }

    companion object IntentFactory {
        fun createIntent(context: Context, productId: String, previousPage: String): Intent? {
            return if (productId.isNotBlank() && productId != "0") {
                Intent(context, ProductDetailActivity::class.java).apply {
                    putExtra("product_id", productId)
                    putExtra("previous_page", previousPage)                }
            } else null
        }
    }

    private fun handleCommentsResponse(item: CommentResponseItem?) {
        if (item != null && item.success) {
            val data = item.data
            if (data != null) {
                if (data.isNotEmpty()) {
                    updateProductViews()
                    binding2?.ratingSummary?.totalCountText?.text = String.format(
                        resources.getString(R.string.parenthetic),
                        item.summary?.totalRecordCount.toString()
                    )
                    if (data.size > 1 && Locale.getDefault().language == "en") {
                        binding2?.ratingSummary?.commentCountText?.text =
                            "${item.summary?.totalRecordCount} ${resources.getString(R.string.comments)}"
                    } else {
                        binding2?.ratingSummary?.commentCountText?.text =
                            "${item.summary?.totalRecordCount} ${resources.getString(R.string.comment)}"
                    }
                    val commentAdapter: BaseQuickAdapter<CommentModel, CommentListAdapter.CustomViewHolder> =
                        CommentListAdapter(data)
                    commentAdapter.setEmptyView(
                        DataBindingUtil.inflate<RatingSummaryBinding>(
                            layoutInflater,
                            R.layout.item_product_detail_comment,
                            binding2?.ratingSummary?.commentList?.parent as ViewGroup,
                            false
                        ).root
                    )
                    commentAdapter.setOnItemClickListener(this)
                    val manager = LinearLayoutManager(this)
                    binding2?.ratingSummary?.commentList?.let { recycler ->
                        recycler.setHasFixedSize(true)
                        recycler.layoutManager = manager
                        recycler.adapter = commentAdapter
                    }
                } else {
                    setButtonsVisibility(View.GONE, View.VISIBLE)
                }
            }
        } else if (isActivityAlive()) {
            val dialog = ConfirmDialog(this)
            dialog.setOkText(getString(R.string.ok))
            dialog.setOkListener { dialog.dismiss() }
            dialog.setTitleText(getString(R.string.error))
            val messages: List<MessageItem>? = item?.message
            dialog.setContentText(messages.getApiMessage())
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    private fun onAllFeaturesClick(view: View) {
        openSlidableFeatures(SlidableFeatureType.allFeatures)
    }

    private fun loadSegmentifyShowcases(item: ProductItem) {
        showcaseModels.clear()
        VelvaniaApplication.getSegmentifyManager()?.getRecommendations(item, currentPrice) { list ->
            if (isActivityAlive()) {
                showcaseModels.addAll(list)
                if (showcaseModels.isNotEmpty()) {
                    showcaseAdapter?.notifyDataSetChanged()
                } else {
                    Logger.d(LOG_TAG, "segmentify \u00dcr\u00fcn listesi bo\u015f. Gizlenecek.")
                    binding2?.quantityList?.visibility = View.GONE
                }
            }
        }
    }

    private fun handleArModelResponse(response: ArModelResponse?) {
        val arUrl: String? = response?.data?.product?.glb_url
        if (arUrl != null) {
            this.arModelUrl = arUrl
            binding2?.tryInYourRoom?.show()
        } else {
            binding2?.tryInYourRoom?.gone()
        }
    }

    private fun loadDetailShowcases() {
        val showcaseContainer: InitModel.Settings.DetailShowcase? = ShopperSettingsCache.getDetailShowcase()
        if (showcaseContainer?.list.isNullOrEmpty()) {
            Logger.d(LOG_TAG, "showcase listesi bo\u015f. recyclerview gizlenecek.")
            binding2?.quantityList?.visibility = View.GONE
            return
        }

        Logger.d(LOG_TAG, "showcase listesi dolu.")
        showcaseModels.clear()
        ShopperSettingsCache.getDetailShowcase()?.list?.forEachIndexed { index, showcase ->
            val title: String = showcase.translation?.getLocaleValue()?.title ?: ""
            showcaseModels.add(
                index,
                ProductDetailShowcaseModel(
                    title = title
                )
            )
        }

        showcaseAdapter?.notifyDataSetChanged()

        ShopperSettingsCache.getDetailShowcase()?.list?.forEachIndexed { index, showcase ->
            val position = index
            val seed = if (showcase.addProductId == true) product.id else ""
            val map = hashMapOf<String, String>()
            showcase.parameters?.forEach { param ->
                val key: String = param.key ?: "bo\u015f"
                val value: String = param.value?.toString()?.let { resolveDynamicValue(it) } ?: ""
                map[key] = value
            }

            val disposable = productRepository.getProducts(seed, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        handleShowcaseResponse(
                            position = position,
                            response = response
                        )
                    },
                    { error -> onShowcaseError(position, error) }
                )
            addDisposable(disposable)
        }
    }

    private fun placeViewAt(position: TagPosition?, view: View?) {
        if (binding2 == null || view == null) return
        view.visibility = View.VISIBLE

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding2?.rootLayout)
        val parentId: Int = binding2?.rootLayout?.id ?: 0
        Logger.d(LOG_TAG, "position position position position -> $position")

        when (position) {
            TagPosition.right_top -> {
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
                val marginInDp = 50f
                constraintSet.connect(
                    view.id, ConstraintSet.TOP,
                    parentId,
                    ConstraintSet.TOP,
                    getDimension(this, marginInDp)
                )
            }

            TagPosition.left_top -> {
                val marginInDp = 50f
                constraintSet.connect(
                    view.id, ConstraintSet.TOP,
                    parentId,
                    ConstraintSet.TOP,
                    getDimension(this, marginInDp)
                )
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            TagPosition.left_bottom -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            TagPosition.right_bottom -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
            }

            TagPosition.right_bottom_up -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT)
            }

            TagPosition.left_bottom_up -> {
                constraintSet.connect(view.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM)
                constraintSet.connect(view.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT)
            }

            else -> view.visibility = View.GONE
        }
        constraintSet.applyTo(binding2?.rootLayout)
    }

    private fun handleShowcaseResponse(position: Int, response: ProductGalleryResponseItem?) {
        showcaseModels[position].isReady = true
        val list = showcaseModels[position].list
        val data = response?.data ?: ArrayList()
        // The product on screen is left out of its own showcase
        list.addAll(data.filter { it.id != product.id })
        showcaseAdapter?.notifyDataSetChanged()
    }

}
