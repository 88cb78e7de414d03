/*
 * Callback run with a context, which it ignores, that makes the title-recycler holder's
 * RecyclerView fixed-size and attaches the given GridLayoutManager and ProductGridAdapter.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

internal class GridRecyclerInit(
    private val holder: ShowcaseBaseAdapter.TitleRecyclerViewHolder,
    private val layoutManager: GridLayoutManager,
    private val adapter: ProductGridAdapter,
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(holder) {
            recyclerView.apply {
                setHasFixedSize(true)
                setLayoutManager(this@GridRecyclerInit.layoutManager)
                setAdapter(this@GridRecyclerInit.adapter)
            }
        }
    }
}
