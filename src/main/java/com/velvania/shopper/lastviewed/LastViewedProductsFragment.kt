/*
 * Shows the last-viewed products in a two-column grid and opens the product detail screen when one
 * is tapped. onCreateView inflates the binding, gets two view models scoped to this fragment, sets
 * up the list, then starts observing. The flow runs in a chain: the showcase view model's
 * lastViewedProducts supply product ids, those ids go to ProductListViewModel.loadProducts, and
 * its products LiveData fills the adapter. Its loading LiveData switches between markLoggedInOnly
 * and resetLoginStatusDelayed.
 */
package com.velvania.shopper.lastviewed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.common.SimpleProductListAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.showcase.ShowcaseViewModel
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.BaseBinding2
import com.velvania.shopper.databinding.RecyclerBinding2
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R

class LastViewedProductsFragment : BaseFragment() {

    private val TAG: String = LastViewedProductsFragment::class.java.simpleName
    /**
     * Built when the fragment is constructed, with an empty list and a click callback that routes
     * every tapped product to goDetail.
     */
    private val adapter = SimpleProductListAdapter(
        arrayListOf(),
        { product ->
            goDetail(product)
        },
        3, false
    )
    private var viewModel: ProductListViewModel?=null
    private var showcaseViewModel: ShowcaseViewModel?=null
    private var binding: RecyclerBinding2? = null
    private fun goDetail(item: ProductItem) {
        // createIntent returns a nullable intent, so the activity starts only when one is
        // produced, and the slide-in transition runs right after it.
        ProductDetailActivity.createIntent(
            requireContext(),
            item.id,
            AddressSession.getAddressId()
        )?.let {
            startActivity(it)
            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)


        }
    }
    private fun observeData() {
        showcaseViewModel?.lastViewedProducts?.observe(viewLifecycleOwner, Observer { data ->
            val products = arrayListOf<String>()
            // Runs on every emission and rebuilds the id list from scratch, keeping the order of
            // the emitted records.
            data.forEach {
               // A missing productId is sent as an empty string, so the id list has one entry for
               // every record.
               products.add(it.productId?:"")

            }

            viewModel?.loadProducts(
                products
            )})
        viewModel?.run {
            this.products.observe(viewLifecycleOwner, Observer { list ->
                Logger.d(TAG, "products observe: $list")
                binding?.recyclerView?.run {
                    // The empty view is inflated only once, on the first products emission. It
                    // takes the RecyclerView's parent for layout params but is not attached to it.
                    if (this@LastViewedProductsFragment.adapter.emptyView == null) {
                        this@LastViewedProductsFragment.adapter.emptyView =
                            DataBindingUtil.inflate<BaseBinding2>(
                                layoutInflater,
                                R.layout.empty_last_viewed_products,
                                binding?.recyclerView?.parent as ViewGroup,
                                false
                            )
                                .root

                    }
                }
                adapter.replaceData(list)
            })
            loading.observe(viewLifecycleOwner, Observer { isLoading ->
                if (isLoading) {
                    markLoggedInOnly()
                }
                else {
                    resetLoginStatusDelayed()
                }
            })
        }
    }
    private fun applyActionBarColors() {
        val title = getString(R.string.last_viewed_products_title)
        setActionBarTitle(title)
        adapter.openLoadAnimation(5)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Runs before observeData, so the recycler already has this adapter and its layout manager
        // when the first list arrives.
        binding?.recyclerView?.run {
            setHasFixedSize(true)
            layoutManager = gridLayoutManager
            adapter = this@LastViewedProductsFragment.adapter
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        AnalyticsLogger.logScreenView("son_incelenen_urunler")
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_last_viewed_products, container, false)
        // ViewModelProviders.of(this) scopes both view models to this fragment, not to its
        // activity.
        viewModel = ViewModelProviders.of(this).get(ProductListViewModel::class.java)
        showcaseViewModel = ViewModelProviders.of(this).get(ShowcaseViewModel::class.java)

        // Must come after the binding and view models are set, because every call here uses safe
        // calls and would silently do nothing on null.
        applyActionBarColors()

        observeData()
        // Returns whatever addContentView gives for the bound root, or null if there is no
        // binding.
        return binding?.root?.let { addContentView(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        viewModel = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
