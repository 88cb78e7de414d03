/*
 * Handles a tap on the option button at index. It replaces the tab holder's catalog adapter with
 * an OptionsProductAdapter built from the full list, the value 2, that index and the parent
 * adapter's isDetailItem flag.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import com.velvania.shopper.model.IndexItem

internal class OptionsItemClickHandler(

    private val list: ArrayList<IndexItem.OptionsBean>,
    private val context: Context,
    private val adapter: ShowcaseBaseAdapter,
    private val holder: ShowcaseBaseAdapter.TabProductViewHolder
):(Int)->Unit{
    override fun invoke(index: Int) {
        holder.catalogRecycler.adapter = OptionsProductAdapter(
            list,
            2,
            index,
            context,
            adapter.isDetailItem)
    }
}
