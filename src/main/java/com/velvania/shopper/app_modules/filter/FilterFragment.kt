/*
 * Shows a list of filter groups and builds a map from filter id to selected value, which goes to a
 * callback when the user applies the filters. newInstance copies the filter items into the
 * fragment and passes both maps and the currency through the arguments. onCreateView reads those
 * arguments back before building the views. A row tap either toggles the stock flag in place or
 * opens a detail screen. That screen reports back through onFilterApplied, which finds the row to
 * update through lastSelectedFilterPosition. Clearing the filters resets the map to the first-load
 * map but keeps any chosen category.
 */
package com.velvania.shopper.app_modules.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.BaseViewBinding
import com.velvania.shopper.databinding.RecyclerCardBinding
import com.velvania.shopper.model.FilterItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.setBackgroundTint
import com.velvania.storeexpress.R

/**
 * This Fragment class handles the filter layout
 */
class FilterFragment : BaseFragment2(), FilterApplyListener, FilterDelegate {

    private val TAG = FilterFragment::class.java.simpleName

    private lateinit var binding: RecyclerCardBinding
    /**
     * Holds the current selections keyed by filter id. Values are strings such as "1", "0" or
     * child ids joined by "+" or "-", and the map is handed unchanged to the delegate when filters
     * are applied.
     */
    private val filterMap = HashMap<String, Any>()
    /**
     * Serves as the baseline that onClearFilterClick puts back into filterMap.
     */
    private val firstFilterMap = HashMap<String, Any>()
    private lateinit var adapter: FilterAdapter
    private var delegate: FilterCallback? = null
    /**
     * onFilterApplied uses this as an index into filterItems, so onItemClick must set it before
     * any detail screen reports back.
     */
    private var lastSelectedFilterPosition: Int = -1
    /**
     * newInstance fills this before the view exists, and the adapter wraps this same list, so
     * changes made here show up once the adapter is notified.
     */
    private var filterItems: ArrayList<FilterItem> = arrayListOf()
    /**
     * Is passed only to the detail screen, and stays empty when the argument is missing.
     */
    private var targetCurrency = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AnalyticsLogger.logScreenView("urun_liste_filtre")

