/*
 * Shows a paged, sortable and filterable product grid loaded from the product-find API, with a
 * search bar, add-to-cart, favorite sync and optional showcase rows. onCreateView reads the
 * arguments into filterMap, paging and sort state, wires listeners and bus subscriptions, then
 * calls loadProducts. loadProducts builds the request from page, pageSize, filterMap and sortId.
 * handleProductGalleryResponse either appends a further page or replaces productList, and
 * onProductsLoaded then shows the grid, opens a product detail, or shows the search-result list.
 * The sort and filter fragments report back through onSortSelected and onFiltersResult, which
 * reset paging and reload from the first page.
 */
package com.velvania.shopper.app_modules.product_gallery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.filter.FilterCallback
import com.velvania.shopper.app_modules.filter.FilterFragment
import com.velvania.shopper.app_modules.filter.SortDelegate
import com.velvania.shopper.app_modules.filter.SortFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailShowcaseParentAdapter
import com.velvania.shopper.app_modules.product_detail.ProductDetailShowcaseProductAdapter
import com.velvania.shopper.app_modules.product_gallery.related.ProductGalleryRelatedFragment
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.HomeScreenBinding
import com.velvania.shopper.db.favorite.FavoriteModel
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.DeliveryAddressChangedEvent
import com.velvania.shopper.events.FavoriteChangedEvent
import com.velvania.shopper.events.PopToNavigateEvent
import com.velvania.shopper.events.EventBus as RxBus
import com.velvania.shopper.model.FilterItem
import com.velvania.shopper.model.ProductImageItem
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.ProductDetailShowcaseModel
import com.velvania.shopper.model.data.SortModel
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.response.AddToCardResponseItem
import com.velvania.shopper.model.response.ProductGalleryResponseItem
import com.velvania.shopper.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.addVat
import com.velvania.shopper.util.getApiErrorCode
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.removeFragment
import com.velvania.shopper.util.shouldPageUpShow
import com.velvania.shopper.util.trCharacterToEn
import com.velvania.shopper.util.extensions.gone
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random
import org.jetbrains.anko.doAsync
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements SortDelegate and FilterCallback so that the SortFragment and FilterFragment it opens
 * can report back through onSortSelected, onFiltersResult and onClear.
 */
class ProductGalleryFragment : BaseFragment(), SortDelegate, FilterCallback {
    private val TAG = ProductGalleryFragment::class.java.simpleName

    companion object {

        /**
         * Packs every parameter into the arguments Bundle through ProductGalleryArgs.addArguments;
         * readArguments later reads those keys back. header, itemList and selectedItem default to
         * null.
         */
        fun newInstance(id: String?, actionType: String?, productListType: String?, hierarchy: String, previousPage: String, typeArr: HashMap<String, out Any>?, header: String? = null, itemList: ArrayList<SearchProductModel>? = null, selectedItem: String? = null): ProductGalleryFragment {
            val fragment = ProductGalleryFragment()
            val args = Bundle()
            ProductGalleryArgs.addArguments(args, id, actionType, productListType, hierarchy, previousPage, typeArr, header, itemList, selectedItem)
            fragment.arguments = args
            return fragment
        }
    }

    // Listede yan yana gösterilen ürün sayısı
    private var spanCount = 2
    /**
     * Passed to productAdapter when that adapter is constructed. After that it is only cleared and
     * refilled in place, never reassigned.
     */
    private var productList = ArrayList<ProductItem>()
    /**
     * Rebuilt by appendProducts after each response. It gets one entry per product whose
     * image_list is non-null, in productList order.
     */
    private val productImageLists = ArrayList<List<ProductImageItem>>()
    /**
     * page is the page requested next. The scroll listener increments it, and it is stepped back
     * when a further page comes back empty or its failure dialog is cancelled.
     */
    private var page = 1
    private var pageSize = 12
    /**
     * Values that page and pageSize return to on every reload. They start at 1 and 12 and can be
     * overridden by "pg" and "perpage" in the multi_type argument.
     */
    private var initPage = 1
    private var initPageSize = 12
    /**
     * Set before a further page is requested. While it is true, scrolling triggers no new request,
     * and the response is appended instead of replacing the list. It is cleared when the page
     * arrives, comes back empty, or its failure dialog is cancelled.
     */
    private var isLoadingMore = false
    /**
     * Holds the layout manager's childCount, the number of item views currently laid out, not a
     * position. The end-of-list check adds it to firstCompletelyVisibleItem.
     */
    private var firstVisibleItem: Int = 0
    private var firstCompletelyVisibleItem: Int = 0
    private var itemCount: Int = 0
    /**
     * Set from summary.totalRecordCount, or 0 when the summary is missing. Once the adapter's
     * itemCount equals it, no further page is requested.
     */
    private var totalCount = 0
    /**
     * Replaced whenever the column count changes, and also in setupActionBarColors and
     * showWawLabsList. applyProductListState reattaches whichever instance is current.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * True when the arguments already filter by brand. The brand group from the response is then
     * left out of filterList, so FilterFragment does not offer it.
     */
    private var hasBrandFilter = false
    private var pageUpEnabled = false
    /**
     * One shared instance. Its margins are rewritten and it is reassigned to the list view when a
     * further page loads or finishes. For search-page launches, calculateFilterLayoutHeight also
     * applies it to the scroll view.
     */
    private val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * Copy of the multi_type argument with the pg, perpage and sort keys removed.
     */
    private var typeArr = HashMap<String, Any>()
    private var header: String? = ""
    private var previousScreen: String = ""
    private var hierarchy: String = ""
    /**
     * When set, loadProducts sends this string as a request key with the value 1.
     */
    private var productListType: String? = null

    //region Adapters
    private val productAdapter = ProductGalleryAdapter(productList, productImageLists, RelatedProductsOpener(this))
    //endregion Adapters

    //region Sort & Filter
    private var sortModels = ArrayList<SortModel>()
    /**
     * "0" is the default sort. Any other value shows mEmptyDivider, and loadProducts always sends
     * it as "sort".
     */
    private var sortId = "0"
    /**
     * loadProducts merges this map into the request parameters. It is seeded from the arguments
     * and replaced wholesale by onFiltersResult.
     */
    private var filterMap = HashMap<String, Any>()        // Seçilen filtreleri tutar.
    /**
     * Filters derived from the arguments, kept apart from filterMap. Both maps are passed to
     * FilterFragment.
     */
    private var initialFilterMap = HashMap<String, Any>()
    /**
     * Filled from the response's extra groups only while it is empty. onFiltersResult replaces it
     * with copies of the items returned by FilterFragment.
     */
    private var filterList = ArrayList<FilterItem>()      // Seçilen filtreler modelde işaretleniyor. Hangi filtrenin seçili, hangi filtrenin seçisiz olduğunu biliyor.
    //endregion Sort & Filter

    //region Favorite
    private var favoriteList: List<FavoriteModel> = ArrayList()
    //endregion Favorite

    private var binding: HomeScreenBinding? = null

    /**
     * Only its getRecentItems LiveData is used; its FavoriteModel items feed favoriteList.
     */
    private var viewModel: RecentlyViewedViewModel? = null

    //region WawLabs
    // searchFragment'dan gönderilen listeyi bir listeye atıyoruz.
    // wawlabs özelliği için
    private var wawLabsList: ArrayList<SearchProductModel>? = null

    // Tekil liste için kullanılır.
    private var listData = ArrayList<SearchProductModel>()
    // Tekli liste için adapter
    private var adapter = ProductGalleryWawLabsAdapter(listData)
    //endregion WawLabs

