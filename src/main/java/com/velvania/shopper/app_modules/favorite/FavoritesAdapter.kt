/*
 * Shows a user's favorite products as a filterable list of cards, each with price, discount,
 * stock, rating and variant selectors. The RecyclerView reads items through getItemCount and
 * onBindViewHolder, which both use filteredItems, so the empty convert override is never the
 * rendering path. filteredItems starts as the same list as items, and the search Filter later
 * swaps it through setFilteredItems before it calls notifyDataSetChanged. A bind fills one card
 * from adapter settings and login state. It also sends ProductSelectedEvent messages for variants
 * it picks automatically. Clicks on the arrow and buy buttons go to the two callbacks given to the
 * constructor, and the other child clicks are registered with BaseQuickAdapter.
 */
package com.velvania.shopper.app_modules.favorite

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Filter
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.databinding.ProductDetailBinding
import com.velvania.shopper.events.EventBus as AppEventBus
import com.velvania.shopper.events.ProductSelectedEvent
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.preparePriceText
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.showNumeric1Price
import com.velvania.storeexpress.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Keeps two lists: items is the full list handed to BaseQuickAdapter, and filteredItems is what
 * gets counted and bound. openExtraMenu receives the clicked view, the item and its filtered
 * position. showSimilarProducts receives only the item's category_id.
 */
