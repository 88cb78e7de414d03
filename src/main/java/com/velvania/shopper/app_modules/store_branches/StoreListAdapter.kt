/*
 * Lists store branches for OurStoresActivity. The full list is kept in stores and the rows on
 * screen in shown. filter narrows shown by a case-insensitive substring search, and updateList
 * replaces both lists, which drops any active filter. Rows are inflated from item_store_list, and
 * a tap reports the store to the listener set through setOnItemClickListener.
 */
package com.velvania.shopper.app_modules.store_branches

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.model.OurStoresItem.DataBean
import com.velvania.storeexpress.R
import java.util.Locale

/** Store list of OurStoresActivity, filtered by the search text (name, address, district, city) */
class StoreListAdapter(private var stores: List<DataBean>) : RecyclerView.Adapter<StoreListAdapter.StoreViewHolder>() {
    /**
     * Starts unfiltered, as the same list as stores.
     */
    private var shown: List<DataBean> = stores
    private var listener: OurStoresActivity.OnItemClickListener? = null

    class StoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val address: TextView = view.findViewById(R.id.address)!!
        val city: TextView = view.findViewById(R.id.city)!!
    }

    fun setOnItemClickListener(listener: OurStoresActivity.OnItemClickListener) {
        this.listener = listener
    }

    fun updateList(list: List<DataBean>) {
        stores = list
        shown = list
        // The current search text is not reapplied to the new list.
        notifyDataSetChanged()
    }

    fun filter(text: String) {
        val query = text.lowercase(Locale.getDefault())
        // A blank query restores the full list. Otherwise a store matches when its branch name,
        // neighbourhood, address, district or city contains the query; null fields never match.
        // For example, "Park" becomes "park" and matches the address "12 Park Road".
        shown = if (query.isBlank()) stores else stores.filter { store ->
            listOf(store.branchOfficeName, store.neighbourhood, store.address, store.district, store.city)
                .any { it?.lowercase(Locale.getDefault())?.contains(query) == true }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoreViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store_list, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        val store = shown[position]
        // When the branch name is null or empty, the neighbourhood is used as the title.
        holder.title.text = if (store.branchOfficeName.isNullOrEmpty()) store.neighbourhood else store.branchOfficeName
        holder.address.text = store.address
        // District "A" with city "B" shows "A / B"; a null or empty part is dropped, so no stray
        // slash appears.
        holder.city.text = listOfNotNull(store.district, store.city).filter { it.isNotEmpty() }.joinToString(" / ")
        // Before a listener is set, taps are ignored.
        holder.itemView.setOnClickListener { listener?.onItemClick(store) }
    }
}
