/*
 * Shows one order's details: its products, prices, cargo or delivery info, and buttons to cancel
 * it, return it or track its cargo. onCreateView reads the order from the arguments, builds the
 * products adapter, binds the views and wires the click handlers. A bus subscription replaces the
 * order and rebinds the views whenever an OrderSelectedEvent for the same order id arrives.
 * Cancelling goes through a confirm dialog into cancelOrder, whose repository call reports into
 * resultLiveData. onResultChanged then restores the UI and publishes an OrderEvent.
 */
package com.velvania.shopper.app_modules.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.product_comment.ProductCommentFragment2
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.rx.OrderEvent
import com.velvania.shopper.rx.OrderSelectedEvent
import com.velvania.shopper.events.EventBus as RxBus
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.FragmentOrderDetailBinding
import com.velvania.shopper.model.OrderDetailItem
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.getLocaleValue
import com.velvania.shopper.util.intentBrowser
import com.velvania.shopper.util.notContains
import com.velvania.shopper.util.setPriceText
import com.velvania.storeexpress.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import es.dmoral.toasty.Toasty
import java.text.SimpleDateFormat
import java.util.Locale

class OrderDetailFragment : BaseFragment2() {
    private val logTag = OrderDetailFragment::class.java.simpleName

    private lateinit var binding: FragmentOrderDetailBinding
    private lateinit var orderItem: OrderItem
    private lateinit var adapter: OrderProductsAdapter

    /**
     * The only channel for the cancel result: cancelOrder passes it to the repository, and the
     * observer set in onCreateView hands each posted value to onResultChanged.
     */
    private val resultLiveData = MutableLiveData<Result<ClassicResponseItem>>()
    private val viewModel = OrderRepository()
    private val disposables = CompositeDisposable()

    /**
     * Source screen passed through newInstance; applyPreviousPageFocus compares it with the home
     * page value.
     */
    private var previousPage: String? = null

    /**
     * Keeps only events whose order id matches the shown order, so updates for other orders are
     * ignored. The filter reads orderItem when each event arrives, so orderItem must already be
     * set before the subscription is made in onCreateView.
     */
    private fun subscribeOrderEvents(): Disposable =
            RxBus.listen(OrderSelectedEvent::class.java)
                    .filter { it.orderItem.orderId == orderItem.orderId }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { data ->
                        Logger.d(logTag, "Sipariş detay güncel veriler geldi ve güncellenecek.")
                        // Replaces the whole order with the event's copy before rebinding; prices
                        // bound by bindPrices are not refreshed here.
                        orderItem = data.orderItem

                        bindOrderDetails()
                    }

    private fun bindOrderDetails() {
        binding.setItem(orderItem)
        binding.paymentType.text = orderItem.serviceName
        binding.recyclerviewProducts.isNestedScrollingEnabled = false

        binding.recyclerviewProducts.setHasFixedSize(true)
        binding.recyclerviewProducts.layoutManager = LinearLayoutManager(context)
        // The adapter must already exist; onCreateView creates it before the first call to this
        // method.
        binding.recyclerviewProducts.adapter = adapter

        binding.loadingView.visibility = View.GONE

        // A blank service date, or one containing "0000", falls through to the delivery timestamp
        // branch instead.
        if (!orderItem.cargoServiceDate.isNullOrBlank() &&
                orderItem.cargoServiceDate?.notContains("0000") == true) {

            val orderDateSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateSdf = Toolkt.sdf
            // The stored date is read as yyyy-MM-dd and re-shown in the app's Toolkt.sdf format;
            // the title and text stay hidden if parsing yields null.
            val date = orderDateSdf.parse(orderItem.cargoServiceDate ?: "")
            if (date != null) {
                binding.cargoCompanyNameText.text = dateSdf.format(date)
                binding.cargoCompanyTitle.visibility = View.VISIBLE
                binding.cargoCompanyNameText.visibility = View.VISIBLE
            }

            if (!orderItem.cargoServiceTime.isNullOrBlank()) {

                binding.cargoTrackingUrlText.text = orderItem.cargoServiceTime
                binding.cargoTrackingUrlTitle.visibility = View.VISIBLE
                binding.cargoTrackingUrlText.visibility = View.VISIBLE
            }
        } else {
            // The timestamp is in seconds and is multiplied by 1000 for the formatter, for example
            // 1700000000 becomes 1700000000000 ms; a null or zero value leaves the delivery row
            // hidden.
            if ((orderItem.deliveryDateTimeStamp ?: 0L) > 0L) {
                binding.cargoCompanyTitle.visibility = View.VISIBLE
                binding.cargoCompanyNameText.visibility = View.VISIBLE
                binding.cargoCompanyNameText.text = Toolkt.sdfWithSecond.format((orderItem.deliveryDateTimeStamp ?: 0L) * 1000)
            }
        }

        // The label falls back to the built-in string both when the setting is missing and when
        // its localized value is null or empty.
        ShopperSettingsCache.getAppVariables()?.cargo_tracking?.let { variable ->
            val valueString = getLocaleValue(variable) as String?

            if (!valueString.isNullOrEmpty())
                binding.cargoNameText.text = valueString
            else
                binding.cargoNameText.text = resources.getString(R.string.order_track_cargo)
        } ?: run {
            binding.cargoNameText.text = resources.getString(R.string.order_track_cargo)
        }
    }

