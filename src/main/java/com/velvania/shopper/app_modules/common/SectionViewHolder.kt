/*
 * Binds one page section to a row with an optional localized header and a horizontal list of
 * products. bind must run for each section. It sets the header visibility and builds a fresh
 * adapter and layout manager every time, so a recycled row carries nothing over from its previous
 * section.
 */
package com.velvania.shopper.app_modules.common

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.getLocaleValueWithDefault
import com.velvania.storeexpress.R

class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Both lookups use !!, so a layout without these ids fails when the holder is created, not
     * when it is bound.
     */
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.title)!!
    private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(com.velvania.storeexpress.R.id.recyclerview)!!

    init {
        titleView.typeface = FontManager.getTertiaryFont()
        titleView.setTextColor(Color.BLACK)
        titleView.gravity = Gravity.START
    }

    fun bind(baseItem: CommonPageItem, onItemClick: (ProductItem) -> Unit) {
        // The cast checks only that options is an ArrayList; the element type is not checked here,
        // so a non-product entry fails where the adapter reads it.
        @Suppress("UNCHECKED_CAST")
        val items = baseItem.options as ArrayList<ProductItem>

        if (baseItem.is_header_visible) {
            if (AppConfig.isRtl()) {
                titleView.textDirection = View.TEXT_DIRECTION_RTL
            }
            titleView.visibility = View.VISIBLE
            titleView.text = baseItem.header?.getLocaleValueWithDefault()
        } else {
            titleView.visibility = View.GONE
        }

        val adapter = SimpleProductListAdapter(items, onItemClick, baseItem.column, true)
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)

        with(recyclerView) {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }
}
