/*
 * Shows point categories as a list where one row is highlighted as selected. The selection starts
 * at position 0, so the first row is highlighted before any tap. A tap stores the row's position,
 * reports it through onItemSelected, and rebinds every row so that the old highlight goes back to
 * grey. The selected row gets the primary font and app_main_color on its text, icon tint and
 * border; every other row gets the tertiary font and md_grey_500.
 */
package com.velvania.shopper.points

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.TitleItemBinding
import com.velvania.storeexpress.R

class PointSelectAdapter constructor(
    private val items: ArrayList<PointsCategoryModel>
) :
    RecyclerView.Adapter<PointSelectAdapter.ViewHolder>() {
    private val tag = PointSelectAdapter::class.java.simpleName
    /**
     * Receives the adapter position of a tapped row, called before the rows are redrawn.
     */
    var onItemSelected: ((Int) -> Unit)? = null

    /**
     * Nullable, but it starts at 0 and is only ever assigned adapter positions here.
     */
    private var selectedPosition: Int? = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: TitleItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.item_selected_point,
            parent, false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reads the item through holder.adapterPosition rather than the position argument.
        holder.binding.titleText.text = items[holder.adapterPosition].title
        holder.binding.titleIcon.setBackgroundResource(items[holder.adapterPosition].icon)
        // Expects rootLayout's background to be a GradientDrawable, so its stroke can be recolored
        // below.
        val gradientDrawable: GradientDrawable =
            holder.binding.rootLayout.background as GradientDrawable


        holder.itemView.setOnClickListener {
            // The position is read when the click happens, so it matches the row's position at
            // that moment.
            selectedPosition = holder.adapterPosition
            onItemSelected?.invoke(holder.adapterPosition)
            notifyDataSetChanged()
        }
        // The null check and the inequality both send a row to the unselected style.
        if (selectedPosition == null || selectedPosition != holder.adapterPosition) {
            holder.itemView.isClickable = true
            holder.binding.titleText.setTypeface(FontManager.getTertiaryFont())
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.md_grey_500
                )
            )
            holder.binding.titleIcon.background.setTint(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.md_grey_500
                )
            )
            // Border width is 2 pixels in both states, and only its color changes.
            gradientDrawable.setStroke(
                2,
                holder.itemView.resources.getColor(R.color.md_grey_500)
            )
        } else {
            // Set after setOnClickListener, which makes the view clickable, so this false value is
            // the one that stays on the selected row.
            holder.itemView.isClickable = false
            holder.binding.titleText.setTypeface(FontManager.getPrimaryFont())
            holder.binding.titleText.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.app_main_color
                )
            )
            holder.binding.titleIcon.background.setTint(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.app_main_color
                )
            )
            gradientDrawable.setStroke(
                2,
                holder.itemView.resources.getColor(R.color.app_main_color)
            )
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    class ViewHolder(val binding: TitleItemBinding) :
        RecyclerView.ViewHolder(binding.root)

}