    private fun applyPreviousPageFocus() {
        binding.labelText.text = resources.getString(R.string.order_detail)
        // Only when the user arrived from the home page is the redirect reset and focus moved to
        // the product list.
        if (previousPage == AddressSession.homePage()) {
            Logger.d(logTag, "Anasayfadan geldi. RecyclerView'a focusla.")
            AppConfig.setRedirectPage("0")
            binding.recyclerviewProducts.requestFocusFromTouch()
        }
    }

    private fun bindPrices() {
        // Null amounts are shown as 0.0 and a null currency as an empty string.
        setPriceText(binding.totalText, orderItem.orderTotalPrice ?: 0.0, orderItem.currency
                ?: "", false)
        setPriceText(binding.priceText, orderItem.serviceChargeWithVat ?: 0.0, orderItem.currency
                ?: "", false)
        setPriceText(binding.cargoUrlContainer, orderItem.cargoChargeWithVat ?: 0.0, orderItem.currency
                ?: "", false)
        setPriceText(binding.invoiceContainer, orderItem.discountTotal ?: 0.0, orderItem.currency
                ?: "", false)
    }

    private fun onBackClicked(v: View) {
        activity?.onBackPressed()
    }

    private fun onCargoTrackClicked(v: View) {
        context ?: return

        Toolkt.cargoTrackAction(orderItem.cargo ?: "", orderItem.cargoTrackingCode
                ?: "", orderItem.orderStatus ?: "", orderItem.deliveryCity ?: "",
                orderItem.invoiceCity ?: "", context!!)
    }

    private fun onActionClicked(v: View) {
        val tag = v.tag
        // Tag "1" cancels the order, tag "2" starts a return
        if (tag == "1") {
            // Disabled at once so repeated taps cannot open several dialogs; it is enabled again
            // by the dialog's No button or by onResultChanged.
            v.isEnabled = false
            showCancelDialog()
        } else if (tag == "2") {
            val orderReturn = ShopperSettingsCache.getRefundFormUrl()
            if (orderReturn.isNotEmpty()) {
                // Every "${order_id}" placeholder becomes the order id, so "form?id=${order_id}"
                // with id "A17" becomes "form?id=A17"; a null id leaves an empty value.
                var refundUrl = orderReturn.replace("\${order_id}", orderItem.orderId ?: "")
                // URLs on the WhatsApp API host are handed to intentBrowser; any other URL opens
                // in an in-app WebViewFragment.
                if (refundUrl.contains("api.whatsapp.com"))
                    intentBrowser(refundUrl, context)
                else {
                    activity?.supportFragmentManager?.let { manager ->
                        manager.addFragment(WebViewFragment.newInstance(refundUrl), "WebViewFragment")
                    }
                }
            } else {
                // With no refund form URL configured, the return is handled by the app's own
                // OrderReturnFragment.
                activity?.supportFragmentManager?.let { manager ->
                    manager.addFragment(OrderReturnFragment.newInstance(orderItem), "OrderReturnFragment")
                }
            }
        } else
            context?.let { Toasty.info(it, "İptal etme süreci sona ermiştir.").show() }
    }

