/*
 * Shows the customer's coupons. onCreateView wires two observers on CouponListViewModel, one for
 * the busy indicator and one for the coupon result, then starts the load. Each successful result
 * refills the shared coupon list and installs a fresh adapter priced in the reply's currency,
 * while an error result shows a toast.
 */
package com.velvania.shopper.app_modules.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.RecyclerViewBaseBinding
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.CouponModel
import com.velvania.shopper.model.response.GetCouponListResponse
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

/**
 * "My coupons": the customer's coupons, each with its code to copy.
 */
class CouponListFragment : BaseFragment() {

    private lateinit var binding: RecyclerViewBaseBinding
    private lateinit var viewModel: CouponListViewModel
    /**
     * Backing list handed to every adapter built in showCoupons; it is cleared and refilled in
     * place.
     */
    private val coupons = ArrayList<CouponModel>()

    companion object {
        @JvmStatic
        fun newInstance(): CouponListFragment = CouponListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_list, container, false)
        viewModel = ViewModelProviders.of(this)[CouponListViewModel::class.java]
        setActionBarTitle(getString(R.string.my_coupons))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // A null loading value counts as not busy.
        viewModel.getLoading().observe(viewLifecycleOwner) { setBusy(it == true) }
        viewModel.getCouponListResult().observe(viewLifecycleOwner) { showCoupons(it) }
        viewModel.loadCoupons()
        return addContentView(binding.root)
    }

    private fun showCoupons(result: Result<GetCouponListResponse>?) {
        when (result) {
            is Result.Success -> {
                coupons.clear()
                coupons.addAll(result.data.data?.CouponList.orEmpty())
                // A missing currency becomes an empty string, and a reply without coupons gives an
                // empty list, for which the adapter gets the empty_coupon_list view.
                val adapter = CouponListAdapter(coupons, result.data.data?.Currency ?: "")
                adapter.setEmptyView(layoutInflater.inflate(R.layout.empty_coupon_list, binding.recyclerView, false))
                binding.recyclerView.adapter = adapter
            }
            is Result.Error -> context?.let { Toasty.error(it, result.message).show() }
            null -> {}
        }
    }
}
