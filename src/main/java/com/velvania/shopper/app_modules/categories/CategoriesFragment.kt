/*
 * Shows a drill-down list of categories in which the view model's selectedId holds the current
 * level, with "0" as the root. A change of selectedId either binds that level's cached children or
 * requests them. A successful response is handed to putCategories, and a change to
 * categoryMapLiveData binds the list once it holds the selected id. The markers map keeps a title
 * and parent id per visited level, which going up (system back, toolbar tap, error-dialog cancel)
 * and the slash-joined path sent to the product gallery both read. Item clicks route by type to a
 * web page or custom tab, a content activity, a filtered or typed product gallery, or one level
 * deeper.
 */
package com.velvania.shopper.app_modules.categories

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder.ShopName.BkmKitap
import com.velvania.shopper.ShopConfigHolder.ShopName.FermenteMutfagim
import com.velvania.shopper.ShopConfigHolder.ShopName.ReisKuyumculuk
import com.velvania.shopper.ShopConfigHolder.ShopName.SupportDemo
import com.velvania.shopper.ShopConfigHolder.isCurrentApp
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.app_modules.content.ContentHtmlWebActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ListScreenBinding
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.data.CategoryMarkerModel
import com.velvania.shopper.model.data.CategoryModel
import com.velvania.shopper.model.response.CategoriesResponse
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.isShopUrl
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.isNetworkAvailable
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.shopper.events.BottomNavSelectEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.storeexpress.R

/**
 * model is assigned in onCreateView, so the back callback from onCreate must not fire before the
 * view has been created.
 */
class CategoriesFragment : BaseFragment() {

    private val TAG = CategoriesFragment::class.java.simpleName

    lateinit var binding: ListScreenBinding
    lateinit var model: CategoriesViewModel

    /**
     * Created once with the fragment and kept across view recreation; applyActionBarColors
     * attaches it and bindCategories replaces its whole contents.
     */
    val adapter = CategoriesAdapter(arrayListOf())

    /**
     * Enabled only while the selection is below the root (see onSelectedCategoryChanged), so
     * system back climbs one level at a time.
     */
    private var backCallback: OnBackPressedCallback? = null

