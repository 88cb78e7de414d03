/*
 * Binds a list of catalog product options into fixed-width RecyclerView cards that show the price,
 * discount, stock and tag badges, an optional deal countdown and an image. The constructor derives
 * the card width from the screen width and the caller's page name, and derives text sizes from
 * spanCount. onCreateViewHolder applies that width, and each ProductViewHolder sets fonts, sizes
 * and the photo aspect ratio once when it is created. onBindViewHolder recomputes VAT-adjusted
 * prices into adapter fields for the current item, pins badges to the photo by editing
 * ConstraintSet rules, and decides whether prices are shown from settings and login state. A tap
 * calls the optional callback, logs an analytics event and opens the product detail screen.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.CountDownTimer
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.GalleryViewState
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.extension.toProductItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.DataBindingAdatpers
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.extensions.invisible
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.shopper.util.specialDiscountInTheCart
import com.velvania.shopper.util.changeProductPriceTextSize
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.storeexpress.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * page selects the width formula in init, hideVisibility is the visibility given to the deal
 * container whenever no countdown runs, and onItemClickListener receives the adapter position that
 * was captured when the card was bound.
 */
class ProductCatalogAdapter(
    val items: ArrayList<IndexItem.OptionsBean>,
    val spanCount: Int,
    private val context: Context,
    private val hideVisibility: Int,
    private val page: String,
    private val onItemClickListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<ProductCatalogAdapter.ProductViewHolder>() {

    private val tag = this.javaClass.simpleName
    /**
     * Parses deal_end_date, so the server must send day.month.year hour:minute:second with dots
     * and colons exactly as in this pattern.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Stays 0 when page matches neither name checked in init, and onCreateViewHolder uses this
     * value as the card's layout width.
     */
    private var itemWidth = 0
    /**
     * The three sizes are in sp, because they are passed to the TextView.textSize setter.
     */
    private var tagTextSize = 0
    private var priceTextSize = 0
    private var titleTextSize = 0
    /**
     * The next three fields are overwritten at the start of every onBindViewHolder call and are
     * shared by all holders, so they hold valid data only while one bind runs.
     */
    private var showVat = false
    private var sellPriceWithVat = 0.0
    private var notDiscountedPriceWithVat = 0.0
    private var scaleFactor = 1.0
    /**
     * Keeps the most recently started timer; each holder also keeps its own timer in holderTimer.
     */
    private var countDownTimer: CountDownTimer? = null
    var isTimerRunning = false

    init {
        // Item width leaves a part of the next item visible when the list scrolls
        when (page) {
            "SimilarProductsBottomSheetFragment" -> {
                // The extra eighth of a span leaves part of the next card visible. With spanCount
                // 2 and 5 items the divisor is 2.25, so a 1080 px screen gives 480 px cards; when
                // the item count equals spanCount, the screen is split evenly.
                scaleFactor = if (items.size != spanCount) (spanCount + (spanCount / 8.0)) else spanCount.toDouble()
                itemWidth = (Toolkt.screenWidth / scaleFactor).toInt()
            }

            "ShowcaseBaseAdapter" -> {
                if (spanCount == 1) {
                    // A single-span row shrinks only slightly: the divisor is 1.015625, so 1080 px
                    // becomes 1063 px.
                    scaleFactor = if (items.size != spanCount) (spanCount + (spanCount / 64.0)) else spanCount.toDouble()
                    itemWidth = (Toolkt.screenWidth / scaleFactor).toInt()
                } else {
                    // Subtracting 1 makes the cards wider than 1/spanCount. With spanCount 3 the
                    // divisor is 3.375 − 1 = 2.375, which gives 454 px on a 1080 px screen; with
                    // spanCount 2 it is 1.25, which gives 864 px.
                    scaleFactor = if (items.size != spanCount) (spanCount + (spanCount / 8.0) - 1) else spanCount.toDouble()
                    itemWidth = (Toolkt.screenWidth / scaleFactor).toInt()
                }
            }
        }

        // More columns get smaller text. Any spanCount other than 1, 2 or 3, including 0 or a
        // negative value, falls into the smallest tier.
        when (spanCount) {
            1 -> {
                tagTextSize = 14
                priceTextSize = 14
                titleTextSize = 16
            }

            2 -> {
                tagTextSize = 12
                priceTextSize = 12
                titleTextSize = 14
            }

            3 -> {
                tagTextSize = 10
                priceTextSize = 10
                titleTextSize = 12
            }

            else -> {
                tagTextSize = 8
                priceTextSize = 8
                titleTextSize = 10
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Maps a configured relation tag name to the item's matching flag field. Only the exact value
     * "1" enables the tag, and any name outside s1 to s10 returns false, so the badge is hidden.
     */
    private fun isTagEnabled(item: IndexItem.OptionsBean, tagName: String): Boolean {
        return when (tagName) {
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
     * Runs in a fixed order: the external callback first, then the analytics event with the
     * literal source "katalog", then navigation. A null intent skips only the navigation step.
     */
    private fun handleItemClick(position: Int, item: IndexItem.OptionsBean, context: Context, view: View) {
        onItemClickListener?.invoke(position)
        AnalyticsLogger.logClickShowCase(
            AnalyticsLogger.ClickShowCaseData(
                item.name,
                item.type_id,
                item.type,
                "katalog"
            )
        )
        // The detail screen receives the product's type_id together with the current address
        // session key.
        val intent = ProductDetailActivity.createIntent(context, item.type_id, AddressSession.getSessionKey())
        if (intent != null) {
            context.startActivity(intent)
        }
    }

    /**
     * Copies the container's current constraints, attaches the badge to two edges of the photo,
     * and writes the rules back. TagPosition.hide, or any value not listed, hides the badge
     * instead; the constraints are still reapplied.
     */
    private fun applyTagPosition(position: TagPosition, view: View, container: ConstraintLayout) {
        view.visibility = View.VISIBLE
        val cSet = ConstraintSet()
        cSet.clone(container)

        when (position) {
            TagPosition.right_top -> {
                cSet.connect(view.id, ConstraintSet.RIGHT, R.id.photo, ConstraintSet.RIGHT)
                cSet.connect(view.id, ConstraintSet.TOP, R.id.photo, ConstraintSet.TOP)
            }

            TagPosition.left_top -> {
                cSet.connect(view.id, ConstraintSet.TOP, R.id.photo, ConstraintSet.TOP)
                cSet.connect(view.id, ConstraintSet.LEFT, R.id.photo, ConstraintSet.LEFT)
            }

            TagPosition.left_bottom -> {
                cSet.connect(view.id, ConstraintSet.BOTTOM, R.id.photo, ConstraintSet.BOTTOM)
                cSet.connect(view.id, ConstraintSet.LEFT, R.id.photo, ConstraintSet.LEFT)
            }

            TagPosition.right_bottom -> {
                cSet.connect(view.id, ConstraintSet.BOTTOM, R.id.photo, ConstraintSet.BOTTOM)
                cSet.connect(view.id, ConstraintSet.RIGHT, R.id.photo, ConstraintSet.RIGHT)
            }

            else -> view.visibility = View.GONE
        }
        cSet.applyTo(container)
    }

    private fun startCountdown(viewHolder: ProductViewHolder, milliseconds: Long) {
        // The flag is set here and is not cleared anywhere in this adapter.
        isTimerRunning = true
        // The new timer is stored both on the adapter and on the holder, so the next bind of this
        // holder can cancel it.
        val items = IntervalCountDownTimer(milliseconds, viewHolder, this).start()
        countDownTimer = items
        viewHolder.holderTimer = items
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val item = items[position]
        val context = holder.itemView.context
        // A recycled holder may still have a countdown from its previous item; cancelling it first
        // stops that timer from updating the views of the new item.
        holder.holderTimer?.cancel()
        holder.holderTimer = null

        // Setup VAT and price
        showVat = item.display_vat == "1" ||
                ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.VipBrands

        // VAT is added when the item's display_vat is "1" or the shop is VipBrands; otherwise the
        // raw prices are used unchanged.
        sellPriceWithVat = if (showVat)
            Tool.addVat(item.price_sell, item.vat)
        else
            item.price_sell

        notDiscountedPriceWithVat = if (showVat)
            Tool.addVat(item.price_not_discounted, item.vat)
        else
            item.price_not_discounted

        val appSettings = AppSettings
        val hidePosition = TagPosition.hide

        // New product tag
        if (appSettings.newListPosition != TagPosition.hide)
            // This only positions the badge; the is_new_product check further down makes the final
            // visibility decision.
            applyTagPosition(AppSettings.newListPosition, holder.newProduct, holder.productContainer)
        else holder.newProduct.visibility = View.GONE

        // Stock tag
        if (item.in_stock) {
            // In-stock and out-of-stock items use separate position settings but share the same
            // stock view.
            if (appSettings.stockListPosition != hidePosition)
                applyTagPosition(
                    AppSettings.stockListPosition,
                    holder.stock,
                    holder.productContainer
                )
            else holder.stock.visibility = View.GONE
            // Background and text are set even when the badge is hidden, so the view is ready if a
            // later bind makes it visible.
            holder.stock.background = ColorsAndBackgrounds.getCommonInStockBackground()
            holder.stock.text = context.getString(R.string.in_stock)
        } else {
            if (appSettings.stockOutListPosition != hidePosition)
                applyTagPosition(
                    AppSettings.stockOutListPosition,
                    holder.stock,
                    holder.productContainer
                )
            else holder.stock.visibility = View.GONE
            holder.stock.background = ColorsAndBackgrounds.getCommonStockOutBackground()
            // A configured out-of-stock text replaces the string resource, unless that text is
            // null or empty.
            if (appSettings.stockOutText.isNullOrEmpty()) {
                holder.stock.text = context.getString(R.string.out_stock)
            } else {
                holder.stock.text = appSettings.stockOutText
            }
        }

        // S1-S4 tags
        if (appSettings.s1ListPosition != hidePosition) {
            // With no cached s1Tag, the lookup gets a name that isTagEnabled rejects, so the badge
            // is hidden. The s2 to s4 blocks below follow the same rule.
            val s1Tag = ShopperSettingsCache.s1Tag?.relationTag ?: ""
            if (isTagEnabled(item, s1Tag))
                applyTagPosition(AppSettings.s1ListPosition, holder.s1Tag, holder.productContainer)
            else holder.s1Tag.visibility = View.GONE
        } else holder.s1Tag.visibility = View.GONE

        if (appSettings.s2ListPosition != hidePosition) {
            val s2Tag = ShopperSettingsCache.s2Tag?.relationTag ?: ""
            if (isTagEnabled(item, s2Tag))
                applyTagPosition(AppSettings.s2ListPosition, holder.s2Tag, holder.productContainer)
            else holder.s2Tag.visibility = View.GONE
        } else holder.s2Tag.visibility = View.GONE

        if (appSettings.s3ListPosition != hidePosition) {
            val s3Tag = ShopperSettingsCache.s3Tag?.relationTag ?: ""
            if (isTagEnabled(item, s3Tag))
                applyTagPosition(AppSettings.s3ListPosition, holder.s3Tag, holder.productContainer)
            else holder.s3Tag.visibility = View.GONE
        } else holder.s3Tag.visibility = View.GONE

        if (appSettings.s4ListPosition != hidePosition) {
            val s4Tag = ShopperSettingsCache.s4Tag?.relationTag ?: ""
            if (isTagEnabled(item, s4Tag))
                applyTagPosition(AppSettings.s4ListPosition, holder.s4Tag, holder.productContainer)
            else holder.s4Tag.visibility = View.GONE
        } else holder.s4Tag.visibility = View.GONE


        // Overrides the visibility set by applyTagPosition above: a product that is not new always
        // hides the badge.
        if (item.is_new_product == "1")
            holder.newProduct.visibility =
                if (appSettings.newListPosition != hidePosition) View.VISIBLE else View.GONE
        else holder.newProduct.visibility = View.GONE

        // Discount and price display
        val showDiscount = item.is_discount_active != "0" &&
                !item.is_discount_active.isNullOrBlank() &&
                item.is_display_discounted_active != "0"

        // && binds tighter than ||, so the discount branch runs when showDiscount is true, or when
        // category_name is null and the two prices differ.
        if (showDiscount || item.category_name == null && item.price_sell != item.price_not_discounted) {
            // A null hideDiscountPercentView counts as "not hidden". INVISIBLE keeps the badge's
            // space, so the layout does not shift between cards.
            if (ShopperSettingsCache.hideDiscountPercentView != true && item.discount_percent != 0) {
                holder.discountPercent.visibility = View.VISIBLE
                // The percent sign comes before the number, so 20 is shown as "%20".
                holder.discountPercent.text = "%${item.discount_percent}"
            } else holder.discountPercent.visibility = View.INVISIBLE

            holder.priceNotDiscounted.visibility = View.VISIBLE
            // Pelagos shows the raw price_not_discounted, not the VAT-adjusted value, and hides it
            // unless it is above the sell price. Other apps show notDiscountedPriceWithVat
            // unconditionally.
            if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Pelagos)) {
                if (item.price_not_discounted > item.price_sell)
                    holder.priceNotDiscounted.text = preparePriceText(
                        item.price_not_discounted, item.target_currency ?: "", !showVat, this.context
                    )
                else holder.priceNotDiscounted.visibility = View.GONE
            } else setPriceText(holder.priceNotDiscounted, notDiscountedPriceWithVat, item.target_currency ?: "", false)

            // The flag is added with OR, so the view's existing paint flags are kept.
            holder.priceNotDiscounted.paintFlags =
                holder.priceNotDiscounted.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.discountPercent.visibility = View.INVISIBLE
            holder.priceNotDiscounted.visibility = View.INVISIBLE
        }
        holder.title.text = item.name

        // A positive credit-card discount switches the sell price to a two-line COD / CC view.
        if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0.0) {
            holder.priceSell.maxLines = 2
            // Hides the struck-through price, even if the discount branch above made it visible.
            holder.priceNotDiscounted.visibility = View.INVISIBLE

            // Example: sellPriceWithVat 200 and a 10 discount give 200 − 10·200/100 = 180. Turkish
            // locale formatting uses "." for grouping and "," for decimals, so 1234.5 with 2
            // decimals becomes "1.234,50" followed by the currency.
            val discountedCreditCardPrice =
                "${String.format(
                    Locale("tr", "TR"),
                    "%,." + AppConfig.getDecimalCount() + "f",
                    sellPriceWithVat - ((ShopperSettingsCache.creditCardSpecialDiscount
                        ?: 0.0) * sellPriceWithVat) / 100
                )} ${item.target_currency}"

            val priceText = preparePriceText(sellPriceWithVat, item.target_currency ?: "", !showVat, context)

            // Below API 24 only the deprecated single-argument fromHtml exists.
            val zoomedText = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                Html.fromHtml("<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $discountedCreditCardPrice<b></font></p>")
            } else {
                // FROM_HTML_MODE_LEGACY is 0, so OR-ing it leaves the flag equal to
                // FROM_HTML_MODE_COMPACT.
                Html.fromHtml(
                    "<p>COD: $priceText<br><font color='#e56b4e'><b>CC\u00A0\u00A0 : $discountedCreditCardPrice<b></font></p>",
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_MODE_LEGACY
                )
            }
            holder.priceSell.text = zoomedText
            // Forces left-to-right so the label, colon and amount keep their order in RTL locales.
            holder.priceSell.textDirection = TextView.TEXT_DIRECTION_LTR

        } else {
            setPriceText(holder.priceSell, sellPriceWithVat, item.target_currency ?: "", !showVat)
        }

        // Price visibility
        if (item.is_display_product != "1" &&
            (ShopperSettingsCache.forceDealer != true &&
                    ShopperSettingsCache.hidePricesIfNoLogin != true || AppConfig.isLoggedIn()) &&
            (ShopperSettingsCache.hidePricesIfNoStock != true || item.in_stock)
        ) {
            // Prices show only when is_display_product is not "1", when either forceDealer and
            // hidePricesIfNoLogin are both not true or the user is logged in, and when
            // hidePricesIfNoStock is not true or the item is in stock. Any exception from the
            // special-discount setup is logged and the bind continues.
            try {
                holder.layoutPriceContainer.show()
                holder.specialDiscountContainer.show()
                showNumeric1Price(
                    item.toProductItem(),
                    this.context,
                    holder.specialDiscountWebView,
                    holder.specialDiscountContainer
                )
            } catch (e: Exception) {
                Log.d("mami", "onBindViewHolder: ")
            }

            // Adjust text sizes
            val galleryViewState: GalleryViewState = GalleryViewState().apply {
                // Both values are set to the column-dependent priceTextSize before being passed to
                // changeProductPriceTextSize.
                setFocusY(priceTextSize.toFloat())
                setFocusRatio(priceTextSize.toFloat())
            }
            try {

                // The cached hide flag is passed only when the cart discount text is non-empty and
                // lacks the marker string. A null result makes the contains(...) == false check
                // fail, so it goes to the branch that passes true.
                if (specialDiscountInTheCart(item.toProductItem())?.contains("\$Hata\$") == false && !specialDiscountInTheCart(item.toProductItem()).isNullOrEmpty()) {
                    changeProductPriceTextSize(
                        galleryViewState,
                        holder.discountPercent,
                        holder.priceNotDiscounted,
                        holder.priceSell,
                        ShopperSettingsCache.hideDiscountPercentView
                    )
                } else {
                    changeProductPriceTextSize(
                        galleryViewState,
                        holder.discountPercent,
                        holder.priceNotDiscounted,
                        holder.priceSell,
                        true
                    )
                }
            } catch (e: Exception) {
                Log.e("mami", "catalogError: ${e.localizedMessage}")
            }


            // Deal counter
            if (item.deal == 1 && ShopperSettingsCache.isShowOpportunityCounter) {
                // The remaining time is end minus now in milliseconds. A deal whose end is already
                // past uses hideVisibility instead of starting a timer.
                val dealEndDate = dateFormat.parse(item.deal_end_date)
                if (Date().before(dealEndDate)) {
                    // A new timer starts on every bind of an active deal; the cancel at the top of
                    // this method keeps only one timer per holder.
                    startCountdown(holder, dealEndDate.time - Date().time)
                    holder.dealContainer.visibility = View.VISIBLE
                } else holder.dealContainer.visibility = hideVisibility
            } else holder.dealContainer.visibility = hideVisibility
        } else {
            // Hides the price row and the special-discount area together with the deal counter, so
            // none of them show for hidden-price items.
            holder.layoutPriceContainer.invisible()
            holder.dealContainer.visibility = hideVisibility
            holder.specialDiscountContainer.invisible()
        }

        // Image loading
        val encodedUrl = Tool.encodeTurkishCharactersInUrl(item.image)
        // The image URL is first passed through Tool.encodeTurkishCharactersInUrl.
        holder.photo.loadUrl(encodedUrl)

        // Click listener
        holder.itemView.setOnClickListener { view ->
            handleItemClick(position, item, context, view) }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        val view =
            layoutInflater.inflate(R.layout.item_showcase_catalog_product, parent, false)

        // Every card gets the fixed itemWidth from init, and its height wraps the content.
        val layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams

        return ProductViewHolder(view)
    }

    /**
     * Inner class so it can read items, the text sizes, spanCount and tag from the adapter. Each
     * !! lookup throws if the inflated layout lacks that id. The styling in init runs once per
     * holder, while onBindViewHolder changes only content and visibility.
     */
    inner class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val layoutPriceContainer: View = v.findViewById(R.id.layout_price_container)!!
        val photo: ImageView = v.findViewById(R.id.photo)!!
        val title: TextView = v.findViewById(R.id.title)!!
        val discountPercent: TextView =
            layoutPriceContainer.findViewById(R.id.discount_percent)!!
        val priceNotDiscounted: TextView =
            layoutPriceContainer.findViewById(R.id.price_not_discounted)!!
        val priceSell: TextView = layoutPriceContainer.findViewById(R.id.price_sell)!!
        val productContainer: ConstraintLayout = v.findViewById(R.id.product_container)!!
        val newProduct: TextView = v.findViewById(R.id.new_product)!!
        val stock: TextView = v.findViewById(R.id.stock)!!
        val s1Tag: TextView = v.findViewById(R.id.s1)!!
        val s2Tag: TextView = v.findViewById(R.id.s2)!!
        val s3Tag: TextView = v.findViewById(R.id.s3)!!
        val s4Tag: TextView = v.findViewById(R.id.s4)!!
        val dealContainer: LinearLayout = v.findViewById(R.id.deal_container_linear_layout)!!
        val dayOfRemaining: TextView = v.findViewById(R.id.day_of_remaining)!!
        val hourOfRemaining: TextView = v.findViewById(R.id.hour_of_remaining)!!
        val minuteOfRemaining: TextView = v.findViewById(R.id.minute_of_remaining)!!
        val specialDiscountContainer: LinearLayout = layoutPriceContainer.findViewById(R.id.special_discount_in_the_cart_containerr)!!
        val specialDiscountWebView: WebView = layoutPriceContainer.findViewById(R.id.special_discount_in_the_cartt)!!
        var holderTimer: CountDownTimer? = null

        init {
            // The ratio comes from the first item only and applies to every card; an empty list
            // uses 1.0. A ratio below minImageRatio is raised to it.
            var ratio = if (items.isNotEmpty()) items[0].image_ratio else 1.0f
            if (ratio < ShopperSettingsCache.minImageRatio ?: 0.0f) {
                ratio = ShopperSettingsCache.minImageRatio ?: 0.0f
            }

            // Use LayoutParams to set dimension ratio programmatically
            val layoutParams = photo.layoutParams as ConstraintLayout.LayoutParams
            // The ratio is passed as height over width. For example, image_ratio 0.8 gives
            // "H,1.25", so the photo's height is 0.8 times its width.
            val dimensionRatio = "H,${1 / ratio}"
            layoutParams.dimensionRatio = dimensionRatio

            Logger.d(tag, dimensionRatio)

            title.typeface = FontManager.getTitleFont()
            discountPercent.typeface = FontManager.getPrimaryFont()
            priceNotDiscounted.typeface = FontManager.getTitleFont()


            // In credit-card mode, the two-line HTML price uses the default typeface instead of
            // the app font.
            priceSell.typeface = if ((ShopperSettingsCache.creditCardSpecialDiscount ?: 0.0) > 0.0 ) Typeface.DEFAULT else FontManager.getPrimaryFont()

            discountPercent.background = ColorsAndBackgrounds.getCommonDiscountBackground()
            priceSell.setTextColor(ColorsAndBackgrounds.getAppMainColor())

            priceSell.textSize = priceTextSize.toFloat()
            // The struck-through price is 2 sp smaller than the sell price.
            priceNotDiscounted.textSize = priceTextSize.toFloat().minus(2)
            title.textSize = titleTextSize.toFloat()
            discountPercent.textSize = priceTextSize.toFloat()

            // The DataBindingAdatpers helper runs before the size and font lines, so those later
            // settings take effect after the helper's styling.
            DataBindingAdatpers.setNewTag(newProduct, spanCount)
            newProduct.textSize = tagTextSize.toFloat()
            newProduct.typeface = FontManager.getPrimaryFont()


            DataBindingAdatpers.setS1Tag(s1Tag, spanCount)
            s1Tag.textSize = tagTextSize.toFloat()
            s1Tag.typeface = FontManager.getPrimaryFont()


            DataBindingAdatpers.setS2Tag(s2Tag, spanCount)
            s2Tag.textSize = tagTextSize.toFloat()
            s2Tag.typeface = FontManager.getPrimaryFont()

            DataBindingAdatpers.setS3Tag(s3Tag, spanCount)
            s3Tag.textSize = tagTextSize.toFloat()
            s3Tag.typeface = FontManager.getPrimaryFont()


            DataBindingAdatpers.setS4Tag(s4Tag, spanCount)
            s4Tag.textSize = tagTextSize.toFloat()
            s4Tag.typeface = FontManager.getPrimaryFont()


            stock.textSize = tagTextSize.toFloat()
            stock.typeface = FontManager.getPrimaryFont()

            // The countdown digits use the badge size so they stay in scale with the column count.
            dayOfRemaining.textSize = tagTextSize.toFloat()
            hourOfRemaining.textSize = tagTextSize.toFloat()
            minuteOfRemaining.textSize = tagTextSize.toFloat()

            // The WebView starts at 150 percent zoom.
            specialDiscountWebView.setInitialScale(150)

        }
    }
}
