/*
 * Shows the products of one tab of a "catalog_list" section. The constructor keeps only the items
 * whose category name equals the tab name at index, taken from the same optionTabs list the tab
 * buttons are built from, so tab positions and filtered products agree. Each cell is built in code
 * as a vertical column with a square image, the name and the price. A tap passes the product's
 * type_id to detailCallback.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.custom_views.typeFaceTertiary
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

/** Products of the selected tab ([index]) of a "catalog_list" section, [spanCount] per screen width; a tap opens the product. */
class OptionsProductAdapter(
    list: ArrayList<IndexItem.OptionsBean>,
    private val spanCount: Int,
    index: Int,
    private val context: Context,
    private val detailCallback: (String) -> Unit
) : RecyclerView.Adapter<OptionsProductAdapter.ProductHolder>() {

    /**
     * An index beyond the tab list gives null from getOrNull, which matches only items whose
     * category_name is null.
     */
    private val items = list.filter { it.category_name == optionTabs(list).getOrNull(index) }

    class ProductHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val image = ImageView(view.context)
        val name = TextView(view.context)
        val price = TextView(view.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        // For example, a screen 1080 px wide with spanCount 3 gives 360 px columns and 360 by 360
        // px images.
        val width = context.resources.displayMetrics.widthPixels / spanCount
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ProductHolder(view)
        holder.image.layoutParams = LinearLayout.LayoutParams(width, width)
        holder.name.typeface = typeFaceTertiary
        view.addView(holder.image)
        view.addView(holder.name)
        view.addView(holder.price)
        return holder
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val item = items[position]
        holder.image.loadUrl(Tool.encodeTurkishCharactersInUrl(item.image))
        holder.name.text = item.name
        // Formats the price with two decimals in the default locale, followed by target_currency,
        // else currency, else nothing; for example, 12.5 with currency "USD" shows "12.50 USD".
        holder.price.text = String.format("%.2f %s", item.price_sell, item.target_currency ?: item.currency ?: "")
        // A missing type_id is passed on as an empty string.
        holder.itemView.setOnClickListener { detailCallback(item.type_id ?: "") }
    }

    override fun getItemCount(): Int = items.size
}
