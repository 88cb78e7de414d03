/*
 * Lists the customer's favourite products, filtered by a search box, and lets the customer add
 * them to the cart, pick variants, or open details and similar products. onCreateView wires the
 * adapter, the search box, the login button and a ProductSelectedEvent subscription, then calls
 * loadFavorites. By login state, loadFavorites either shows the login prompt or asks
 * FavoritePresenter to refresh. The presenter answers through the FavoriteListView callbacks,
 * which rewrite the shared items list and notify the adapter. selectedVariants is filled both by
 * variant events and by the variant dialog, and it supplies the variant id sent with cart and
 * favourite requests, or "0" when none is known.
 */
package com.velvania.shopper.app_modules.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.SearchToolbarBinding
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.ProductSelectedEvent
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.model.data.AddCartData
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.data.FavoriteData
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The favourites tab: the customer's favourite products, searchable, with add to cart,
 * remove and similar products.
 */
class FavoritesFragment : BaseFragment(), FavoriteListView {

    private val logTag = FavoritesFragment::class.java.simpleName
    private lateinit var binding: SearchToolbarBinding
    private lateinit var presenter: FavoritePresenter
    private lateinit var viewModel: FavoriteViewModel
    /**
     * Backing list shared with FavoritesAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter always holds the same instance.
     */
    private val items = ArrayList<ProductItem>()
    private lateinit var adapter: FavoritesAdapter
    // chosen variant id per product, reported by the adapter's ProductSelectedEvent
    private val selectedVariants = HashMap<String, String>()

