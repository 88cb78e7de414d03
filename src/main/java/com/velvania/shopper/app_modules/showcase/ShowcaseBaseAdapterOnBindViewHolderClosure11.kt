/*
 * A horizontal, non-reversed LinearLayoutManager whose canScrollHorizontally returns false, so the
 * list it lays out cannot be scrolled by the user.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ShowcaseBaseAdapterOnBindViewHolderClosure11(
    context: Context
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