class FavoritesAdapter(
    private val items: ArrayList<ProductItem>,
    private val openExtraMenu: (view: View, item: ProductItem, position: Int) -> Unit,
    private val showSimilarProducts: (categoryId: String) -> Unit
) : BaseQuickAdapter<ProductItem, FavoritesAdapter.CustomViewHolder>(R.layout.item_favorite, items) {
    private val TAG = "FavoritesAdapter"
    /**
     * deal_end_date must match this day.month.year hour:minute:second pattern for parse to
     * succeed. It is parsed on every bind of an in-stock item and on every updateVariantVisibility
     * call, even when deal is 0.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
    /**
     * Starts as the same list object as items, not a copy, so until the first filter result
     * arrives both names point to one list.
     */
    private var filteredItems: ArrayList<ProductItem> = items
    /**
     * Per-bind scratch value shared across all rows. It is overwritten at the start of each
     * onBindViewHolder, so it only holds meaning during one bind.
     */
    private var displayVat = false
    /**
     * Price actually shown on the card: price_sell, passed through Tool.addVat with the item's vat
     * when displayVat is true. Recomputed on each bind.
     */
    private var displayPrice: Double = 0.0
    /**
     * Struck-through original price, derived the same way as displayPrice but from
     * price_not_discounted.
     */
    private var notDiscountedPrice: Double = 0.0
    /**
     * Text for the second variant picked automatically during a bind. It is not reset at the start
     * of a bind and is cleared only when a first variant is already chosen. A value set on one row
     * can therefore still be present when a later row fills colorText.
     */
    private var selectedVariantText: String? = null

    /**
     * Inner class, so it can reach the adapter's members. The binding is created once per holder,
     * not once per bind.
     */
    inner class CustomViewHolder(v: View) : BaseViewHolder(v) {
        private var binding: ProductDetailBinding? = null

        init {
            // Binding is nullable here, and every later access goes through ?. so a missing
            // binding simply skips the update.
            binding = DataBindingUtil.bind(v)
            // Discount background and price color are applied once when the holder is created.
            // Binds never reset them, so they stay the same on every recycled card.
            binding?.discountText?.background = ColorsAndBackgrounds.commonDiscountBackground
            binding?.priceText?.setTextColor(
                ColorsAndBackgrounds.appMainColor
            )
        }

        fun getBinding(): ProductDetailBinding? {
            return binding
        }
    }

    /**
     * Returns a new Filter on each call. Android runs performFiltering off the main thread and
     * then delivers its result to publishResults.
     */
    fun getSearchFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // An empty constraint yields the full items list itself, not a copy, so
                // filteredItems becomes the same object as items again.
                val filteredList: ArrayList<ProductItem>? = if (constraint.isEmpty()) {
                    items
                } else {
                    // The lowered query goes to filterByTitle. For example, typing "Sho" becomes
                    // "sho" and matches a title such as "Running Shoes".
                    filterByTitle(constraint.toString().lowercase())
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering only ever stores an
                // ArrayList<ProductItem> in values. The list is swapped before the notify, so the
                // RecyclerView re-reads the new count and rows.
                setFilteredItems(results.values as ArrayList<ProductItem>)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Scans the full items list, never the current filtered one, so each new query starts from
     * everything. Matching is a case-insensitive substring test on title, and list order is kept.
     * No match gives an empty list.
     */
    fun filterByTitle(query: String): ArrayList<ProductItem> {
        val filteredList = ArrayList<ProductItem>()
        for (item in items) {
            if (item.title.lowercase().contains(query, ignoreCase = true)) {
                filteredList.add(item)
            }
        }
        return filteredList
    }

    /**
     * Overrides BaseQuickAdapter's count so the RecyclerView sees only the filtered rows, while
     * the base adapter's data stays items.
     */
    override fun getItemCount(): Int {
        return filteredItems.size
    }

    fun getAllItems() = items

    fun getFilteredItems() = filteredItems

    /**
     * Left empty because onBindViewHolder is overridden and does all binding itself.
     */
    override fun convert(holder: CustomViewHolder, item: ProductItem) {}

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        // Only the exact string "1" turns VAT display on. Any other value, including null, leaves
        // prices as stored.
        displayVat = filteredItems[position].display_vat == "1"

        // Gives the data-binding layout the row's item before the manual view updates below, which
        // then overwrite individual views.
        holder.getBinding()?.setProductItem(filteredItems[position])
        // Only for the app this check names, the delivery text may wrap to four lines. Other apps
        // keep the layout's own limit.
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ElektroMarketim)) {
            holder.getBinding()?.deliveryText?.maxLines = 4
        }
        // The lambda captures position at bind time, so the click acts on the row index that was
        // current when the card was bound.
        holder.getBinding()?.arrowIcon?.setOnClickListener {
            onExtraMenuClick(this, position, it)
        }
        // Example: price_sell 100 with display_vat "1" goes through Tool.addVat with the item's
        // vat. With display_vat "0" it shows 100 as stored.
        displayPrice = if (displayVat) {
            Tool.addVat(filteredItems[position].price_sell, filteredItems[position].vat)
        } else {
            filteredItems[position].price_sell
        }
        notDiscountedPrice = if (displayVat) {
            Tool.addVat(
                filteredItems[position].price_not_discounted, filteredItems[position].vat
            )
        } else {
            filteredItems[position].price_not_discounted
        }

        // Extension on the item that fills the web description and details layout from the item's
        // own data, using the holder's context.
        filteredItems[position].showNumeric1Price(
            holder.itemView.context, holder.getBinding()?.descriptionWeb, holder.getBinding()?.detailsLayout
        )

        /**
         * in stock or out of stock
         */
        if (filteredItems[position].in_stock) {
            // An in-stock badge is shown unless the settings hide it. An out-of-stock badge is
            // always shown, using the custom text when one is set.
            if (AppSettings.getInStockTagPosition() != TagPosition.hide) {
                holder.getBinding()?.skuText?.visibility = View.VISIBLE
                holder.getBinding()?.skuText?.background =
                    ColorsAndBackgrounds.commonInStockBackground
                holder.getBinding()?.skuText?.text =
                    holder.getBinding()?.skuText?.context?.getString(R.string.in_stock)
            } else {
                holder.getBinding()?.skuText?.visibility =
                    View.GONE
            }
        } else {
            holder.getBinding()?.skuText?.visibility = View.VISIBLE
            holder.getBinding()?.skuText?.background =
                ColorsAndBackgrounds.commonStockOutBackground
            if (!AppSettings.getOutOfStockText().isNullOrEmpty()) {
                holder.getBinding()?.skuText?.text =
                    AppSettings.getOutOfStockText()
            } else {
                holder.getBinding()?.skuText?.text =
                    holder.getBinding()?.skuText?.context?.getString(R.string.out_stock)
            }
        }

        /**
         * discount percent
         */
        if (filteredItems[position].is_discount_active != "0" && !filteredItems[position].is_discount_active.isNullOrBlank()) {
            // The discount badge and old price need both flags: is_discount_active must be
            // non-blank and not "0", and is_display_discounted_active must not be "0". Example:
            // "1" and "1" shows them; either one at "0" hides both.
            if (filteredItems[position].is_display_discounted_active != "0") {
                if (ShopperSettingsCache.hideDiscountPercentView == true) {
                    holder.getBinding()?.discountText?.visibility = View.GONE
                } else {
                    holder.getBinding()?.discountText?.visibility =
                        View.VISIBLE
                    // Builds the badge with the percent sign first, so a discount_percent of 15
                    // shows as "%15".
                    holder.getBinding()?.discountText?.text = "%" + filteredItems[
                        position
                    ].discount_percent
                }
                holder.getBinding()?.oldPriceText?.visibility = View.VISIBLE
                holder.getBinding()?.priceText?.setPadding(10, 0, 0, 0)
                holder.getBinding()?.oldPriceText?.setPadding(10, 0, 0, 0)
                // The old price uses notDiscountedPrice, so it gets VAT the same way as the main
                // price. A missing currency becomes an empty string.
                holder.getBinding()?.oldPriceText?.setPriceText(
                    notDiscountedPrice, filteredItems[position].target_currency ?: "", false
                )
                // Adds the strike-through flag to the existing paint flags instead of replacing
                // them.
                holder.getBinding()?.oldPriceText?.paintFlags =
                    (holder.getBinding()?.oldPriceText?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.getBinding()?.discountText?.visibility = View.GONE
                holder.getBinding()?.oldPriceText?.visibility = View.GONE
            }
        } else {
            holder.getBinding()?.discountText?.visibility = View.GONE
            holder.getBinding()?.oldPriceText?.visibility = View.GONE
        }

        holder.getBinding()?.deliveryText?.text = filteredItems[position].title

        // Forces left-to-right so the number and currency keep their order in right-to-left
        // locales.
        holder.getBinding()?.priceText?.textDirection = View.TEXT_DIRECTION_LTR
        // The negated displayVat flag is passed to preparePriceText along with the currency and
        // context. The text is set only when the view has a context.
        holder.getBinding()?.priceText?.text = holder.getBinding()?.priceText?.context?.let {
            displayPrice.preparePriceText(
                filteredItems[position].target_currency ?: "", displayVat.not(), it
            )
        }

        //show the price area only when prices may be shown for this product
        if (!filteredItems[position].is_display_product.equals("1") &&
            !((ShopperSettingsCache.hidePricesIfNoLogin == true || ShopperSettingsCache.forceDealer == true) && !AppConfig.isLoggedIn()) &&
            !(ShopperSettingsCache.hidePricesIfNoStock == true && !filteredItems[position].in_stock)
        ) {
            // Reached only when all three price gates pass: is_display_product is not "1"; the
            // shopper is logged in, or neither hidePricesIfNoLogin nor forceDealer is true; and
            // the item is in stock, or hidePricesIfNoStock is not true. A null setting counts as
            // false because of the == true checks.
            holder.getBinding()?.priceLayout?.visibility = View.VISIBLE

            //if product out of stock then cannot add to cart
            if (!filteredItems[position].in_stock) {
                holder.getBinding()?.addToCartButton?.visibility = View.GONE
            } else {
                // Parsed before the deal check, so the date string is read even when deal is 0.
                val dealDate = dateFormat.parse(filteredItems[position].deal_end_date)

                //check for deals
                if (filteredItems[position].deal == 0 || (filteredItems[position].deal == 1 && Date().before(
                        dealDate
                    )))
                {
                    // The cart button shows when deal is 0, or when deal is 1 and the current time
                    // is before the deal end. Any other deal value, or a deal that has ended,
                    // hides it.
                    holder.getBinding()?.addToCartButton?.visibility = View.VISIBLE
                } else {
                    holder.getBinding()?.addToCartButton?.visibility = View.GONE
                }
            }
        } else {
            // When prices are hidden, the variant layouts are hidden here too. The variant branch
            // below still calls updateVariantVisibility, which applies its own rules on top.
            holder.getBinding()?.priceLayout?.visibility =
                View.GONE
            holder.getBinding()?.addToCartButton?.visibility = View.GONE
            holder.getBinding()?.sizeLayout?.visibility = View.GONE
            holder.getBinding()?.colorLayout?.visibility = View.GONE
        }

        // A missing image or missing small URL becomes an empty string, passed on to loadUrl.
        holder.getBinding()?.mainImage?.loadUrl(
            filteredItems[position].image?.small ?: ""
        )

        // Registers these child views with BaseQuickAdapter, so their clicks reach the adapter's
        // child-click listener rather than being handled here.
        holder.addOnClickListener(R.id.add_to_cart_material_button)
            ?.addOnClickListener(
                R.id.cardview,
                R.id.select_first_variant_linear_layout,
                R.id.select_second_variant_linear_layout
            )

        //show brand
        val showProductBrand = ShopperSettingsCache.showProductBrand == true
        // A null showProductBrand setting counts as off.
        if (showProductBrand) {
            holder.getBinding()?.brandText?.visibility = View.VISIBLE
            holder.getBinding()?.brandText?.text = filteredItems[position].brand
        } else {
            holder.getBinding()?.brandText?.visibility = View.GONE
        }

        //colors of buttons
        var buttonsColor = ColorsAndBackgrounds.detailVariantTextColor

        //grey out the variant controls if product is out of stock
        if (!filteredItems[position].in_stock) {
            // Out-of-stock items use this fixed color for icons and variant texts instead of the
            // configured variant text color.
            buttonsColor = Color.parseColor("#CDCDCD")
        }
        holder.getBinding()?.wishlistIcon?.setColorFilter(buttonsColor)
        holder.getBinding()?.shareIcon?.setColorFilter(buttonsColor)

        holder.getBinding()?.sizeText?.setTextColor(buttonsColor)
        holder.getBinding()?.colorText?.setTextColor(buttonsColor)
        holder.getBinding()?.deliveryText?.setTextColor(buttonsColor)

        // A fresh drawable is loaded for each layout on each bind, so the two layouts never share
        // one drawable instance.
        holder.getBinding()?.sizeLayout?.background =
            ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.border_spinner, null)
        holder.getBinding()?.colorLayout?.background =
            ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.border_spinner, null)

        holder.getBinding()?.bottomLayout?.background =
            ColorsAndBackgrounds.detailVariantBackgroundColorDrawable
        // In stock hides the buy button and shows the details. Out of stock shows the buy button,
        // which opens similar products, and leaves detailsLayout as the layout or earlier binds
        // set it.
        if (filteredItems[position].in_stock) {
            holder.getBinding()?.buyButton?.visibility = View.GONE
            holder.getBinding()?.detailsLayout?.visibility = View.VISIBLE
        } else {
            holder.getBinding()?.buyButton?.visibility = View.VISIBLE
        }

        //low stock warning
        if (!filteredItems[position].stockStatusText.isNullOrEmpty() && filteredItems[position].selectedVariantStock <= ShopperSettingsCache.getProductRunningOutCount()) {
            // Shown only when stockStatusText is non-empty and selectedVariantStock is at or below
            // the running-out count. Example: a count of 5 with stock 3 shows it, while stock 6
            // hides it.
            holder.getBinding()?.stockText?.visibility = View.VISIBLE
            holder.getBinding()?.stockText?.text = filteredItems[position].stockStatusText
            holder.getBinding()?.stockText?.setBackgroundColor(
                ContextCompat.getColor(mContext, R.color.product_running_out_color)
            )
        } else {
            holder.getBinding()?.stockText?.visibility = View.GONE
        }


        // With no variants, both selectors are hidden and the bottom layout is requested visible,
        // subject to the price and deal gate in updateVariantVisibility.
        if (filteredItems[position].variants.isNullOrEmpty()) {
            updateVariantVisibility(holder, View.GONE, View.GONE, View.VISIBLE, position)
        } else {
            // An empty selectedFirstVariantItem means no first variant has been picked yet, so the
            // code chooses what to show and may pick one itself.
            if (filteredItems[
                    position
                ].selectedFirstVariantItem.isNullOrEmpty()
            ) {
                // With auto-select on, the preselected ids sent with the item decide the choice.
                // With it off, a choice is made only when there is exactly one first-level
                // variant.
                if (ShopperSettingsCache.isAutoSelectFirstVariant) {
                    // A preselected first id counts only when it is neither empty nor "0".
                    if (filteredItems[position].variant_feature1_selected != "0" && !filteredItems[
                            position
                        ].variant_feature1_selected.isNullOrEmpty()
                    ) {
                        // Matches on type_id. If nothing matches, the size text falls back to the
                        // select string and no event is sent below.
                        val firstVariantItem = filteredItems[
                            position
                        ].variants?.find { item ->
                            item.type_id == filteredItems[position].variant_feature1_selected
                        }
                        holder.getBinding()?.sizeText?.text =
                            firstVariantItem?.type ?: mContext.resources.getString(R.string.select)

                        updateVariantVisibility(
                            holder,
                            View.VISIBLE,
                            View.GONE,
                            View.GONE,
                            position
                        )

                        // Unlike the first id, the second id is only compared against "0". An
                        // empty or null value still enters this branch, and the child search then
                        // just finds no match.
                        if (filteredItems[position].variant_feature2_selected != "0") {
                            // Searches only the matched first variant's children. If
                            // firstVariantItem is null the result is null and no event is sent.
                            val secondVariantItem = firstVariantItem?.children?.find { item ->
                                item.type_id == filteredItems[position]
                                    .variant_feature2_selected
                            }
                            // Stored in the shared field, where it is later used for colorText
                            // because selectedSecondVariantItem is still empty.
                            selectedVariantText = secondVariantItem?.type

                            updateVariantVisibility(
                                holder,
                                View.VISIBLE,
                                View.VISIBLE,
                                View.GONE,
                                position
                            )


                            //set first and second variant items to output
                            if (secondVariantItem != null) {
                                // Announces the auto-picked second variant as a hidden child
                                // selection. feature carries the row position, not a variant
                                // feature number.
                                AppEventBus.send(
                                    ProductSelectedEvent(
                                        productId = filteredItems[position].id,
                                        variantId = secondVariantItem.variant_id,
                                        variantTitle = secondVariantItem.type,
                                        variantTypeId = secondVariantItem.type_id,
                                        isHidden = true,
                                        isChild = true,
                                        feature = position
                                    )
                                )
                            }
                        } else {
                            //set first and second variant items to output
                            if (firstVariantItem != null) {
                                // With no second preselection, the first variant alone is
                                // announced, still marked as a child.
                                AppEventBus.send(
                                    ProductSelectedEvent(
                                        productId = filteredItems[position].id,
                                        variantId = firstVariantItem.variant_id,
                                        variantTitle = firstVariantItem.type,
                                        variantTypeId = firstVariantItem.type_id,
                                        isHidden = true,
                                        isChild = true,
                                        feature = position
                                    )
                                )
                            }

                            updateVariantVisibility(
                                holder,
                                View.VISIBLE,
                                View.GONE,
                                View.GONE,
                                position
                            )
                        }
                    } else {
                        // The preselected first id is missing or "0", so the selector is shown
                        // with the select prompt.
                        updateVariantVisibility(
                            holder,
                            View.VISIBLE,
                            View.GONE,
                            View.GONE,
                            position
                        )
                        holder.getBinding()?.sizeText?.text =
                            mContext.resources.getString(R.string.select)
                    }
                } else {
                    // Without auto-select, only a single first-level variant leads to an automatic
                    // choice.
                    filteredItems[position].variants?.let { variants ->
                        if (variants.size == 1) {
                            // Shows the only first-level variant's name, or the select prompt when
                            // its type is null.
                            holder.getBinding()?.sizeText?.text =
                                variants[0].type ?: mContext.resources.getString(R.string.select)
                            // If children is null, also yields null and the ?: run block below
                            // runs. That block replaces this size text with the select prompt and
                            // shows only the size selector.
                            variants[0].children?.also { children ->
                                if (children.size == 1 && children[0].type_id != "" &&
                                    !children[0].type_id.isNullOrEmpty() && children[0].type_id != "0"
                                ) {
                                    //a single second variant is selected automatically
                                    selectedVariantText =
                                        children[0].type ?: mContext.resources.getString(R.string.select)
                                    // The single child becomes the second selection when its
                                    // type_id is neither empty nor "0".
                                    holder.getBinding()?.colorText?.text = selectedVariantText
                                    AppEventBus.send(
                                        ProductSelectedEvent(
                                            productId = filteredItems[position].id,
                                            variantId = children[0].variant_id,
                                            variantTitle = children[0].type,
                                            variantTypeId = children[0].type_id,
                                            isHidden = true,
                                            isChild = true,
                                            feature = position
                                        )
                                    )
                                    updateVariantVisibility(
                                        holder,
                                        View.VISIBLE,
                                        View.VISIBLE,
                                        View.GONE,
                                        position
                                    )
                                } else if (children.size > 1) {
                                    // With several children and no second variant chosen, the
                                    // parent variant is announced with isChild false.
                                    if (filteredItems[position].selectedSecondVariantItem.isNullOrEmpty()) {
                                        AppEventBus.send(
                                            ProductSelectedEvent(
                                                productId = filteredItems[position].id,
                                                variantId = variants[0].variant_id,
                                                variantTitle = variants[0].type,
                                                variantTypeId = variants[0].type_id,
                                                isHidden = true,
                                                isChild = false,
                                                feature = position
                                            )
                                        )
                                    } else {
                                        // Finds the child by its type name, not by id. If none
                                        // matches, variantId is null while the title and type id
                                        // still come from the parent.
                                        val secondVariantItem = variants[0].children?.find { item ->
                                            item.type == filteredItems[position].selectedSecondVariantItem
                                        }
                                        AppEventBus.send(
                                            ProductSelectedEvent(
                                                productId = filteredItems[position].id,
                                                variantId = secondVariantItem?.variant_id,
                                                variantTitle = variants[0].type,
                                                variantTypeId = variants[0].type_id,
                                                isHidden = true,
                                                isChild = true,
                                                feature = position
                                            )
                                        )
                                    }
                                    updateVariantVisibility(
                                        holder,
                                        View.VISIBLE,
                                        View.VISIBLE,
                                        View.GONE,
                                        position
                                    )
                                } else {
                                    // No children at all: the parent variant is announced as a
                                    // child selection and only the size selector is shown.
                                    AppEventBus.send(
                                        ProductSelectedEvent(
                                            productId = filteredItems[position].id,
                                            variantId = variants[0].variant_id,
                                            variantTitle = variants[0].type,
                                            variantTypeId = variants[0].type_id,
                                            isHidden = true,
                                            isChild = true,
                                            feature = position
                                        )
                                    )
                                    updateVariantVisibility(
                                        holder,
                                        View.VISIBLE,
                                        View.GONE,
                                        View.GONE,
                                        position
                                    )
                                }
                            }
                        } else {
                            // More than one first-level variant: nothing is picked and the size
                            // selector shows the select prompt.
                            updateVariantVisibility(
                                holder,
                                View.VISIBLE,
                                View.GONE,
                                View.GONE,
                                position
                            )
                            holder.getBinding()?.sizeText?.text =
                                mContext.resources.getString(R.string.select)
                            // Makes this branch of let yield a non-null value, so the ?: run
                            // fallback does not also run.
                            Unit
                        }
                    } ?: run {
                        // Reached when variants is null, or when the single variant's children
                        // list is null.
                        updateVariantVisibility(
                            holder,
                            View.VISIBLE,
                            View.GONE,
                            View.GONE,
                            position
                        )
                        holder.getBinding()?.sizeText?.text =
                            mContext.resources.getString(R.string.select)
                    }
                }
            } else {
                // A first variant is already chosen, so the stored text and the item's own
                // secondVariantVisibility decide the layout.
                val selectedFirstFeature = filteredItems[
                    position
                ].selectedFirstVariantItem

                if (selectedFirstFeature != null) {
                    // The second selector is shown only if secondVariantVisibility is VISIBLE. Any
                    // other value gives size only.
                    if (filteredItems[
                            position
                        ].secondVariantVisibility
                        == View.VISIBLE
                    ) {
                        updateVariantVisibility(
                            holder,
                            View.VISIBLE,
                            View.VISIBLE,
                            View.GONE,
                            position)
                    } else {
                        updateVariantVisibility(holder, View.VISIBLE, View.GONE, View.GONE, position)

                    }

                    holder.getBinding()?.sizeText?.text =
                        selectedFirstFeature
                    // Cleared so that colorText falls back to selectedSecondVariantItem or the
                    // select prompt, rather than text left over from another row.
                    selectedVariantText = null
                }
            }
        }

        // A null rank leaves the rating views and price layout as earlier code set them.
        val rating = filteredItems[position].comment_rank
        if (rating != null) {
            // A rank of exactly "0" hides the whole price layout, even if the price gates above
            // made it visible.
            if (rating == "0") {
                holder.getBinding()?.priceLayout?.visibility = View.GONE
            } else {
                // Formats comment_count with the parenthetic resource string.
                holder.getBinding()?.reviewCountText?.text = String.format(
                    mContext.resources.getString(R.string.parenthetic),
                    filteredItems[position].comment_count
                )
                // Maps a rank out of 100 onto five stars. Example: "80" gives 80 / 100 * 5 = 4.0
                // stars. A non-numeric rank would fail toFloat.
                holder.getBinding()?.ratingBar?.rating =
                    rating.toFloat() / 100 * 5

                holder.getBinding()?.ratingBar?.progressDrawable?.applyRatingTint(
                    ColorsAndBackgrounds.appMainColor
                )
                // Any nonzero rank makes the price layout visible again, even if the price gates
                // above hid it.
                holder.getBinding()?.priceLayout?.visibility = View.VISIBLE
            }
        }

        val selectedSecondFeature = filteredItems[
            position
        ].selectedSecondVariantItem
        // Precedence for colorText: a chosen selectedSecondVariantItem, then the auto-picked
        // selectedVariantText, then the select prompt.
        if (selectedSecondFeature.isNullOrEmpty()) {
            holder.getBinding()?.colorText?.text = if (!selectedVariantText.isNullOrEmpty()) {
                selectedVariantText
            } else {
                mContext.resources.getString(R.string.select)
            }
        } else {
            holder.getBinding()?.colorText?.text = selectedSecondFeature
        }

        // Set on every bind with the position current at bind time. It sends the item's
        // category_id to showSimilarProducts.
        holder.getBinding()?.buyButton?.setOnClickListener {
            onSimilarClick(this, position, it)
        }

        // Items without personalization get the add-to-cart label and color. Personalized items
        // get the go-to-product label and the list add-to-cart color instead.
        if (!filteredItems[position].is_personalization_active) {
            holder.getBinding()?.addToCartButton?.text =
                mContext.resources.getString(R.string.add_to_cart)
            holder.getBinding()?.addToCartButton?.setBackgroundColor(
                ColorsAndBackgrounds.detailAddtoCartColor
            )
        } else {
            holder.getBinding()?.addToCartButton?.text =
                mContext.resources.getString(R.string.go_to_product)
            holder.getBinding()?.addToCartButton?.setBackgroundColor(
                ColorsAndBackgrounds.listAddToCartColor
            )
        }
    }

    /**
     * Applies the requested visibilities for the size, color and bottom layouts only when the same
     * three price gates as onBindViewHolder pass and the deal is open, meaning deal 0, or deal 1
     * before its end. Otherwise all three are hidden, with the one exception below. holder may be
     * null, in which case nothing changes.
     */
    private fun updateVariantVisibility(
        holder: CustomViewHolder?,
        sizeLayoutVisibilities: Int,
        colorLayoutVisibilities: Int,
        bottomLayoutVisibilities: Int,
        position: Int
    ) {
        // Parsed on every call, before any gate is checked, so the item's date string must parse
        // even when deal is 0.
        val dealDate = dateFormat.parse(filteredItems[position].deal_end_date)

        // Same gate as the price area in onBindViewHolder, so the variant layouts and price area
        // agree on whether prices may be shown.
        if (filteredItems[position].is_display_product != "1" &&
            !((ShopperSettingsCache.hidePricesIfNoLogin == true || ShopperSettingsCache.forceDealer == true) && !AppConfig.isLoggedIn()) &&
            !(ShopperSettingsCache.hidePricesIfNoStock == true && !filteredItems[position].in_stock)
        ) {
            //deal time passed, then hide price if needed
            if ((filteredItems[position].deal == 0) || (filteredItems[position].deal == 1 && Date().before(dealDate))) {
                holder?.getBinding()?.sizeLayout?.visibility = sizeLayoutVisibilities
                holder?.getBinding()?.colorLayout?.visibility = colorLayoutVisibilities
                holder?.getBinding()?.bottomLayout?.visibility = bottomLayoutVisibilities
            } else {
                // An ended deal, or a deal value other than 0 or 1, hides all three layouts even
                // though prices may be shown.
                holder?.getBinding()?.sizeLayout?.visibility = View.GONE
                holder?.getBinding()?.colorLayout?.visibility = View.GONE
                holder?.getBinding()?.bottomLayout?.visibility = View.GONE
            }
            // Returns so that the fallback below only applies when the price gate fails.
            return
        }

        // When the price gate failed, the requested visibilities still apply if
        // hidePricesIfNoStock is true and the item is out of stock. Every other failed-gate case
        // hides all three layouts.
        if (ShopperSettingsCache.hidePricesIfNoStock == true && !filteredItems[position].in_stock) {
            holder?.getBinding()?.sizeLayout?.visibility = sizeLayoutVisibilities
            holder?.getBinding()?.colorLayout?.visibility = colorLayoutVisibilities
            holder?.getBinding()?.bottomLayout?.visibility = bottomLayoutVisibilities
        } else {
            holder?.getBinding()?.sizeLayout?.visibility = View.GONE
            holder?.getBinding()?.colorLayout?.visibility = View.GONE
            holder?.getBinding()?.bottomLayout?.visibility = View.GONE
        }
    }

    /**
     * Replaces the list reference without notifying. Callers must call notifyDataSetChanged
     * afterwards, as publishResults does.
     */
    fun setFilteredItems(filteredItems: ArrayList<ProductItem>) {
        this.filteredItems = filteredItems
    }

    /**
     * Calls the callback first, so it sees favoriteExtraAreaShow before it flips. Each click then
     * toggles the flag on the item at the captured position.
     */
    private fun onExtraMenuClick(adapter: FavoritesAdapter, position: Int, view: View) {
        adapter.openExtraMenu(view, adapter.filteredItems[position], position)
        adapter.filteredItems[position].favoriteExtraAreaShow =
            !adapter.filteredItems[position].favoriteExtraAreaShow
    }

    /**
     * Sends only the clicked item's category_id to the callback.
     */
    private fun onSimilarClick(adapter: FavoritesAdapter, position: Int, view: View) {
        adapter.showSimilarProducts(adapter.filteredItems[position].category_id)
    }

    /**
     * Tints the given drawable in place with DrawableCompat. It is used on the rating bar's
     * progress drawable with the app's main color.
     */
    private fun Drawable.applyRatingTint(color: Int) {
        DrawableCompat.setTint(this, color)
    }
}