    companion object {
        /**
         * Lives in the companion, so every instance shares it and it outlives a single fragment. A
         * typed item's click sets it and special types clear it. It is then sent as the gallery id
         * for untyped leaf items, e.g. a click on a non-leaf item of type "x" followed by a click
         * on an untyped leaf opens the gallery with id "x".
         */
        private var currentType = ""

        fun create(): CategoriesFragment =
            CategoriesFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // At the root the callback disables itself before delegating to the activity; left
        // enabled, the dispatcher would route that back press to this same callback again.
        backCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (model.selectedId.value != "0") {
                    // A level with no stored marker falls back to the root "0".
                    model.selectedId.value = model.markers[model.selectedId.value ?: "0"]?.parentID ?: "0"
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        }

        backCallback?.let {
            // Registered with the fragment as lifecycle owner, so it acts only while the fragment
            // is started and is removed when the fragment is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_categories, container, false)
        // Scoped to this fragment, so the cached category map and markers survive view recreation.
        model = ViewModelProviders.of(this).get(CategoriesViewModel::class.java)

        applyActionBarColors()
        observeViewModel()
        setupBackButton()

        subscribeToLoginStatus()

        return addContentView(binding.root)
    }


    /**
     * Reads the children cached for id and the marker title. The back arrow is hidden only at the
     * root.
     */
    private fun bindCategories(id: String) {
        val items = model.categoryMap[id] ?: arrayListOf()
        val title = model.markers[id]?.title ?: ""

        with(binding) {
            backArrow.visibility = if (id == "0") View.GONE else View.VISIBLE
            titleText.text = title

            // A fresh copy, so appending extra categories does not change the list cached in
            // categoryMap.
            val data = ArrayList<CategoryModel>()
            data.addAll(items)

            // Extra categories are delivered asynchronously and appended to the current list
            if (isCurrentApp(ReisKuyumculuk) && AppConfig.isCategoryTreeEnabled()) {
                // For one configured shop with the category tree enabled, the list is only
                // replaced when this callback runs. Each bind starts a new load and appends the
                // extra categories to this level's items.
                VelvaniaApplication.getInstance().loadExtraCategories {
                    data.addAll(it)
                    adapter.replaceData(data)
                }
            } else {
                adapter.replaceData(items)
            }
        }

        // The base toolbar flag is cleared here, so these analytics events are not sent on later
        // binds unless the flag is set again.
        if (isToolbarEnabled()) {
            setToolbarEnabled(false)
            context?.let {
                FirebaseAnalytics.getInstance(it).logEvent("kategoriler_hazir", null)
                InsiderAnalytics.trackCartOpen()
            }
        }
    }

    /**
     * Walks parentID links from the selected id up to "0" and collects the titles. For example,
     * markers 12→("Shoes","5") and 5→("Women","0") with "12" selected give [Shoes, Women],
     * reversed to "Women/Shoes". The root title is never included, and the walk relies on every
     * parent chain ending at "0".
     */
    private fun buildCategoryPath(): String {
        var id: String = model.selectedId.value ?: "0"
        val list = ArrayList<String>()

        while (id != "0") {
            val title = model.markers[id]?.title ?: ""
            list.add(title)
            id = model.markers[id]?.parentID ?: "0"
        }

        list.reverse()
        val path = list.joinToString("/") { it }

        Logger.d(TAG, "Categori Hiyerarşisi = $path")

        return path
    }

    /**
     * Overwrites any marker already stored for id.
     */
    private fun putMarker(id: String, marker: CategoryMarkerModel) {
        model.markers[id] = marker
    }

    private fun openUrl(url: String) {
        EventBus.post(
            EventMessage(
                WebViewFragment.newInstance(
                    url = url
                )
            )
        )
    }

    /**
     * The barcode button only triggers the search label's click, which opens search.
     */
    private fun onHeaderMenuClick(view: View) {
        binding.searchBar.labelText.performClick()
    }

    /**
     * Routing order: a non-null type with an empty type_arr is handled by type; a non-empty
     * type_arr opens a filtered gallery; a null type opens a leaf or descends.
     */
    private fun onCategoryItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = baseAdapter.getItem(position) as CategoryModel

        InsiderAnalytics.trackTaxonomy(item.name ?: "")

        if (item.is_leaf == true)
            InsiderAnalytics.trackSubCategory(item.id ?: "", item.name ?: "")
        else
            InsiderAnalytics.trackCategoryView(item.id ?: "", item.name ?: "")

        if (item.type != null) {
            if (item.type_arr.isNullOrEmpty()) {
                // These items, together with brandList page or brand items, are opened as URLs
                // instead of inside the list; for one configured shop this covers every brands
                // item.
                val isBlockedBrand =
                    (item.type == "page" && (item.id == "modelList")) ||
                            (item.type == "brands" && isCurrentApp(BkmKitap))

                if (isBlockedBrand ||
                    ((item.type == "page" && item.id == "brandList") || (item.type == "brands" && item.id == "brandList"))
                ) {
                    try {
                        val itemUrl = item.url
                        // A brands URL that lacks the app host gets the host prefixed, e.g.
                        // "/brands" becomes host + "/brands". The result is written back to the
                        // item itself.
                        if (itemUrl != null && item.type == "brands") {
                            if (!itemUrl.contains(resources.getString(R.string.app_host))) {
                                item.url =  "${resources.getString(R.string.app_host)}${item.url}"
                            }
                        }

                        currentType = ""
                        var url = item.url ?: ""
                        if (url.startsWith("http") || url.contains("www.")) {
                            url += if (url.contains("?"))
                                "&MobileNotifyClose"
                            else
                                "?MobileNotifyClose"

                            url += if (url.contains("?"))
                                "&language=${AppConfig.getLanguage()}"
                            else
                                "?language=${AppConfig.getLanguage()}"
                        }

                        // Shop URLs stay in the app, as a PDF viewer or a web view fragment; any
                        // other URL opens in a custom tab.
                        if (requireContext().isShopUrl(url)) {
                            if (isPdf(url)) {
                                context?.let {
                                    Toolkt.openPdf(url, it)
                                }
                            } else {
                                EventBus.post(
                                    EventMessage(
                                        WebViewFragment.newInstance(
                                            url = url
                                        )
                                    )
                                )
                            }
                        } else {
                            // The custom tab uses the app main color and shows the page title. The
                            // URL first goes through urlWithUserLoginSafety.
                            val builder = CustomTabsIntent.Builder()
                            builder.setToolbarColor(ColorsAndBackgrounds.getAppMainColor())
                            builder.setShowTitle(true)

                            val customTabsIntent: CustomTabsIntent = builder.build()
                            customTabsIntent.launchUrl(requireContext(), Uri.parse(urlWithUserLoginSafety(url)))
                        }
                    } catch (ex: Exception) {
                        Logger.d(TAG, ex.message)
                    }
                } else if (item.type == "brands") {
                    // Copies the item's children into model.categories and AppConfig. The visible
                    // list is not rebound here.
                    currentType = ""
                    model.categories.clear()
                    model.categories.addAll(item.children ?: arrayListOf())
                    AppConfig.setCategoryChildren(model.categories)
                } else if (item.type == "content_html") {
                    currentType = ""
                    Logger.d(TAG, "içerik açılıyor")
                    val intent = Intent(activity, ContentHtmlWebActivity::class.java)
                    intent.putExtra("content_id", item.id)
                    startActivity(intent)
                } else if (item.type == "blog_category") {
                    if (isCurrentApp(FermenteMutfagim) || isCurrentApp(SupportDemo)) {
                        openUrl(item.url ?: "")
                    }
                } else {
                    // Generic type: a leaf opens the gallery with the type as id and the item id
                    // as actionType; otherwise the list descends into the item.
                    currentType = item.type ?: ""

                    if (item.is_leaf == true)
                        EventBus.post(
                            EventMessage(
                                ProductGalleryFragment.newInstance(
                                    id = currentType,
                                    actionType = item.id,
                                    productListType = item.name,
                                    hierarchy = buildCategoryPath(),
                                    previousPage = AddressSession.getSessionId(),
                                    typeArr = null
                                )
                            )
                        )
                    else {
                        // The new level's marker keeps the item's parent_id (default "0"), which
                        // back, navigate-up and buildCategoryPath follow.
                        model.selectedId.value = item.id
                        putMarker(
                            item.id ?: "",
                            CategoryMarkerModel(item.name ?: "", item.parent_id ?: "0")
                        )
                    }
                }
            } else {
                // Filters are built from the item's type/type_id pairs
                val filters = HashMap<String, String>()
                // Pairs with a null type or type_id are skipped, and a repeated type keeps its
                // last id, e.g. [(brand,3),(color,7),(brand,9)] gives {brand=9, color=7}.
                item.type_arr?.forEach { typeItem ->
                    val type = typeItem.type
                    if (type != null) {
                        val typeId = typeItem.type_id
                        if (typeId != null) {
                            filters[type] = typeId
                        }
                    }
                }

                // Neither id nor actionType is passed, so the gallery gets only the filters, the
                // name and the path of the current level.
                EventBus.post(
                    EventMessage(
                        ProductGalleryFragment.newInstance(
                            id = null,
                            actionType = null,
                            productListType = item.name,
                            hierarchy = buildCategoryPath(),
                            previousPage = AddressSession.getSessionId(),
                            typeArr = filters
                        )
                    )
                )
            }
        } else {
            // Untyped leaf items reuse currentType from an earlier typed click, or "" after
            // special types or when none has occurred.
            if (item.is_leaf == true)
                EventBus.post(
                    EventMessage(
                        ProductGalleryFragment.newInstance(
                            id = currentType,
                            actionType = item.id,
                            productListType = item.name,
                            hierarchy = buildCategoryPath(),
                            previousPage = AddressSession.getSessionId(),
                            typeArr = null
                        )
                    )
                )
            else {
                model.selectedId.value = item.id
                putMarker(
                    item.id ?: "",
                    CategoryMarkerModel(item.name ?: "", item.parent_id ?: "0")
                )
            }
        }
    }

