/*
 * Lets the shopper choose one Hopi campaign and an amount of coins to spend, then asks the view
 * model to apply that choice. The screen opens in one of two modes: with tokens it signs in and
 * binds the returned summary, and without tokens it rebinds the summary cached by an earlier
 * sign-in so that a stored campaign can be changed. The view model's LiveData carries the state:
 * the entered balance, the selected campaign, the computed coin total and the remaining total.
 * Observers on these values recompute totals, and results are passed back through the delegate.
 * onCreateView must build the view model and adapters before it registers observers and starts
 * binding.
 */
package com.velvania.shopper.app_modules.hopi

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.AppConfig
import com.velvania.shopper.api.error.RequestErrorModel
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.HopiBinding
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.HopiDataModel
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.HopiSigninResponse
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.decimalFormatWithZero
import com.velvania.shopper.util.getApiMessage
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

class HopiSelectCampaignFragment : BaseFragment2() {

    lateinit var binding: HopiBinding
    private lateinit var viewModel: HopiViewModel
    private lateinit var cartCampaignAdapter: HopiCampaignAdapter
    private lateinit var otherCampaignAdapter: HopiCampaignOtherAdapter

    lateinit var delegate: HopiCampaignListener
    private var campaignCode : String? = null
    private val logTag = HopiSelectCampaignFragment::class.java.simpleName

