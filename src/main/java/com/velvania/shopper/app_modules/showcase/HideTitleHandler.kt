/*
 * Callback run with a context, which it ignores, that hides the catalog holder's title with GONE,
 * so it takes no layout space.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import android.view.View

internal class HideTitleHandler(
    private val holder: ShowcaseBaseAdapter.CatalogViewHolder,
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {
        with(holder) { title.visibility = View.GONE }
    }
}
