package com.velvania.shopper.app_modules.showcase

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.custom_views.typeFaceTertiary
import com.velvania.shopper.model.IndexItem

/** Tab buttons of a "catalog_list" section: one per category of its products; the first is selected at start. */
class OptionsButtonAdapter(
    list: ArrayList<IndexItem.OptionsBean>,
    private val onTabSelected: (Int) -> Unit
) : RecyclerView.Adapter<OptionsButtonAdapter.ButtonHolder>() {

    private val tabs = optionTabs(list)
    private var selected = 0

    init {
        if (tabs.isNotEmpty()) onTabSelected(0)
    }

    class ButtonHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonHolder {
        val textView = TextView(parent.context)
        textView.setPadding(24, 16, 24, 16)
        return ButtonHolder(textView)
    }

    override fun onBindViewHolder(holder: ButtonHolder, position: Int) {
        holder.textView.text = tabs[position]
        holder.textView.setTypeface(typeFaceTertiary, if (position == selected) Typeface.BOLD else Typeface.NORMAL)
        holder.textView.setOnClickListener {
            selected = holder.adapterPosition
            notifyDataSetChanged()
            onTabSelected(selected)
        }
    }

    override fun getItemCount(): Int = tabs.size
}

/** The tab names of a "catalog_list" section: the distinct category names of its products. */
internal fun optionTabs(list: List<IndexItem.OptionsBean>): List<String> = list.mapNotNull { it.category_name }.distinct()
