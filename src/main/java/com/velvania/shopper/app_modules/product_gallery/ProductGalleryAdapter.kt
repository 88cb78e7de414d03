/*
 * Binds each product row of a gallery list from a ProductItem and the matching entry of pList. For
 * each row it builds a photo pager with optional dot indicators and places tag views (new, s1–s4,
 * stock, favorite, related products, opportunity, free shipping) with ConstraintSet against the
 * pager or the two tag containers. It also works out the sell and not-discounted prices with or
 * without VAT and decides whether price, add-to-cart and quantity controls appear. The fields
 * textSizes, vatVisible, sellPrice, notDiscountedPrice, viewPager, photoAdapter and
 * indicatorDecoration are shared by all rows. convert overwrites them for the row being bound, so
 * they only describe that row. setTextSizeLevel fills textSizes, and only rows bound after that
 * call pick up the new sizes.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.button.MaterialButton
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository
import com.velvania.shopper.app_modules.favorite.FavoriteAddView
import com.velvania.shopper.app_modules.favorite.FavoriteRemoveRepository
import com.velvania.shopper.app_modules.favorite.FavoriteRemoveView
import com.velvania.shopper.custom_views.DotsIndicatorDecoration
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopConfigHolder.ShopName
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.*
import com.velvania.shopper.util.extensions.*
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * pList is read by row index, so it must hold one image list for every product row in the same
 * order as productList. showRelatedProducts receives the row's related product ids and their count
 * when the related products badge is tapped.
 */