    private var searchListeSelectedItem: String? = null
    /**
     * Read from the action_id argument. checkShowcaseOrLoadProducts tests it for the "scn_"
     * prefix.
     */
    private var actionId = ""

    /**
     * One-shot flags, so each showcase is requested at most once. resetListState sets the bottom
     * one back to true; the header one is never reset.
     */
    private var isShowcaseVisibleBottom = true
    private var isShowcaseVisibleHeader = true

    /**
     * Top margin that keeps the list below the filter bar. Set by calculateFilterLayoutHeight and
     * reapplied every time the load-more margin is undone.
     */
    private var filterLayoutHeight: Int = 0

    /**
     * A new random value in 10..9999 is drawn for each created view. It is passed to goLogin, and
     * loginStatusChanged compares it so the welcome dialog appears only for logins started from
     * this screen.
     */
    private var loginSuccessfulRequestCode = 0

    /**
     * The order matters: binding must exist before readArguments writes the search label, and
     * readArguments must set previousScreen and header before setupActionBarColors uses them to
     * compute filterLayoutHeight.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_gallery, container, false)

        AnalyticsLogger.logScreenView("urun_liste")

        loginSuccessfulRequestCode = Random.nextInt(10, 10000)

        viewModel = ViewModelProviders.of(this).get(RecentlyViewedViewModel::class.java)
        readArguments()

        registerRxListeners()
        setupListener()
        setupActionBarColors()

        observeViewModel()

        // For one shop configuration, an actionId starting with "scn_" is loaded through the
        // showcase loader instead of the product API.
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.ReisKuyumculuk)) {
            checkShowcaseOrLoadProducts()
        } else {
            loadProducts()
        }

        // Returns null when the binding failed to inflate; otherwise the root is passed through
        // addContentView.
        return binding?.root?.let { addContentView(it) }
    }

    /**
     * Detaching the adapter and nulling the binding releases the views. From then on every
     * binding?. access in late callbacks does nothing, which is why all view access goes through
     * safe calls.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(TAG, "onDestroyView")

        binding?.mListView?.adapter = null
        binding = null
    }

    /**
     * Each subscription is registered with addDisposable. Favorite events are filtered so that
     * only products present in productList reach onFavoriteChanged. The delivery-address
     * subscription exists only when that feature is enabled.
     */
    private fun registerRxListeners() {
        subscribeToLoginStatus()

        (RxBus.listen(FavoriteChangedEvent::class.java)
                .filter { containsFavoriteProduct(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Runs on the main thread because of observeOn, so touching the adapter here
                    // is allowed.
                    onFavoriteChanged(it)
                }).addDisposable()

        if (AppConfig.isDeliveryAddressEnabled()) {
            (RxBus.listen(DeliveryAddressChangedEvent::class.java)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Each address change reloads the list from the first page through
                        // deliveryAddressAreaChanged.
                        onDeliveryAddressChanged(it)
                    }).addDisposable()
        }
    }

    private fun onDeliveryAddressChanged(u: DeliveryAddressChangedEvent) {
        Logger.d(TAG, "rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek.")
        deliveryAddressAreaChanged()
    }

    /**
     * True when any loaded product has the event's product id. An empty productList always gives
     * false.
     */
    private fun containsFavoriteProduct(f: FavoriteChangedEvent): Boolean {
        return productList.any { item -> item.id == f.productId() }
    }

    /**
     * When no product matches, indexOfFirst returns -1 and getOrNull gives null, so no item
     * changes. A null event sets the flag to false. The refresh then covers every row from
     * startIndex onward.
     */
    private fun onFavoriteChanged(f: FavoriteChangedEvent?) {
        val index = productList.indexOfFirst { item -> item.id == f?.productId() }
        productList.getOrNull(index)?.favoriteActive = f?.isFavorite() ?: false

        // Example: when the showcase and header showcase are enabled and showcaseList has models,
        // the header row sits at position 0, so refreshing starts at 1.
        val startIndex = if (AppConfig.isShowcaseEnabled() && AppConfig.isHeaderShowcaseEnabled() && !showcaseList.isNullOrEmpty()) 1 else 0

        // TODO productList index'ini bul ve onu güncelle
        productAdapter.notifyItemRangeChanged(startIndex, productAdapter.itemCount)
        Logger.d(TAG, "FavoriteChangeRxGallery Favorite state change " + f?.productId() + " Favorite -> " + f?.isFavorite())
    }

    /**
     * Resets paging to the initial values and reloads. fixScrollOnLoad is set after the call but
     * before the asynchronous response, so applyProductListState still sees it and scrolls to the
     * top.
     */
    private fun deliveryAddressAreaChanged() {
        Logger.d(TAG, "deliveryAddressAreaChanged. Veriler tekrar yüklenecek.")

        page = initPage
        pageSize = initPageSize

        markLoggedInOnly()

        loadProducts()

        fixScrollOnLoad = true
    }

    /**
     * Starts the detail activity only when createIntent returns an intent. After 100 ms it posts
     * the pop-to-navigate event either way.
     */
    internal fun openProductDetail(id: String) {
        val intent = ProductDetailActivity.createIntent(requireContext(), id, previousScreen)
        intent?.let {
            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
        }

        val INTENT_DELAY = 100L
        // Handler() with no arguments binds to the calling thread's Looper. Here that is the main
        // thread, so the event is posted from it.
        Handler().postDelayed({
            postPopToNavigateEventToParent()
        }, INTENT_DELAY)
    }

    /**
     * Carries the currently selected tab id from AppSettings.
     */
    private fun postPopToNavigateEventToParent() {
        RxBus.post(PopToNavigateEvent(AppSettings.getSelectedTabId()))
    }

    /**
     * Registers every click and scroll listener. It runs once per created view, after the binding
     * exists.
     */
    private fun setupListener() {
        //region Show Customized Search Items
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as SearchProductModel

            when (view.id) {
                R.id.product_waw_labs_card_view -> {
                    val intent = context?.let {
                        ProductDetailActivity.createIntent(it, item.id, previousScreen)
                    }
                    intent?.let {
                        startActivity(intent)
                        activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                        // listData received its own copy of the elements through addAll, so
                        // clearing wawLabsList does not empty what the adapter shows.
                        wawLabsList?.clear()
                    }
                }
                else -> {
                    return@setOnItemClickListener
                }
            }
        }
        //endregion Show Customized Search Items

        //region Search Bar Listener
        binding?.mSearchBar?.barcodeSearchButton?.setOnClickListener {
            // The barcode, voice, label and search-icon views all forward to imageContainer, so a
            // single handler opens the search screen.
            binding?.mSearchBar?.imageContainer?.performClick()
        }

        binding?.mSearchBar?.voiceSearchButton?.setOnClickListener {
            binding?.mSearchBar?.imageContainer?.performClick()
        }

        binding?.mSearchBar?.labelText?.setOnClickListener {
            binding?.mSearchBar?.imageContainer?.performClick()
        }

        binding?.mSearchBar?.imgSearch?.setOnClickListener {
            binding?.mSearchBar?.imageContainer?.performClick()
        }

