/*
 * Shows a product's payment options in a list. newInstance stores the product in the fragment
 * arguments. onCreateView reads it back and writes it into a SelectedProductViewModel's LiveData.
 * The observer registered on that LiveData then builds a PaymentMethodExAdapter for the list view.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.ListBinding
import com.velvania.shopper.model.ProductItem
import com.velvania.storeexpress.R

class InstallmentListFragment: BaseFragment2() {

    private lateinit var binding: ListBinding
    private lateinit var viewModel: SelectedProductViewModel
    /**
     * Replaced by a new adapter every time the observed product changes; it is not updated in
     * place.
     */
    private lateinit var adapter: PaymentMethodExAdapter

    companion object {
        fun newInstance(product: ProductItem): InstallmentListFragment {
            val frag = InstallmentListFragment()
            val args = Bundle()
            args.putSerializable("product", product)
            frag.arguments = args
            return frag
        }
    }


    private fun setupAdapter(product: ProductItem) {
        // activity as Activity throws if the fragment is not attached, so this may only run while
        // it is.
        adapter = PaymentMethodExAdapter(activity as Activity, product)
        binding.listView.adapter = adapter
    }

    /**
     * A null product is ignored, so the list keeps showing the previous adapter.
     */
    private fun onProductChanged(product: ProductItem?) {
        if (product != null) {
            setupAdapter(product)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsLogger.logScreenView("odeme_secenekleri")
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_installment_list, container, false)
        // Scoped to this fragment, so the view model is not shared with other fragments of the
        // activity.
        viewModel = ViewModelProviders.of(this).get(SelectedProductViewModel::class.java)
        viewModel.getSelectedProduct().observe(viewLifecycleOwner) { product: ProductItem? -> onProductChanged(product) }

        // The cast throws if the "product" argument is missing, so the fragment must be created
        // through newInstance.
        val product = arguments?.getSerializable("product") as ProductItem
        // Setting the value on each view creation makes the observer above rebuild the adapter for
        // the new view.
        viewModel.getSelectedProduct().value = product

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
