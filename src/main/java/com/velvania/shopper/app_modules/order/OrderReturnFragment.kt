/*
 * Lets the user pick products from an order, set quantities and reasons, and send a return
 * request. onCreate takes the order from the arguments. onCreateView hides the list, registers the
 * ViewModel observers, wires the continue button and the note field, and requests the order's
 * return data. When that data arrives, handleProductsResult rebuilds orderItem.orderDetails from
 * the server's products and builds the adapter over that same list. The adapter reports checkbox
 * changes through onItemChecked, which relabels the button, and onSubmitClick turns the checked
 * details into an OrderReturnModel for the ViewModel; success and error dialogs both end by going
 * back.
 */
package com.velvania.shopper.app_modules.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.RecyclerFormBinding
import com.velvania.shopper.model.OrderDetailItem
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.OrderReturnModel
import com.velvania.shopper.model.response.GetOrderReturnResponse
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.deepCopy
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

class OrderReturnFragment : BaseFragment(), OrderReturnProductAdapter.ReturnCountListener {

    private val tag = OrderReturnFragment::class.java.simpleName

    private var binding: RecyclerFormBinding? = null
    /**
     * The order this screen edits in place: its details list, their checked flags and the general
     * note are all read again on submit.
     */
    private var orderItem: OrderItem? = null
    private lateinit var viewModel: OrderReturnViewModel
    private var adapter: OrderReturnProductAdapter? = null