        binding?.mSearchBar?.imageContainer?.setOnClickListener {
            // Passes userSearched as the callback, so a search made in SearchProductFragment
            // reloads this same fragment instead of opening a new one.
            activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.addFragment(SearchProductFragment.newInstance(::userSearched), "SearchProductFragment")
            }
        }
        //endregion Search Bar Listener

        binding?.mActionButton?.setOnClickListener {
            activity?.onBackPressed()
        }

        //region Sort Filter - PageUp Linking
        binding?.mFooterContainer?.setOnClickListener {
            // Shares sortModels with the SortFragment and registers this fragment as its delegate.
            activity?.supportFragmentManager?.addFragment(SortFragment.Factory.create(sortModels, this), "SortFragment")
        }

        binding?.mFilterContainer?.setOnClickListener {
            // Passes the current and initial filter maps, the filter groups, and the first
            // non-empty target_currency among loaded products, or "" when none has one.
            activity?.supportFragmentManager?.addFragment(FilterFragment.newInstance(filterMap, initialFilterMap, filterList, productList.firstOrNull { it.target_currency.isNotEmpty() }?.target_currency ?: "", this), "FilterFragment")
        }
        //endregion Sort Filter - PageUp Linking

        binding?.mBackIcon?.setOnClickListener {
            binding?.mListView?.smoothScrollToPosition(0)
            Logger.d(TAG, "Yukarı çıkma butonu tıklandı.")
        }

        binding?.mActionIcon?.setOnClickListener {
            // Switches between one and two columns.
            setupGridLayoutAfterToggle()
        }

        //region Load More Data
        binding?.mListView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Does nothing while the included empty-state view is visible. Scrolling down hides
            // the back-to-top icon and may request the next page; scrolling up shows or hides that
            // icon when pageUpEnabled.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (binding?.includedBinding?.root?.isVisible != true) {
                    val currentOffset: Int = recyclerView.computeVerticalScrollOffset()

                    // Example: with 8 children laid out and the first fully visible item at 36, 8
                    // + 36 >= 44 items triggers a load when itemCount is 44.
                    firstVisibleItem = gridLayoutManager?.childCount ?: 0
                    itemCount = gridLayoutManager?.itemCount ?: 0

                    firstCompletelyVisibleItem = gridLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0

                    Logger.d(TAG, "dy oranı = $dy")

                    if (dy > 0) { // down
                        if (binding?.mBackIcon?.isVisible == true) {
                            hideView(binding?.mBackIcon)
                            Logger.d(TAG, "yukarı çıkma oku gizlendi.")
                        }

                        if (!isLoadingMore) {
                            if (firstVisibleItem + firstCompletelyVisibleItem >= itemCount) {
                                // Example: with itemCount 48 and totalCount 50, page is
                                // incremented and requested. Once itemCount reaches 50, loading
                                // stops.
                                if (itemCount != totalCount) {
                                    isLoadingMore = true

                                    page += 1

                                    // Handler ile thread şeklinde çalıştıralım
                                    val view: RecyclerView = recyclerView
                                    // Posting runs the layout change after the current scroll
                                    // callback. It reserves a 40 dp bottom margin and shows
                                    // mHeaderContainer while the page loads; resetListPadding or
                                    // the empty and failure paths undo it.
                                    val handler = Handler()
                                    handler.post {
                                        layoutParams.setMargins(0, filterLayoutHeight, 0, Tool.dp2px(resources, 40))
                                        view.layoutParams = layoutParams
                                        binding?.mHeaderContainer?.isVisible = true
                                    }

                                    loadProducts()
                                }
                            }
                        }
                    } else if (dy < 0 && pageUpEnabled) { // up
                        // When the offset passes the shouldPageUpShow threshold and the icon is
                        // hidden, it fades in. The return skips the hide check below.
                        if (shouldPageUpShow(currentOffset)) {
                            if (binding?.mBackIcon?.isVisible != true) {
                                fadeInView(binding?.mBackIcon)
                                Logger.d(TAG, "yukarı çıkma oku görünür hale geldi.")
                                return
                            }
                        }

                        // Below that threshold, a visible icon is hidden again.
                        if (!shouldPageUpShow(currentOffset)) {
                            // Görünür ise gizle.
                            if (binding?.mBackIcon?.isVisible == true) {
                                hideView(binding?.mBackIcon)
                                Logger.d(TAG, "yukarı çıkma oku belirli bir seviyede olduğu için gizlendi.")
                            }
                        }
                    }
                }
            }
        })
        //endregion Load More Data

        productAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ProductItem

            when (view.id) {
                // Products with variants or personalization go to the detail page instead of the
                // cart. Logged-in users add straight to the cart; anyone else is sent to login
                // with this screen's request code.
                R.id.add_to_cart_text_view -> {
                    if (item.has_variant == "1" || item.is_personalization_active) {
                        openProductDetail(item)
                    } else if (AppConfig.isLoggedIn()) {
                        markLoggedInOnly()

                        // The request carries a one-element JSON array. count falls back from
                        // productCount to min_order_count, and cart_index -1 is sent with it.
                        val params = AppSettings.getDefaultParams()
                        val data = JSONObject()
                        try {
                            data.put("customer_id", AppConfig.getCustomerId())
                            data.put("product_id", item.id)
                            data.put("count", item.productCount ?: item.min_order_count)
                            data.put("cart_index", -1)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                        val jsonData = JSONArray()
                        jsonData.put(data)

                        params["data"] = jsonData
                        params["new"] = true
                        params["FetchLocation"] = true

                        Logger.d(TAG, "AddtoCartService sending json Data : " + params["data"])

                        ApiClient.getService().addToCart(params).enqueue(object : Callback<AddToCardResponseItem> {
                            // A network failure still calls showShimmerOnLoad, then shows the
                            // generic connection toast.
                            override fun onFailure(call: Call<AddToCardResponseItem>, t: Throwable) {
                                showShimmerOnLoad()
                                Logger.c(TAG, "failure : " + t.message)
                                context?.let {
                                    Toasty.error(it, getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show()
                                }
                            }

                            // On success it logs analytics, broadcasts the new cart count and
                            // tracks the product. On failure it shows the API message and passes
                            // an ErrorCode to onError.
                            override fun onResponse(call: Call<AddToCardResponseItem>, response: Response<AddToCardResponseItem>) {
                                val data = response.body()
                                showShimmerOnLoad()
                                try {
                                    if (data != null && data.success) {
                                        //region Add to cart - Log
                                        AnalyticsLogger.logAddToCart(AnalyticsLogger.AddToCartData(
                                                item.id,
                                                item.title,
                                                Tool.addVat(item.price_sell, item.vat),
                                                item.target_currency,
                                                item.category_name ?: "",
                                                item.brand,
                                                "urun_liste",
                                                item.min_order_count
                                        ))
                                        //endregion Add to cart - Log

                                        val cart = data.data
                                        // A missing cart counts as 1.0, and the ?: at the next
                                        // step also turns a null cart_total_count into 1.0.
                                        val count = if (cart != null) cart.cart_total_count else 1.0
                                        val cartData = CartCountChangeData(count ?: 1.0)

                                        // Other screens listening on the bus receive the updated
                                        // cart count from this event.
                                        RxBus.post(CartCountChangedEvent(cartData))

                                        // InsiderAnalytic process
                                        trackProductSelected(item)
                                    } else {
                                        // Uses the message parsed by getApiMessage, or the fixed
                                        // fallback text when the body or message is null.
                                        val error = data?.message?.getApiMessage() ?: "ekleme başarısız"
                                        Logger.c(TAG, error)
                                        context?.let {
                                            Toasty.error(it, error, Toast.LENGTH_SHORT).show()
                                        }

                                        val apiErrorCode = data?.message?.getApiErrorCode() ?: "UnknownError"
                                        // valueOf throws for names not in ErrorCode, so an unknown
                                        // or missing code becomes ErrorCode.UnknownError.
                                        val errorCode = try {
                                            ErrorCode.valueOf(apiErrorCode)
                                        } catch (e: Exception) {
                                            ErrorCode.UnknownError
                                        }
                                        onError(errorCode)
                                    }
                                } catch (e: Exception) {
                                    // Any exception thrown while handling the body ends with the
                                    // generic connection toast.
                                    Logger.c(TAG, "Çekilen veride catch düştü. : " + e.message)
                                    context?.let {
                                        Toasty.error(it, getString(R.string.check_connection_try_again), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        })
                    } else {
                        goLogin(loginSuccessfulRequestCode)
                    }
                }
                // Taps on the product card or its image pager open the detail page directly;
                // unlike openProductDetail, no pop-to-navigate event is posted.
                R.id.product_container, R.id.view_pager -> {
                    context?.let {
                        val intent = ProductDetailActivity.createIntent(it, item.id, previousScreen)
                        intent?.let {
                            startActivity(intent)
                            activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                        }
                        Logger.d(TAG, "Previous page : $previousScreen")
                    }
                }
            }
        }
    }

    /**
     * Callback from SearchProductFragment. It rebuilds the arguments with the search page as
     * previous page and the current selected item, then rereads them. It resets sort and paging to
     * "0", 1 and 12, and marks the data for a full reload, so the next non-paged response runs
     * resetListState.
     */
    private fun userSearched(searchWord: String, typeArr: HashMap<String, Any>?, header: String?, previousScreen: String?, searchListeItem: ArrayList<SearchProductModel>?) {
        markLoggedInOnly()
        val bundle = Bundle()
        ProductGalleryArgs.addArguments(bundle, header, previousScreen, searchWord, "", AddressSession.searchPage(), typeArr, "", searchListeItem, searchListeSelectedItem)
        arguments = bundle
        readArguments()

        //region DataReload
        isDataReloadTriggerActive = true
        sortId = "0"
        page = 1
        pageSize = 12
        initPage = 1
        initPageSize = 12
        isLoadingMore = false

        loadProducts()
        //endregion DataReload
    }

    //region progress View
    private fun showShimmerOnLoad() {
        // Fades the shimmer to alpha 0 over 400 ms only when it is visible and fully opaque; the
        // end listener stops the shimmer and shows mBannerContainer. Because the alpha stays 0
        // afterwards, later calls take the else branch and call resetLoginStatusDelayed.
        Logger.d(TAG, "*** hideShimmerOrLoading ***")

        if (binding?.mShimmerLayout?.isVisible == true && binding?.mShimmerLayout?.alpha == 1f) {
            Logger.d(TAG, "*** Shimmer visible ***")

            binding?.mShimmerLayout?.animate()
                    ?.alphaBy(1f)?.alpha(0f)?.setDuration(400)
                    ?.setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            binding?.mShimmerLayout?.stopShimmer()
                            binding?.mBannerContainer?.isVisible = true
                        }
                    })?.start()
        } else {
            resetLoginStatusDelayed()
        }
    }
    //endregion progress View

    //region filterOpener

    override fun onFiltersResult(map: HashMap<String, Any>, filterItems: List<FilterItem>) {
        // Stops the scroll so a pending fling cannot trigger a load with old filters. It resets
        // paging and replaces filterMap, then reloads from the first page.
        Logger.d(TAG, "filtre = $map")

        // Filtre parametreleri iletildiğinde liste kaydırması durdurulur.
        binding?.mListView?.stopScroll()

        page = initPage
        pageSize = initPageSize

        filterMap.clear()
        filterMap.putAll(map)
        Logger.d(TAG, "filterMap: $filterMap")

        this.filterList.clear()
        // Stores a copy() of each returned item rather than the item itself.
        filterItems.forEach { this.filterList.add(it.copy()) }

        // Recomputes the filter-active divider from the new selections before the reload.
        updateIndicatorVisibility()

        removeFragmentFromManager()
        markLoggedInOnly()

        loadProducts()

        fixScrollOnLoad = true
    }

    /**
     * Only closes the sort and filter fragments; the filters and the list stay unchanged.
     */
    override fun onClear() {
        removeFragmentFromManager()
    }

    /** Seçilen sıralamaya göre liste baştan yüklenir.
     *
     * @param sortId Seçilen sıralamanın id'si.
     */
    override fun onSortSelected(sortId: String) {
        // Resets paging and marks exactly one SortModel as selected, then reloads and scrolls to
        // the top. An id not present in sortModels leaves all of them unselected.
        Logger.d(TAG, "Sıralama yapılacak  : $sortId")

        binding?.mListView?.stopScroll()

        // region Sort parametreleri değiştirilir ve load edilir.
        this.sortId = sortId

        page = initPage
        pageSize = initPageSize

        // Example: sortId "0" hides mEmptyDivider, while "3" shows it.
        binding?.mEmptyDivider?.isVisible = sortId != "0"

        sortModels.forEach {
            it.selected = false
        }

        (sortModels.firstOrNull { it.id == sortId })?.selected = true
        // endregion Sort parametreleri değiştirilir ve load edilir.

        removeFragmentFromManager()
        markLoggedInOnly()

        loadProducts()

        fixScrollOnLoad = true
    }
    //endregion filterOpener


    // region Product detail - Analytics
    private fun trackProductSelected(item: ProductItem) {
        // The price sent includes VAT through addVat. The currency field used here is
        // item.currency, and the count falls back from productCount to min_order_count.
        InsiderAnalytics.trackProductView(InsiderAnalytics.InsiderProductAnalyticData(
                item.id,
                item.title,
                item.category_name ?: "",
                item.image?.small ?: "",
                addVat(item.price_sell, item.vat),
                item.currency ?: "",
                item.productCount ?: item.min_order_count
        ))
    }
    //endregion Product detail - Analytics


    //region Similar Products DialogListener
    internal fun showSimilarProducts(productId: String?, image: String?) {
        // A null productId is passed on as "". Nothing is shown when the fragment is detached.
        activity?.supportFragmentManager?.let {
            ProductGalleryRelatedFragment.Companion.newInstance(productId ?: "", image).show(it, "SimilarProductsBottomSheetFragment")
        }
    }
    //endregion Similar Products DialogListener

    override fun loginStatusChanged(isLoggedIn: Boolean, requestCode: Int) {
        // Rows are refreshed after any login change when forceDealer or hidePricesIfNoLogin is on,
        // so they redraw under the new login state.
        Logger.d(TAG, "loginStatusChanged : $isLoggedIn requestCode : $requestCode")

        if (ShopperSettingsCache.forceDealer == true || ShopperSettingsCache.hidePricesIfNoLogin == true) {
            productAdapter.notifyDataSetChanged()
        }

        // user logged in ise ve requestCode eşit ise dialog göster.
        if (requestCode == loginSuccessfulRequestCode && isLoggedIn) {
            if (AppConfig.shouldShowWelcome()) {
                AppConfig.setWelcomeShown(false)

                ConfirmDialog(requireContext()).apply {
                    setOkText(getString(R.string.go_on))
                    setOkListener { dismiss() }
                    setTitleText(getString(R.string.successful))
                    setContentText(getString(R.string.welcome) + " " + AppConfig.userName())
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    private fun readArguments() {
        // Arguments come in one of two forms: a multi_type map of several filters, or a single
        // action_type/action_id pair. Both end up as identical entries in filterMap and
        // initialFilterMap.
        val args = arguments ?: return

        hierarchy = args.getString("hierarchy") ?: ""

        previousScreen = args.getString("previous_page") ?: ""

        // bazı durumlarda typeArr gelebilir. O durumda diğerleri alınmayacak.
        if (args.containsKey("multi_type")) {
            typeArr.clear()
            @Suppress("UNCHECKED_CAST")
            typeArr.putAll(args.getSerializable("multi_type") as HashMap<String, Any>)

            Logger.d(TAG, "Type Arr : $typeArr")

            // Search ekranında typeArr listede aşağıdaki parametreler gönderilebiliyor.
            if (typeArr.containsKey("pg")) {
                // toString().toInt() throws NumberFormatException for non-integer values. The key
                // is removed afterward, because loadProducts applies filterMap after setting pg
                // and perpage and would otherwise overwrite the live page with the initial one.
                initPage = typeArr["pg"].toString().toInt()
                page = initPage

                typeArr.remove("pg")
            }

            if (typeArr.containsKey("perpage")) {
                initPageSize = typeArr["perpage"].toString().toInt()
                pageSize = initPageSize

                typeArr.remove("perpage")
            }

            // Moved out of the map into sortId so that it does not reach the filter maps.
            if (typeArr.containsKey("sort")) {
                sortId = typeArr["sort"].toString()
                typeArr.remove("sort")
            }

            if (typeArr.containsKey("brand")) {
                hasBrandFilter = true
            }

            filterMap.clear()
            initialFilterMap.clear()

            initialFilterMap.putAll(typeArr)
            filterMap.putAll(typeArr)

        } else {
            // A missing action_type becomes "", which then becomes the filter key. For one shop
            // configuration the id is passed through trCharacterToEn.
            val actionType = args.getString("action_type") ?: ""
            actionId = (if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
                args.getString("action_id")?.trCharacterToEn() ?: ""
            } else {
                args.getString("action_id")
            }) ?: ""

            if (actionType == "brand") {
                hasBrandFilter = true
            }

            filterMap.clear()
            initialFilterMap.clear()

            // Example: action_type "brand" with action_id "42" gives filterMap {brand=42} and sets
            // hasBrandFilter.
            initialFilterMap[actionType] = actionId
            filterMap[actionType] = actionId

            Logger.d("id,type", "Action Id :${actionId}actionKey :$actionType")
        }

        // region SearchFragment'e gönderilen parametre.
        if (args.containsKey("header")) {
            // The label gets the raw header, possibly empty. For two shop configurations, a launch
            // from the search page immediately shows the wawLabs list.
            header = args.getString("header") ?: ""
            binding?.mSearchBar?.labelText?.text = header
            if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.BkmKitap) || ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
                // Yukarıda Search fragmentten title ve header ekleniyor.
                if (previousScreen == AddressSession.searchPage()) {
                    showWawLabsList()
                }
            }
        }

        // The search_hint fallback is set after the label was written. It feeds the header field
        // used by analytics and later label updates.
        if (header.isNullOrEmpty()) {
            header = getString(R.string.search_hint)
        }

        productListType = args.getString("product_list_type")
    }

    /**
     * Example: actionId "scn_home" goes to the showcase loader; any other id goes through
     * loadProducts.
     */
    private fun checkShowcaseOrLoadProducts() {
        if (actionId.startsWith("scn_")) {
            loadScnShowcase(actionId)
        } else {
            loadProducts()
        }
    }

    /**
     * The callback replaces the list's adapter with a 2-column showcase product adapter. No
     * request is made when the fragment is detached.
     */
    private fun loadScnShowcase(showcaseId: String) {
        if (context != null) {
            VelvaniaApplication.showcaseLoader()?.fetchProducts(showcaseId, fun(showcaseProductList: ArrayList<ProductItem>) {
                showShimmerOnLoad()
                val listView = binding?.mListView
                listView?.isVisible = true

                val productShowcaseAdapter = ProductDetailShowcaseProductAdapter(
                        showcaseProductList,
                        NestedProductDetailOpener(this)
                )

                listView?.run {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(context, 2)
                    adapter = productShowcaseAdapter
                    isNestedScrollingEnabled = false
                }
            })
        }
    }

    //region Calculations
    /**
     * Calculate "No filter bar" layout protection according to shop statement.
     *
     * @return Calculated height
     */
    private fun calculateFilterLayoutHeight(): Int {
        // When launched from the search page under two shop configurations, it also hides the
        // toolbar and gives the scroll and list views the shared match-parent params. The
        // dimension is truncated by toInt, so 48.7 becomes 48.
        return if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.BkmKitap) || ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
            if (previousScreen == AddressSession.searchPage()) {
                binding?.mToolbarContainer?.isVisible = false
                binding?.mScrollView?.layoutParams = layoutParams
                binding?.mListView?.layoutParams = layoutParams
                resources.getDimension(R.dimen.no_filter_bar_height)
            } else {
                resources.getDimension(R.dimen.filter_bar_height)
            }
        } else {
            resources.getDimension(R.dimen.filter_bar_height)
        }.toInt()
    }
    //endregion Calculations

    private fun loadProducts() {
        // Order decides which value wins: filterMap can override pg and perpage, sortId overrides
        // any "sort" key, and the list type and stock keys are added last. Example: page 3,
        // pageSize 12 and filterMap {category=15} send pg=3, perpage=12, category=15, sort="0".
        val defaultParams = AppSettings.getDefaultParams()

        defaultParams["pg"] = page
        defaultParams["perpage"] = pageSize

        defaultParams.putAll(filterMap)

        defaultParams["sort"] = sortId

        defaultParams["fetch_product_detail"] = true
        productListType?.let {
            defaultParams[it] = 1
        }

        // Stokta olmayan ürünler gizlenecekse yalnızca stoktakiler istenir.
        if (ShopperSettingsCache.isStockOutProductHidden()) {
            defaultParams["stock"] = "1"
        }

        Logger.d(TAG, "LoadData Post : $defaultParams")

        ApiClient.getService().productFind(defaultParams).enqueue(object : Callback<ProductGalleryResponseItem> {
            // Network or transport failures open the retry dialog.
            override fun onFailure(call: Call<ProductGalleryResponseItem>, t: Throwable) {
                showLoadFailure()

                Logger.c(TAG, "failure : " + t.message)
            }

            override fun onResponse(call: Call<ProductGalleryResponseItem>, response: Response<ProductGalleryResponseItem>) {
                val data: ProductGalleryResponseItem? = response.body()

                // A null body or success=false is treated as a failure. A successful body with
                // null data gives the empty state.
                if (data != null && data.success) {
                    try {
                        if (data.data != null) {
                            // For barcode lookups, a first product with is_active "0" counts as
                            // empty. An empty list makes get(0) throw, which the catch below turns
                            // into the empty state.
                            if (arguments?.getString("action_type") == "barcode") {
                                if (data.data?.get(0)?.is_active != "0") {
                                    handleProductGalleryResponse(data)
                                } else {
                                    onEmptyProductResponse()
                                }
                            } else {
                                handleProductGalleryResponse(data)
                            }
                        } else {
                            onEmptyProductResponse()
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the response clears the list, disables the
                        // column toggle and shows the empty view.
                        Logger.c(TAG, "Product gallery catch : " + e.message)

                        productList.clear()
                        binding?.mActionIcon?.isEnabled = false
                        binding?.includedBinding?.root?.isVisible = true

                        showShimmerOnLoad()
                    }
                } else {
                    // For two shop configurations, a search-page launch also calls markLoggedIn
                    // before the same retry dialog.
                    if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.BkmKitap) || ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
                        if (previousScreen == AddressSession.searchPage()) {
                            markLoggedIn()
                            showLoadFailure()
                            return
                        }
                    }
                    showLoadFailure()
                }
            }
        })
    }

    /**
     * During a further-page load, an empty result steps page back (4 becomes 3), removes the
     * loading margin and ends loading, so the next scroll can retry. Otherwise it shows the empty
     * state.
     */
    private fun onEmptyProductResponse() {
        if (isLoadingMore) {
            Logger.d(TAG, "loadingMore data null geldi")
            page--
            layoutParams.setMargins(0, filterLayoutHeight, 0, 0)
            binding?.mListView?.layoutParams = layoutParams
            binding?.mHeaderContainer?.isVisible = false
            isLoadingMore = false
        } else {
            productList.clear()
            binding?.mActionIcon?.isEnabled = false
            binding?.includedBinding?.root?.isVisible = true
            showShimmerOnLoad()
        }
    }

    private fun handleProductGalleryResponse(data: ProductGalleryResponseItem) {
        // Both branches update totalCount, which stops further-page loading once itemCount reaches
        // it.
        totalCount = data.summary?.totalRecordCount ?: 0

        // Load More
        if (isLoadingMore) {
            // Further pages are appended without clearing. onProductsLoaded is not called on this
            // branch, so the layout and analytics are not re-run.
            appendProducts(data.data, false)
            productAdapter.notifyDataSetChanged()

            Logger.d("Product sayısı: ", "" + productList.size)

            isLoadingMore = false

            // Restoring the margin is posted after the notify, mirroring the posted change made by
            // the scroll listener.
            Handler().post {
                resetListPadding()
            }

        } else { // Normalde veri listelemesi
            // Set by userSearched, so a new search starts from fresh sort and filter lists.
            if (isDataReloadTriggerActive) {
                resetListState()
            }
            appendProducts(data.data, true)
            Logger.d(TAG, "Product Sayısı : " + productList.size)

            run {
                // Sıralama
                if (sortModels.isEmpty()) {
                    // Sort options come from the extra group with id "sort"; an item is marked
                    // selected when its selected value is "1".
                    val sortList = data.extra?.firstOrNull { it.id == "sort" }?.list

                    sortList?.forEach { item ->
                        Logger.d(TAG, "Sıralama filtresi eklendi : " + item?.name)
                        sortModels.add(SortModel(item?.id ?: "", item?.name ?: "", item?.selected == "1"))
                    }
                }

                // Filter groups are built only from the first response after a reset. Groups with
                // blank ids and the sort group are skipped, stock is skipped when out-of-stock
                // products are hidden, and brand is skipped when the arguments fix a brand.
                if (filterList.isEmpty()) {
                    data.extra?.let {
                        for (i in it) {
                            if (!i.id.isNullOrBlank()) {
                                when (i.id) {
                                    "stock" -> {
                                        if (!ShopperSettingsCache.isStockOutProductHidden()) filterList.add(i)
                                    }
                                    "brand" -> {
                                        if (!hasBrandFilter) filterList.add(i)
                                    }
                                    "sort" -> Logger.d(TAG, "sıralama filtreden ayrı olduğu için eklenmeyecek.")
                                    else -> filterList.add(i)
                                }
                            }
                        }
                    }
                }
            }

            if (productList.size > 0) {
                Logger.d(TAG, "productList title: ${productList[0].title} is active: ${productList[0].is_active}")
            }

            onProductsLoaded()
        }
    }

    /**
     * Opens a product directly in two cases: a search or secondary-page launch that returns
     * exactly one product, or, for one shop configuration, a launch with a selected search item.
     * Otherwise the grid is shown. Analytics run once per fragment instance.
     */
    private fun onProductsLoaded() {
        updateIndicatorVisibility()

        if (previousScreen.isBlank()) {
            previousScreen = AddressSession.defaultPage()
        }

        // Read on every load, so a later userSearched call can supply a new selected item.
        searchListeSelectedItem = arguments?.getString(AddressSession.searchListSelectedItemKey())

        Logger.d(TAG, "Run() list size : " + productList.size + " previousPage : " + previousScreen + ", searchListSelectedItem : " + searchListeSelectedItem)

        if (previousScreen != AddressSession.searchPage() && previousScreen != AddressSession.secondaryPage()) {
            showProductsDelayed()
        } else {
            // Example: a search returning a single product goes straight to its detail page, and
            // the pop-to-navigate event follows 100 ms later.
            if (productList.size == 1) {
                openProductDetail(productList[0].id)
            } else if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
                if (!searchListeSelectedItem.isNullOrEmpty()) {
                    openProductDetail(searchListeSelectedItem ?: "")
                } else {
                    showProductsDelayed()
                }
            } else {
                showProductsDelayed()
            }
        }

        // isFirstLoad is never set back to true, so these events fire once per fragment instance
        // even after later searches or filters.
        if (isFirstLoad) {
            isFirstLoad = false
            context?.let { context ->
                logListView()
                logProductGalleryView()
                FirebaseAnalytics.getInstance(context).logEvent("urun_liste_hazir", null)
                InsiderAnalytics.trackCategoryView(productList.getOrNull(0)?.category_name ?: "")
            }
        }
    }

    private fun showProductsDelayed() {
        // Starts the shimmer fade, then applies the list state 200 ms later.
        showShimmerOnLoad()
        Handler().postDelayed({
            applyProductListState()
        }, 200L)
    }

    private fun applyProductListState() {
        //WAW labs - Kitap ve Storeexpress özellikleri
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.BkmKitap) || ShopConfigHolder.isCurrentApp(ShopConfigHolder.ShopName.StoreExpress)) {
            if (previousScreen == AddressSession.searchPage()) {
                showWawLabsList()
                return
            }
        }

        if (productList.size > 0) {
            // The header showcase is requested only the first time products exist.
            if (AppConfig.isHeaderShowcaseEnabled() && isShowcaseVisibleHeader) {
                isShowcaseVisibleHeader = false
                loadHeaderShowcase()
            }

            // Set by reloads that change sort, filters, search or address, so the new results are
            // shown from the top.
            if (fixScrollOnLoad) {
                binding?.mListView?.smoothScrollToPosition(0)
                fixScrollOnLoad = false
            }

            binding?.mActionIcon?.isEnabled = true

            binding?.mScrollView?.isVisible = false
            binding?.includedBinding?.root?.isVisible = false
            binding?.mRecyclerView?.isVisible = false

            if (binding?.mListView?.isVisible != true) {
                binding?.mListView?.isVisible = true
            }

            // The adapter and layout manager are cleared before being set again, so the list is
            // bound afresh to the current gridLayoutManager and text-size level.
            binding?.mListView?.adapter = null
            binding?.mListView?.layoutManager = null

            productAdapter.setTextSizeLevel(spanCount)
            binding?.mListView?.setHasFixedSize(true)
            binding?.mListView?.layoutManager = gridLayoutManager
            binding?.mListView?.adapter = productAdapter
            productAdapter.notifyDataSetChanged()

            binding?.mRecyclerView?.isVisible = false
        } else {
            // With no products, the empty-state views and the scroll view are shown, and the
            // bottom showcase is requested once until resetListState.
            binding?.mActionIcon?.isEnabled = false

            binding?.mListView?.isVisible = false

            binding?.mScrollView?.isVisible = true
            binding?.includedBinding?.root?.isVisible = true

            if (AppConfig.isBottomShowcaseEnabled() && isShowcaseVisibleBottom) {
                isShowcaseVisibleBottom = false
                binding?.mRecyclerView?.isVisible = true
                loadBottomShowcase()
            }
        }
    }

    /**
     * Show a dialog that contains retry or cancel options for error responses.
     */
    private fun showLoadFailure() {
        // Runs only while isStarted. Retry calls markLoggedIn and then requests the same page
        // again; during a further-page load isLoadingMore stays true, so that page is appended on
        // success.
        showShimmerOnLoad()
        try {
            if (isStarted) {
                val retryDialog = ConfirmDialog(activity).apply {
                    setOkText(getString(R.string.try_again))
                    setCancelText(getString(R.string.cancel))

                    setOkListener {
                        markLoggedIn()
                        loadProducts()
                        dismiss()
                    }

                    setCancelListener {
                        /********************************
                         * Load More Section
                         */
                        if (isLoadingMore) {
                            // Cancelling a further-page failure steps page back and removes the
                            // loading margin. Cancelling the first load instead finishes the
                            // activity.
                            page--
                            layoutParams.setMargins(0, filterLayoutHeight, 0, 0)

                            binding?.mListView?.layoutParams = layoutParams
                            binding?.mHeaderContainer?.isVisible = false
                            isLoadingMore = false

                            showShimmerOnLoad()
                            dismiss()
                        } else {
                            dismiss()
                            Tool.finishActivity(activity)
                        }
                    }

                    setTitleText(getString(R.string.unsuccessful))
                    setContentText(isNetworkOrOtherErrorMessage())
                    setCancelable(false)

                    show()
                }
            }
        } catch (e: Exception) {
            // An exception thrown while building or showing the dialog is only logged.
            Logger.d(TAG, e.message)
        }
    }

    //region Load Header showcase product
    private var showcaseList: ArrayList<ProductDetailShowcaseModel>? = null
    /**
     * showcaseList stays null until loadHeaderShowcase runs. onFavoriteChanged uses whether it has
     * models to decide whether row 0 is the showcase header.
     */
    private var showcaseAdapter: ProductDetailShowcaseParentAdapter? = null

    /**
     * Builds a standalone vertical RecyclerView for the showcase models. It is added as a
     * productAdapter header only if the fetch returns models while the fragment is started.
     */
    private fun loadHeaderShowcase() {
        context?.let {
            val recyclerView = RecyclerView(it)

            showcaseList = ArrayList()
            showcaseAdapter = showcaseList?.let { list ->
                ProductDetailShowcaseParentAdapter(
                        list,
                        ProductDetailOpener2(this)
                )
            }

            recyclerView.run {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                adapter = showcaseAdapter
                isNestedScrollingEnabled = false
            }

            VelvaniaApplication.showcaseLoader()?.fetchShowcase(fun(showcaseModels: ArrayList<ProductDetailShowcaseModel>) {
                if (isStarted) {
                    showcaseList?.addAll(showcaseModels)
                    if (showcaseList.isNullOrEmpty()) {
                        Logger.d(TAG, "segmentify Ürün listesi boş. Gizlenecek.")
                    } else {
                        // Once added, header rows come before products. The span lookup set by
                        // setupGridLayoutAfterToggle gives positions below headerLayoutCount a
                        // full row.
                        productAdapter.addHeaderView(recyclerView)
                        showcaseAdapter?.notifyDataSetChanged()
                        productAdapter.notifyDataSetChanged()
                    }
                }
            })
        }
    }
    //endregion Load Header showcase product

    //region WawLabs functions
    private fun showWawLabsList() {
        Logger.d(TAG, "${context?.resources?.getString(R.string.app_name)} için Waw labs özelliği başlandı. SearchProductFragment tan Gelen veri $header")
        // Clears listData and detaches the product adapter, then fills listData from the
        // waw_labs_list argument. A missing argument leaves the list empty. A new grid with the
        // current column count is attached.
        listData.clear()
        binding?.mListView?.adapter = null

        // Search fragment'ten gelen veriyi alıyoruz.
        @Suppress("UNCHECKED_CAST")
        wawLabsList = arguments?.getSerializable("waw_labs_list") as ArrayList<SearchProductModel>?
        wawLabsList?.let {
            listData.addAll(it)
        }

        gridLayoutManager = GridLayoutManager(requireContext(), spanCount)
        binding?.mListView?.layoutManager = gridLayoutManager
        binding?.mListView?.adapter = adapter


        // uygun bir şekilde güncelle
        adapter.notifyDataSetChanged()
    }
    //endregion WawLabs functions

    private fun removeFragmentFromManager() {
        // Removes the filter, filter-detail and sort fragments by tag. Tags that are not present
        // are skipped.
        activity?.supportFragmentManager?.let {
            it.findFragmentByTag("FilterFragment")?.let { fragment ->
                Logger.d(TAG, "FilterFragment temizleniyor.")
                it.removeFragment(fragment)
            }

            it.findFragmentByTag("FilterDetailFragment")?.let { fragment ->
                Logger.d(TAG, "FilterDetailFragment temizleniyor.")
                it.removeFragment(fragment)
            }

            it.findFragmentByTag("SortFragment")?.let { fragment ->
                Logger.d(TAG, "SortFragment temizleniyor.")
                it.removeFragment(fragment)
            }
        }
    }

    //region Analytics - Ürün liste ekranına gelindiğinde
    private fun logProductGalleryView() {
        // Example: empty hierarchy, previousScreen "home" and header "Shoes" give "home/Shoes";
        // hierarchy "A/B" gives "A/B/Shoes".
        val headerCancat = header ?: ""

        val filterCatForResult = filterMap.toString()
        val totalCount = totalCount
        val previousScreen = previousScreen
        val hierarchy = hierarchy + (if (hierarchy.isEmpty()) "$previousScreen/" else "/") + header
        val category = filterMap["category"]?.toString() ?: ""

        AnalyticsLogger.logProductGallery(AnalyticsLogger.ProductGalleryData(headerCancat, filterCatForResult, totalCount, previousScreen, hierarchy, category))
    }
    //endregion Analytics - Ürün liste ekranına gelindiğinde


    // region Ürün liste görüntülendiğinde loglama yapılır
    private fun logListView() {
        // The count suffix is used only when header is null, and only when totalCount is above 1.
        val headerCancat = header ?: ("" + if (totalCount > 1) "-> ( ${totalCount} ) Ürün" else "")
        val filterCatForResult = filterMap.toString()
        val category = productList.getOrNull(0)?.category_name ?: ""

        AnalyticsLogger.logContentView(AnalyticsLogger.ContentViewData(headerCancat, "urun_liste", filterCatForResult, category))
    }
    // endregion Ürün liste görüntülendiğinde loglama yapılır

    // region Favorite
    private fun onFavoritesLoaded(list: List<FavoriteModel>) {
        // favoriteList is read only by appendProducts, so new favorites mark products loaded
        // later, not rows already shown; the bus events cover those.
        favoriteList = list
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel?.getRecentItems()?.observe(viewLifecycleOwner, Observer { items ->
            onFavoritesLoaded(items)
        })
    }
    // endregion Favorite

    // region Search Ürün listesi kullanıldığında - Sıralama özelliği değiştiği esnada kullanıcı listenin içinde ise en üste çık.
    private var fixScrollOnLoad = false
    /**
     * isFirstLoad gates the first-load analytics in onProductsLoaded. fixScrollOnLoad asks
     * applyProductListState to scroll to the top once.
     */
    private var isFirstLoad = true
    //endregion Search Ürün listesi kullanıldığında - Sıralama özelliği değiştiği esnada kullanıcı listenin içinde ise en üste çık.

    private fun appendProducts(list: List<ProductItem>?, isRemoveOldData: Boolean) {
        // productList is cleared only for a first page, but productImageLists is always cleared
        // and rebuilt from the whole productList. Each added product's favoriteActive is set from
        // favoriteList before it is appended.
        if (isRemoveOldData) {
            productList.clear()
        }
        productImageLists.clear()

        // Burada Api'dan gelen veriler ile listeye ekleme yapıyor.
        list?.forEach {
            it.favoriteActive = favoriteList.any { favItem -> favItem.productId == it.id }

            productList.add(it)
        }

        // Ürünlerin resim listeleri adapter'a gönderilmek için hazırlanıyor.
        productList.forEach {
            it.image_list?.let {
                productImageLists.add(it)
            }
        }
    }

    private fun setupGridLayoutAfterToggle(level: Int? = null) {
        // A given level becomes the starting point of the toggle, so level 1 switches to 2 columns
        // and level 2 switches to 1. Values below 2 are incremented, so 0 becomes 1.
        level?.let {
            spanCount = it
        }

        // 2 ve 1 sütun arasında geçiş yapılır.
        if (spanCount < 2) {
            spanCount += 1
        } else {
            spanCount = 1
        }

        // The icon always shows the other layout option.
        if (spanCount == 2) {
            binding?.mActionIcon?.setImageResource(R.drawable.ic_grid1)
        }
        if (spanCount == 1) {
            binding?.mActionIcon?.setImageResource(R.drawable.ic_grid2)
        }

        productAdapter.setTextSizeLevel(spanCount)

        context?.let {
            gridLayoutManager = GridLayoutManager(it, spanCount)
        }

        // Example: with 2 columns and one header, position 0 spans 2 columns and position 1 spans
        // 1. In 1 column every row is already full width.
        if (spanCount > 1) {
            // Header satırları tüm genişliği kaplar.
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position < productAdapter.headerLayoutCount) spanCount else 1
                }
            }
        }

        binding?.mListView?.layoutManager = gridLayoutManager
    }

    private fun resetListPadding() {
        // Undoes the posted load-more change: the top margin becomes filterLayoutHeight, the
        // bottom margin 0, and mHeaderContainer is hidden.
        layoutParams.setMargins(0, filterLayoutHeight, 0, 0)
        binding?.mListView?.layoutParams = layoutParams
        binding?.mHeaderContainer?.isVisible = false
    }

    private fun resetListState() {
        // New list objects make the isEmpty checks in handleProductGalleryResponse rebuild sort
        // and filter options from the new search response. The trigger is cleared so this runs
        // once per search, and previousScreen is set to the search page.
        sortModels = ArrayList()
        filterList = ArrayList()
        isDataReloadTriggerActive = false
        fixScrollOnLoad = true

        firstVisibleItem = 0
        firstCompletelyVisibleItem = 0
        itemCount = 0
        totalCount = 0

        isShowcaseVisibleBottom = true
        previousScreen = AddressSession.searchPage()

        removeFragmentFromManager()

        binding?.mSearchBar?.labelText?.text = header

        binding?.mListView?.scrollToPosition(0)

        binding?.mEmptyDivider?.gone()
        binding?.mDivider?.gone()
        binding?.mBackIcon?.gone()
    }


    private fun setupActionBarColors() {
        // Runs after readArguments, because it needs previousScreen and header.
        if (ShopperSettingsCache.isHideBarcodeIcon) {
            binding?.mSearchBar?.barcodeSearchButton?.gone()
        }

        // && binds tighter than ||, so the voice button is hidden when the setting says so, or
        // when the device is HMS and Play Services reports SERVICE_INVALID.
        if (ShopperSettingsCache.isHideMicrophoneIcon || Tool.isHMS(context) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SERVICE_INVALID) {
            binding?.mSearchBar?.voiceSearchButton?.gone()
        }

        if (previousScreen == AddressSession.searchPage() || previousScreen == AddressSession.secondaryPage()) {
            binding?.mSearchBar?.labelText?.text = header
        }

        binding?.mActionButton?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.getActionBarButtonColor())

        // Protect No Filter Bar Layout
        filterLayoutHeight = calculateFilterLayoutHeight()

        // The back-to-top icon is handled only for the pageUpOnly and pageUpAndActionActive button
        // types.
        pageUpEnabled = ShopperSettingsCache.getBottomActionButtonType() == BottomActionButtonType.pageUpOnly || ShopperSettingsCache.getBottomActionButtonType() == BottomActionButtonType.pageUpAndActionActive

        // Attaches a 2-column grid and productAdapter before any data arrives;
        // applyProductListState reattaches them once products load.
        context?.let {
            gridLayoutManager = GridLayoutManager(it, spanCount)
        }
        binding?.mListView?.setHasFixedSize(true)
        binding?.mListView?.layoutManager = gridLayoutManager
        binding?.mListView?.adapter = productAdapter
    }

    // Arama ekranından yeni arama yapıldığında liste durumu sıfırlanır.
    private var isDataReloadTriggerActive = false

    /**
     * The divider shows when any group other than category has an item whose selected value is
     * "1". return@forEachIndexed only skips to the next group, and isActive stays true once set.
     */
    private fun updateIndicatorVisibility() {
        var isActive = false

        // Hiçbir filtrede seçim varsa indicator visibilty açılcak yani filtre uygulanacak demektir.
        // Kategori uygulama filtresi dışında filtre uygulandı mı kontrolü yapılır.
        filterList.forEachIndexed { i, item ->
            if (item.id != "category") {
                if (item.list?.any { it?.selected == "1" } == true) {
                    isActive = true

                    return@forEachIndexed
                }
            }
        }
        binding?.mDivider?.isVisible = isActive
    }

    //region Bottom Showcase
    private var showcaseAdapter2: ProductDetailShowcaseParentAdapter? = null
    /**
     * Models for the bottom showcase. The list is created fresh on each loadBottomShowcase call
     * and filled by the loader callback.
     */
    private var showcaseModels: ArrayList<ProductDetailShowcaseModel>? = null

    //region Show case product
    private fun loadBottomShowcase() {
        // Binds an adapter to mRecyclerView before the fetch. Results are added only while
        // isStarted; an empty result hides mRecyclerView again.
        showcaseModels = ArrayList()
        showcaseAdapter2 = showcaseModels?.let { list ->
            ProductDetailShowcaseParentAdapter(
                    list,
                    ProductDetailOpener(this)
            )
        }

        binding?.mRecyclerView?.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = showcaseAdapter2
            isNestedScrollingEnabled = false
        }

        VelvaniaApplication.showcaseLoader()?.fetchShowcaseItems(fun(s: ArrayList<ProductDetailShowcaseModel>) {
            if (isStarted) {
                showcaseModels?.addAll(s)
                if (showcaseModels.isNullOrEmpty()) {
                    Logger.d(TAG, "segmentify Ürün listesi boş. Gizlenecek.")
                    binding?.mRecyclerView?.isVisible = false
                } else {
                    showcaseAdapter2?.notifyDataSetChanged()
                }
            }
        })
    }
    //endregion Show case product
    //endregion Bottom Showcase
}