    /**
     * A toolbar tap climbs one level and does nothing at the root.
     */
    private fun onNavigateUpClick(view: View) {
        if (model.selectedId.value != "0") {
            model.selectedId.value = model.markers[model.selectedId.value ?: "0"]?.parentID ?: "0"
        }
    }

    /**
     * Nothing happens when the fragment is not attached to an activity.
     */
    private fun onSearchClick(view: View) {
        activity?.supportFragmentManager?.addFragment(
            SearchProductFragment.create(),
            "SearchProductFragment")
    }

    /**
     * The voice button, like the barcode button, only triggers the search label's click.
     */
    private fun onHeaderAltClick(view: View) {
        binding.searchBar.labelText.performClick()
    }


    /**
     * All three observers follow the view lifecycle, and LiveData hands each one its current value
     * on subscription, so a stored selection is handled again as soon as observing starts.
     */
    private fun observeViewModel() {
        with(model) {
            selectedId.observe(viewLifecycleOwner) {
                onSelectedCategoryChanged(it)
            }

            responseLiveData.observe(viewLifecycleOwner) {
                onCategoriesResponse(it)
            }

            categoryMapLiveData.observe(viewLifecycleOwner) {
                onCategoryMapChanged(it)
            }
        }
    }


    private fun onSelectedCategoryChanged(id: String?) {
        // Checked before loading, so system back stops being intercepted as soon as the root is
        // selected.
        backCallback?.isEnabled = id != "0"

        if (id == "0") {
            // The root marker is rewritten on every return to the root with the localized title
            // and parent "0", so bindCategories can show a title there.
            putMarker("0", CategoryMarkerModel(getString(R.string.categories), "0"))
        }

        // On a cache hit the list is bound directly; otherwise the categories for this id are
        // requested.
        if (model.categoryMapLiveData.value?.containsKey(id) == true) {
            bindCategories(id ?: "0")
        } else {
            markLoggedInOnly()
            model.requestCategories(id ?: "0")
        }
    }

