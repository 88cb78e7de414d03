/*
 * Each public method either wraps its arguments in a task object and hands it to send, which runs
 * it through Anko's doAsync off the calling thread, or writes a debug line through Logger. The
 * data classes carry product, share and user details into those tasks, and CartHolder's companion
 * holds the one listener shared by the whole process.
 */
package com.velvania.shopper.analytics2

import com.velvania.shopper.util.Logger
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync

/**
 * Insider events of the app. The Insider SDK is not part of this build: the events go to the
 * [InsiderAnalyticsListener] registered in [CartHolder] (off the main thread), or are only logged.
 */
object InsiderAnalytics {
    private const val TAG = "InsiderAnalytics"

    data class InsiderProductAnalyticData(
        val id: String, val name: String, val category: String, val image: String,
        val price: Double, val currency: String, val quantity: Double
    )

    data class ProductSharedData(val title: String, val id: String, val sku: String, val price: String)

    data class InsiderUserAnalyticData(val phone: String?, val gender: String)

    /**
     * updateCart reads only cartId and cartTotal; the listener lives in the companion, so it is
     * set once for the process and not per cart.
     */
    class CartHolder(val cartId: String, val cartTotal: String) {
        companion object {
            @JvmStatic
            var listener: InsiderAnalyticsListener? = null
        }
    }

    interface InsiderAnalyticsListener {
        fun addItemsAtLocation(list: ArrayList<InsiderProductAnalyticData>, latitude: Double, longitude: Double)
        fun addWithCoords(productId: String, oldPrice: Double, newPrice: Double, notify: Boolean)
        fun apply(coupon: String)
        fun close()
        fun compose(email: String, provider: String, token: String, notify: Boolean)
        fun deleteItem(product: InsiderProductAnalyticData)
        fun fetchByName(login: String)
        fun open(name: String)
        fun refresh()
        fun reload()
        fun removeByKey(page: String)
        fun replaceItem(orderId: String, product: InsiderProductAnalyticData, currency: String)
        fun reset()
        fun saveAll()
        fun search(coupon: String)
        fun selectIndex(quantity: Int)
        fun setEnabled(enabled: Boolean)
        fun showCategory(product: ProductSharedData)
        fun sync()
        fun toggle(enabled: Boolean)
        fun updateItem(product: InsiderProductAnalyticData)
    }

    /**
     * The unchecked cast changes only the static type; the task itself must accept an
     * AnkoAsyncContext in its invoke.
     */
    @Suppress("UNCHECKED_CAST")
    private fun send(task: Function1<*, *>) {
        // doAsync returns at once and the task runs later on Anko's background executor, so events
        // may arrive after the caller has moved on.
        doAsync(task as AnkoAsyncContext<InsiderAnalytics>.() -> Unit)
    }

    private fun log(event: String) = Logger.d(TAG, event)

    fun init() = send(ReloadTask())
    fun startSession() = send(SyncTask())
    fun setLanguage(language: String?) = log("language: $language")
    fun setLoggedIn(loggedIn: Boolean) = send(SetEnabledTask(loggedIn))
    fun login() = send(ToggleTask(true))
    /**
     * logout and trackLogout queue the same kind of task, so calling both sends it twice.
     */
    fun logout() = send(CloseTask())
    fun trackLogout() = send(CloseTask())
    /**
     * A null email, phone or name becomes an empty string, so the task never gets null; the full
     * name fills the third slot.
     */
    fun setUser(email: String?, phone: String?, fullName: String?) = send(ComposeTask(email ?: "", phone ?: "", fullName ?: ""))
    /**
     * This uses the same task as setUser, with the id in the third slot, so a sign-up and a user
     * update reach it in the same shape.
     */
    fun trackSignUp(email: String?, phone: String?, id: String?) = send(ComposeTask(email ?: "", phone ?: "", id ?: ""))
    fun setEmail(email: String?) = send(FetchByNameTask(email ?: ""))
    /**
     * From here to updateCart the methods only write a debug line with the values interpolated; a
     * null appears as the text null.
     */
    fun setPhone(phone: String?) = log("phone: $phone")
    fun setUserInfo(name: String?, surname: String?, id: String?) = log("user: $name $surname ($id)")
    fun trackNameChange(name: String) = log("name: $name")
    fun trackSurname(surname: String) = log("surname: $surname")
    fun updateUser(data: InsiderUserAnalyticData) = log("user: $data")
    fun updateCart(cart: CartHolder) = log("cart: ${cart.cartId} ${cart.cartTotal}")
    fun resetCart() = send(ResetTask())
    fun onHomeOpened() = send(RefreshTask())
    /**
     * Opening the cart reuses OpenTask with the fixed label sepet, the same task that the taxonomy
     * and category views use with their names.
     */
    fun trackCartOpen() = send(OpenTask("sepet"))
    fun trackTaxonomy(name: String) = send(OpenTask(name))
    fun trackCategoryView(name: String) = send(OpenTask(name))
    fun trackCategoryView(id: String, name: String) = send(OpenTask(name))
    fun trackSubCategory(id: String, name: String) = send(OpenTask(name))
    fun trackBannerClick(type: String?, typeId: String) = log("banner: $type $typeId")
    fun trackSearch(query: String) = send(SearchTask(query))
    fun trackProductView(data: InsiderProductAnalyticData) = send(UpdateItemTask(data))
    fun trackInsiderProduct(data: InsiderProductAnalyticData) = send(DeleteItemTask(data))
    fun trackProductShare(data: ProductSharedData) = send(ShowCategoryTask(data))
    fun trackPurchase(orderId: String, data: InsiderProductAnalyticData, paymentType: String) =
        send(ReplaceItemTask(orderId, data, paymentType))
    /**
     * From here on the methods only write a debug line; trackPriceUpdate reuses
     * trackProductRating's line format.
     */
    fun trackProductFavorite(productId: String) = log("favorite: $productId")
    fun trackProductAdded(id: String, name: String, variant: String, categoryId: String, categoryName: String, price: String) =
        log("favorite added: $id $name $variant $categoryId $categoryName $price")
    fun trackCartAdd(id: String, name: String, category: String, product_category: String, product_category_name: String) =
        log("favorite removed: $id $name $category $product_category $product_category_name")
    fun trackProductRating(name: String, id: String, rating: Float, nameShown: Boolean) =
        log("rating: $id $name $rating $nameShown")
    fun trackPriceUpdate(name: String, id: String, rating: Float, nameShown: Boolean) = trackProductRating(name, id, rating, nameShown)
    fun whatsappClicked() = log("whatsapp")
}
