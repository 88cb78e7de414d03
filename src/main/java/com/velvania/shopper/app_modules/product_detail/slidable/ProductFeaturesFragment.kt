/*
 * Shows a product's detail filter items in a RecyclerView. newInstance does not pass the list
 * through fragment arguments. Instead it stores the list in IntentHelper under
 * "detail_filter_list". onCreateView reads the list back, pushes it into
 * FilterListViewModel.filterItems, and the LiveData observer replaces the adapter's data.
 * newInstance therefore has to run before the view is created.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.product_detail.ProductDetailFilterAdapter
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.ItemListBinding
import com.velvania.shopper.model.data.ProductDetailFilterItem
import com.velvania.shopper.util.IntentHelper
import com.velvania.storeexpress.R

class ProductFeaturesFragment : BaseFragment2() {

    private lateinit var binding: ItemListBinding
    private lateinit var viewModel: FilterListViewModel

    companion object {

        /**
         * Returns a fragment with no arguments set; the list reaches it only through the shared
         * IntentHelper key.
         */
        fun newInstance(filterItemList: List<ProductDetailFilterItem>): ProductFeaturesFragment {
            val fragment = ProductFeaturesFragment()
            IntentHelper.addObjectForKey(filterItemList, "detail_filter_list")
            return fragment
        }


        private fun updateFilterList(adapter: ProductDetailFilterAdapter,
                                     list: List<ProductDetailFilterItem>?) {
            // A null list is replaced by an empty one, which clears the adapter.
            adapter.replaceData(list ?: ArrayList())
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        AnalyticsLogger.logScreenView("urun_filtreler")

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_all_features, container, false)
        // The ViewModel is scoped to this fragment, so filterItems survives while the fragment
        // instance is retained.
        viewModel = ViewModelProviders.of(this).get(FilterListViewModel::class.java)

        val adapter = ProductDetailFilterAdapter(ArrayList())
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.setHasFixedSize(true)
        binding.itemList.setAdapter(adapter)

        // The observer is tied to viewLifecycleOwner, so it stops with the view and is added again
        // each time onCreateView runs.
        viewModel.filterItems.observe(viewLifecycleOwner) { list -> updateFilterList(adapter, list) }

        // The value is set after observing and reaches the observer once the view is started.
        // Without the key, whatever filterItems already holds stays in place.
        if (IntentHelper.containsKey("detail_filter_list")) {
            viewModel.filterItems.setValue(IntentHelper.getObjectForKey("detail_filter_list") as List<ProductDetailFilterItem>)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