    private fun onOrderItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val selectedItem: OrderDetailItem = adapter.getItem(position) as OrderDetailItem
        // The order detail page is passed as the source screen, and the activity is started only
        // when createIntent returns an intent.
        val intent = ProductDetailActivity.createIntent(requireContext(), selectedItem.productId
                ?: "", AddressSession.orderDetailPage())
        if (intent != null) {
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.d(logTag, "Order detail fragment onCreateView")
        AnalyticsLogger.logScreenView("siparis_detay")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_detail,
                container, false)
        // The cast fails if "order" is absent, so this fragment must be created through
        // newInstance.
        orderItem = arguments?.getSerializable("order") as OrderItem
        previousPage = arguments?.getString("previous_page")

        // The adapter's own ItemClickListener opens the comment fragment for a product, separate
        // from the row click set later that opens product details.
        adapter = OrderProductsAdapter(object : OrderProductsAdapter.ItemClickListener {
            override fun onItemClick(item: OrderDetailItem) {
                activity?.supportFragmentManager?.let { manager ->
                    manager.addFragment(
                            ProductCommentFragment2.newInstance(AddressSession.orderDetailPage(), item, orderItem, orderItem.exchangeRate, orderItem.currency),
                            "CommentPopupFragment")
                }
            }
        }, orderItem.orderDetails ?: arrayListOf(), orderItem.currency
                ?: "TL", orderItem.exchangeRate
                ?: 1.0)

        // The subscription lives until onDestroy, where disposables.dispose() ends it.
        disposables.add(subscribeOrderEvents())
        orderItem.orderDetails?.forEach {
            Logger.d(logTag, "Selected item for logger: ${it.productName}")
        }

        bindOrderDetails()
        // Bound to the view lifecycle, so results posted while there is no view are not delivered
        // to onResultChanged.
        resultLiveData.observe(viewLifecycleOwner) { result -> onResultChanged(result) }

        applyPreviousPageFocus()
        bindPrices()

        // Click listeners
        binding.backButtonBase.setOnClickListener { v ->
            onBackClicked(v)
        }

        binding.cargoNameText.setOnClickListener { v ->
            onCargoTrackClicked(v)
        }

        binding.cancelButtonOrder.setOnClickListener { v ->
            onActionClicked(v)
        }

        adapter.setOnItemClickListener { adapter, view, position -> onOrderItemClick(adapter, view, position) }

        return binding.root
    }

    private fun onResultChanged(result: Result<ClassicResponseItem>) {
        // Runs for every result, success or error, undoing the disabled button and the loading
        // view set by showCancelDialog and cancelOrder.
        binding.cancelButtonOrder.isEnabled = true
        binding.loadingView.visibility = View.GONE

        if (result is Result.Success) {
            context?.let { context ->
                val apiMessage = result.data.message?.getApiMessage() ?: ""
                Toasty.success(context, apiMessage).show()

                // Published only while the fragment has a context, so other screens can refresh
                // this order by its id.
                RxBus.publish(OrderEvent(orderItem.orderId ?: ""))
            }
        } else if (result is Result.Error) {
            context?.let { context ->
                Toasty.info(context, result.message).show()
            }
        }
    }

    private fun showCancelDialog() {
        context ?: return

        // The dialog cannot be dismissed by tapping outside or pressing back, so only Yes or No
        // closes it.
        val dialog = ConfirmDialog(context!!)
        dialog.setOkText(getString(R.string.yes))
        dialog.setCancelText(getString(R.string.no))
        // Yes closes the dialog and starts the request; the button stays disabled until
        // onResultChanged runs.
        dialog.setOkListener {
            dialog.dismiss()

            cancelOrder()
        }
        dialog.setCancelListener {
            binding.cancelButtonOrder.isEnabled = true
            dialog.dismiss()
        }
        dialog.setTitleText(context!!.getString(R.string.order_cancellation))
        dialog.setContentText(context!!.getString(R.string.sure_cancel_order))
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun cancelOrder() {
        // The loading view stays visible until onResultChanged hides it.
        binding.loadingView.visibility = View.VISIBLE

        // Null codes are sent as empty strings; the outcome arrives through resultLiveData rather
        // than as a return value.
        viewModel.createOrderReturn(orderItem.orderCode ?: "",
                orderItem.cargoCode ?: "",
                orderItem.cargoTrackingCode ?: "", resultLiveData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    companion object {
        /**
         * The keys "previous_page" and "order" must match the ones onCreateView reads back.
         */
        fun newInstance(order: OrderItem, previousPage: String? = null) = OrderDetailFragment().apply {
            Bundle().apply {
                putString("previous_page", previousPage)
                putSerializable("order", order)
            }.also { arguments = it }
        }
    }
}
