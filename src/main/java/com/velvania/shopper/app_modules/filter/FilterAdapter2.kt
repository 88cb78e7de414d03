/*
 * Renders filter child items as rows with a label, an optional color swatch, and a check icon or
 * radio button showing selection. onBindViewHolder hides manual-filter rows, then builds the text
 * with buildLabel and the swatch with bindColorSwatch. Row taps and radio taps both send the
 * adapter position to selectionListener. The adapter never changes selection itself, so updating
 * items and refreshing the list is left to the caller.
 */
package com.velvania.shopper.app_modules.filter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.FilterDetailItemBinding
import com.velvania.shopper.model.FilterItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.capitalizeWords
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.storeexpress.R
import java.util.Locale

class FilterAdapter2(
    private val items: List<FilterItem.FilterChildItem?>,
    private val useRadioButtons: Boolean,
    private val targetCurrency: String,
    private val selectionListener: (Int) -> Unit
) :
    RecyclerView.Adapter<FilterAdapter2.FilterViewHolder>() {
  private val simpleName: String = FilterAdapter2::class.java.simpleName
  /**
   * Read once at construction, so a later config change does not affect an existing adapter.
   */
  private val showItemCounts: Boolean = AppConfig.shouldShowFilterCounts()

  override fun getItemCount(): Int {
    return items.size
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
    val v = FilterDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return FilterViewHolder(v)
  }

  override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
    val entape = items[position]

    // Hidden rows keep their position, so positions sent to the listener still match indices in
    // items.
    if (entape?.isUserManuelFilter == true) {
      holder.itemView.gone()
    } else {
      holder.itemView.show()
      val selected = entape?.selected.toBooleanVelvaNia()
      holder.mBinding.label.typeface = FontManager.getTitleFont()
      // Only the final row drops its divider; with three items, position 2 has none.
      holder.mBinding.divider.visibility =
          if (position == items.size - 1) View.GONE else View.VISIBLE
      holder.mBinding.label.text = buildLabel(useRadioButtons, entape)
      if (selected) {
        // In radio mode the check icon is hidden further down anyway, so there the label color and
        // radio state mark the selection.
        if (!useRadioButtons) {
          holder.mBinding.checkIcon.visibility = View.VISIBLE
          holder.mBinding.checkIcon.setColorFilter(ColorsAndBackgrounds.getAppMainColor())
        }
        holder.mBinding.label.setTextColor(ColorsAndBackgrounds.getAppMainColor())
      } else {
        // Rows are recycled, so this branch must reset the color and icon or a reused row would
        // keep an earlier selected look.
        holder.mBinding.label.setTextColor(
            ContextCompat.getColor(holder.itemView.context, R.color.md_grey_600)
        )
        holder.mBinding.checkIcon.visibility = View.GONE
      }
      bindColorSwatch(entape, holder)
      if (useRadioButtons) {
        holder.mBinding.radioButton.show()
        holder.mBinding.checkIcon.gone()
        holder.mBinding.radioButton.isChecked = selected
        // The lambda captures the position at bind time and is replaced on each bind.
        holder.mBinding.radioButton.setOnClickListener { v ->
          onRadioClicked(this, position, v)
        }
      }
      holder.itemView.setOnClickListener { v -> onRowClicked(this, position, v) }
    }
  }

  private fun bindColorSwatch(entape: FilterItem.FilterChildItem?, holder: FilterViewHolder) {
    try {
      // Null or empty data means the item has no color, so the swatch is hidden.
      if (entape?.data == "" || entape?.data == null) {
        holder.mBinding.icon.gone()
      } else {
        val bgShape = holder.mBinding.icon.background as GradientDrawable
        val colorCode =
            if (entape?.data?.startsWith("#") == true) entape?.data else "#" + entape?.data
        // For example "f00" becomes "#f00" and is padded to "#f00000"; shorthand digits are not
        // doubled.
        if ((colorCode?.length ?: 0) < 7) {
          // Short color codes are padded with zeros to seven characters
          var tmp = colorCode
          while ((tmp?.length ?: 0) < 7) {
            tmp += "0"
          }
          holder.mBinding.icon.show()
          bgShape.setColor(Color.parseColor(tmp))
        } else {
          holder.mBinding.icon.show()
          bgShape.setColor(Color.parseColor(colorCode))
        }
      }
    } catch (ex: Exception) {
      holder.mBinding.icon.gone()
      ex.printStackTrace()
    }
  }

  private fun buildLabel(useRadioButtons: Boolean, entape: FilterItem.FilterChildItem?): String {
    var name = entape?.name.orEmpty().lowercase(Locale.getDefault()).capitalizeWords()
    if (useRadioButtons) {
      // The name holds a range as "from-to"; each bound is shown with the currency
      val tmpValues = (entape?.name ?: "").split("-")
      // A name without "-" falls back to the plain label, still with its count. "10-50" with "usd"
      // gives "10 USD - 50 USD", and anything after a second "-" is dropped.
      if (tmpValues.size < 2) return buildLabel(false, entape)
      name = tmpValues[0] + " " + targetCurrency.uppercase() + " - " + tmpValues[1] + " " + targetCurrency.uppercase()
    }
    // The count is appended only when it is positive and counts are enabled, for example " (12)".
    return name +
        if ((entape?.count ?: 0) > 0 && showItemCounts) " (${entape?.count})" else ""
  }

  class FilterViewHolder(val mBinding: FilterDetailItemBinding) :
      RecyclerView.ViewHolder(mBinding.root)

  /**
   * Row and radio taps report the same value, so the listener cannot tell which view was tapped.
   */
  private fun onRowClicked(adapter: FilterAdapter2, position: Int, _v: View) {
    adapter.selectionListener(position)
  }

  private fun onRadioClicked(adapter: FilterAdapter2, position: Int, _v: View) {
    adapter.selectionListener(position)
  }
}
