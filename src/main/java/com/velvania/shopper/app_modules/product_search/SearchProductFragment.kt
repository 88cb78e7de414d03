/*
 * Drives product search from a text field. Each text change cancels the running suggestion call
 * and, from two characters on, requests grouped suggestions that showSuggestions flattens into
 * header and item rows. Choosing a suggestion or submitting the word leads to openResults. It
 * closes this screen and passes header, filter type, filter id and the current product suggestions
 * to the onSearch callback, or, without one, to a ProductGalleryFragment posted on the EventBus.
 */
package com.velvania.shopper.app_modules.product_search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.AppConfig
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.BarcodeScannerActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.SearchProductBinding
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.model.enum_.SearchGroupType
import com.velvania.shopper.model.response.SearchSuggestionGroupsResponse
import com.velvania.shopper.model.response.SearchWordResponseItem.SearchProductModel
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Product search: suggestions (products, categories, brands, combinations) while typing, the results list on search.
 * With a callback (the product list's own search bar) the chosen search goes back to it, else a product list opens.
 */
class SearchProductFragment : BaseFragment2() {
    private val TAG = SearchProductFragment::class.java.simpleName

    private lateinit var binding: SearchProductBinding
    /**
     * Set only through the callback overload of newInstance; null means results open as a new
     * product list.
     */
    private var onSearch: ((String, HashMap<String, Any>?, String?, String?, ArrayList<SearchProductModel>?) -> Unit)? = null
    /**
     * sections is the adapter's own list, rebuilt in place by showSuggestions and read by position
     * when a row is tapped.
     */
    private val sections = ArrayList<SearchProductSection>()
    private val adapter = SearchProductAdapter(sections)
    /**
     * Only the product group's suggestions, copied into the results when a search opens.
     */
    private val products = ArrayList<SearchProductModel>()
    /**
     * The call in flight, kept so the next keystroke can cancel it before starting another.
     */
    private var suggestionCall: Call<SearchSuggestionGroupsResponse>? = null

    companion object {
        @JvmStatic
        fun newInstance() = SearchProductFragment()

        @JvmStatic
        fun create() = newInstance()

        @JvmStatic
        fun newInstance(onSearch: (String, HashMap<String, Any>?, String?, String?, ArrayList<SearchProductModel>?) -> Unit) =
            SearchProductFragment().also { it.onSearch = onSearch }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_product, container, false)
        binding.resultsRecycler.layoutManager = LinearLayoutManager(context)
        binding.resultsRecycler.adapter = adapter
        binding.progressBar.visibility = View.GONE
        adapter.setOnItemClickListener { _, _, position -> openSuggestion(sections[position]) }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = loadSuggestions(s?.toString()?.trim() ?: "")
        })
        binding.searchInput.setOnEditorActionListener { _, actionId, _ ->
            val word = binding.searchInput.text.toString().trim()
            // The key is consumed only for the search action with a non-empty word; otherwise
            // false leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && word.isNotEmpty()) {
                openResults(word, "q", word)
                true
            } else false
        }
        // Clearing the text also runs afterTextChanged, which empties the suggestions because the
        // word is shorter than two characters.
        binding.filterIcon.setOnClickListener { binding.searchInput.setText("") }
        binding.clearIcon.setOnClickListener { parentFragmentManager.popBackStack() }
        // "Scan barcode": the scanner, whose result opens the barcode's product list in MainActivity
        listOf(R.id.search_barcode_button, R.id.barcode_textview).forEach { id ->
            binding.root.findViewById<View>(id)?.setOnClickListener { startActivity(Intent(context, BarcodeScannerActivity::class.java)) }
        }
        return binding.root
    }

    private fun loadSuggestions(word: String) {
        suggestionCall?.cancel()
        // For example, "a" clears the list without a request, while "ab" starts one.
        if (word.length < 2) {
            showSuggestions(null)
            return
        }
        binding.progressBar.visibility = View.VISIBLE
        val call = ApiClient.getService().getSearchAll(word, AppConfig.getToken())
        suggestionCall = call
        call.enqueue(object : Callback<SearchSuggestionGroupsResponse> {
            override fun onResponse(call: Call<SearchSuggestionGroupsResponse>, response: Response<SearchSuggestionGroupsResponse>) {
                // isAdded guards the binding against a reply arriving after the fragment has left.
                if (isAdded) showSuggestions(response.body())
            }

            override fun onFailure(call: Call<SearchSuggestionGroupsResponse>, t: Throwable) {
                Logger.d(TAG, "search suggestions failed: ${t.message}")
                // A cancelled call also lands here; its progress bar is left alone because the
                // newer request started by the same keystroke owns it.
                if (isAdded && !call.isCanceled) binding.progressBar.visibility = View.GONE
            }
        })
    }

    private fun showSuggestions(result: SearchSuggestionGroupsResponse?) {
        binding.progressBar.visibility = View.GONE
        sections.clear()
        products.clear()
        // Group order is fixed: products, categories, brands, combinations. With two products, no
        // categories and one brand, sections becomes five rows: product header, two products,
        // brand header, one brand.
        addGroup(R.string.product, SearchGroupType.PRODUCT, result?.products)
        addGroup(R.string.category, SearchGroupType.CATEGORY, result?.categories)
        addGroup(R.string.brand, SearchGroupType.BRAND, result?.brands)
        addGroup(R.string.combine, SearchGroupType.COMBINE, result?.combines)
        result?.products?.let { products.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    private fun addGroup(titleId: Int, type: SearchGroupType, items: List<SearchProductModel>?) {
        if (items.isNullOrEmpty()) return
        sections.add(SearchProductSection(true, getString(titleId)))
        items.forEach {
            // Each item is tagged with its group so openSuggestion can route the tap.
            it.type = type
            sections.add(SearchProductSection(it))
        }
    }

    private fun openSuggestion(section: SearchProductSection) {
        // Rows without an item are ignored.
        val item = section.t ?: return
        when (item.type) {
            // A product opens its detail screen when createIntent returns an intent; categories
            // and brands filter by id, and any other type searches the title as a word.
            SearchGroupType.PRODUCT -> ProductDetailActivity.createIntent(requireContext(), item.id, AddressSession.searchPage())
                ?.let { startActivity(it) }
            SearchGroupType.CATEGORY -> openResults(item.title, "category", item.id)
            SearchGroupType.BRAND -> openResults(item.title, "brand", item.id)
            else -> openResults(item.title, "q", item.title)
        }
    }

    // actionType/actionId: the product/find filter the list opens with (q = search word)
    private fun openResults(header: String, actionType: String, actionId: String) {
        // Copied to a local value so the nullable property can be invoked after the check; it is
        // read before popBackStack.
        val callback = onSearch
        parentFragmentManager.popBackStack()
        if (callback != null) {
            // Receives a copy of the product suggestions, so later clearing of products does not
            // touch it.
            callback(header, null, actionType, actionId, ArrayList(products))
        } else {
            EventBus.post(EventMessage(ProductGalleryFragment.newInstance(
                actionType, actionId, header, "", AddressSession.searchPage(), null, null, ArrayList(products))))
        }
    }
}
