/*
 * Builds the product catalog for one showcase row. It reads the IndexItem at the given position,
 * writes that row's column count into the shared reference, filters the row's options, and
 * installs a ProductCatalogAdapter on the holder's RecyclerView.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.view.View
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.util.isFutureDate
import java.util.concurrent.atomic.AtomicReference

internal class ColumnRecyclerInit(

    private val columnCountRef: AtomicReference<Int?>,
    private val adapter: ShowcaseBaseAdapter,
    private val position: Int,
    private val context: Context,
    private val holder: ShowcaseBaseAdapter.CatalogViewHolder
):(Context)->Unit{

    override fun invoke(mContext: Context) {
        val showCaseItem = (adapter.getItems()[position] as IndexItem)
        val column = showCaseItem.column
        // A column of 0 becomes 1, so the catalog has at least one column; any other value is used
        // as given.
        val columnCount = if (column == 0) 1 else column
        columnCountRef.set(columnCount)

        // Options whose is_active is "0" are always dropped. When settings hide stock-outs,
        // options with in_stock false are dropped too. A null options list gives an empty catalog.
        val itemList =
            if (ShopperSettingsCache.isStockOutProductHidden()) {
                ArrayList(showCaseItem.options?.filter { it.in_stock && it.is_active != "0" } ?: ArrayList())
            } else {
                ArrayList(showCaseItem.options?.filter { it.is_active != "0" } ?: ArrayList())
            }

        val hasDeal = itemList.any {
            it.deal == 1 && ShopperSettingsCache.isShowOpportunityCounter && isFutureDate(it.deal_end_date)
        }

        // INVISIBLE keeps the deal area's space when any kept option has a counter to show;
        // otherwise GONE removes it.
        val opportunityContainerVisibility = if (hasDeal) View.INVISIBLE else View.GONE

        holder.recyclerView.adapter = ProductCatalogAdapter(
            itemList,
            columnCount,
            context,
            opportunityContainerVisibility,
            "ShowcaseBaseAdapter")

    }
}
