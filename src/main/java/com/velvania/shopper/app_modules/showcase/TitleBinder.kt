/*
 * Makes the catalog holder's title visible and fills it with the name of the entry at position in
 * the parent adapter's items. The cast throws if that entry is not an IndexItem.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.view.View
import com.velvania.shopper.model.IndexItem

internal class TitleBinder(
    private val holder: ShowcaseBaseAdapter.CatalogViewHolder,
    private val adapter: ShowcaseBaseAdapter,
    private val position: Int
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(holder) {
            title.visibility = View.VISIBLE
            title.text = (adapter.getItems()[position] as IndexItem).name
        }
    }
}
