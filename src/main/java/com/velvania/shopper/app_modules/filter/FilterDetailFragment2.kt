/*
 * Shows one filter group's child options in a list and lets the user toggle them, plus an optional
 * min–max price entry, then hands the child list to a listener on apply. The factory gives the
 * fragment a deep copy of the group, so toggles change only that copy until apply. Selection is
 * stored on each child as the string "1" or "0". Picking a priced child writes its "min-max" name
 * into the two price fields, while typing into a focused field clears list selections, so the list
 * and the typed range do not both stay selected. The clear control is shown only while a selection
 * or typed price exists.
 */
package com.velvania.shopper.app_modules.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.databinding.ButtonCardBinding
import com.velvania.shopper.model.FilterItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.deepCopy
import com.velvania.shopper.util.extensions.setBackgroundTint
import com.velvania.shopper.util.extensions.toast
import com.velvania.shopper.base.BaseFragment2
import com.velvania.storeexpress.R
import java.util.Locale

class FilterDetailFragment2 : BaseFragment2() {

	private lateinit var binding: ButtonCardBinding
	private lateinit var filterItem: FilterItem
	private var delegate: FilterApplyListener? = null
	private var showPriceInput = false
	private var adapter: FilterAdapter2? = null
	private val TAG = FilterDetailFragment2::class.java.simpleName
	private var currencySuffix = ""

	companion object Factory {
		/**
		 * The delegate, price-input flag and currency suffix must be set here because setupViews
		 * reads them when the view is created.
		 */
		fun create(filterItem: FilterItem, delegate: FilterApplyListener, showPriceInput: Boolean, targetCurrency: String): FilterDetailFragment2 {
			val fragment = FilterDetailFragment2()
			val itemCopy = filterItem.deepCopy()
			itemCopy?.let { fragment.filterItem = it }
			fragment.delegate = delegate
			fragment.showPriceInput = showPriceInput
			fragment.currencySuffix = targetCurrency
			return fragment
		}
	}

	private fun clearPriceInputs() {
		binding.containerPriceInputBar.minPriceEdittext.clearFocus()
		binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
		binding.containerPriceInputBar.minPriceEdittext.setText("")
		binding.containerPriceInputBar.maxPriceEdittext.setText("")
	}

	/**
	 * In single-select groups every other child is reset first, so tapping B while A is selected
	 * leaves only B at "1". Tapping the already selected child toggles it back to "0".
	 */
	private fun filterItemClicked(position: Int) {
		Tool.hideKeyboard(activity)
		val item = filterItem.list?.get(position)
		if (filterItem.select_single == 1) {
			filterItem.list?.forEach {
				if (it?.id != item?.id) {
					it?.selected = "0"
				}
			}
		}
		item?.apply {
			selected = if (selected == "0") "1" else "0"
		}
		updateApplyVisibility()
		adapter?.notifyDataSetChanged()
		// A child's name is treated as a "min-max" range; for example, selecting "100-200" fills
		// the fields with 100 and 200, and deselecting empties them.
		if (showPriceInput) {
			if (item?.selected == "1") {
				setPriceInputRange(item.name ?: "")
			} else {
				clearPriceInputs()
			}
		}
	}

