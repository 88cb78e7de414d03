/*
 * Shows a "vertical" section as image cells of a fixed widthHeight[0] by widthHeight[1] pixels,
 * with each image stretched to fill its cell. openOption is shared with the list and pager
 * adapters. On a tap it hands the item's links, the current address and the item name to
 * typeArrParser.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl

/** Image grid of a "vertical" showcase section; a tap opens the item's links. */
class ProductGridAdapter(
    private val items: ArrayList<IndexItem.OptionsBean>,
    private val widthHeight: IntArray,
    private val typeArrParser: (List<TypeItem>, String, String) -> Unit
) : RecyclerView.Adapter<ProductGridAdapter.ImageHolder>() {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        /**
         * widthHeight needs at least two entries: width first, then height.
         */
        imageView.layoutParams = RecyclerView.LayoutParams(widthHeight[0], widthHeight[1])
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.imageView.loadUrl(Tool.encodeTurkishCharactersInUrl(items[position].image))
        holder.imageView.setOnClickListener { openOption(items[position], typeArrParser) }
    }

    override fun getItemCount(): Int = items.size
}

/** Passes the links of a tapped showcase item (or its own type and id) to the showcase's link handler. */
internal fun openOption(item: IndexItem.OptionsBean, typeArrParser: (List<TypeItem>, String, String) -> Unit) {
    // A null or empty type_arr becomes a one-element list built from the item's own type and
    // type_id, so the handler always gets at least one link.
    val typeArrItems: List<TypeItem> = item.type_arr?.takeIf { it.isNotEmpty() } ?: listOf(TypeItem(item.type, item.type_id))
    // The address is read when the item is tapped, not when it is bound; a null name is passed as
    // an empty string.
    typeArrParser(typeArrItems, AddressSession.getCurrentAddress(), item.name ?: "")
}
