/*
 * Click handler that stores the clicked checkbox row's current adapter position as the adapter's
 * selection, then redraws every row.
 */
package com.velvania.shopper.app_modules.product_detail

import android.view.View

class AdapterItemClickListener(private val adapter: PersonalizationAdapter, private val holder:PersonalizationAdapter.CheckBoxTypeViewHolder) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.selectedPosition = holder.adapterPosition;
        adapter.notifyDataSetChanged();
    }

}
