/*
 * Shows a "list" section as full-width text rows of item names. Taps go through openOption, like
 * the grid and pager cells, so a row's links reach typeArrParser in the same way as an image's.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.custom_views.typeFaceTertiary
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.TypeItem

/** Text rows of a "list" showcase section; a tap opens the row's links. */
class ProductListAdapter(
    private val items: ArrayList<IndexItem.OptionsBean>,
    private val typeArrParser: (List<TypeItem>, String, String) -> Unit
) : RecyclerView.Adapter<ProductListAdapter.RowHolder>() {

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val textView = TextView(parent.context)
        /**
         * MATCH_PARENT width makes the whole row tappable, not only its text.
         */
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setPadding(24, 24, 24, 24)
        textView.typeface = typeFaceTertiary
        return RowHolder(textView)
    }

    /**
     * The name may be null, which leaves the row blank while it stays clickable.
     */
    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        holder.textView.text = items[position].name
        holder.textView.setOnClickListener { openOption(items[position], typeArrParser) }
    }

    override fun getItemCount(): Int = items.size
}