    private fun onCategoriesResponse(response: CategoriesResponse?) {
        resetLoginStatusDelayed()

        if (response?.responseState == ResponseStates.success) {
            // Stored under the id selected when the response arrives. A failed or null response
            // opens the retry dialog instead.
            model.putCategories(model.selectedId.value ?: "", response.data ?: arrayListOf())
        } else
            showLoadError()
    }

    private fun onCategoryMapChanged(categoriesMap: HashMap<String, List<CategoryModel>>?) {
        // Map changes are ignored until they hold the currently selected level.
        if (categoriesMap?.containsKey(model.selectedId.value) == true)
            bindCategories(model.selectedId.value ?: "")
    }

    private fun showLoadError() {
        // The dialog is shown only while the fragment is started; otherwise the failure is not
        // surfaced.
        if(isStarted) {
            val dialog = ConfirmDialog(context)
            // With a network connection the text reports a load failure; without one it asks the
            // user to check the connection.
            val text = if (isNetworkAvailable())
                getString(R.string.categories_load_failed_try_again)
            else
                getString(R.string.check_connection_try_again)

            with(dialog) {
                // Try Again
                setOkText(getString(R.string.try_again))
                // Retry asks again for the same selected level and leaves the selection unchanged.
                setOkListener {
                    dismiss()

                    model.requestCategories(model.selectedId.value ?: "")
                    markLoggedInOnly()
                }

                // Cancel
                setCancelText(getString(R.string.cancel))
                // Cancel climbs one level, closes the dialog and then posts a bottom navigation
                // event for home.
                setCancelListener {
                    model.selectedId.value = model.markers[model.selectedId.value ?: "0"]?.parentID ?: "0"
                    dismiss()
                    EventBus.post(
                        BottomNavSelectEvent(R.id.home)
                    )
                }

                setTitleText(getString(R.string.unsuccessful))
                setContentText(text)

                // Not cancelable, so the user must choose retry or cancel.
                setCancelable(false)
                show()
            }
        }
    }


    /**
     * Wires item clicks, the toolbar tap and the three search bar controls; the adapter listener
     * is set again each time a view is created.
     */
    private fun setupBackButton() {
        with(binding) {
            adapter.setOnItemClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                onCategoryItemClick(baseAdapter, view, position)
            }

            toolBarRelative.setOnClickListener {
                onNavigateUpClick(it)
            }

            searchBar.labelText.setOnClickListener {
                onSearchClick(it)
            }

            searchBar.voiceSearchButton.setOnClickListener {
                onHeaderAltClick(it)
            }

            searchBar.barcodeSearchButton.setOnClickListener {
                onHeaderMenuClick(it)
            }
        }
    }

    /**
     * Besides the colors, this attaches the layout manager and the shared adapter to the recycler
     * view, so it must run before observers bind data.
     */
    private fun applyActionBarColors() {
        binding.toolBarRelative.setBackgroundColor(ColorsAndBackgrounds.getActionBarColor())
        binding.categoryRecyclerView.setBackgroundColor(ColorsAndBackgrounds.getCategoryScreenBackgroundColor())
        binding.categoryRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.categoryRecyclerView.adapter = adapter
        binding.categoryRecyclerView.setHasFixedSize(true)

        if (ShopperSettingsCache.isHideBarcodeIcon)
            binding.searchBar.barcodeSearchButton.visibility = View.GONE

        // The microphone is hidden either by a setting or when Tool.isHMS is true and the Play
        // services availability check returns 9.
        if (ShopperSettingsCache.isHideMicrophoneIcon || (Tool.isHMS(context) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == 9))
            binding.searchBar.voiceSearchButton.visibility = View.GONE
    }


    /**
     * Removing and re-adding the observers makes LiveData deliver the current values again. The
     * selected level is re-bound or re-requested, and the last response is handled again, which
     * can store the categories again or reopen the error dialog.
     */
    override fun loginStatusChanged(loginSuccess: Boolean, requestCode: Int) {
        super.loginStatusChanged(loginSuccess, requestCode)

        with(model) {
            selectedId.removeObservers(viewLifecycleOwner)
            responseLiveData.removeObservers(viewLifecycleOwner)
            categoryMapLiveData.removeObservers(viewLifecycleOwner)
        }
        observeViewModel()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
