/*
 * Splits the items of a "horizontal" section into ViewPager2 pages of spanCount images each. Each
 * page is a LinearLayout whose image views are rebuilt on every bind. The images share the width
 * equally by weight, and their height comes from Tool.getWidthHeightWithColumn for ratio and
 * spanCount. Taps go through openOption.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

/** Pages of a "horizontal" showcase section (ViewPager2): each page shows [spanCount] images side by side. */
class ProductPagerAdapter(
    private val items: ArrayList<IndexItem.OptionsBean>,
    private val spanCount: Int,
    private val ratio: Double,
    private val typeArrParser: (List<TypeItem>, String, String) -> Unit
) : RecyclerView.Adapter<ProductPagerAdapter.PageHolder>() {

    class PageHolder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val page = LinearLayout(parent.context)
        /**
         * ViewPager2 requires its pages to fill it, so both dimensions must be MATCH_PARENT.
         */
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return PageHolder(page)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A recycled page still holds the images of its previous position; clearing it first keeps
        // them from piling up.
        holder.page.removeAllViews()
        val height = Tool.getWidthHeightWithColumn(ratio, spanCount)[1]
        // With 7 items and spanCount 3, page 2 gets drop(6).take(3), which is one item; being the
        // only weighted child, it fills the whole width.
        for (item in items.drop(position * spanCount).take(spanCount)) {
            val imageView = ImageView(holder.page.context)
            imageView.layoutParams = LinearLayout.LayoutParams(0, height, 1f)
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.loadUrl(Tool.encodeTurkishCharactersInUrl(item.image))
            imageView.setOnClickListener { openOption(item, typeArrParser) }
            holder.page.addView(imageView)
        }
    }

    /**
     * Ceiling division: 7 items with spanCount 3 give (7 + 2) / 3 = 3 pages, and 0 items give 0
     * pages.
     */
    override fun getItemCount(): Int = (items.size + spanCount - 1) / spanCount
}