    companion object{
        /**
         * Shared by every instance of this fragment. It is written only after a successful sign-in
         * and is read when the screen opens without tokens, so a change-mode open before any
         * sign-in binds nothing.
         */
        private var cachedModel: HopiDataModel? = null
        /**
         * Empty tokens are what later put onCreateView into change mode. The delegate is set
         * directly on the instance rather than passed through the arguments Bundle.
         */
        fun newInstance(bearerToken : String = "", hopiToken : String = "", campaignCode : String?, delegate: HopiCampaignListener): HopiSelectCampaignFragment {
            val fragment = HopiSelectCampaignFragment()
            val args = Bundle()
            args.putString("bearer_token", bearerToken)
            args.putString("hopi_token", hopiToken)
            args.putString("campaign_code", campaignCode)
            fragment.delegate = delegate
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Computes the coin value of the entered balance for the selected campaign and publishes it to
     * coinLiveData. A promotion value or maximum that is missing or fails to parse falls back to
     * 1.0. Example for a booster with multiplier 2 and maximum 100: a balance of 150 gives 2*100 +
     * 50 = 250, and a balance of 40 gives 80. A campaign that is not a booster keeps the balance
     * unchanged.
     */
    private fun updateTotal(){
        var multiplier = 1.0
        try{
            multiplier = viewModel.selectedCampaignLiveData.value?._benefit?.promotion_value?.toDouble() ?: 1.0
        }catch (e:Exception){
            Logger.d(logTag, e.localizedMessage)
            multiplier = 1.0
        }

        var maxPromotionValue = 1.0
        try{
            maxPromotionValue = viewModel.selectedCampaignLiveData.value?._benefit?.promotion_max_value?.toDouble() ?: 1.0
        }catch (e:Exception){
            Logger.d(logTag, e.localizedMessage)
        }

        val type = viewModel.selectedCampaignLiveData.value?._benefit?.type
        val isBooster = type=="booster"
        Logger.d(logTag, "multiplier : ${multiplier} , maxPromotionValue : ${maxPromotionValue} , isBooster : ${isBooster}")
        val paracik = viewModel.balanceLiveData.value ?: 0.0
        // Booster campaigns multiply the spent amount only up to the maximum promotion value
        val total = if(isBooster){
            if(paracik > maxPromotionValue){
                multiplier * maxPromotionValue + (paracik - maxPromotionValue)
            }else{
                multiplier * paracik
            }
        }else{
            paracik
        }
        viewModel.coinLiveData.value = total
    }

    /**
     * Unchecks every campaign and then checks the clicked one, so at most one stays checked.
     * notifyDataSetChanged redraws the check marks. Setting the selected value triggers
     * onCampaignSelected, which recomputes the total.
     */
    private fun selectCampaign(adapter: BaseQuickAdapter<*, *>, position: Int){
        viewModel.campaigns.forEach { it.checked = false }
        val campaign = adapter.getItem(position) as HopiDataModel.Campaign
        campaign.checked = true
        viewModel.selectedCampaignLiveData.value = campaign
        cartCampaignAdapter.notifyDataSetChanged()
    }

    private fun setupListeners() {
        binding.button.setOnClickListener(::onBackClicked)
        cartCampaignAdapter.setOnItemClickListener(::onCampaignClicked)
        binding.discountLayout.setOnClickListener(::onApplyClicked)
        binding.scrollView.setOnTouchListener(::onEditTextTouch)
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onCampaignClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectCampaign(adapter, position)
    }

    /**
     * The checked flag, not the LiveData value, decides which campaign is applied. A booster is
     * refused while the balance is exactly 0.0. The request's outcome comes back through
     * campaignResult to onResultChanged.
     */
    private fun onApplyClicked(view: View){
        val selectedCampaign = viewModel.campaigns.firstOrNull { it.checked }
        if(selectedCampaign != null){
            val isBooster = selectedCampaign._benefit?.type=="booster"
            if(isBooster && viewModel.balanceLiveData.value==0.0){
                context?.let { Toasty.warning(it,  it.getString(R.string.you_should_use_paracik_for_this_campaign)).show() }
                return
            }
            val paracik = viewModel.balanceLiveData.value ?: 0.0
            viewModel.setCampaign(paracik, selectedCampaign.code)
        }else{
            context?.let { Toasty.warning(it,  it.getString(R.string.select_a_campaign_for_go_on)).show() }
        }
    }

    /**
     * Hides the keyboard and drops focus from the amount field when a touch on the scroll view
     * ends. It returns false so the scroll view still handles the touch and scrolling keeps
     * working.
     */
    private fun onEditTextTouch(v: View, event: MotionEvent): Boolean {
        Logger.d(logTag, "motion event : ${event.action}")
        if (event.action == MotionEvent.ACTION_UP && binding!!.amountInput.isFocused) {
            Logger.d(logTag, "Klavye açık ve scroll yapıldı. kapatılacak.")
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            binding!!.amountInput.clearFocus()
        }
        return false
    }

    private fun observeViewModel() {
        viewModel.signinResult.observe(viewLifecycleOwner, ::onSigninResponse)
        viewModel.campaignResult.observe(viewLifecycleOwner, ::onResultChanged)
        viewModel.balanceLiveData.observe(viewLifecycleOwner, ::onParacikChanged)
        viewModel.selectedCampaignLiveData.observe(viewLifecycleOwner, ::onCampaignSelected)
        viewModel.message.observe(viewLifecycleOwner, ::onErrorEvent)
        viewModel.totalLiveData.observe(viewLifecycleOwner, ::showRemainingText)
    }

    /**
     * A failed sign-in hands control back through onRetry. Every other failure, including
     * setCampaign, shows the same generic error toast.
     */
    private fun onErrorEvent(b: RequestErrorModel?){
        when(b?.funName){
            "signin" -> {
                Logger.d(logTag, "signin sorun oluştuğu için geri döneceğiz.")
                delegate?.onRetry()
            }
            "setCampaign" -> {
                context?.let { Toasty.error(it,  it.getString(R.string.something_went_wrong_try_again)).show() }
            }
            else -> {
                context?.let { Toasty.error(it,  it.getString(R.string.something_went_wrong_try_again)).show() }
            }
        }
    }

    private fun showRemainingText(value: Double){
        val yazi = getString(R.string.hopi_remaining_text, value.decimalFormatWithZero())
        binding.totalText.setText(yazi)
    }

    /**
     * On success the data is cached for later change-mode opens and bound in initial mode. A null
     * or unsuccessful response triggers onRetry.
     */
    private fun onSigninResponse(response: HopiSigninResponse?){
        Logger.d(logTag, "response geldi.")
        if(response?.success == true){
            cachedModel = response.data
            bindSummary(response.data, changeMode = false)
        }else{
            delegate?.onRetry()
        }
    }

    /**
     * Only Result.Success is handled here. A successful body sends the API message and the current
     * selection to the delegate. A failure whose first message code is "TIMEOUT" closes the flow,
     * and any other failure shows the API message in a toast.
     */
    private fun onResultChanged(response: Result<ClassicResponseItem>){
        if(response is Result.Success){
            if((response.data as ClassicResponseItem?)?.success == true){
                val message = (response.data as ClassicResponseItem).message.getApiMessage()
                delegate.onCampaignSelected(message, viewModel.selectedCampaignLiveData.value)
            }else{
                val code = (response.data as ClassicResponseItem?)?.message?.getOrNull(0)?.code
                if(code=="TIMEOUT"){
                    delegate.onClose()
                }else{
                    context?.let { Toasty.error(it,  (response.data as ClassicResponseItem?)?.message.getApiMessage()).show() }
                }
            }
        }
    }

    /**
     * Caps the balance at the available coins. Writing the capped value back delivers it to this
     * observer again. Example with 50 coins and input 80: the later pass with 50 leaves the
     * remaining total at 0. A null value skips the cap, and updateTotal then treats the balance as
     * 0.
     */
    private fun onParacikChanged(value: Double?){
        Logger.d(logTag, "paracık = ${value}")
        value?.let {
            if(value > viewModel.coin)
                viewModel.balanceLiveData.value = viewModel.coin

            viewModel.totalLiveData.value = viewModel.coin - value
        }
        updateTotal()
    }

    private fun onCampaignSelected(value: HopiDataModel.Campaign?){
        Logger.d(logTag, "seçilen kampanya : ${value?.name}")
        updateTotal()
    }

    /**
     * Resets the entered balance to 0.0, which through onParacikChanged sets the remaining total
     * to the full coin balance. The amount field is disabled when there are no coins.
     */
    private fun bindSummary(summary: HopiDataModel, changeMode : Boolean){
        viewModel.coin = summary.summary.customer.coinBalance
        viewModel.balanceLiveData.value = 0.0
        binding.amountInput.isEnabled = viewModel.coin > 0
        val t1 = AppConfig.getCustomerFullName()
        // Uses the text after the last space, or the whole name when it has no space.
        val shopperName = t1.substringAfterLast(" ")
        val d1 = summary.summary.customer.coinBalance.decimalFormatWithZero()
        val d2 = summary.cartPrice.decimalFormatWithZero()
        val text = getString(R.string.hopi_welcome_text_name, shopperName, d1)
        val text2 = getString(R.string.hopi_welcome_cart_price, d2)
        // Android N and later require the flags overload. Older versions use the legacy
        // single-argument call.
        val html1 = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
        val html2 = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(text2, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text2)
        }
        binding.thirdLabel.setText(html1)
        binding.secondLabel.setText(html2)
        // campaigns and selectedCampaigns are the same list objects the adapters were built with
        // in onCreateView, so clearing and refilling them changes what the adapters show.
        // Appropriate campaigns go in the selectable list. The rest appear only in the footer
        // list, and the footer is hidden when there are none.
        viewModel.campaigns.clear()
        viewModel.campaigns.addAll(summary.campaigns.filter { it._appropriate })
        binding.firstRecycler.setHasFixedSize(true);
        binding.firstRecycler.setLayoutManager(LinearLayoutManager(context))
        binding.firstRecycler.setAdapter(cartCampaignAdapter)
        viewModel.selectedCampaigns.clear()
        viewModel.selectedCampaigns.addAll(summary.campaigns.filter { !it._appropriate })
        if(viewModel.selectedCampaigns.isNotEmpty()){
            binding.footerLayout.visibility = View.VISIBLE
            binding.secondRecycler.setHasFixedSize(true);
            binding.secondRecycler.setLayoutManager(LinearLayoutManager(context))
            binding.secondRecycler.setAdapter(otherCampaignAdapter)
        }else{
            binding.footerLayout.visibility = View.GONE
        }
        // In change mode the stored campaign is preselected. first throws if no appropriate
        // campaign has campaignCode. Otherwise the first campaign is preselected, or null when the
        // list is empty.
        if(changeMode){
            viewModel.campaigns.forEach { it.checked = false }
            val storedCampaign = viewModel.campaigns.first { it.code == campaignCode }
            storedCampaign.checked = true
            viewModel.selectedCampaignLiveData.value = storedCampaign
            cartCampaignAdapter.notifyDataSetChanged()
        }else{
            viewModel.selectedCampaignLiveData.value = viewModel.campaigns.firstOrNull()
        }
    }

    private fun applyActionBarColors() {
        binding.firstLabel.setTextColor(ColorsAndBackgrounds.actionBarButtonColor)
        binding.bottomLayout.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.button.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.actionBarButtonColor)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            bundle: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hopi_select_campaign, container, false)
        // The view model is scoped to this fragment, so its lists and LiveData live as long as the
        // fragment does.
        viewModel = ViewModelProviders.of(this)[HopiViewModel::class.java]
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        cartCampaignAdapter = HopiCampaignAdapter(viewModel.campaigns)
        otherCampaignAdapter = HopiCampaignOtherAdapter(viewModel.selectedCampaigns)
        val bearerToken = arguments?.getString("bearer_token") ?: ""
        val hopiToken = arguments?.getString("hopi_token") ?: ""
        campaignCode = arguments?.getString("campaign_code")
        applyActionBarColors()
        // Observers are registered before signin is started so that the sign-in result and any
        // error event reach this fragment.
        observeViewModel()
        setupListeners()
        // Without tokens the screen is reopened to change the campaign, using the cached summary
        if(bearerToken.isEmpty() && hopiToken.isEmpty()){
            Logger.d(logTag, "Kampanya değiştirme modunda açıldı.")
            cachedModel?.let {
                bindSummary(it, changeMode = true)
            }
        }else{
            Logger.d(logTag, "İlk açılış modu. Signin yapılacak.")
            viewModel.signin(bearerToken, hopiToken)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