class ProductGalleryAdapter(
    productList: ArrayList<ProductItem>,
    private val pList: ArrayList<List<ProductImageItem>>,
    private val showRelatedProducts: (String?, String?) -> Unit,
) : BaseQuickAdapter<ProductItem, BaseViewHolder>(R.layout.item_product_gallery_vertical, productList) {

    private val logTag = ProductGalleryAdapter::class.java.simpleName

    /**
     * Holds the text sizes chosen by applyTextSizes, the column count and the image zoomScale. One
     * instance serves every row and the inner photo adapter.
     */
    private var textSizes = GalleryViewState()
    /**
     * Recomputed at the start of every convert from the bound item and read later in the same call
     * to decide VAT pricing and the zero-button flag passed to preparePriceText.
     */
    private var vatVisible: Boolean = false
    /**
     * sellPrice and notDiscountedPrice are scratch values for the row being bound; they are
     * reassigned before each use in convert.
     */
    private var sellPrice: Double = 0.0
    private var notDiscountedPrice: Double = 0.0
    /**
     * Refers to the constructor list. loadImagePager checks it for emptiness, and convert reads
     * its first element's image_ratio for every row.
     */
    private val products = productList

    /**
     * These three point at the pager, decoration and photo adapter of the row bound most recently;
     * each convert replaces them before loadImagePager uses them.
     */
    private var indicatorDecoration: DotsIndicatorDecoration? = null
    private var viewPager: ViewPager2? = null
    private var photoAdapter: PhotoPagerAdapter? = null

    /**
     * Pages through one product's images, one page per ProductImageItem, inside the row's
     * ViewPager2.
     */
    private inner class PhotoPagerAdapter(imageList: List<ProductImageItem>) :
        BaseQuickAdapter<ProductImageItem, BaseViewHolder>(
            R.layout.adapter_view_pager_gallery_photo_item,
            imageList
        ) {
        /**
         * Reads the shared textSizes.zoomScale when the pager binds each photo, not when this
         * adapter is created, so all photos use the ratio set by the latest convert.
         */
        override fun convert(holder: BaseViewHolder?, item: ProductImageItem?) {
            val photo = holder?.getView<ImageView>(R.id.photo)
            // A missing item yields an empty string, which is still passed to loadUrl.
            val defaultImageSize = item?.defaultImageSizeList ?: ""
            // The cast requires the photo to sit inside a ConstraintLayout, since dimensionRatio
            // only exists on ConstraintLayout.LayoutParams.
            val params = photo?.layoutParams as ConstraintLayout.LayoutParams
            // "H," tells ConstraintLayout to derive height from width, with the number as width
            // divided by height. For example, zoomScale 0.75 gives about 1.333, so the height is
            // three quarters of the width.
            params.dimensionRatio = "H," + 1 / textSizes.zoomScale
            photo?.loadUrl(defaultImageSize)

            // Photo taps are reported as child clicks; the outer convert turns them into a click
            // on the row's pager.
            holder?.addOnClickListener(R.id.photo)
        }
    }

    /**
     * Steps item.productCount up or down by stock_increment and returns it formatted for the
     * quantity label. The item is mutated in place, so the count survives rebinding for as long as
     * the same ProductItem object is in the list.
     */
    private fun adjustProductCount(isPlusButtonClicked: Boolean, item: ProductItem): String {
        // The first press on a row without a count starts from min_order_count rather than from
        // zero.
        if(item.productCount == null) {
            item.productCount = item.min_order_count
        }
        Logger.d(logTag, "currentProductCount : " + item.productCount + " , minOrderCount : " + getMinOrderCountWithSettings(item) + " , stockIncrement : " + item.stock_increment)
        if (isPlusButtonClicked) {
            // The upper bound is the smaller of max_order_count and stock. For example, max 10 and
            // stock 3 give 3, so with increment 0.5 a count of 1.0 becomes 1.5 and stops growing
            // once it reaches 3.
            val stockFixed = if(item.max_order_count < item.stock) item.max_order_count else item.stock
            if ((item.productCount ?: 0.0) < stockFixed) {
                item.productCount = ((item.productCount ?: 0.0) + item.stock_increment).toFixed(2)
            }
        } else {
            // Decrementing only happens while the count is above zero and above the minimum from
            // getMinOrderCountWithSettings. For example, with minimum 1 and increment 1, a count
            // of 2 drops to 1 and further presses leave it at 1.
            if ((item.productCount ?: 0.0) > 0.0) {
                if ((item.productCount ?: 0.0) > getMinOrderCountWithSettings(item)) {
                    item.productCount = ((item.productCount ?: 0.0) - item.stock_increment).toFixed(2)
                }
            }
        }
        // Returns an empty string only when productCount is still null after the defaulting above.
        return if (item.productCount != null) item.productCount?.productDecimalFormat() ?: "" else ""
    }


    /**
     * Maps a relation tag name "s1" to "s10" onto the matching flag field of the item and is true
     * only when that field is exactly "1". Any other name, including an empty string, gives false.
     * convert passes the relationTag from ShopperSettingsCache, so the shop settings choose which
     * product flag drives each visible tag view.
     */
    private fun isTagActive(item: ProductItem, s: String): Boolean {
        return when (s) {
            "s1" -> item.s1 == "1"
            "s2" -> item.s2 == "1"
            "s3" -> item.s3 == "1"
            "s4" -> item.s4 == "1"
            "s5" -> item.s5 == "1"
            "s6" -> item.s6 == "1"
            "s7" -> item.s7 == "1"
            "s8" -> item.s8 == "1"
            "s9" -> item.s9 == "1"
            "s10" -> item.s10 == "1"
            else -> false
        }
    }


    /**
     * Shows the view and ties it to a corner of the image pager or centres it horizontally in a
     * tag container, depending on position. Each call clones the layout's current constraints,
     * adds two connections and writes them back. The view must be a direct child of the
     * constraintLayout passed in for the change to take effect.
     */
    private fun applyTagPosition(
        position: TagPosition,
        view: View,
        constraintLayout: ConstraintLayout,
    ) {
        // Visibility is set first so that the else branch can hide the view again for positions it
        // does not place, such as hide.
        view.visibility = View.VISIBLE
        val set = ConstraintSet()
        // Cloning keeps the constraints of every other child in the layout, since applyTo rewrites
        // the whole layout from this set.
        set.clone(constraintLayout)
        when (position) {
            TagPosition.right_top -> {
                set.connect(view.id, ConstraintSet.RIGHT, R.id.view_pager, ConstraintSet.RIGHT)
                set.connect(view.id, ConstraintSet.TOP, R.id.view_pager, ConstraintSet.TOP)
            }

            TagPosition.left_top -> {
                set.connect(view.id, ConstraintSet.TOP, R.id.view_pager, ConstraintSet.TOP)
                set.connect(view.id, ConstraintSet.LEFT, R.id.view_pager, ConstraintSet.LEFT)
            }

            TagPosition.left_bottom -> {
                set.connect(view.id, ConstraintSet.BOTTOM, R.id.view_pager, ConstraintSet.BOTTOM)
                set.connect(view.id, ConstraintSet.LEFT, R.id.view_pager, ConstraintSet.LEFT)
            }

            TagPosition.right_bottom -> {
                set.connect(view.id, ConstraintSet.BOTTOM, R.id.view_pager, ConstraintSet.BOTTOM)
                set.connect(view.id, ConstraintSet.RIGHT, R.id.view_pager, ConstraintSet.RIGHT)
            }

            // bottom_top and bottom_bottom centre the view between the start and end of the first
            // or second tag container instead of pinning it to the pager.
            TagPosition.bottom_top -> {
                set.connect(view.id, ConstraintSet.START, R.id.first_tag_container, ConstraintSet.START)
                set.connect(view.id, ConstraintSet.END, R.id.first_tag_container, ConstraintSet.END)
            }

            TagPosition.bottom_bottom -> {
                set.connect(view.id, ConstraintSet.START, R.id.second_tag_container, ConstraintSet.START)
                set.connect(view.id, ConstraintSet.END, R.id.second_tag_container, ConstraintSet.END)
            }

            // The _up variants connect the same edges as right_bottom and left_bottom here; any
            // difference between them must come from the layout itself.
            TagPosition.right_bottom_up -> {
                set.connect(view.id, ConstraintSet.BOTTOM, R.id.view_pager, ConstraintSet.BOTTOM)
                set.connect(view.id, ConstraintSet.RIGHT, R.id.view_pager, ConstraintSet.RIGHT)
            }

            TagPosition.left_bottom_up -> {
                set.connect(view.id, ConstraintSet.BOTTOM, R.id.view_pager, ConstraintSet.BOTTOM)
                set.connect(view.id, ConstraintSet.LEFT, R.id.view_pager, ConstraintSet.LEFT)
            }
            else -> view.visibility = View.GONE
        }
        // applyTo runs for hidden views too, which re-applies the cloned constraints without
        // changes.
        set.applyTo(constraintLayout)
    }


    /**
     * itemPosition indexes pList directly, so it must be a data index with header rows already
     * removed. The method gives up silently when either list is empty.
     */
    private fun loadImagePager(itemPosition: Int) {
        if (products.isEmpty() || pList.isEmpty()) {
            return
        }
        // A non-empty pList that has no entry at itemPosition throws IndexOutOfBoundsException
        // here.
        val productImageList: List<ProductImageItem> = pList[itemPosition]
        // A fresh photo adapter is created on every bind, so an adapter is never reused between
        // products.
        photoAdapter = PhotoPagerAdapter(productImageList)
        viewPager?.adapter = photoAdapter

        viewPager?.apply {
            // a recycled pager still holds the dots of the product it showed before
            while (itemDecorationCount > 0) removeItemDecorationAt(0)
            // The indicator style is chosen from AppConfig on every bind: type 1 when the second
            // indicator type is enabled, otherwise type 0. Active dots use the app main colour.
            indicatorDecoration = if (AppConfig.useSecondIndicatorType()) {
                DotsIndicatorDecoration(1)
            } else {
                DotsIndicatorDecoration(0)
            }.also {
                it.activeColor = ContextCompat.getColor(mContext, R.color.app_main_color)
            }

            indicatorDecoration?.also {
                // The count comes from the photo adapter attached above, which has one entry per
                // image of this product.
                val itemCount = adapter?.itemCount ?: 0
                // dots are only shown when there is more than one image
                if (itemCount > 1) {
                    viewPager?.addItemDecoration(it)
                }
            }
        }
    }

    /**
     * Binds one product row. It loads the image pager, then sets the shared layout values. It then
     * styles and places every tag, computes prices, decides which price and cart controls appear,
     * applies discount and strike-through rules, and finally registers child click ids. Several
     * steps depend on values written earlier in this call, such as vatVisible, sellPrice and
     * textSizes.zoomScale.
     */
    override fun convert(holder: BaseViewHolder?, item: ProductItem?) {

        // The shared viewPager field must point at this row's pager before loadImagePager runs,
        // because loadImagePager attaches the adapter and dots through it.
        viewPager = holder?.getView(R.id.view_pager)
            holder?.let {
                // adapterPosition counts header rows, while pList does not. For example, with one
                // header and adapterPosition 3, the images come from pList[2].
                loadImagePager(
                    if (headerLayoutCount > 0) {
                        it.adapterPosition - headerLayoutCount
                    } else {
                        it.adapterPosition
                    }
                )
            }

            // A tap on a photo is replayed as callOnClick on this row's pager, which reaches the
            // listener that addOnClickListener(R.id.view_pager) registers at the end of convert.
            photoAdapter?.setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.photo -> {
                        val viewPager = holder?.getView<ViewPager2>(R.id.view_pager)
                        viewPager?.callOnClick()
                    }
                }
            }

            // Both flags are locals captured by the favorite click listener, so every bind starts
            // them fresh. clickable blocks further favorite taps until a repository callback sets
            // it back to true. beenLoginMessageShown limits the login toast to one showing per
            // bind.
            var clickable = true
            var beenLoginMessageShown = false

        // choose the first product's image ratio
        val firstImageRatio = products.firstOrNull()?.image_ratio ?: 1F
        // Every row uses the first product's image_ratio, so all cells get the same image height.
        // The ratio is raised to minImageRatio when it is smaller. For example, 0.8 with a minimum
        // of 1.0 becomes 1.0, while 1.2 stays 1.2. A null minimum compares as 0.
        val ratio = if (firstImageRatio < (ShopperSettingsCache.minImageRatio ?: 0F)) {
            ShopperSettingsCache.minImageRatio
        } else {
            firstImageRatio
        }
        Logger.d(logTag, "firstImageRatio: " + firstImageRatio + ",ratio: " + ratio + " ")
        // zoomScale set here is read both by the outer pager below and by PhotoPagerAdapter when
        // it binds photos.
        textSizes.zoomScale = ratio ?: 0F
        // Prices include VAT when the product asks for it with display_vat "1", or for every
        // product when the app is VipBrands.
        vatVisible =
            (item?.display_vat == "1") || ShopConfigHolder.getInstance().appName == ShopName.VipBrands

        // The non-null cast throws on a null holder, which is why the following lines can use
        // holder without safe calls.
        val viewPagerContainer = holder?.getView<View>(R.id.product_container) as ConstraintLayout
        val quantityCustomizationView = holder.getView<View>(R.id.quantity_customization_linear_layout) as LinearLayout
        val priceContainer = holder.getView<View>(R.id.price_container) as LinearLayout
        val tagContainerFirst = holder.getView<View>(R.id.first_tag_container) as ConstraintLayout
        val tagContainerSecond = holder.getView<View>(R.id.second_tag_container) as ConstraintLayout

        // With showBrandInList on, the uppercased brand is combined with the title through
        // spannableCustomization. A product without a brand falls back to its plain title, and a
        // missing title becomes an empty string.
        val title = if (ShopperSettingsCache.showBrandInList == true) {
            (item?.let { it.brand?.uppercase(Locale.ROOT)?.spannableCustomization(1, text = it.title) } ?: item?.title) ?: ""
        } else {
            item?.title ?: ""
        }
        val titleTextView = holder.getView<TextView>(R.id.title)
        titleTextView?.apply {
            text = title
            textSize = textSizes.focusX
            typeface = FontManager.getPrimaryFont()
        }

        // comment rank bar
        val commentRankRatingBar = holder.getView<RatingBar>(R.id.comments_rating_bar)
        // comment_rank is divided by 20 to give the star value. For example, "80" shows 4.0 stars,
        // and "0" hides the bar. A null rank keeps the bar visible with a rating of 0.
        val commentRank = item?.comment_rank
        if (commentRank == "0") {
            commentRankRatingBar.visibility = View.GONE
        } else {
            commentRankRatingBar.visibility = View.VISIBLE
            commentRankRatingBar.rating = (commentRank?.toFloat() ?: 0f) / 20
        }

        // comments number
        val commentCountTextView = holder.getView<TextView>(R.id.comments_title)
        // A count of "12" is shown as "(12)"; "0" hides the label.
        if (item?.comment_count == "0") {
            commentCountTextView.visibility = View.GONE
        } else {
            commentCountTextView.visibility = View.VISIBLE
            item?.comment_count?.let {
                commentCountTextView.text = "(${it})"
            }
        }

        // The outer pager gets the same "H," ratio as each photo, so pager and images share one
        // height.
        Logger.d(logTag, "H," + 1 / textSizes.zoomScale)
        (viewPager?.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            "H," + 1 / textSizes.zoomScale





            // new product
            val txtNewProduct = holder.getView<View>(R.id.new_product) as TextView
            // Each tag view below is styled by DataBindingAdatpers for the current column count
            // and gets the small tag text size textSizes.scrollX. Visibility and position are
            // decided further down.
            DataBindingAdatpers.setNewTag(txtNewProduct, textSizes.columnCount)
            txtNewProduct.textSize = textSizes.scrollX
            txtNewProduct.typeface = FontManager.getSecondaryFont()

            // s1, s2 ,s3 ,s4 tags
            val tagS1 = holder.getView<View>(R.id.s1) as TextView
            DataBindingAdatpers.setS1Tag(tagS1, textSizes.columnCount)
            tagS1.textSize = textSizes.scrollX
            tagS1.typeface = FontManager.getSecondaryFont()
            val tagS2 = holder.getView<TextView>(R.id.s2)
            DataBindingAdatpers.setS2Tag(tagS2, textSizes.columnCount)
            tagS2.textSize = textSizes.scrollX
            tagS2.typeface = FontManager.getSecondaryFont()
            val tagS3 = holder.getView<TextView>(R.id.s3)
            DataBindingAdatpers.setS3Tag(tagS3, textSizes.columnCount)
            tagS3.textSize = textSizes.scrollX
            tagS3.typeface = FontManager.getSecondaryFont()
            val tagS4 = holder.getView<TextView>(R.id.s4)
            DataBindingAdatpers.setS4Tag(tagS4, textSizes.columnCount)
            tagS4.textSize = textSizes.scrollX
            tagS4.typeface = FontManager.getSecondaryFont()

            // opportunity tag
            val tagOpportunityTextView = holder.getView<TextView>(R.id.first_tag_text_view)
            val tagOpportunityImageView = holder.getView<ImageView>(R.id.first_tag_image_view)
            DataBindingAdatpers.setOpportunityTag(tagOpportunityTextView, tagOpportunityImageView, textSizes.columnCount)
            tagOpportunityTextView.textSize = textSizes.scrollX
            tagOpportunityTextView.typeface = FontManager.getSecondaryFont()

            // free shipping tag
            val freeShippingTagTextView = holder.getView<TextView>(R.id.second_tag_text_view)
            val freeShippingTagImageView = holder.getView<ImageView>(R.id.second_tag_image_view)
            DataBindingAdatpers.setFreeShippingTag(freeShippingTagTextView, freeShippingTagImageView, textSizes.columnCount)
            freeShippingTagTextView.textSize = textSizes.scrollX
            freeShippingTagTextView.typeface = FontManager.getSecondaryFont()

            // stock tag
            val txtStockTag = holder.getView<TextView>(R.id.stock)
            txtStockTag.textSize = textSizes.scrollX
            txtStockTag.typeface = FontManager.getSecondaryFont()

            // related products tag
            val relatedProductsTag = holder.getView<FrameLayout>(R.id.frm_related_products)
            // The related products badge needs a non-null count other than "0" and a configured
            // position other than hide. Otherwise it is hidden.
            if (item?.related_products_ids1_count != null
                && item.related_products_ids1_count != "0"
                && AppSettings.relatedProductsListPosition != TagPosition.hide
            ) {
                val relatedProductsTextView = holder.getView<TextView>(R.id.tv_related_products)
                relatedProductsTextView.textSize = textSizes.scrollX
                relatedProductsTextView.typeface = FontManager.getTertiaryFont()
                relatedProductsTextView.text = item.related_products_ids1_count

                relatedProductsTag.background = ContextCompat.getDrawable(relatedProductsTag.context, R.drawable.bg_related_products)

                // The click passes the product's related ids and their count to the callback given
                // to the constructor.
                relatedProductsTag.setOnClickListener {
                    showRelatedProducts.invoke(item.related_products_ids1, item.related_products_ids1_count)
                }
                // Placed relative to the pager, since viewPagerContainer is the layout passed in.
                applyTagPosition(AppSettings.relatedProductsListPosition, relatedProductsTag, viewPagerContainer)
            } else {
                relatedProductsTag.gone()
                Logger.d(logTag, "Related Products Tag will not be shown.")
            }

        // favorite tag
        val txtFavoriteTag = holder.getView<View>(R.id.favorite) as ImageView
        // The icon state follows item.favoriteActive, with a missing item shown as not a favorite.
        DataBindingAdatpers.setFavoriteTag(txtFavoriteTag, textSizes.columnCount, item?.favoriteActive ?: false)
        // Logged-out users get a one-time toast. Logged-in users toggle the favorite on the server
        // through a repository, mirror the change in the local database, and flip the icon at once
        // without waiting for the server reply.
        txtFavoriteTag.setOnClickListener {
            Logger.d(logTag, "Favorite Button clicked.")
            val isLoggedIn = AppConfig.isUserLoggedIn()
            if (isLoggedIn) {
                // Taps are ignored while a previous repository call has not yet reported success
                // or error.
                if (clickable) {
                    clickable = false
                    // Inside the repository callbacks, the item parameter shadows the row's item.
                    if (item?.favoriteActive == true) {
                        val removeFavoriteRepository = FavoriteRemoveRepository(object :
                            FavoriteRemoveView {
                            override fun onFavoriteRemoved(
                                data: FavoriteData,
                                message: String,
                                item: ProductItem,
                            ) {
                                Logger.d(logTag, "removeFavoriteSuccess product : $item  data : $data  message : $message")
                                clickable = true
                                InsiderAnalytics.trackCartAdd(
                                    item.id,
                                    item.title,
                                    item.variant_name ?: "",
                                    item.category_id ?: "",
                                    item.category_name ?: ""
                                )
                            }

                            override fun onFavoriteRemoveError(data: FavoriteData, message: String) {
                                Logger.d(logTag, "removeFavoriteFailed data -> " + data + " message  -> " + message)
                                clickable = true
                            }
                        })
                        // Only the id and title are sent; the middle field is an empty string.
                        removeFavoriteRepository.removeFavorite(
                            FavoriteData(
                                item.id,
                                "",
                                item.title
                            )
                        )
                        // The local delete runs on GlobalScope, so it is not tied to the row or
                        // screen lifecycle and is not awaited before the icon changes.
                        GlobalScope.launch {
                            AppDataBase.getInstance(mContext)
                                .favoriteDao().deleteByProductId(item.id)
                        }
                        // The icon is updated before the server answers; a later error only
                        // re-enables clicks and does not roll this back.
                        item.favoriteActive = false
                        DataBindingAdatpers.setFavoriteTag(txtFavoriteTag, textSizes.columnCount, item.favoriteActive)
                    } else {
                        val addFavoriteRepository = AddFavoriteRepository(object :
                            FavoriteAddView {
                            override fun onFavoriteAdded(data: FavoriteData, message: String, item: ProductItem) {
                                Logger.d(logTag, "addFavoriteSuccess product : $item  data : $data  message : $message")
                                clickable = true

                                // The tracked price is the sell price with VAT added, formatted by
                                // toFixedWithFormat.
                                InsiderAnalytics.trackProductAdded(
                                    item.id,
                                    item.title,
                                    item.variant_name ?: "",
                                    item.category_id ?: "",
                                    item.category_name ?: "",
                                    Tool.addVat(item.price_sell, item.vat).toFixedWithFormat()
                                )
                            }

                            override fun onFavoriteAddError(data: FavoriteData, message: String) {
                                Logger.d(logTag, "addFavoriteFailed data -> " + data + " message  -> " + message)
                                clickable = true
                            }
                        })
                        // A null item still sends a request, with empty id and title.
                        addFavoriteRepository.addFavorite(
                            FavoriteData(
                                item?.id ?: "",
                                "",
                                item?.title ?: ""
                            )
                        )
                        // Only a non-null item is saved locally, but the icon below turns active
                        // either way.
                        if(item != null) {
                            Helper.saveFavoriteToLocalDb(item)
                        }
                        item?.favoriteActive = true
                        DataBindingAdatpers.setFavoriteTag(txtFavoriteTag, textSizes.columnCount, item?.favoriteActive ?: true)
                    }
                } else {
                    Logger.d(logTag, "favorite button clickable : $clickable")
                }
            } else {
                // Repeated taps while logged out show the toast only once until the row is bound
                // again.
                if (!beenLoginMessageShown) {
                    beenLoginMessageShown = true
                    Toasty.info(mContext, mContext.getString(R.string.must_login_to_this_feature)).show()
                }
            }
        }


        // discount percentage
        val discountTextView = holder.getView<TextView>(R.id.discount_percent)
        // Discount, price and cart views are styled here; whether they appear is decided after the
        // price checks further down.
        discountTextView.background = ColorsAndBackgrounds.commonDiscountBackground
        discountTextView.textSize = textSizes.focusY
        discountTextView.typeface = FontManager.getSecondaryFont()

        // price NOT discounted
        val notDiscountedTextView = holder.getView<TextView>(R.id.price_not_discounted)
        notDiscountedTextView.textSize = textSizes.focusRatio
        notDiscountedTextView.typeface = FontManager.getPrimaryFont()

        // price sell, vat included or not included according to it
        val sellPriceTextView = holder.getView<TextView>(R.id.price_sell)
        sellPriceTextView.setTextColor(ColorsAndBackgrounds.appMainColor)
        sellPriceTextView.textSize = textSizes.focusY
        sellPriceTextView.typeface = FontManager.getSecondaryFont()
        // Forcing left-to-right keeps the number and currency in a fixed order even in
        // right-to-left locales.
        sellPriceTextView.textDirection = View.TEXT_DIRECTION_LTR // fix price text direction

        // special discount in the cart
        val specialDiscountInTheCart = holder.getView<WebView>(R.id.special_discount_in_the_cart)
        val specialDiscountInTheCartContainer = holder.getView<LinearLayout>(R.id.special_discount_in_the_cart_container)
        // setInitialScale takes a percentage, so the discount web content starts at 180 percent
        // zoom.
        specialDiscountInTheCart.setInitialScale(180)

        // quantity of product
        val productQuantityTextView = holder.getView<TextView>(R.id.product_quantity_text_view)
        productQuantityTextView.typeface = FontManager.getSecondaryFont()

        // add to cart
        val addToCartTextView = holder.getView<TextView>(R.id.add_to_cart_text_view)
        val addToCartContainer =  holder.getView<CardView>(R.id.add_to_cart_container)
        addToCartTextView.textSize = textSizes.scrollY
        addToCartTextView.typeface = FontManager.getSecondaryFont()

        // The favorite icon is placed on the pager at the configured position, or hidden when that
        // position is hide.
        if (AppSettings.listPositionFavorite() != TagPosition.hide) {
            applyTagPosition(AppSettings.listPositionFavorite(), txtFavoriteTag, viewPagerContainer)
        } else {
            txtFavoriteTag.visibility = View.GONE
        }

        // This placement makes the new badge visible whenever a position is configured; the
        // is_new_product check further down then decides its final visibility.
        if (AppSettings.newListPosition != TagPosition.hide) {
            applyTagPosition(AppSettings.newListPosition, txtNewProduct, viewPagerContainer)
        } else {
            txtNewProduct.visibility = View.GONE
        }

        // if, product will be displayed price including vat or not
        sellPrice = if (vatVisible) {
            Tool.addVat(item?.price_sell ?: 0.0, item?.vat ?: 0)
        } else {
            item?.price_sell ?: 0.0
        }

        // Like sellPrice above, the not-discounted price goes through Tool.addVat with the item's
        // vat when vatVisible is true and is used as stored otherwise. Missing prices count as 0.0
        // and a missing vat as 0.
        notDiscountedPrice = if (vatVisible) {
            Tool.addVat(item?.price_not_discounted ?: 0.0, item?.vat ?: 0)
        } else {
            item?.price_not_discounted ?: 0.0
        }

        // show stock status according to its stock
        if (item?.in_stock == true) {
            // In-stock and out-of-stock products use separate configured positions, so the stock
            // badge can sit in different corners depending on stock.
            if (AppSettings.stockListPosition != TagPosition.hide) {
                applyTagPosition(
                    AppSettings.stockListPosition,
                    txtStockTag,
                    viewPagerContainer
                )
            } else {
                txtStockTag.visibility = View.GONE
            }

            // Background and text are set even when the badge was just hidden, so they are ready
            // if it becomes visible on a later bind.
            txtStockTag.background = ColorsAndBackgrounds.commonInStockBackground
            txtStockTag.text = mContext.getString(R.string.in_stock)
        } else {
            if (AppSettings.stockOutListPosition != TagPosition.hide) {
                applyTagPosition(
                    AppSettings.stockOutListPosition,
                    txtStockTag,
                    viewPagerContainer
                )
            } else {
                txtStockTag.visibility = View.GONE
            }
            txtStockTag.background =
                ColorsAndBackgrounds.commonStockOutBackground
            // A configured out-of-stock text replaces the default string; null or empty falls back
            // to R.string.out_stock.
            if (AppSettings.stockOutText().isNullOrEmpty()) {
                txtStockTag.text = mContext.getString(R.string.out_stock)
            } else {
                txtStockTag.text = AppSettings.stockOutText()
            }
        }


        // Each of the four tag views needs both a position other than hide and an active product
        // flag. The flag is named by the shop's relationTag and checked by isTagActive. A missing
        // item is checked as an empty ProductItem.
        if (AppSettings.s1ListPosition != TagPosition.hide) {
            if (isTagActive(
                    item ?: ProductItem(),
                    ShopperSettingsCache.s1Tag?.relationTag ?: ""
                )
            ) {
                applyTagPosition(AppSettings.s1ListPosition, tagS1, viewPagerContainer)
            } else {
                tagS1.visibility = View.GONE
            }
        } else {
            tagS1.visibility = View.GONE
        }

        if (AppSettings.s2ListPosition != TagPosition.hide) {
            if (isTagActive(
                    item ?: ProductItem(),
                    ShopperSettingsCache.s2Tag?.relationTag ?: ""
                )
            ) {
                applyTagPosition(AppSettings.s2ListPosition, tagS2, viewPagerContainer)
            } else {
                tagS2.visibility = View.GONE
            }
        } else {
            tagS2.visibility = View.GONE
        }

        if (AppSettings.s3ListPosition != TagPosition.hide) {
            if (isTagActive(
                    item ?: ProductItem(),
                    ShopperSettingsCache.s3Tag?.relationTag ?: ""
                )
            ) {
                applyTagPosition(AppSettings.s3ListPosition, tagS3, viewPagerContainer)
            } else {
                tagS3.visibility = View.GONE
            }
        } else {
            tagS3.visibility = View.GONE
        }

        if (AppSettings.s4ListPosition != TagPosition.hide) {
            if (isTagActive(
                    item ?: ProductItem(),
                    ShopperSettingsCache.s4Tag?.relationTag ?: ""
                )
            ) {
                applyTagPosition(AppSettings.s4ListPosition, tagS4, viewPagerContainer)
            } else {
                tagS4.visibility = View.GONE
            }
        } else {
            tagS4.visibility = View.GONE
        }

        // opportunity tag
        val dealEndDateString = item?.deal_end_date
            // The opportunity tag needs a deal end date, a configured position, deal equal to 1,
            // and the current time before that end date.
            if (dealEndDateString != null) {
                // The pattern is day.month.year hour:minute:second in the default locale; parse
                // throws ParseException on text that does not match it.
                val simpleDateFormat =
                    SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
                val dealEndDate = simpleDateFormat.parse(dealEndDateString)
                // Both the text and the icon are placed inside the first tag container, so they
                // share the same centring there.
                if (AppSettings.opportunityListPosition != TagPosition.hide && item?.deal == 1 && Date().before(dealEndDate)) {
                    applyTagPosition(AppSettings.opportunityListPosition, tagOpportunityTextView, tagContainerFirst)
                    applyTagPosition(AppSettings.opportunityListPosition, tagOpportunityImageView, tagContainerFirst)
                } else {
                    tagOpportunityTextView.visibility = View.GONE
                    tagOpportunityImageView.visibility = View.GONE
                }
            } else {
                tagOpportunityTextView.visibility = View.GONE
                tagOpportunityImageView.visibility = View.GONE
            }

        // This overrides the earlier placement: the new badge stays visible only for products
        // marked "1" and when its position is not hide.
        if (item?.is_new_product == "1") {
            txtNewProduct.visibility =
                if (AppSettings.newListPosition != TagPosition.hide) View.VISIBLE else View.GONE
        } else {
            txtNewProduct.visibility = View.GONE
        }
            // target currency
            val targetCurrency: String = item?.target_currency ?: ""



            // Reapplied here so the price text keeps left-to-right order before its content is set
            // below.
            sellPriceTextView.textDirection =
                View.TEXT_DIRECTION_LTR // fix price text direction
            // When a credit card discount is configured, the price is shown on two lines: the
            // cash-on-delivery price and a credit card price reduced by that percentage.
            if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0) {
                // cash and credit card prices are shown on two lines
                sellPriceTextView.maxLines = 2
                sellPriceTextView.typeface = Typeface.DEFAULT
                notDiscountedTextView.visibility=View.GONE
                // The credit card price is sellPrice minus the discount percentage. For example,
                // 200 with a 10 percent discount gives 180. With priceDecimalCount 2 and the
                // Turkish locale this is written "180,00", because that locale groups with dots
                // and uses a comma for decimals.
                val priceCredit = String.format(
                    Locale("tr", "TR"),
                    "%,." + AppConfig.priceDecimalCount() + "f",
                    sellPrice - (ShopperSettingsCache.creditCardSpecialDiscount
                        ?: 0.0) * sellPrice / 100
                ) + " " + (item?.target_currency)
                // Html.fromHtml with a flags argument exists from API 24 (N); older devices use
                // the single-argument form.
                sellPriceTextView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        "<p>COD: " + preparePriceText(sellPrice, targetCurrency, !vatVisible, sellPriceTextView.context) +
                            "<br>" +
                            "<font color=\'#e56b4e\'><b>CC\u00A0\u00A0 : " + priceCredit + "<b></font>" +
                            "</p>", Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    Html.fromHtml("<p>COD: " + preparePriceText(sellPrice, targetCurrency, !vatVisible, sellPriceTextView.context) +
                        "<br>" +
                        "<font color=\'#e56b4e\'><b>CC\u00A0\u00A0 : " + priceCredit + "<b></font>" +
                        "</p>")
                }
            } else {
                // Without a credit card discount the price is a single formatted value, and the
                // zero buttons are shown only when VAT is not included.
                sellPriceTextView.text = preparePriceText(
                    sellPrice,
                    targetCurrency,
                    isDisplayZeroButtons = !vatVisible,
                    applicationContext = sellPriceTextView.context
                )
            }

            // free shipping Tag

            if (ShopperSettingsCache.getFreeShippingLimit()?.isNotEmpty() == true) {
                // The free shipping check uses the $numeric1Price$ value when it holds no $Hata$
                // marker, and falls back to sellPrice otherwise. The item is force-unwrapped here,
                // so a null item throws.
                val unitPrice = if (!item!!.getValueByKey("\$numeric1Price\$").contains("\$Hata\$")) {
                    try {
                        getDoubleFromString(
                            item.getValueByKey(
                                "\$numeric1Price\$"
                            )
                        )
                    } catch (e: ParseException) {
                        // A value that cannot be parsed counts as 0.0, which hides the tag unless
                        // the limit is 0 or lower.
                        Logger.e(logTag, "ParseException: $e")
                        0.0
                    }
                } else {
                    sellPrice
                }
                // The tag shows when the price reaches the limit. For example, a limit of "500"
                // with a unit price of 650 shows the tag, while 450 hides it.
                if (AppSettings.listPositionFreeShipping() != TagPosition.hide && ShopperSettingsCache.getFreeShippingLimit().toDouble() <= unitPrice) {
                    applyTagPosition(
                        AppSettings.listPositionFreeShipping(),
                        freeShippingTagTextView,
                        tagContainerSecond
                    )
                    applyTagPosition(
                        AppSettings.listPositionFreeShipping(),
                        freeShippingTagImageView,
                        tagContainerSecond
                    )
                } else {
                    freeShippingTagTextView.visibility = View.GONE
                    freeShippingTagImageView.visibility = View.GONE
                }
            } else {
                freeShippingTagTextView.visibility = View.GONE
                freeShippingTagImageView.visibility = View.GONE
            }

            // Set by showNumeric1Price below and later decides strike-through for Zulays and
            // ModaSelvim.
            var isNumeric1PriceShown = false
            val txtPrice: String?

            // check if prices can be displayed -- is_display_product
            if( item?.is_display_product != "1" && ((ShopperSettingsCache.forceDealer != true && ShopperSettingsCache.hidePricesIfNoLogin != true) || AppConfig.isUserLoggedIn())) {
                // Prices get past the outer test when is_display_product is not "1" and either the
                // user is logged in or neither forceDealer nor hidePricesIfNoLogin is true. This
                // inner test then hides prices only for products known to be out of stock while
                // hidePricesIfNoStock is on.
                if(ShopperSettingsCache.hidePricesIfNoStock != true || item?.in_stock != false) {

                    // show price container
                    priceContainer.visibility = View.VISIBLE

                    // check if user allow to show add to cart button in product list
                    if (ShopperSettingsCache.showAddCartInList == true && item?.can_add_cart_in_list == true) {
                        // The full add-to-cart control with a quantity label needs the list-level
                        // setting and the product's own can_add_cart_in_list flag.
                        addToCartTextView.visibility = View.VISIBLE
                        addToCartTextView.setBackgroundColor(ColorsAndBackgrounds.listAddToCartColor)
                        addToCartTextView.setTextColor(ColorsAndBackgrounds.listAddToCartTextColor)
                        addToCartTextView.text = mContext.getString(R.string.add_to_cart)
                        // The label shows the count already chosen on this item, or
                        // min_order_count before any plus or minus press.
                        val quantityText = if (item.productCount != null) {
                            item.productCount?.productDecimalFormat().toString()
                        } else {
                            item.min_order_count.productDecimalFormat().toString()
                        }
                        productQuantityTextView.text = quantityText


                        // for quantity customization
                        if (ShopperSettingsCache.showQuantityCustomization == true) {
                            // Listeners are reattached on every bind so they refer to this row's
                            // item and label.
                            holder.getView<MaterialButton>(R.id.plus_button).setOnClickListener { view ->
                                onPlusClick(item, productQuantityTextView, view)
                            }
                            holder.getView<MaterialButton>(R.id.minus_button).setOnClickListener { view ->
                                onMinusClick(item, productQuantityTextView, view)
                            }
                            quantityCustomizationView.visibility = View.VISIBLE
                        } else {
                            quantityCustomizationView.visibility = View.GONE
                        }
                        addToCartContainer.show()
                    } else {
                        // This branch covers products that cannot be added from the list. The
                        // button is hidden when cart buttons are off, or when hidePricesIfNoStock
                        // is on and the product is out of stock.
                        if (ShopperSettingsCache.showAddCartInList == true) {
                            // if product's stock is 0 then hide add to cart button according to hidePricesIfNoStock field
                            if (ShopperSettingsCache.hidePricesIfNoStock == true && item?.in_stock == false) {
                                addToCartContainer.gone()
                                addToCartTextView.visibility = View.GONE
                                quantityCustomizationView.visibility = View.GONE
                            } else {
                                // if user is not allow to show add cart button and (if variant is not active or personalization is not active) then hide it!
                                if (ShopperSettingsCache.showAddCartInList != true && item?.has_variant != "1" && item?.is_personalization_active != true) {
                                    addToCartContainer.gone()
                                    addToCartTextView.visibility = View.GONE
                                    quantityCustomizationView.visibility = View.GONE
                                } else {
                                    // otherwise show add cart button without quantity customization
                                    addToCartTextView.setBackgroundColor(ColorsAndBackgrounds.listAddToCartColor)
                                    // In this case the button is shown without quantity controls.
                                    addToCartTextView.setTextColor(ColorsAndBackgrounds.listAddToCartTextColor)
                                    addToCartTextView.text = mContext.getString(R.string.add_to_cart)
                                    addToCartTextView.visibility = View.VISIBLE
                                    quantityCustomizationView.visibility = View.GONE
                                    addToCartContainer.show()
                                }
                            }
                        } else {
                            addToCartContainer.gone()
                            addToCartTextView.visibility = View.GONE
                            quantityCustomizationView.visibility = View.GONE
                        }
                    }

                    // Whether a numeric1 price is shown comes from showNumeric1Price, which also
                    // receives the discount web view and its container.
                    isNumeric1PriceShown = item?.let {
                        showNumeric1Price(
                            item = it,
                            mContext = mContext,
                            webView = specialDiscountInTheCart,
                            specialDiscountInTheCartContainer = specialDiscountInTheCartContainer
                        )
                    } ?: false
                    // The special discount text is fetched here and again in the condition below.
                    txtPrice = item?.let { specialDiscountInTheCart(item = it) }
                    // When the special discount text is present and carries no $Hata$ marker,
                    // price sizing follows hideDiscountPercentView. Otherwise it is called with
                    // true.
                    if (item != null && txtPrice?.contains("\$Hata\$") == false && !specialDiscountInTheCart(item = item).isNullOrEmpty()) {
                        changeProductPriceTextSize(
                            textSizes = textSizes,
                            txtDiscount = discountTextView,
                            txtNotDicsounted = notDiscountedTextView,
                            txtPrice = sellPriceTextView,
                            isDicsounted = ShopperSettingsCache.hideDiscountPercentView
                        )
                    } else {
                        changeProductPriceTextSize(
                            textSizes = textSizes,
                            txtDiscount = discountTextView,
                            txtNotDicsounted = notDiscountedTextView,
                            txtPrice = sellPriceTextView,
                            isDicsounted = true
                        )
                    }
                } else {
                    // Out-of-stock products with hidePricesIfNoStock on lose every price and cart
                    // control, including the special discount container.
                    priceContainer.gone()
                    quantityCustomizationView.gone()
                    addToCartContainer.gone()
                    addToCartTextView.gone()
                    specialDiscountInTheCartContainer.gone()
                }
            } else {
                // Prices that are hidden for display or login reasons hide the same set of
                // controls.
                priceContainer.gone()
                quantityCustomizationView.gone()
                addToCartContainer.gone()
                addToCartTextView.gone()
                specialDiscountInTheCartContainer.gone()
            }

            // strike through price
            if (ShopConfigHolder.isShop(ShopName.Zulays)) {
                // For Zulays, the sell price is struck through when a numeric1 price was shown,
                // and its paint flags are cleared otherwise.
                applyStrikeThrough(isNumeric1PriceShown, sellPriceTextView)
            }

            // discount
            if (item?.is_discount_active != "0" && !item?.is_discount_active.isNullOrBlank()
                && item?.is_display_discounted_active != "0"
            ) {
                // For ModaSelvim, assigning 0 clears every paint flag on the sell price before
                // discount display.
                if (ShopConfigHolder.isShop(ShopName.ModaSelvim)) {
                    sellPriceTextView.paintFlags = 0
                }
                // discount percentage
                if (ShopperSettingsCache.hideDiscountPercentView == true) {
                    // A discount of 25 is shown as "%25".
                    discountTextView.visibility = View.GONE
                } else {
                    discountTextView.visibility = View.VISIBLE
                    discountTextView.text = "%${item?.discount_percent}"
                }
                notDiscountedTextView.visibility = View.VISIBLE
                // For Pelagos, the old price is formatted from the item's raw
                // price_not_discounted, not the VAT-adjusted notDiscountedPrice, and is hidden
                // unless it is higher than price_sell.
                if (ShopConfigHolder.isShop(ShopName.Pelagos)) {
                    if ((item?.price_not_discounted ?: 0.0) > (item?.price_sell ?: 0.0)) {
                        var notDisPriceText: String? = null
                        if (item != null) {
                            notDisPriceText =
                                preparePriceText(
                                    item.price_not_discounted,
                                    item.target_currency,
                                    !vatVisible,
                                    mContext
                                )
                        }
                        notDiscountedTextView.text = notDisPriceText
                    } else {
                        notDiscountedTextView.visibility = View.GONE
                    }
                } else {
                    // All other shops show the VAT-adjusted notDiscountedPrice without zero
                    // buttons.
                    setPriceText(
                        notDiscountedTextView,
                        notDiscountedPrice,
                        item?.target_currency ?: "",
                        isDisplayZeroButtons = false
                    )
                }
                // Strike-through is added to the old price even when the Pelagos branch has hidden
                // it.
                notDiscountedTextView.paintFlags =
                    notDiscountedTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                discountTextView.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the space the old price occupies in the layout.
                notDiscountedTextView.visibility = View.INVISIBLE
                if (ShopConfigHolder.isShop(ShopName.ModaSelvim)) {
                    applyStrikeThrough(isNumeric1PriceShown, sellPriceTextView)
                }
            }

            // These ids are reported through the adapter's child click listener: the add-to-cart
            // text, the whole product container and the pager, which also receives replayed photo
            // taps.
            holder.addOnClickListener(R.id.add_to_cart_text_view)
                .addOnClickListener(R.id.product_container)
                .addOnClickListener(R.id.view_pager)


    }

    /**
     * Mutates the item's count through adjustProductCount and writes the returned text into this
     * row's quantity label.
     */
    private fun onPlusClick(item: ProductItem, productQuantityTextView: TextView, view: View) {
        productQuantityTextView.text = adjustProductCount(true, item)
    }

    /**
     * Same as onPlusClick but steps down, never below the minimum order count.
     */
    private fun onMinusClick(item: ProductItem, productQuantityTextView: TextView, view: View) {
        productQuantityTextView.text = adjustProductCount(false, item)
    }

    /**
     * Only levels 1, 2 and 3 change the sizes; any other value keeps the previous sizes and still
     * stores the level as columnCount. Rows already on screen keep their old sizes until they are
     * bound again.
     */
    fun setTextSizeLevel(level: Int) {
        textSizes.columnCount = level
        applyTextSizes()
    }

    /**
     * More columns give smaller text. For example, level 3 sets 10 for tags and prices, 8 for the
     * old price and 12 for the title.
     */
    private fun applyTextSizes() {
        when (textSizes.columnCount) {
            1 -> {
                textSizes.scrollX = 14F
                textSizes.focusY = 14F
                textSizes.focusRatio = 12F
                textSizes.scrollY = 14F
                textSizes.focusX = 14F
            }
            2 -> {
                textSizes.scrollX = 12F
                textSizes.focusY = 13F
                textSizes.focusRatio = 10F
                textSizes.scrollY = 12F
                textSizes.focusX = 13F
            }
            3 -> {
                textSizes.scrollX = 10F
                textSizes.focusY = 10F
                textSizes.focusRatio = 8F
                textSizes.scrollY = 10F
                textSizes.focusX = 12F
            }
        }
        // A credit card discount puts two price lines in each cell, so two- and three-column
        // layouts shrink the price sizes further. For example, level 2 becomes 11 and 9, while
        // level 1 is unchanged.
        if ((ShopperSettingsCache.creditCardSpecialDiscount
                ?: 0.0) > 0
        ) {
            when (textSizes.columnCount) {
                2 -> {
                    textSizes.focusY = 11F
                    textSizes.focusRatio = 9F
                }
                3 -> {
                    textSizes.focusY = 9F
                    textSizes.focusRatio = 7F
                }
            }
        }

    }

    /**
     * Adds strike-through when requested; otherwise assigning 0 clears every paint flag on the
     * view, not only strike-through.
     */
    private fun  applyStrikeThrough(strikeThrough: Boolean, txtPrice: TextView?) {
        if(strikeThrough) {
            txtPrice?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            txtPrice?.paintFlags = 0
        }
    }
}
