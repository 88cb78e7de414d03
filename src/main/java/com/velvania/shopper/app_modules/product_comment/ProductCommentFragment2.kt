/*
 * Shows a dialog where a shopper rates or reviews products from an order. Its layout depends on
 * the page that opened it and on how many products the order holds. The factory packs the page,
 * order, item, currency and exchange ratio into arguments, and onCreateView reads them back, fills
 * the form, wires the listeners and observes SendCommentViewModel. Submissions go through the view
 * model, whose error and result LiveData drive the toasts, the dismissal and the analytics call.
 */
package com.velvania.shopper.app_modules.product_comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.databinding.ReviewFormBinding
import com.velvania.shopper.model.OrderDetailItem
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.DataBindingAdatpers
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.toast
import com.velvania.shopper.util.loadUrl
import com.velvania.storeexpress.R
import java.util.Locale

class ProductCommentFragment2 : DialogFragment() {

    // region private fields
    private lateinit var binding: ReviewFormBinding
    private lateinit var viewModel: SendCommentViewModel
    private var previousPage: String? = null
    private var orderDetail: OrderDetailItem? = null
    private var orderItem: OrderItem? = null
    private var TAG = ProductCommentFragment2::class.java.simpleName
    /**
     * Starts at 5 and is refreshed from the rating bar on each touch. Only the touch listener
     * reads it; submissions read the bar itself.
     */
    private var rating: Float = 5.0f
    // endregion

    // region public static functions
    companion object Factory {
        /**
         * A missing currency falls back to "TL" and a missing exchange ratio to 1.0, so the price
         * division in bindOrderDetails gets a nonzero divisor when built here.
         */
        fun newInstance(previousPage: String, item: OrderDetailItem?, orderItem: OrderItem?, exchangeRatio: Double?, currency: String?): ProductCommentFragment2 {
            val fragment = ProductCommentFragment2()
            val args = Bundle()
            args.putString("previousPage", previousPage)
            args.putSerializable("order", item)
            args.putSerializable("order_item", orderItem)
            args.putString("currency", currency ?: "TL")
            args.putDouble("exchangeRatio", exchangeRatio ?: 1.0)
            fragment.arguments = args
            return fragment
        }
    }
    // endregion

