/*
 * Runs the basket screen. It fills the list sections from the cached basket template, fetches the
 * cart, and redraws sections and totals from each response. Most actions (remove, count change,
 * notes, campaign, coupon) send a request and then reload or redraw from the returned cart, so
 * `cart` holds the last cart received. Cart count changes and screens to open are posted on the
 * EventBus. loadCart runs when the view is created, on login change, when the tab is shown again
 * and after each change.
 */
package com.velvania.shopper.app_modules.basket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.favorite.AddFavoriteRepository
import com.velvania.shopper.app_modules.favorite.FavoriteAddView
import com.velvania.shopper.app_modules.hopi.HopiCampaignListener
import com.velvania.shopper.app_modules.hopi.HopiSelectCampaignFragment
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.cart.AddCartView
import com.velvania.shopper.cart.AddToCartInteractor
import com.velvania.shopper.databinding.ScrollableDetailBinding
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.model.CommonPageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.model.data.HopiDataModel
import com.velvania.shopper.model.response.GetCartResponseItem
import com.velvania.shopper.stubs.hopi.HopiLogin
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.productDecimalFormat
import com.velvania.shopper.util.setPriceText
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import org.json.JSONArray
import org.json.JSONObject

/**
 * The basket tab: the cart's sections (items, campaigns, coupon, last viewed), totals, coupon,
 * campaign and Hopi selection, removing items and going on to the address and payment pages.
 */