        Logger.d(TAG, "onCreateView")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter, container, false)

        // The argument maps are merged into the fragment's own maps with putAll rather than
        // assigned, so the val maps keep their identity.
        arguments?.let { bundle ->

            bundle.getSerializable("filter_map")?.let {
                filterMap.putAll(it as HashMap<String, Any>)
            }

            bundle.getSerializable("first_filter_map")?.let {
                firstFilterMap.putAll(it as HashMap<String, Any>)
            }

            targetCurrency = bundle.getString("target_currency") ?: ""
        }
        // setupViews must run first because it creates the lateinit adapter that setupListeners
        // registers a click listener on.
        setupViews()
        setupListeners()
        return binding.root
    }

    private fun setupViews() {
        // Hides the clear action when no non-category filter starts out selected.
        updateFilterVisibility()
        setBackgroundTint(binding.actionButton, ColorsAndBackgrounds.filterButtonColor)
        binding.actionButton.setTextColor(ColorsAndBackgrounds.filterButtonTextColor)

        adapter = FilterAdapter(filterItems)
        // The empty layout appears when filterItems holds no groups.
        adapter.setEmptyView(
            DataBindingUtil.inflate<BaseViewBinding>(
                layoutInflater,
                R.layout.empty_filter_list,
                binding.recyclerView.parent as ViewGroup,
                false
            ).root
        )

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@FilterFragment.context)
            adapter = this@FilterFragment.adapter
        }
    }

    private fun setupListeners() {
        binding.iconView.setOnClickListener {
            onBackButtonClick(it)
        }

        binding.actionButton.setOnClickListener {
            // Filtreleme işlemini başlatıyoruz
            onFilterProductsClick(it)
        }

        binding.titleView.setOnClickListener {
            onClearFilterClick(it)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Stored before any screen opens so the result from the detail screen lands on the same
        // row.
        lastSelectedFilterPosition = position
        val filterItem = (this.adapter.getItem(position) as FilterItem)

        // Kategori için ayrı bir ekran açıyoruz.
        if (filterItem.id == "category") {
            activity?.apply {
                supportFragmentManager.addFragment(
                    FilterDetailFragment.Factory.create(filterItem, this@FilterFragment),
                    "FilterCategoryFragment"
                )
            }
        }
        // Stok Durumu için aynı ekranda checkbox'u aktif ediyoruz.
        else if (filterItem.id == "stock") {
            Logger.d(TAG, "Stok alanına tıklandı.")
            // Only the first child of the stock group carries its state, so a value of "1" becomes
            // "0" and anything else becomes "1".
            val stockStatus = filterItem.list?.first()?.selected

            // stok durumunun değerini true > false | false > true durumuna getiriyoruz.
            val value = if (stockStatus == "1") "0" else "1"

            filterItem.list?.first()?.selected = value

            // Turning stock on always writes "1". Turning it off writes "0" only when the key
            // already exists, so a stock key is never added just to say off.
            if (value == "1")
                filterMap["stock"] = value
            else if (filterMap.containsKey("stock"))
                filterMap["stock"] = "0"

            this.adapter.notifyItemChanged(position)
        }
        // Diğer filtreleme alanları için seçim ekranını açıyoruz.
        else {
            activity?.apply {
                supportFragmentManager.addFragment(
                    FilterDetailFragment2.create(filterItem, this@FilterFragment, filterItem.id == "price", targetCurrency),
                    "FilterDetailFragment"
                )
            }
        }
    }

    private fun onBackButtonClick(view: View) {
        // The back icon does not send selections; it only asks the delegate to clear.
        delegate?.onClear()
    }

    private fun onFilterProductsClick(view: View) {
        Logger.d(TAG, "filterProductsButton clicked : filterMap : $filterMap")
        // Sends the fragment's own copies of the items together with the map.
        delegate?.onFiltersResult(filterMap, filterItems)
    }

    private fun onClearFilterClick(view: View) {

        // Tüm filtreleri temizliyoruz.
        filterItems.onEach {
            // Category selections are left alone, while every child of the other groups is set to
            // "0".
            if (it.id != "category")
                it.list?.onEach { filterChildItem ->
                    filterChildItem?.selected = "0"
                }
        }

        // Kategori filtresinin seçili olduğunu böylece tespit ediyoruz.
        val categoryFilter = filterMap.containsKey("category")
        // The category value is saved as a string before the map is wiped. For example, if
        // filterMap had category 42 and firstFilterMap had 7, the result keeps "42".
        var selectedCategoryId = ""

        if (categoryFilter)
            selectedCategoryId = filterMap["category"].toString()

        // Filtrelemeleri silmek için filterMap'i temizliyoruz.
        filterMap.clear()
        // İlk yüklemede oluşan filter map'i yüklüyoruz.
        filterMap.putAll(firstFilterMap)

        if (categoryFilter)
            filterMap["category"] = selectedCategoryId

        // After the reset no non-category child is selected, so the clear action hides.
        updateFilterVisibility()
        adapter.notifyDataSetChanged()
    }

    private fun updateFilterVisibility() {
        // Category rows are ignored, so a chosen category alone never shows the clear action.
        val isOneOfFilterAvailable = filterItems.any {
            it.id != "category" && it.list?.any { filterChildItem ->
                filterChildItem?.selected == "1"
            } == true
        }
        binding.titleView.visibility = if (isOneOfFilterAvailable) View.VISIBLE else View.GONE
    }

    override fun onFilterApplied(confirmedItems: List<FilterItem.FilterChildItem>) {
        Logger.d(TAG, "Seçilen ürünler geldi : $confirmedItems")

        val selectedFilterItem = filterItems[lastSelectedFilterPosition]

        // The row's children are replaced wholesale by the list the detail screen confirmed.
        selectedFilterItem.list?.apply {
            clear()
            addAll(confirmedItems)
        }

        val selectedFilterId = selectedFilterItem.id
        var selectedValue: String

        // Kategori filtresinde seçili kategorinin id'sini alıyoruz.
        if (selectedFilterId == "category") {
            val selectedCategory = CategoryFinder.findSelected(confirmedItems)

            // Stores an empty string when no category is found as selected.
            selectedValue = selectedCategory?.id ?: ""
        }
        // Diğer durumlarda ise - yâda + ile birleştiriyoruz.
        else {
            val selectedList = confirmedItems.filter { it?.selected == "1" }

            // Ids containing multi or single join the selected children with "+", and others use
            // "-". For example, children a and b give "a+b" or "a-b".
            val separation = if (selectedFilterId?.contains("multi") == true || selectedFilterId?.contains("single") == true) "+" else "-"

            selectedValue = selectedList.joinToString(
                separator = separation,
                transform = { selectedChild ->
                    selectedChild?.id ?: ""
                })
        }

        // A null id is stored under "empty", and a group with nothing selected stores "" rather
        // than removing its key.
        filterMap[selectedFilterId ?: "empty"] = selectedValue

        adapter.notifyItemChanged(lastSelectedFilterPosition)

        updateFilterVisibility()
        // Closes the detail screen once the result has been recorded.
        activity?.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            filterMap: HashMap<String, Any>,
            firstFilterMap: HashMap<String, Any>,
            filterItems: List<FilterItem>,
            targetCurrency: String,
            delegate: FilterCallback
        ) =
            FilterFragment().apply fragment@{
                // Only the currency and the two maps go into the arguments; the items and the
                // delegate are set straight on the instance.
                arguments = Bundle().apply {
                    putString("target_currency", targetCurrency)
                    putSerializable("filter_map", filterMap)
                    putSerializable("first_filter_map", firstFilterMap)

                    // Gelen filtreleri kopyalayarak saklıyoruz.
                    this@fragment.filterItems.clear()
                    filterItems.onEach {
                        // Each group gets a fresh child list filled with copies of the children,
                        // so toggling selected here changes the fragment's child objects and not
                        // the caller's.
                        val filterItem = it.copy(list = arrayListOf())

                        // Child list'i de ekliyoruz.
                        it.list?.onEach { child ->
                            filterItem.list?.add(child.copy())
                        }

                        this@fragment.filterItems.add(filterItem)
                    }
                }
                this.delegate = delegate
            }
    }
}
