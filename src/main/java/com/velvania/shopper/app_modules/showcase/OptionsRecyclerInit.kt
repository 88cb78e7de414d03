/*
 * Sets up a tabbed product row from one option list: a horizontal RecyclerView of buttons and a
 * horizontal catalog RecyclerView. A button tap goes to OptionsItemClickHandler, which swaps the
 * catalog's adapter. This method sets the catalog's layout manager but not its adapter.
 */
package com.velvania.shopper.app_modules.showcase

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.model.IndexItem

internal class OptionsRecyclerInit(
    private val list: ArrayList<IndexItem.OptionsBean>,
    private val holder: ShowcaseBaseAdapter.TabProductViewHolder,
    private val context: Context,
    private val adapter: ShowcaseBaseAdapter
) : (Context) -> Unit {

    override fun invoke(mContext: Context) {

        val optionsButtonAdapter = OptionsButtonAdapter(
            list,
            OptionsItemClickHandler(
                list, context, adapter, holder)
        )

        holder.buttonRecycler.adapter = optionsButtonAdapter
        holder.buttonRecycler.setHasFixedSize(true)
        holder.catalogRecycler.setHasFixedSize(true)

        // Each recycler gets its own LinearLayoutManager, because a layout manager cannot be
        // attached to two RecyclerViews at once.
        val buttonsManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false)

        val itemsManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false)

        holder.buttonRecycler.layoutManager = buttonsManager
        holder.catalogRecycler.layoutManager = itemsManager

        holder.buttonRecycler.adapter = optionsButtonAdapter
    }
}