class BasketFragment : BaseFragment(), BasketAdapter.CampaignSelectionListener, AddCartView, FavoriteAddView,
    HopiCampaignListener, BasketClickListener {

    private val logTag = BasketFragment::class.java.simpleName
    private lateinit var binding: ScrollableDetailBinding
    private lateinit var viewModel: BasketViewModel
    private lateinit var adapter: BasketAdapter
    /**
     * Section rows handed to the adapter. showSections rewrites their options in place rather than
     * replacing the list.
     */
    private val baseItems = ArrayList<CommonPageItem>()
    /**
     * Null until the first successful fetch. An error response leaves the previous cart in place.
     */
    private var cart: GetCartResponseItem.DataBean? = null
    /**
     * Filled from the view model's campaign list and shown in the "last_viewed_products" section.
     */
    private var lastViewed = ArrayList<ProductItem>()

    companion object {
        @JvmStatic
        fun newInstance(): BasketFragment = BasketFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_basket, container, false)
        viewModel = ViewModelProviders.of(this)[BasketViewModel::class.java]
        // Cleared first because the fragment can outlive its view; a second onCreateView would
        // otherwise append the template sections twice.
        baseItems.clear()
        baseItems.addAll(ShopperSettingsCache.basketItems)
        adapter = BasketAdapter(baseItems, this)
        // Adapter callback names do not match their effect here: decrement asks to confirm
        // removal, increment opens the product page, and remove sets a new count.
        adapter.setDecrementListener { item -> confirmRemove(item) }
        adapter.setIncrementListener { item -> openProductDetail(item.toProductItem()) }
        adapter.setRemoveListener { item, count -> changeCount(item, count) }
        adapter.setCampaignClickListener { campaign -> selectCampaign(campaign.id ?: "") }
        adapter.setTextClickListener { header -> openCouponDialog(header) }
        adapter.setProductClickListener { openProductDetail(it) }
        // a personalized line's fields are shown and changed on its product page
        adapter.setRemoveAllListener { item -> openProductDetail(item.toProductItem()) }
        adapter.setCampaignSelectListener { item -> chooseCount(item) }
        adapter.setCampaignListener { item, gifted, giftNote, orderNote -> saveNotes(item, gifted, giftNote, orderNote) }
        // With a coupon already priced (price_coupon 5.0), tapping sends an empty code. With
        // price_coupon null or 0.0, it opens the coupon dialog without a header.
        adapter.setCartClickListener { data -> if ((data.price_coupon ?: 0.0) > 0.0) applyCoupon("") else openCouponDialog(null) }
        adapter.setTypeSelectListener { items, previousPage, header -> showTypeItems(items.toMutableList(), previousPage, header) }
        binding.itemsList.layoutManager = LinearLayoutManager(context)
        binding.itemsList.adapter = adapter
        binding.toolbarTitle.text = getString(R.string.basket_title)
        binding.secondButton.text = getString(R.string.basket_remove_all)
        // A non-numeric customer id is sent as 0.
        binding.secondButton.setOnClickListener { viewModel.removeAll(AppConfig.getCustomerId().toIntOrNull() ?: 0) }
        binding.headerContainer.setOnClickListener { goToPayment() }
        binding.moreDetailContainer.setOnClickListener { openHopi() }
        // Whether or not the call succeeds, the count is posted as 0 and the cart reloaded. The
        // reload posts the real total through showCart.
        viewModel.getRemoveAllResult().observe(viewLifecycleOwner) { response ->
            if (response?.success != true) context?.let { Toasty.error(it, getString(R.string.check_connection_try_again)).show() }
            postCartCount(0.0)
            loadCart()
        }
        viewModel.getCampaignList().observe(viewLifecycleOwner) { list ->
            lastViewed = ArrayList(list.orEmpty().map { model ->
                ProductItem().apply {
                    id = model.productId
                    title = model.title
                    price_sell = model.priceSell
                    price_not_discounted = model.priceNotDiscounted
                    target_currency = model.targetCurrency
                }
            })
            // Redraws immediately so the last-viewed section updates without waiting for a cart
            // fetch.
            showSections()
        }
        subscribeToLoginStatus()
        loadCart()
        return addContentView(binding.root)
    }

    override fun loginStatusChanged(state: Boolean, code: Int) {
        super.loginStatusChanged(state, code)
        loadCart()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The basket is a tab that is hidden rather than destroyed, so it refetches each time it
        // is shown.
        if (!hidden) loadCart()
    }

    /**
     * Adds "new"=true to the map from defaultParams. Every request below starts from this and adds
     * its own keys.
     */
    private fun params(): HashMap<String, Any> = AppSettings.defaultParams.apply { put("new", true) }

    private fun loadCart() {
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.getService().getCart(AppConfig.getCustomerId(), params()).fetchServiceWithErrorHandling { showCart(it) }
    }

    private fun showCart(result: Result<GetCartResponseItem>) {
        // A response can arrive after the fragment is detached, so it returns before touching
        // views or posting counts.
        if (!isAdded) return
        binding.progressBar.visibility = View.GONE
        when (result) {
            is Result.Success -> {
                cart = result.data.data
                // Posted even when the response's success flag is false; a missing count posts
                // 0.0.
                postCartCount(cart?.cart_total_count ?: 0.0)
                if (result.data.success != true) {
                    context?.let { Toasty.warning(it, result.data.message.getApiMessage()).show() }
                }
            }
            is Result.Error -> context?.let { Toasty.error(it, result.message).show() }
        }
        // Runs for both outcomes; after an error it redraws from the cart already held.
        showSections()
        bindTotals()
    }

    private fun showSections() {
        // A null cart or product list gives an empty list, which empties the cart section.
        val products = cart?.products.orEmpty()
        baseItems.forEach {
            when (it.type) {
                "cart_items" -> it.options = ArrayList(products)
                "last_viewed_products" -> it.options = lastViewed
            }
        }
        adapter.setProducts(ArrayList(products))
        adapter.setCart(cart)
    }

    private fun bindTotals() {
        val data = cart
        // True both when no cart has loaded and when it has no products.
        val empty = data?.products.isNullOrEmpty()
        binding.infoContainer.visibility = if (empty) View.VISIBLE else View.GONE
        binding.scrollView.visibility = if (empty) View.VISIBLE else View.GONE
        binding.listContainer.visibility = if (empty) View.GONE else View.VISIBLE
        binding.itemsList.visibility = if (empty) View.GONE else View.VISIBLE
        // an empty cart has no price rows and no buy button
        listOf(binding.extraContainer, binding.emptyContainer, binding.totalText, binding.caption, binding.headerContainer, binding.sectionContainer,
            binding.statusContainer, binding.priceContainer, binding.summaryContainer, binding.bottomContainer, binding.buttonContainer, binding.footerContainer,
            binding.label1, binding.codeText, binding.countText)
            .forEach { it.visibility = if (empty) View.GONE else View.VISIBLE }
        // The loop above made every price row visible. The lines below hide rows whose value is
        // absent or zero, so they must run after it. On an empty cart the old texts stay but are
        // hidden.
        if (data == null || empty) return
        val currency = data.target_currency
        binding.label3.setPriceText(data.price_cart ?: 0.0, currency, true)
        binding.totalText.setPriceText(data.price_general ?: 0.0, currency, true)
        // Shipping is shown only when display_cargo is true; null hides it.
        binding.sectionContainer.visibility = if (data.display_cargo == true) View.VISIBLE else View.GONE
        binding.subtitleText.setPriceText(data.price_cargo ?: 0.0, currency, true)
        showPrice(binding.statusContainer, binding.statusText, data.price_coupon, currency)
        showPrice(binding.priceContainer, binding.priceText, data.price_campaign, currency)
        showPrice(binding.summaryContainer, binding.label1, data.price_personalization, currency)
        showPrice(binding.bottomContainer, binding.label2, data.price_gift_package, currency)
        binding.buttonContainer.visibility = if (data.cart_message.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An empty message loads an empty page; the container was already hidden above.
        binding.detailWebView.loadData(data.cart_message ?: "", "text/html; charset=utf-8", "UTF-8")
        // The buy button is disabled and half transparent unless is_buy_button_active is true;
        // null counts as inactive.
        binding.headerContainer.isEnabled = data.is_buy_button_active == true
        binding.headerContainer.alpha = if (data.is_buy_button_active == true) 1f else 0.5f
        val hopi = data.hopi?.customer
        // The block under data.hopi shows only for status 1, and its signed-in part only for
        // signedIn 1.
        binding.footerContainer.visibility = if (data.hopi?.status == 1) View.VISIBLE else View.GONE
        binding.rootLayout.visibility = if (hopi?.signedIn == 1) View.VISIBLE else View.GONE
        showPrice(binding.cardContainer, binding.codeText, hopi?.coinAmount, currency)
        showPrice(binding.dealContainer, binding.countText, hopi?.coinBenefitTotal, currency)
    }

    private fun showPrice(layout: View, text: android.widget.TextView, price: Double?, currency: String?) {
        // A row is hidden for null, zero or negative values; for example, price_campaign 0.0 hides
        // it. Its text is still set to 0.0.
        layout.visibility = if ((price ?: 0.0) > 0.0) View.VISIBLE else View.GONE
        text.setPriceText(price ?: 0.0, currency, true)
    }

    private fun confirmRemove(item: GetCartResponseItem.DataBean.ProductsBean) {
        // Missing fields become "", 0 and -1. deleteItem and deleteAll are public and take the
        // same id, variant and index.
        DeleteBasketItemSheet.Companion.newInstance(item.title ?: "", item.id ?: "", item.variant_id ?: 0, item.cart_index ?: -1)
            .show(parentFragmentManager, DeleteBasketItemSheet::class.java.simpleName)
    }

    /** Removes the cart line [cartIndex] (of [productId], variant [variantId]). */
    fun deleteItem(productId: String, variantId: Int, cartIndex: Int) {
        // The body's "data" is a JSON array holding this single line.
        val line = JSONObject().put("product_id", productId).put("variant_id", variantId).put("cart_index", cartIndex)
        val params = params().apply { put("data", JSONArray().put(line)) }
        binding.progressBar.visibility = View.VISIBLE
        ApiClient.getService().removeItems(params).fetchServiceWithErrorHandling { result ->
            when (result) {
                is Result.Success -> {
                    context?.let { Toasty.success(it, result.data.message.getApiMessage()).show() }
                    // Uses the count from the removal response, or 0.0 when missing, until the
                    // reload below posts the fetched one.
                    postCartCount(result.data.data?.cart_total_count ?: 0.0)
                }
                is Result.Error -> context?.let { Toasty.error(it, result.message).show() }
            }
            loadCart()
        }
    }

    /** Moves the cart line to the favourites: adds the product to them and removes the line. */
    fun deleteAll(productId: String, variantId: Int, cartIndex: Int) {
        // The favourite request and the removal start independently. The removal does not wait,
        // and the favourite result arrives through onFavoriteAdded or onFavoriteAddError.
        AddFavoriteRepository(this).addFavorite(FavoriteData(productId, variantId.toString(), ""))
        deleteItem(productId, variantId, cartIndex)
    }

    private fun changeCount(item: GetCartResponseItem.DataBean.ProductsBean, count: Double) {
        // The interactor reports back through addToCartSucceeded or addToCartFailed, and both
        // reload the cart.
        AddToCartInteractor(this).addToCart(
            AddCartData(item.id ?: "", (item.variant_id ?: 0).toString(), count, item.cart_index ?: -1, product = item.toProductItem()),
            false
        )
    }

    /** The count chosen from the line's stock, in its steps. */
    private fun chooseCount(item: GetCartResponseItem.DataBean.ProductsBean) {
        val step = item.stock_increment ?: 1.0
        // Example: step 0.5, min_order_count 1.0 and stock 2.5 give 1.0, 1.5, 2.0, 2.5. A null
        // minimum starts at the step. The list is capped at 20 entries, and a start above stock
        // leaves it empty.
        val counts = generateSequence(item.min_order_count ?: step) { it + step }.takeWhile { it <= item.stock }.take(20).toList()
        // The tapped index maps back into the same list, so the formatted label and the count sent
        // stay aligned.
        AlertDialog.Builder(requireContext()).setItems(counts.map { it.productDecimalFormat() }.toTypedArray()) { _, i -> changeCount(item, counts[i]) }.show()
    }

    /** The line's gift package, gift note and order note, sent with its count to cart/addToCart. */
    private fun saveNotes(item: GetCartResponseItem.DataBean.ProductsBean, gifted: Boolean, giftNote: String, orderNote: String) {
        // Sends the line's current count unchanged, so only the gift and note fields change.
        val line = JSONObject().put("product_id", item.id).put("variant_id", item.variant_id ?: 0).put("count", item.count)
            .put("cart_index", item.cart_index ?: -1).put("is_gift_package_active", gifted).put("gift_notes", giftNote).put("order_notes", orderNote)
        ApiClient.getService().addToCart(params().apply { put("data", JSONArray().put(line)) }).fetchServiceWithErrorHandling { result ->
            if (result is Result.Error) context?.let { Toasty.error(it, result.message).show() }
            loadCart()
        }
    }

    private fun selectCampaign(campaignId: String) {
        val params = params().apply { put("campaign_id", campaignId) }
        // showCart runs first so that openCampaignProduct reads campaign_product_id from the new
        // cart. After an error it reads the previous cart.
        ApiClient.getService().selectCampaign(params).fetchServiceWithErrorHandling { showCart(it); openCampaignProduct() }
    }

    /** The product the selected campaign gives: its dialog lets the customer choose the variant and adds it. */
    private fun openCampaignProduct() {
        // A missing or zero id opens nothing.
        val productId = cart?.campaign_product_id ?: 0
        if (productId > 0) EventBus.post(EventMessage(AddBasketDialogFragment.Companion.newInstance(productId.toString(), this)))
    }

    private fun openCouponDialog(header: String?) {
        // Confirming applies the entered code through applyCoupon; the second callback does
        // nothing.
        CouponDialogFragment.Companion.newInstance(header, cart?.favor_coupon, { code -> applyCoupon(code) }, {})
            .show(childFragmentManager, CouponDialogFragment::class.java.simpleName)
    }

    private fun applyCoupon(code: String) {
        val params = params().apply { put("coupon_code", code) }
        ApiClient.getService().setCouponCode(params).fetchServiceWithErrorHandling { showCart(it) }
    }

    private fun openHopi() {
        // The campaign code comes from the cart held now and is null when no cart or customer data
        // is loaded.
        HopiLogin.signIn(AppConfig.getCustomerId()) { hopiToken ->
            val fragment = HopiSelectCampaignFragment.newInstance(hopiToken = hopiToken, campaignCode = cart?.hopi?.customer?.campaignCode, delegate = this)
            EventBus.post(EventMessage(fragment))
        }
    }

    private fun goToPayment() {
        // Logged-out customers are sent to login instead of the address step.
        if (!AppConfig.isLoggedIn()) {
            goLogin()
            return
        }
        // The checkout URL is the app_host string plus /checkout?token= and the current token,
        // passed through urlWithUserLoginSafety. It goes to the address list with the cart page as
        // its source label.
        val paymentUrl = urlWithUserLoginSafety(getString(R.string.app_host) + "/checkout?token=" + AppConfig.getToken())
        EventBus.post(EventMessage(AddressListFragment.create(AddressSession.cartPage(), paymentUrl)))
    }

    private fun postCartCount(count: Double) {
        EventBus.post(CartCountChangedEvent(CartCountChangeData(count, false)))
    }

    override fun onCampaignSelected(
        selectedCampaign: GetCartResponseItem.DataBean.CampaignListBean,
        products: ArrayList<GetCartResponseItem.DataBean.ProductsBean>
    ) {
        // This overload only logs; the adapter's campaign tap goes through selectCampaign.
        Logger.d(logTag, "campaign ${selectedCampaign.title} for ${products.size} products")
    }

    /**
     * Called back by the campaign selection fragment: closes it, shows its message and refetches
     * the cart.
     */
    override fun onCampaignSelected(str: String, campaign: HopiDataModel.Campaign?) {
        activity?.onBackPressed()
        context?.let { Toasty.success(it, str).show() }
        loadCart()
    }

    /**
     * Any click routed here just refetches the cart.
     */
    override fun onClick(view: View) {
        loadCart()
    }

    override fun onClose() {
        activity?.onBackPressed()
    }

    /**
     * Closes the current screen before refetching.
     */
    override fun onRetry() {
        activity?.onBackPressed()
        loadCart()
    }

    override fun addToCartSucceeded(addCartData: AddCartData, add: Double, message: String, fetchLocation: Boolean) {
        // Posts the interactor's value at once; the reload then posts the cart's total.
        postCartCount(add)
        loadCart()
    }

    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        context?.let { Toasty.error(it, message).show() }
        loadCart()
    }

    override fun onFavoriteAdded(data: FavoriteData, successMessage: String, folder: ProductItem) {
        context?.let { Toasty.success(it, successMessage).show() }
    }

    override fun onFavoriteAddError(favoriteData: FavoriteData, errorMessage: String) {
        context?.let { Toasty.error(it, errorMessage).show() }
    }

    override fun showLoading() {
        // The progress bar is shared by every request on this screen, so an earlier hide can end a
        // later request's spinner.
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun dismissDialog() {
        binding.progressBar.visibility = View.GONE
    }
}
