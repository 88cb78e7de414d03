/*
 * Builds each related product cell in code: a vertical LinearLayout holding a square image and a
 * two-line title. Cell width is the screen width split by spanCount, and a tap reports the cell's
 * current adapter position to onItemClick.
 */
package com.velvania.shopper.app_modules.product_gallery.related

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.getCatalogImageUrl
import com.velvania.shopper.util.loadUrl

/** The related products sheet's list: [spanCount] products per screen width; a tap reports the product's position. */
class RelatedProductsAdapter(
    private val products: List<ProductItem>,
    private val spanCount: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RelatedProductsAdapter.ProductHolder>() {

    class ProductHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {
        val image = ImageView(view.context)
        val title = TextView(view.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder {
        // For example, a 1080 px wide screen with spanCount 3 gives 360 px cells whose image is
        // 360 px tall; spanCount must be above zero or the integer division throws.
        val width = parent.resources.displayMetrics.widthPixels / spanCount
        val view = LinearLayout(parent.context)
        view.orientation = LinearLayout.VERTICAL
        // setPadding takes raw pixels, so the 8 is not scaled by screen density.
        view.setPadding(8, 8, 8, 8)
        view.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val holder = ProductHolder(view)
        holder.image.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width)
        holder.title.typeface = FontManager.getTitleFont()
        holder.title.maxLines = 2
        view.addView(holder.image)
        view.addView(holder.title)
        return holder
    }

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        holder.image.loadUrl(getCatalogImageUrl(products[position]))
        holder.title.text = products[position].title
        // adapterPosition is read at tap time, so it follows later inserts and removals; it is
        // NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount(): Int = products.size
}