	/**
	 * Runs once from onCreateView after the binding is inflated, so every binding access below
	 * relies on that order.
	 */
	private fun setupViews() {
		binding.containerPriceInputBar.root.visibility = if (showPriceInput) View.VISIBLE else View.GONE
		binding.actionButton.setBackgroundTint(ColorsAndBackgrounds.filterButtonColor)
		binding.actionButton.setTextColor(ColorsAndBackgrounds.filterButtonTextColor)
		if (showPriceInput) {
			binding.containerPriceInputBar.minPriceInputLayout.suffixText = currencySuffix
			binding.containerPriceInputBar.maxPriceInputLayout.suffixText = currencySuffix
			setupPriceInputs()
			// Restores the price fields from the first child that arrives already selected.
			filterItem.list?.firstOrNull { it?.selected == "1" }?.let {
				setPriceInputRange(it.name ?: "")
			}
			// Any scroll hides the keyboard and drops focus from both fields, so the text watchers
			// stop treating later text changes as typing.
			binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
				override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
					super.onScrollStateChanged(recyclerView, newState)
					Tool.hideKeyboard(context)
					binding.containerPriceInputBar.minPriceEdittext.clearFocus()
					binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
				}
			})
		}
		updateApplyVisibility()
		val list = filterItem.list ?: ArrayList()
		adapter = FilterAdapter2(list, showPriceInput, currencySuffix, ::filterItemClicked)
		binding.recyclerView.setHasFixedSize(true)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter
		binding.subtitleText.text = filterItem.name?.lowercase(Locale.getDefault())?.capitalize()
		binding.actionButton.setOnClickListener { onApplyClicked(it) }
		binding.iconView.setOnClickListener { onBackClicked(it) }
		binding.titleText.setOnClickListener { onClearClicked(it) }
	}

	/**
	 * A typed range is built only in price mode and only when no list child (other than an earlier
	 * typed one) is selected; a selected list child wins over the fields.
	 */
	private fun onApplyClicked(v: View) {
		if (showPriceInput) {
			val selectedItem = filterItem.list?.firstOrNull {
				it?.selected == "1" && !it.isUserManuelFilter
			}
			if (selectedItem == null) {
				val text = "${(binding.containerPriceInputBar.minPriceEdittext.text)}-${(binding.containerPriceInputBar.maxPriceEdittext.text)}"
				// With both fields empty the text is just "-", so nothing is built and the list is
				// applied as it is.
				if (text.length > "-".length) {
					// An empty minimum counts as 0. For example, min empty and max "500" give the
					// key "0-500", while min 300 and max 200 show the min/max warning and stop.
					val minPrice = if (binding.containerPriceInputBar.minPriceEdittext.text.isNullOrEmpty()) 0 else binding.containerPriceInputBar.minPriceEdittext.text.toString().toInt()
					val maxPrice = if (binding.containerPriceInputBar.maxPriceEdittext.text.isNullOrEmpty()) "" else binding.containerPriceInputBar.maxPriceEdittext.text.toString()
					if (maxPrice.isEmpty()) {
						toast(R.string.warning_input_max_price)
						binding.containerPriceInputBar.root.clearFocus()
						binding.containerPriceInputBar.maxPriceEdittext.requestFocus()
						Tool.showKeyboard(activity)
						return
					}
					if (minPrice >= maxPrice.toInt()) {
						toast(R.string.warning_price_min_max)
						return
					} else {
						// The typed price range is kept as a single user-entered filter item
						val key = "$minPrice-$maxPrice"
						// Reuses the one existing user-entered child, if there is one, so repeated
						// applies overwrite that child instead of adding another.
						val priceItem = filterItem.list?.firstOrNull { it?.isUserManuelFilter == true }
						if (priceItem == null) {
							val newItem = FilterItem.FilterChildItem(key, key, key, "1", 0, isUserManuelFilter = true)
							filterItem.list?.add(newItem)
						} else {
							priceItem.id = key
							priceItem.selected = "1"
							priceItem.name = key
							priceItem.data = key
						}
					}
				}
			}
		}
		// The whole child list is passed, deselected entries included, so the receiver must check
		// each selected flag.
		delegate?.onFilterApplied(filterItem.list ?: ArrayList())
		Tool.hideKeyboard(activity)
	}

	private fun onBackClicked(v: View) {
		activity?.onBackPressed()
		Tool.hideKeyboard(activity)
	}

	/**
	 * The clear control empties the fields before deselecting all children. Because the fields
	 * lose focus in clearPriceInputs, the watchers do not deselect again while the text changes.
	 */
	private fun onClearClicked(v: View) {
		if (showPriceInput) {
			clearPriceInputs()
		}
		deselectAllItems()
		updateApplyVisibility()
	}

	private fun addPriceTextWatcher(editText: EditText) {
		// The watcher refreshes the clear control after each edit and drops list selections only
		// when the user is typing in this field.
		editText.customAfterTextChanged {
			updateApplyVisibility()
			clearSelectionIfFocused(editText)
		}
	}

	private fun setupPriceInputs() {
		addPriceTextWatcher(binding.containerPriceInputBar.minPriceEdittext)
		addPriceTextWatcher(binding.containerPriceInputBar.maxPriceEdittext)
	}

	private fun setPriceInputRange(range: String) {
		val parts = range.split("-")
		// Focus is cleared before setText so that clearSelectionIfFocused does not deselect the
		// child that just filled these fields.
		binding.containerPriceInputBar.minPriceEdittext.clearFocus()
		binding.containerPriceInputBar.maxPriceEdittext.clearFocus()
		binding.containerPriceInputBar.minPriceEdittext.setText(parts[0])
		binding.containerPriceInputBar.maxPriceEdittext.setText(parts[1])
	}

	/**
	 * The clear control is visible if any child is "1", or, in price mode, if either price field
	 * holds text.
	 */
	private fun updateApplyVisibility() {
		val list = filterItem.list
		val isVisible = list?.any { it?.selected == "1" } == true && !list.isEmpty()
		binding.titleText.visibility =
			if (isVisible || (showPriceInput && (binding.containerPriceInputBar.minPriceEdittext.text.isNullOrEmpty() == false || binding.containerPriceInputBar.maxPriceEdittext.text.isNullOrEmpty() == false))) View.VISIBLE else View.GONE
	}

	private fun deselectAllItems() {
		filterItem.list?.forEach { it?.selected = "0" }
		adapter?.notifyDataSetChanged()
	}

	private fun clearSelectionIfFocused(text: EditText) {
		if (text.hasFocus() && (filterItem.list?.any { it?.selected == "1" } == true)) {
			deselectAllItems()
		}
	}

	/**
	 * Inflates the layout and wires every view through setupViews before returning the root.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		AnalyticsLogger.logScreenView("urun_liste_filtre")
		Logger.d(TAG, "onCreateView")
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_detail, container, false)
		setupViews()
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		Tool.hideKeyboard(activity)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}
