/*
 * Binds each CategoryModel into an item_categories row for a quick-adapter list. Each bind picks
 * one of two layouts: a banner-only row when the cached banner setting is "1" and the item has an
 * icon URL, or a text row otherwise. The text row gets a styled name with an optional child count,
 * an arrow on non-leaf items, a separator on every row but the first category, and an optional
 * icon that shifts the name's margin. Fonts and colors are read from shared singletons on every
 * bind.
 */
package com.velvania.shopper.app_modules.categories

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.data.CategoryModel
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.shopper.util.loadUrl
import com.velvania.storeexpress.R

class CategoriesAdapter(data: ArrayList<CategoryModel>) :
    BaseQuickAdapter<CategoryModel, BaseViewHolder>(R.layout.item_categories, data) {

    /**
     * Used only to look up the first category's id for the separator check.
     */
    private val categories= data

    override fun convert(helper: BaseViewHolder?, item: CategoryModel?) {
        val icon = helper?.getView<ImageView>(R.id.category_icon)
        val banner = helper?.getView<ImageView>(R.id.iv_category_banner)
        val rl_item_categories = helper?.getView<LinearLayout>(R.id.rl_item_categories)

        // An empty but non-null icon_url still selects banner mode; both branches set the
        // visibility of both views so a recycled row never shows the wrong one.
        if (ShopperSettingsCache.getCategoryBanner() == "1" && item?.icon_url != null) {
            rl_item_categories?.visibility = View.GONE
            banner?.visibility = View.VISIBLE
            // The banner size is in raw pixels, not dp, so it does not scale with screen density.
            banner?.layoutParams = LinearLayout.LayoutParams(1080, 467)
            banner?.loadUrl(item.icon_url ?: "")
        } else {
            rl_item_categories?.visibility = View.VISIBLE
            banner?.visibility = View.GONE
            helper?.getView<TextView>(R.id.name_number)?.typeface = FontManager.getTitleFont()
            helper?.getView<TextView>(R.id.name_number)?.setTextColor(ColorsAndBackgrounds.categoryScreenTextColor)

            val arrowIcon = helper?.getView<ImageView>(R.id.arrow)
            // A null item is treated like a leaf, so no arrow is shown.
            if (item == null || item.is_leaf) {
                arrowIcon?.gone()
            } else {
                arrowIcon?.setColorFilter(ColorsAndBackgrounds.categoryScreenTextColor)
                arrowIcon?.show()
            }
            val separator = helper?.getView<View>(R.id.line)
            // Rows are compared by id, so any row sharing the first category's id also hides its
            // separator.
            if (item?.id == categories?.firstOrNull()?.id) {
                separator?.gone()
            } else {
                separator?.setBackgroundColor(ColorsAndBackgrounds.categoryScreenSeparatorColor)
                separator?.show()
            }

            var name = item?.name ?: ""
            // Null children defaults to 1, and the count is added only above 1, so 3 children
            // gives "Shoes (3)" while 0 or 1 adds nothing.
            val sizeChild: Int = item?.children?.size ?: 1

            if (ShopperSettingsCache.showCategoryChildCount == true) {
                if (sizeChild > 1) {
                    name += " (" + sizeChild + ")"
                }
            }

            helper?.getView<TextView>(R.id.name_number)?.text = name

            // The cast requires the name view to sit in a LinearLayout; the margin is set in both
            // branches so recycled rows are reset.
            val params = helper?.getView<TextView>(R.id.name_number)?.layoutParams as LinearLayout.LayoutParams
            if (item?.icon_url.isNullOrBlank()) {
                icon?.visibility = View.GONE

                params.marginStart = Tool.dp2px(Resources.getSystem(), 8)
                helper?.getView<TextView>(R.id.name_number)?.layoutParams = params

            } else {
                icon?.visibility = View.VISIBLE

                params.marginStart = Tool.dp2px(Resources.getSystem(), 0)
                helper?.getView<TextView>(R.id.name_number)?.layoutParams = params

                icon?.let {
                    Glide.with(it).load(item?.icon_url ?: "").into(it)
                }

                // Only the ModaSelvim shop enlarges icons to 56 by 56 dp.
                if (ShopConfigHolder.instance.shopName == ShopConfigHolder.ShopName.ModaSelvim) {

                    var widthIcon = icon?.layoutParams
                    widthIcon?.width = Tool.dp2px(Resources.getSystem(), 56)
                    widthIcon?.height = Tool.dp2px(Resources.getSystem(), 56)
                    icon?.layoutParams = widthIcon
                }
            }


        }
    }
}