    companion object {
        @JvmStatic
        fun newInstance(): FavoritesFragment = FavoritesFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_favorites, container, false)
        viewModel = ViewModelProviders.of(this)[FavoriteViewModel::class.java]
        presenter = FavoritePresenter(this)
        adapter = FavoritesAdapter(items, OpenProductMenuRef(this), ShowSimilarProductsRef(this))
        binding.mRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.mRecyclerView.adapter = adapter
        // Child clicks arrive with a position in the filtered list, which onItemChildClick
        // resolves against getFilteredItems.
        adapter.setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
        binding.mSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = false
            // Every text change re-filters the list; submit returns false so the search view keeps
            // its default handling.
            override fun onQueryTextChange(newText: String): Boolean {
                adapter.getSearchFilter().filter(newText)
                return true
            }
        })
        // Texts of the login prompt, which is shown instead of the list when no customer is logged
        // in.
        binding.mTitleView.text = getString(R.string.favorites_need_login)
        binding.mActionButton.text = getString(R.string.favorites_login_button)
        binding.mActionButton.setOnClickListener { goLogin() }
        // Records the variant picked for a product; events without a product id are dropped, and a
        // missing variant id becomes "0". The subscription is registered through addDisposable.
        EventBus.listen(ProductSelectedEvent::class.java)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                val productId = event.productId ?: return@subscribe
                selectedVariants[productId] = event.variantId ?: "0"
            }.addDisposable()
        subscribeToLoginStatus()
        // First load; loginStatusChanged and reloadAfterPause call this again so the list follows
        // login changes and returns from pause.
        loadFavorites()
        return addContentView(binding.root)
    }

    override fun loginStatusChanged(state: Boolean, code: Int) {
        super.loginStatusChanged(state, code)
        loadFavorites()
    }

    override fun reloadAfterPause() {
        super.reloadAfterPause()
        loadFavorites()
    }

    private fun loadFavorites() {
        val loggedIn = AppConfig.isLoggedIn()
        // When logged in, the list is visible and the presenter refreshes it. When logged out, the
        // prompt shows and the list is emptied, so a previous customer's favourites are not left
        // on screen.
        binding.mScrollView.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.mRecyclerView.visibility = if (loggedIn) View.VISIBLE else View.GONE
        if (loggedIn) {
            presenter.refresh()
        } else {
            items.clear()
            adapter.setFilteredItems(items)
            adapter.notifyDataSetChanged()
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        // The position indexes the filtered list, so during a search position 0 may be a different
        // product than items[0]; out-of-range positions are ignored.
        val item = adapter.getFilteredItems().getOrNull(position) ?: return
        when (view.id) {
            R.id.add_to_cart_material_button -> addToCart(item)
            R.id.select_first_variant_linear_layout -> chooseVariant(item, item.variants, true)
            // Second-level choices are the children of the first-level variant whose type matches
            // the current first choice; with no match this is null, and chooseVariant returns
            // without a dialog.
            R.id.select_second_variant_linear_layout -> chooseVariant(
                item,
                item.variants?.find { it.type == item.selectedFirstVariantItem }?.children,
                false
            )
            else -> openProductDetail(item)
        }
    }

    private fun addToCart(item: ProductItem) {
        // Personalised products are not added from here; their detail page opens instead.
        if (item.is_personalization_active) {
            openProductDetail(item)
            return
        }
        val productId = item.id ?: return
        // Sends the variant last recorded for the product, or "0" when none was recorded.
        presenter.addToCart(AddCartData(productId, selectedVariants[productId] ?: "0", product = item))
    }

    private fun chooseVariant(item: ProductItem, variants: List<com.velvania.shopper.model.VariantItem>?, first: Boolean) {
        // With nothing to choose, or with the fragment detached, no dialog is shown.
        if (variants.isNullOrEmpty()) return
        val context = context ?: return
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val dialog = AlertDialog.Builder(context).setView(list).create()
        val selected = if (first) item.selectedFirstVariantItem else item.selectedSecondVariantItem
        // The preselected entry is the type_id of the variant whose type matches the current
        // choice, or an empty string when none matches.
        list.adapter = VariantAdapter(variants.find { it.type == selected }?.type_id ?: "", variants) { variant ->
            if (first) {
                // A new first-level choice clears the second, since the second-level options come
                // from the first.
                item.selectedFirstVariantItem = variant.type
                item.selectedSecondVariantItem = null
            } else {
                item.selectedSecondVariantItem = variant.type
            }
            // The picked variant id replaces any earlier one for this product, and later cart
            // requests use it.
            item.id?.let { selectedVariants[it] = variant.variant_id ?: "0" }
            adapter.notifyDataSetChanged()
            dialog.dismiss()
        }
        dialog.show()
    }

    fun openProductMenu(view: View, item: ProductItem, position: Int) {
        val popup = PopupMenu(view.context, view)
        // Item ids 0 and 1 are the values the click listener below switches on.
        popup.menu.add(0, 0, 0, R.string.remove_from_favorites)
        popup.menu.add(0, 1, 1, R.string.similar_products)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                0 -> presenter.addFavorite(FavoriteData(item.id ?: "", selectedVariants[item.id] ?: "0", item.title ?: ""))
                else -> showSimilarProducts(item.category_id)
            }
            true
        }
        popup.show()
    }

    fun showSimilarProducts(categoryId: String?) {
        // A null category is passed on as an empty id.
        SimilarProductsFragment.factory.newInstance(categoryId ?: "", SeeAllSimilarProductsRef(this))
            .show(childFragmentManager, SimilarProductsFragment::class.java.simpleName)
    }

    fun seeAllSimilarProducts(categoryId: String?) {
        // Opens a product list narrowed by a single category TypeItem.
        showTypeItems(mutableListOf(TypeItem("category", categoryId)), "Favoriler", getString(R.string.similar_products))
    }

    /**
     * Used for fresh results, for the empty state and after a removal: the shared list is replaced
     * in place and the adapter's filtered list is reset to it.
     */
    override fun showFavorites(list: List<ProductItem>) {
        items.clear()
        items.addAll(list)
        adapter.setFilteredItems(items)
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState() {
        showFavorites(emptyList())
    }

    override fun showError(errorMessage: String) {
        context?.let { Toasty.error(it, errorMessage).show() }
    }

    override fun onFavoriteRemoved(data: FavoriteData, successMessage: String, folder: ProductItem) {
        context?.let { Toasty.success(it, successMessage).show() }
        // Removes the product from the view model's store in a coroutine, apart from the on-screen
        // update.
        GlobalScope.launch { viewModel.removeFavorite(data.ProductId) }
        // filter builds a new list before showFavorites clears items, so the remaining products
        // survive the clear; for example, three items minus the removed id leave two.
        showFavorites(items.filter { it.id != data.ProductId })
    }

    override fun onFavoriteRemoveError(favoriteData: FavoriteData, errorMessage: String) {
        context?.let { Toasty.error(it, errorMessage).show() }
    }

    override fun addToCartSucceeded(addCartData: AddCartData, add: Double, message: String, fetchLocation: Boolean) {
        context?.let { Toasty.success(it, message).show() }
        // The cart change goes out on the event bus with the added amount and the fetchLocation
        // flag.
        EventBus.post(CartCountChangedEvent(CartCountChangeData(add, fetchLocation)))
    }

    override fun addToCartFailed(data: AddCartData, message: String, errorCode: String) {
        context?.let { Toasty.error(it, message).show() }
    }

    override fun onError(code: ErrorCode) {
        super.onError(code)
        Logger.d(logTag, "favorites error: $code")
    }

    /**
     * The loading and dialog callbacks all map onto the base busy state; dismissDialog only clears
     * it.
     */
    override fun showLoading() {
        setBusy(true)
    }

    override fun hideLoading() {
        setBusy(false)
    }

    override fun dismissDialog() {
        setBusy(false)
    }
}