    // region private functions
    private fun bindOrderDetails() {
        // Converts the selling price with its own exchange rate, then divides by the ratio passed
        // in. For example, a price of 100 at rate 30 with ratio 1.0 gives 3000.0.
        val price = (orderDetail?.sellingPrice ?: 0.0) * (orderDetail?.sellingCurrencyExchangeRate ?: 0.0) / (arguments?.getDouble("exchangeRatio") ?: 0.0)
        // The Turkish locale groups with dots and uses a comma for decimals, so 3000.0 with two
        // decimal places becomes "3.000,00" before the currency is appended.
        var priceString = String.format(Locale("tr", "TR"), "%,." + AppConfig.getDecimalPlaces() + "f", price)
        priceString += " ${arguments?.getString("currency")}"
        val stockUnit = "${orderDetail?.quantity} ${orderDetail?.stockUnit}"
        val imageUrl = orderDetail?.imageUrl ?: ""

        loadUrl(binding.photoIcon, imageUrl)
        binding.userName.text = orderDetail?.productName
        binding.replyText.text = priceString
        binding.dateText.text = stockUnit

        // Opened from the order page, the written review form is shown and the confirm button is
        // hidden, leaving the submit button to send.
        if (previousPage == AddressSession.getOrderPage()) {
            binding.contentLayout.visibility = View.VISIBLE
            binding.confirmButton.visibility = View.GONE
        } else {
            // An order with several products shows a summary instead: the order date, the total
            // and a counter of the other products. The confirm button then leads to the order
            // detail rather than sending a rating.
            if ((orderItem?.orderDetails?.count() ?: 0) > 1) {
                Logger.d(TAG, "Tek seferde sipariş verilmiş birden fazla ürün var, ürün sayısı ${orderItem?.orderDetails?.count()}")
                binding.confirmButton.visibility = View.VISIBLE
                binding.titleLabel.text = resources.getString(R.string.evaluate_order)
                binding.hintText.text = resources.getString(R.string.order_comment_center_title)
                binding.confirmButton.text = resources.getString(R.string.evaluate)
                binding.contentLayout.visibility = View.GONE
                binding.photoContainer.visibility = View.GONE
                binding.ratingBar.visibility = View.GONE
                binding.reviewContainer.visibility = View.GONE
                binding.headerContainer.visibility = View.VISIBLE
                // With three products in the order this reads "+2", counting every product except
                // the first.
                binding.counterText.text = "+${orderItem?.orderDetails?.count()?.minus(1)}"
                // Index 1 is the second product, which exists because this branch needs more than
                // one.
                loadUrl(binding.closeIcon, orderItem?.orderDetails?.get(1)?.imageUrl ?: "")
                DataBindingAdatpers.setTimeStampForOrder(binding.userName, orderItem?.orderDateTimeStamp ?: 0L)
                binding.replyText.text = "${orderItem?.orderTotalPrice}"
                binding.dateText.visibility = View.GONE
            } else {
                // A single-product order shows the photo and rating bar, so the confirm button can
                // send a star rating on its own.
                Logger.d(TAG, "Tek seferde sipariş verilmiş birden fazla ürün yok, ürün sayısı ${orderItem?.orderDetails?.count()}")
                binding.confirmButton.visibility = View.VISIBLE
                binding.hintText.text = resources.getString(R.string.rate_the_product_below)
                binding.titleLabel.text = resources.getString(R.string.evaluate_the_product)
                binding.contentLayout.visibility = View.GONE
                binding.photoContainer.visibility = View.VISIBLE
                binding.ratingBar.visibility = View.VISIBLE
                binding.reviewContainer.visibility = View.GONE
                binding.headerContainer.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener(this::onBackClicked)
        binding.closeIcon.setOnClickListener(this::onCloseClicked)
        binding.submitButton.setOnClickListener(this::onSubmitClicked)
        binding.confirmButton.setOnClickListener(this::onActionClicked)
        // The rating button is only enabled while a rating above zero is selected
        binding.ratingBar.setOnTouchListener { _, event ->
            rating = binding.ratingBar.rating
            if (rating > 0) {
                binding.confirmButton.isEnabled = true
                binding.confirmButton.setBackgroundResource(R.drawable.background_radius_button)
                binding.confirmButton.setTextColor(
                    ContextCompat.getColor(requireContext(),
                    android.R.color.white)
                )
            } else {
                binding.confirmButton.isEnabled = false
                binding.confirmButton.setBackgroundResource(R.drawable.price_alarm_border)
                binding.confirmButton.setTextColor(
                    ContextCompat.getColor(requireContext(),
                    R.color.app_main_color)
                )
            }
            // Forwarding the event lets the bar still move its stars, and the result tells the
            // view whether the touch was consumed.
            binding.ratingBar.onTouchEvent(event)
        }
    }

    /**
     * Cancel and close behave the same way: they pop the back stack through the activity and hide
     * the keyboard.
     */
    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
        Tool.hideKeyboard(requireContext())
    }

    private fun onCloseClicked(view: View) {
        activity?.onBackPressed()
        Tool.hideKeyboard(requireContext())
    }

    private fun onSubmitClicked(view: View) {
        // The title needs a non-space character, while the comment only has to be non-empty. A
        // failure in either gives the same toast.
        if (!binding.nameInput.text.isNullOrBlank()) {
            if (!binding.commentInput.text.isNullOrEmpty()) {
                // Passes no page, so the home-page check in submitComment decides whether the
                // typed texts go out.
                submitComment()
            } else {
                toast(resources.getString(R.string.fill_all_fields))
            }
        } else {
            toast(resources.getString(R.string.fill_all_fields))
        }
        Tool.hideKeyboard(requireContext())
    }

    private fun onActionClicked(view: View) {
        if ((orderItem?.orderDetails?.count() ?: 0) > 1) {
            // The dialog is popped first, then the order detail is added through the activity's
            // fragment manager.
            activity?.onBackPressed()
            Tool.hideKeyboard(requireContext())
            val orderDetailUrl = ShopperSettingsCache.getOrderDetailUrl()
            if (orderDetailUrl.isNotEmpty()) {
                // The configured URL holds literal ${order_code} and ${customer_email}
                // placeholders, which are filled with the order code and the customer email. A
                // missing order code becomes empty.
                val link = orderDetailUrl.replace("\${order_code}", orderItem?.orderCode ?: "")
                    .replace("\${customer_email}", AppConfig.getCustomerEmail())
                activity?.let {
                    addFragment(it.supportFragmentManager,
                        WebViewFragment.newInstance(link),
                        "WebViewFragment")
                }
            } else {
                // Without a configured URL, the native order detail screen opens instead. Nothing
                // opens if there is no order item.
                orderItem?.let { orderItem ->
                    activity?.let {
                        addFragment(
                            it.supportFragmentManager,
                            OrderDetailFragment.newInstance(orderItem, AddressSession.getHomePage()),
                            "OrderDetailFragment"
                        )
                    }
                }
            }
        } else {
            // A single product is rated from the confirm button as if from the home page, which
            // blanks the title and comment.
            submitComment(AddressSession.getHomePage())
        }
    }

    /**
     * The parameter shadows the field of the same name. When it equals the home page, only the
     * product id, the rating and the checkbox flag carry content. The last argument is the
     * negation of the checkbox state.
     */
    private fun submitComment(previousPage: String? = null) {
        Logger.d(TAG, "Anasayfada seçildıysa, yorum başlığına ve yoruma gerek yok. PreviousPage = $previousPage")
        viewModel.sendComment(
            orderDetail?.productId ?: "",
            if (previousPage == AddressSession.getHomePage()) "" else binding.nameInput.text.toString(),
            if (previousPage == AddressSession.getHomePage()) "" else binding.commentInput.text.toString(),
            binding.ratingBar.rating,
            !binding.agreeCheckBox.isChecked)
    }
    // endregion

    // region public functions
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflation comes first because every later step uses the binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_comment_popup, container, false)
        initViewModel()
        // Casts back the serializable values stored by newInstance. A missing key yields null,
        // which the nullable casts accept.
        orderDetail = arguments?.getSerializable("order") as OrderDetailItem?
        orderItem = arguments?.getSerializable("order_item") as OrderItem?
        previousPage = arguments?.getString("previousPage")
        bindOrderDetails()
        setupClickListeners()
        observeViewModel()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // LiveData hands its last value to observers when they become active, so both messages are
        // cleared to keep an earlier result from repeating its toast and closing the screen again.
        // The observers ignore null.
        viewModel.errorMessage.value = null
        viewModel.resultMessage.value = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // endregion

    // region private functions
    private fun initViewModel() {
        // The view model is scoped to this fragment, so it outlives configuration changes of the
        // fragment's view.
        viewModel = ViewModelProviders.of(this)[SendCommentViewModel::class.java]
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle and stop receiving values once the view is
        // destroyed.
        viewModel.errorMessage.observe(viewLifecycleOwner, androidx.lifecycle.Observer(this::onErrorMessage))
        viewModel.resultMessage.observe(viewLifecycleOwner, androidx.lifecycle.Observer(this::onSuccessMessage))
    }

    private fun onErrorMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            // The message text is not shown; any non-empty error produces the generic error toast.
            toast(resources.getString(R.string.error))
        }
    }

    private fun onSuccessMessage(newValue: String?) {
        if (!newValue.isNullOrEmpty()) {
            toast(resources.getString(R.string.successful))
            // After the dialog is popped, the rating is read from the bar and reported to
            // analytics with the product name and id.
            activity?.onBackPressed()
            InsiderAnalytics.trackProductRating(
                orderDetail?.productName ?: "",
                orderDetail?.productId ?: "",
                binding.ratingBar.rating,
                true
            )
        }
    }
    // endregion
}
