/*
 * Shows a horizontal row of balloon cells, each a title over a circle-cropped image, and sends
 * every tap to one of the two callbacks it was given. onCreateViewHolder sizes each cell from the
 * screen width. onBindViewHolder fills the cell and attaches a click listener that calls
 * handleBalloonClick. handleBalloonClick logs the tap and then picks a callback: items of type
 * "story" go to storyViewClicked, and every other item goes to typeArrParser.
 */
package com.velvania.shopper.app_modules.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.storeexpress.R

class BalloonAdapter(

    private val items: List<IndexItem.OptionsBean>,
    private val typeArrParser: (List<TypeItem>, String, String) -> Unit,
    private val storyViewClicked: (ArrayList<IndexItem.OptionsBean>, Int) -> Unit,

) : RecyclerView.Adapter<BalloonAdapter.BalloonViewHolder>() {

    /**
     * The title's font and color are set once, when the holder is created, so every later bind
     * reuses that styling.
     */
    inner class BalloonViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val titleView: TextView = v.findViewById(R.id.title)!!
        val imageView: ImageView = v.findViewById(R.id.image)!!

        init {
            with(titleView) {
                typeface = FontManager.getTertiaryFont()
                setTextColor(ColorsAndBackgrounds.indexBalloonTextColor)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BalloonViewHolder {

        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_showcase_catalog_balloons,
            parent, false)

        // This value is used as the cell width, so about 4.5 cells fit across the screen; on a
        // 1080 px wide screen each cell is 240 px wide.
        val rowHeight = Toolkt.getScreenWidth() / 4.5

        itemView.layoutParams = RelativeLayout.LayoutParams(
            rowHeight.toInt(),
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        return BalloonViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BalloonViewHolder, position: Int) {

        holder.titleView.text =
            items[position].name

        val encodedImageUrl =
            Tool.encodeTurkishCharactersInUrl(
                items[position].image)

        Glide
            .with(holder.imageView)
            .load(encodedImageUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.imageView)

        // The listener captures the position at bind time, and each bind replaces the previous
        // listener.
        holder.itemView.setOnClickListener { handleBalloonClick(position) }
    }

    private fun handleBalloonClick(position: Int) {

        val typeArrItems =
            items[position].type_arr ?: ArrayList()

        // A null type_arr becomes an empty list, and an empty list gets one TypeItem built from
        // the item's own type and type_id, so typeArrParser always receives at least one entry.
        if (typeArrItems.isEmpty()) {
            typeArrItems
                .add(
                    TypeItem(
                        items[position].type,
                        items[position].type_id
                    )
                )
        }

        AnalyticsLogger.logClickShowCase(
            AnalyticsLogger.ClickShowCaseData(
                items[position].name,
                items[position].type_id,
                items[position].type,
                "katalog_balonu"
            )
        )

        val storyItems =
            items[position].story_items

        // Stories are collected in adapter order, and the index passed on is the tapped item's
        // place among them; for [story A, link, story B], tapping story B gives index 1.
        val storyItemList =
            ArrayList(items.filter { it.type == "story" })

        // a story balloon opens its own story (its index among the stories); any other balloon its link
        if (items[position].type == "story") {
            storyViewClicked(storyItemList, storyItemList.indexOf(items[position]))
        } else {
            typeArrParser(
                typeArrItems,
                AddressSession.getCurrentAddress(),
                items[position].name)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