    companion object {
        /**
         * onCreate reads the order back under the "order" key, so that key must match.
         */
        fun newInstance(order: OrderItem, openUrlWithWebView: Boolean = false): OrderReturnFragment {
            return OrderReturnFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("order", order)
                    putBoolean("open_url_with_web_view", openUrlWithWebView)
                }
            }
        }
    }

    //region Click Handlers

    private fun onSubmitClick(view: View) {
        val params = arrayListOf<OrderReturnModel.OrderReturnProductModel>()

        orderItem?.orderDetails?.let { details ->
            val limited = details.filter { it.checked }
            for (item in limited) {
                val productId = item.orderProductId
                val quantity = item.returnOrderCount
                val reason = item.returnOrderNote
                // A detail with no chosen reason sends an empty reason id.
                val reasonId = item.reasonId ?: ""

                params.add(
                    OrderReturnModel.OrderReturnProductModel(
                        productId,
                        quantity,
                        reason,
                        reasonId
                    )
                )
            }
        }

        val orderId = orderItem?.orderId ?: ""
        val generalNote = orderItem?.returnOrderGeneralNote ?: ""

        val orderReturn = OrderReturnModel(
            orderId,
            generalNote,
            "",
            params
        )

        viewModel.setOrderReturn(orderReturn)
    }

    //endregion

    //region Private Response Handlers

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // start again on the next onCreateView.
        viewModel.setOrderReturnResult.observe(viewLifecycleOwner, ::handleSubmitResult)
        viewModel.orderReturnResult.observe(viewLifecycleOwner, ::handleProductsResult)
        viewModel.loading.observe(viewLifecycleOwner, ::handleLoadingState)
    }

    private fun handleSubmitResult(result: Result<*>) {
        // Any other Result state is ignored here.
        when(result) {
            is Result.Success<*> -> showSuccessDialog()
            is Result.Error -> context?.let { Toasty.error(it, result.message).show() }
            else -> {}
        }
    }

    private fun handleProductsResult(result: Result<*>) {
        when(result) {
            is Result.Success<*> -> {
                val data = result.data as GetOrderReturnResponse?
                val products = data?.data?.products

                // A null or empty product list shows a non-cancelable error dialog whose OK leaves
                // the screen.
                if (!products.isNullOrEmpty()) {
                    // The copy is taken before the clear below; matching items are looked up in
                    // the copy and added back, so the list ends up in the server's product order.
                    val orderDetailsCopy = orderItem?.orderDetails.deepCopy() ?: arrayListOf()

                    // Clear the original list
                    orderItem?.orderDetails?.clear()

                    // Update details based on products
                    for (product in products) {
                        // Products with no detail of the same id are skipped, and details with no
                        // matching product drop out of the list.
                        val item = orderDetailsCopy.find { it.orderProductId == product?.productId }
                        item?.isReturnable = product?.isReturnable ?: false
                        item?.returnedProductCount = product?.returnCount ?: 0
                        // Quantity becomes the returnable count as text, e.g. 3 gives "3", and 1
                        // when the server sends none.
                        item?.quantity = (product?.returnableProductCount ?: 1).toString()
                        // Runs after the fields above are set, because the message reads
                        // isReturnable, returnedProductCount and quantity.
                        item?.returnStatusMessage = determineReturnStatusMessage(item, product)

                        item?.let{
                            orderItem?.orderDetails?.add(item)
                        }
                    }

                    setupRecyclerView(data?.data?.reasonList ?: arrayListOf())
                } else {
                    showErrorDialog(getString(R.string.no_refundable_products_found))
                }
            }

            is Result.Error -> showErrorDialog(result.message)
            else -> {}
        }

    }

    // Returnable items that were already partly returned show the counts, others show the server's status text
    private fun determineReturnStatusMessage(
        item: OrderDetailItem?,
        product: GetOrderReturnResponse.Product?
    ): String {
        // Example: returnable with 2 already returned and quantity "3" formats the message with
        // "2" and "3"; with 0 returned the server's status text is used.
        if (item?.isReturnable == true && (item.returnedProductCount ?: 0) > 0) {
            return getString(
                R.string.returned_product_with_returnable_product_message,
                item.returnedProductCount.toString(),
                item.quantity ?: ""
            )
        }
        return product?.returnStatus ?: ""
    }

    private fun handleLoadingState(loading: Boolean) {
        if (loading) {
            binding?.progressBarContainer?.visibility = View.VISIBLE
        } else {
            binding?.progressBarContainer?.visibility = View.GONE
        }
    }
    //endregion

    //region Private UI Methods

    private fun setupRecyclerView(reasonList: List<GetOrderReturnResponse.Reason>) {
        // postValue is used, so the progress bar hides on the next main-thread pass.
        viewModel.loading.postValue(false)

        // The scroll view was hidden in applyActionBarColors and is shown about 50 ms later, after
        // the adapter below is attached.
        binding?.scrollView?.postDelayed({
            showRecyclerView()
        }, 50)

        val layoutManager = LinearLayoutManager(requireContext())
        val orderDetails = orderItem?.orderDetails ?: arrayListOf()
        val currency = this.orderItem?.currency ?: ""
        // A missing exchange rate is passed on as 0.0.
        val exchangeRate = this.orderItem?.exchangeRate ?: 0.0

        // The adapter gets the same list that onItemChecked counts and onSubmitClick reads, so
        // checked states set in the rows reach both.
        adapter = OrderReturnProductAdapter(orderDetails, currency, exchangeRate, reasonList).apply {
            setListener(this@OrderReturnFragment)
        }

        binding?.recyclerView?.apply {
            setHasFixedSize(true)
            this.layoutManager = layoutManager
            adapter = this@OrderReturnFragment.adapter
        }
    }

    private fun showRecyclerView() {
        binding?.scrollView?.visibility = View.VISIBLE
    }

    private fun showSuccessDialog() {
        context?.let {
            ConfirmDialog(it).apply {
                // OK dismisses the dialog and goes back to the previous screen.
                setOkListener { onSuccessDialogOk(this) }
                setOkText(it.getString(R.string.ok))
                setTitleText(it.getString(R.string.successful))
                setContentText(it.getString(R.string.return_request_successful_message))
                setCancelable(true)
            }.show()
        }
    }

    private fun onSuccessDialogOk(dialog: ConfirmDialog) {
        dialog.dismiss()
        activity?.onBackPressed()
    }

    private fun showErrorDialog(message: String) {
        context?.let {
            ConfirmDialog(it).apply {
                setOkListener { onErrorDialogOk(this) }
                setOkText(it.getString(R.string.ok))
                setTitleText(it.getString(R.string.warning))
                setContentText(message)
                // Not cancelable, so the user must press OK, which also leaves the screen.
                setCancelable(false)
            }.show()
        }
    }

    private fun onErrorDialogOk(dialog: ConfirmDialog) {
        dialog.dismiss()
        activity?.onBackPressed()
    }

    private fun setupBackButton() {
        // Wires the continue button to submission and mirrors the note field into the order.
        binding?.continueButton?.setOnClickListener(this::onSubmitClick)

        binding?.generalNote?.customAfterTextChanged {
            // Each text change overwrites the order's general note, which onSubmitClick reads.
            orderItem?.returnOrderGeneralNote = it.toString()
        }
    }

    private fun setToolbarTitle(title: String) {
        activity?.let {
            if(it is SimpleActionBarBaseActivity){
                it.setCustomActionBar(title)
            }
        }
    }

    private fun applyActionBarColors() {
        val title = getString(R.string.create_return_request)
        setToolbarTitle(title)

        // Kept hidden until setupRecyclerView has built the list; nested scrolling is off so the
        // list scrolls with the scroll view.
        binding?.scrollView?.visibility = View.GONE
        binding?.recyclerView?.isNestedScrollingEnabled = false
    }
    //endregion

    //region ReturnCountListener Implementation
    override fun onItemChecked(position: Int, isChecked: Boolean) {
        Logger.d(tag,"checkBox changed:$isChecked ,position: $position")

        // The count comes from the shared details list, not from the position argument.
        val checkedCount = orderItem?.orderDetails?.count { it.checked } ?: 0
        Logger.d(tag,"checkedCount: $checkedCount")


        binding?.continueButton?.apply {
            if (checkedCount > 0) {
                var text = getString(R.string.start_return_process_for_products, checkedCount)
                if (checkedCount > 1) {
                    // For counts above 1 every "Product" in the formatted text becomes "Products",
                    // e.g. a count of 2.
                    text = text.replace("Product", "Products")
                }

                isEnabled = true
                this.text = text
            } else {
                // With nothing checked, the button is disabled and its label reset.
                isEnabled = false
                text = getString(R.string.go_on)
            }
        }
    }
    //endregion

    //region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ViewModel is scoped to this fragment.
        viewModel = ViewModelProviders.of(this)[OrderReturnViewModel::class.java]

        // A missing "order" argument makes this cast throw; the screen keeps the result of copy()
        // as its own order.
        orderItem = (arguments?.getSerializable("order") as OrderItem).copy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_return, container, false)

        // Setup and the data request run only when arguments exist; a missing order id is sent as
        // an empty string.
        arguments?.let {
            applyActionBarColors()
            observeViewModel()
            setupBackButton()

            val orderId = orderItem?.orderId ?: ""
            viewModel.getOrderReturn(orderId)
        }

        return binding?.root
    }

    override fun onDestroy() {
        // Restores the toolbar title before the fragment goes away.
        val title = getString(R.string.my_orders)
        setToolbarTitle(title)

        super.onDestroy()
        // Detaches the listener and adapter and drops the binding so no row callback reaches this
        // fragment afterwards.
        adapter?.setListener(null)
        adapter = null
        binding?.recyclerView?.adapter = null
        binding = null
    }
    //endregion
}
