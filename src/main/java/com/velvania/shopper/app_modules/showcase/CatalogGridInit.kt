/*
 * Callback run with a context, which it ignores, that makes the list holder's RecyclerView
 * fixed-size and attaches the given GridLayoutManager and ProductListAdapter.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class CatalogGridInit(
    private val holder: ShowcaseBaseAdapter.ListViewHolder,
    private val layoutManager: GridLayoutManager,
    private val adapter: ProductListAdapter
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(holder) {
            recyclerView.apply {
                setHasFixedSize(true)
                setLayoutManager(this@CatalogGridInit.layoutManager)
                setAdapter(this@CatalogGridInit.adapter)
            }
        }
    }
}
