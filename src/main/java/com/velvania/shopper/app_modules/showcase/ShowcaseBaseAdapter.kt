/*
 * Feeds a RecyclerView home showcase in which each IndexItem row becomes one of eight section
 * layouts, chosen from the item's type string. getItemViewType turns the type into a number,
 * onCreateViewHolder inflates the matching holder for that number, and onBindViewHolder fills it.
 * Binding usually builds a nested adapter (grid, pager, list, carousel, balloon or tabs) from the
 * item's options and passes on the constructor callbacks. Item clicks, delivery area and time taps
 * and story opens reach the caller only through those callbacks. The pager's auto scroll uses a
 * Runnable kept in the companion and posted on ShowcaseFragment's handler, so all adapter
 * instances share it, and it is created only while it is null.
 */
package com.velvania.shopper.app_modules.showcase

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.custom_views.typeFaceTertiary
import com.velvania.shopper.custom_views.typeFaceTitle
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.getDp
import com.velvania.storeexpress.R

import org.jetbrains.anko.runOnUiThread

import java.util.concurrent.atomic.AtomicReference

/**
 * Adapter for the showcase section list. The list passed in is the live backing store that
 * setItems and getItems work on. The companion helpers take the adapter explicitly, and some keep
 * a view parameter they never read, which is what the suppression covers.
 */
@Suppress("UNUSED_PARAMETER")
class ShowcaseBaseAdapter(private val list: ArrayList<IndexItem>,
                          private val typeArrParser: (List<TypeItem>, String, String) -> Unit,
                          private val deliveryAreaClicked : (() -> Unit),
                          internal val isDetailItem: (String) -> Unit,
                          private val selectDeliveryTimeClicked : (() -> Unit),
                          private val storyViewClicked: (ArrayList<IndexItem.OptionsBean>, Int) -> Unit)
    :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Log tag, also read by the companion helpers and by CatalogViewHolder's init.
     */
    internal val tag = ShowcaseBaseAdapter::class.java.simpleName
    /**
     * Adapter-wide toggle state for expandable list sections: true means the next title click
     * expands, false means it collapses. Because it lives on the adapter rather than the holder,
     * every expandable list row reads and flips this one value.
     */
    private var expanded:Boolean = true

    /**
     * Static helpers and the carousel timer. The methods receive the adapter as a parameter
     * because a companion has no adapter instance of its own.
     */
    companion object {
        // auto-scroll runnable of the carousel, shared by all adapter instances
        var timer: Runnable? = null

        /**
         * Flips one list section. With expanded true it shows the inner RecyclerView, swaps the
         * title's end drawable to the remove icon, assigns the fall-down layout animation and sets
         * expanded to false. Otherwise it hides the list, restores the add icon and sets expanded
         * to true.
         */
        private fun toggleExpanded(adapter: ShowcaseBaseAdapter, holder: ListViewHolder, animation: LayoutAnimationController, view: View){
            if (adapter.expanded){
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_remove_24, 0)
                holder.recyclerView.visibility = View.VISIBLE
                holder.recyclerView.layoutAnimation = animation
                adapter.expanded = false
            }
            else{
                holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_add_24, 0)
                holder.recyclerView.visibility = View.GONE
                adapter.expanded = true
            }
        }

        // Stops the carousel timer while the pager is dragged and restarts it on release
        private fun handleTimerTouch(adapter:ShowcaseBaseAdapter, v:View, event:MotionEvent): Boolean {
            // Every branch returns false, so the event is never consumed and ViewPager2 still
            // scrolls on the drag. A move cancels the pending post. An up removes it and posts it
            // again so the countdown starts fresh: carouselDelay 4 gives 4 * 1000 = 4000 ms. Other
            // actions, such as a down, leave the timer as it is.
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    Logger.d(adapter.tag, "Restart Timer")
                    ShowcaseFragment.getHandler()?.removeCallbacks(timer as Runnable)
                    ShowcaseFragment.getHandler()?.postDelayed(timer as Runnable, ((AppConfig.carouselDelay ?: 0) * 1000).toLong())
                }
                MotionEvent.ACTION_MOVE -> {
                    ShowcaseFragment.getHandler()?.removeCallbacks(timer as Runnable)
                    Logger.d(adapter.tag, "Removed Timer")
                }
                else -> return false
            }
            return false
        }

        /**
         * Logs the tap on the location card and forwards it to the deliveryAreaClicked callback;
         * the view is not read.
         */
        private fun onDeliveryAreaClick(adapter: ShowcaseBaseAdapter, view: View){
            Logger.d(adapter.tag, "Delivery Area clicked")
            adapter.deliveryAreaClicked.invoke()
        }

        /**
         * Logs the tap on the time card and forwards it to the selectDeliveryTimeClicked callback;
         * the view is not read.
         */
        private fun onDeliveryTimeClick(adapter: ShowcaseBaseAdapter, view: View){
            Logger.d(adapter.tag, "select delivery time cardview clicked")
            adapter.selectDeliveryTimeClicked.invoke()
        }
    }




    /**
     * One row per IndexItem in the backing list.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Maps the type string to the numbers that onCreateViewHolder and onBindViewHolder both switch
     * on, so all three must stay in step. "last_viewed_products" shares 3 with "catalog" and gets
     * the same holder and binding. Any other type, null included, gives 0. onCreateViewHolder
     * inflates 0 as a CatalogViewHolder, but onBindViewHolder has no branch for it, so such a row
     * is never filled. Each lookup is logged.
     */
    override fun getItemViewType(position: Int): Int {
        Log.d(tag, "getItemViewType: ${list[position].type}")
        return when (list[position].type) {
            "vertical" -> 1
            "horizontal" -> 2
            "catalog" -> 3
            "list" -> 4
            "socialmedia" -> 5
            "catalog_balloons" -> 6
            "delivery_area" -> 7
            "last_viewed_products" -> 3
            "catalog_list" -> 8
            else -> 0
        }
    }

    /**
     * Replaces the contents in place and redraws every row through notifyDataSetChanged. Because
     * clear runs before addAll, newList must not be the same object that getItems returns, or both
     * end up empty.
     */
    fun setItems(newList: ArrayList<IndexItem>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy. Edits made through it reach the RecyclerView
     * only after a notify call.
     */
    fun getItems(): ArrayList<IndexItem> {
        return list
    }

    /**
     * Each branch casts holder to the class that onCreateViewHolder builds for that view type, so
     * a mismatch between the two switches throws ClassCastException here. Most of the setup is
     * handed to runOnUiThread with a runnable object that receives the holder and the freshly
     * built adapter or layout manager.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        // A positive homepage separator thickness becomes the row's bottom margin, converted
        // through getDp. A null thickness counts as 0 and leaves the margins untouched. Only the
        // three LayoutParams kinds checked below receive the margin.
        if ((ShopperSettingsCache.getHomepageSeparatorThickness() ?: 0 ) > 0 ) {
            val lp = holder.itemView.layoutParams
            if (lp is LinearLayout.LayoutParams) {
                lp.bottomMargin = getDp(ShopperSettingsCache.getHomepageSeparatorThickness()?: 0)
            }
            else if (lp is RelativeLayout.LayoutParams) {
                lp.bottomMargin = getDp(ShopperSettingsCache.getHomepageSeparatorThickness()?: 0)
            }
            else if (lp is RecyclerView.LayoutParams) {
                lp.bottomMargin = getDp(ShopperSettingsCache.getHomepageSeparatorThickness()?: 0)
            }
        }
        when (holder.itemViewType) {
            // vertical product grid
            1 -> {
                // A column count of 0 is treated as 1 so GridLayoutManager always gets a valid
                // span; a column count of 3 stays 3.
                val spanCount: Int = if (list[position].getColumn() == 0) 1
                else list[position].getColumn()
                val ratio = list[position].getRatio()
                val options = (list[position].getOptions() ?: arrayListOf<IndexItem.OptionsBean>()) as ArrayList<IndexItem.OptionsBean>
                // Tool.getWidthHeightWithColumn turns the item's ratio and span count into a size
                // pair that ProductGridAdapter gets for its cells.
                val widthHeight = Tool.getWidthHeightWithColumn(ratio, spanCount)
                val adapter = ProductGridAdapter(options, widthHeight, typeArrParser)
                val customHolder = holder as TitleRecyclerViewHolder
                // Holders are reused across rows, so every path sets the title's visibility
                // explicitly. That way a title from an earlier row cannot linger. The title shows
                // only when the header flag is set and the name is non-empty.
                if (list[position].is_header_visible()) {
                    if (!list[position].getName().isNullOrEmpty()) {
                        customHolder.title.visibility = View.VISIBLE
                        customHolder.title.text = list[position].getName()
                    } else {
                        customHolder.title.visibility = View.GONE
                    }
                } else {
                    customHolder.title.visibility = View.GONE
                }
                val centerGridLayoutManager = GridLayoutManager(context, spanCount)

                // The grid layout manager and product adapter are attached through
                // GridRecyclerInit rather than directly here.
                context.runOnUiThread(GridRecyclerInit(customHolder, centerGridLayoutManager, adapter))
            }
            // horizontal pager
            2 -> {
                val spanCount: Int = if(list[position].getColumn() == 0) 1
                else list[position].getColumn()
                val ratio = list[position].getRatio()
                Log.d(tag, "onBindViewHolder:12123 ${list[position].getRatio()}")

                // Null options become an empty list, so the pager adapter always receives a list.
                val optionsList = list[position].getOptions()?: arrayListOf()
                val pagerAdapter = ProductPagerAdapter(optionsList, spanCount, ratio, typeArrParser)
                val customHolder = holder as ViewPagerViewHolder

                if (list[position].is_header_visible()) {
                    if (!list[position].getName().isNullOrEmpty()) {
                        customHolder.title.visibility = View.VISIBLE
                        customHolder.title.text = list[position].getName()
                    } else {
                        customHolder.title.visibility = View.GONE
                    }
                } else {
                    customHolder.title.visibility = View.GONE
                }
                // Both values are the same product, spanCount * ratio; with spanCount 2, each is
                // twice the ratio. Index 0 of the first result becomes the pager width, index 1 of
                // the second becomes its height, and they are set as FrameLayout params.
                val widthRatio = spanCount * ratio
                val heightRatio = ratio * spanCount

                val viewPagerWidth = Tool.getWidthHeightWithColumn(widthRatio,1)[0]
                val viewPagerHeight = Tool.getWidthHeightWithColumn(heightRatio,1)[1]
                val params = FrameLayout.LayoutParams(viewPagerWidth, viewPagerHeight)
                customHolder.viewPager.layoutParams = params
                customHolder.viewPager.adapter = pagerAdapter
                // The indicator is bound only after the pager has its adapter. The adapter is then
                // read back, and the dots show only when there is more than one page: 1 page gives
                // GONE, 3 pages give VISIBLE.
                customHolder.pagerIndicator.setViewPager2(customHolder.viewPager)
                val adapter: RecyclerView.Adapter<*>? = customHolder.viewPager.adapter
                customHolder.pagerIndicator.visibility = if (( adapter?.itemCount ?: 0) > 1) View.VISIBLE else View.GONE

                // a carousel delay of 0 disables auto scrolling
                if (AppConfig.carouselDelay != 0){
                    // Auto scroll is armed only for the row at ShowcaseFragment.getSliderIndex()
                    // and only while the shared timer is null. Later binds, and other adapter
                    // instances, therefore reuse the running timer instead of posting a second
                    // one. The delay is in seconds and is multiplied by 1000 for postDelayed. The
                    // touch listener is attached only on the bind that creates the timer.
                    if(position == ShowcaseFragment.getSliderIndex()){
                        if (timer == null){
                            timer = PagerAutoScroller(customHolder)
                            ShowcaseFragment.getHandler()?.postDelayed(timer as Runnable, ((AppConfig.carouselDelay ?: 0) * 1000).toLong())
                            customHolder.viewPager.setOnTouchListener { v, event ->
                                handleTimerTouch(adapter = this@ShowcaseBaseAdapter, v = v, event = event)
                            }
                        }
                    }
                }
            }
            // catalog and last viewed products
            3 -> {
                // Both the title handling and the recycler setup run through runOnUiThread.
                // TitleBinder gets this adapter and the position so it can read the item;
                // HideTitleHandler covers a hidden header and an empty name alike.
                val catalogAdapter = holder as CatalogViewHolder
                if (list[position].is_header_visible()) {
                    if (!list[position].getName().isNullOrEmpty()) {
                        context.runOnUiThread(TitleBinder(catalogAdapter, this, position))
                    } else {
                        context.runOnUiThread(HideTitleHandler(catalogAdapter))
                    }
                } else {
                    context.runOnUiThread(HideTitleHandler(catalogAdapter))
                }
                // The span count starts at 0 in an AtomicReference that ColumnRecyclerInit
                // receives along with the adapter, position, context and holder; this method does
                // not read it again.
                val spanCount = AtomicReference<Int?>(0)
                context.runOnUiThread(ColumnRecyclerInit(spanCount, this, position, context, catalogAdapter))
            }
            // action list
            4 -> {
                // Same column rule as the grid: 0 becomes 1.
                val spanCount: Int = if (list[position].getColumn() == 0) 1
                else list[position].getColumn()

                val adapter = ProductListAdapter((list[position].getOptions() ?: arrayListOf<IndexItem.OptionsBean>()) as ArrayList<IndexItem.OptionsBean>, typeArrParser)
                val customHolder = holder as ListViewHolder
                if (list[position].is_header_visible()) {
                    if (!list[position].getName().isNullOrEmpty()) {
                        customHolder.title.visibility = View.VISIBLE
                        customHolder.title.text = list[position].getName()
                    } else {
                        customHolder.title.visibility = View.GONE
                    }
                } else {
                    customHolder.title.visibility = View.GONE
                }
                val gridLayoutManager = GridLayoutManager(context, spanCount)

                // The list holder, grid manager and ProductListAdapter are handed to
                // CatalogGridInit.
                context.runOnUiThread(CatalogGridInit(customHolder, gridLayoutManager, adapter))
                // single column lists can be expanded and collapsed by their title
                if (ShopperSettingsCache.getShowNewListFeature() == "1" && list[position].getType() == "list" && list[position].getColumn() == 1 && list[position].is_header_visible()) {
                    customHolder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_baseline_add_24, 0)
                    customHolder.title.setPadding(10, 5, 10, 5)
                    customHolder.recyclerView.visibility = View.GONE
                    // The animation is loaded on each bind and captured by the click listener, so
                    // it is applied when the section opens.
                    val animation: LayoutAnimationController =
                        AnimationUtils.loadLayoutAnimation(
                            holder.itemView.context,
                            R.anim.layout_animation_fall_down
                        )
                    customHolder.title.setOnClickListener { view -> toggleExpanded(adapter = this, holder = customHolder, animation = animation, view = view) }

                }
            }
            // social media
            5 -> {
                // The options go to ProductCarouselAdapter as they are, without the empty-list
                // fallback used elsewhere.
                val socialAdapter = ProductCarouselAdapter(list[position].getOptions())

                val customHolder = holder as RecyclerContainerViewHolder

                // The title needs both a non-empty name and a visible header.
                if (!list[position].getName().isNullOrEmpty() && list[position].is_header_visible()) {
                    customHolder.title.visibility = View.VISIBLE
                    customHolder.title.text = list[position].getName()
                } else {
                    customHolder.title.visibility = View.GONE
                }

                // The layout manager comes from ShowcaseBaseAdapterOnBindViewHolderClosure11,
                // built with the context, and is boxed in an AtomicReference for
                // SocialRecyclerInit.
                val layoutManager = AtomicReference<LinearLayoutManager?>(ShowcaseBaseAdapterOnBindViewHolderClosure11(context))

                context.runOnUiThread(SocialRecyclerInit(customHolder, layoutManager, socialAdapter))
            }
            // catalog balloons
            6 -> {
                // Keeps every option that is not a story, plus stories with at least one story
                // item. Options [banner, story with 0 items, story with 2 items] give [banner,
                // story with 2 items].
                val balloonOptionList = list[position].getOptions()
                val balloonList = ArrayList<IndexItem.OptionsBean>()
                balloonOptionList?.forEach {
                    if (it.getType()!="story"){
                        balloonList.add(it)
                    } else if (it.getType()=="story" && it.getStory_items().size > 0) {
                        balloonList.add(it)
                    }
                }
                val adapter = BalloonAdapter(balloonList, typeArrParser, storyViewClicked)
                val customHolder = holder as BalloonViewHolder
                if (!list[position].getName().isNullOrEmpty() && list[position].is_header_visible()) {
                    customHolder.title.visibility = View.VISIBLE
                    customHolder.title.text = list[position].getName()
                } else {
                    customHolder.title.visibility = View.GONE
                }
                // Balloons scroll horizontally in normal order and are attached through
                // LinearRecyclerInit.
                val layoutManager = AtomicReference<LinearLayoutManager?>(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

                context.runOnUiThread(LinearRecyclerInit(customHolder, layoutManager, adapter))
            }
            // delivery area
            7 -> {
                // The item's name is the address shown on the card; a tap on the location card
                // goes to deliveryAreaClicked.
                val address = list[position]
                val customHolder = holder as DeliveryAreaViewHolder
                customHolder.addressBody.text = address.getName()
                customHolder.locationCard.setOnClickListener { view -> onDeliveryAreaClick(adapter = this@ShowcaseBaseAdapter, view = view) }
                // In compact mode the time card shows getName2 and forwards taps to
                // selectDeliveryTimeClicked. requestLayout follows the text change. Otherwise the
                // time card is removed from the layout.
                if (AppSettings.isCompact){
                    customHolder.timeCard.visibility = View.VISIBLE
                    customHolder.timeCard.setOnClickListener { view -> onDeliveryTimeClick(adapter = this@ShowcaseBaseAdapter, view = view) }
                    customHolder.timeTitle.text = address.getName2()
                    customHolder.timeTitle.requestLayout()
                }
                else {
                    customHolder.timeCard.visibility = View.GONE
                }
            }
            // catalog list with tabs
            8 -> {
                val spanCount: Int = if (list[position].getColumn() == 0) 1
                else list[position].getColumn()

                val customHolder = holder as TabProductViewHolder
                val adapterList = ArrayList<IndexItem.OptionsBean>()
                if (list[position].is_header_visible()) {
                    if (!list[position].getName().isNullOrEmpty()) {
                        customHolder.buttonRecycler.visibility = View.VISIBLE
                        customHolder.catalogRecycler.visibility = View.VISIBLE
                    } else {
                        customHolder.buttonRecycler.visibility = View.VISIBLE
                        customHolder.catalogRecycler.visibility = View.VISIBLE
                    }
                } else {
                    customHolder.buttonRecycler.visibility = View.VISIBLE
                    customHolder.catalogRecycler.visibility = View.VISIBLE
                }

                // Only "catalog_list" maps to view type 8, so for rows bound here the options are
                // copied into adapterList, and a null options list leaves it empty.
                // OptionsRecyclerInit gets that copy, the holder, the context and this adapter.
                if (list[position].getType() == "catalog_list"){
                    list[position].getOptions()?.forEach { adapterList.add(it) }
                }

                context.runOnUiThread(OptionsRecyclerInit(adapterList, customHolder, context, this))
            }
        }
    }


    /**
     * Types 1, 3, 4, 5 and 6 and the fallback inflate the same item_showcase_base_recyclerview
     * layout and differ only in holder setup; types 2, 7 and 8 have their own layouts.
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        return when (viewType) {
            1 -> TitleRecyclerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
            2 -> ViewPagerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_viewpager,
                    viewGroup,
                    false
                )
            )
            3 -> CatalogViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
            4 -> ListViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
            5 -> RecyclerContainerViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
            6 -> BalloonViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
            7 -> DeliveryAreaViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_delivery_area,
                    viewGroup,
                    false
                )
            )
            8 -> TabProductViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_tab_product,
                    viewGroup,
                    false
                )
            )
            else -> CatalogViewHolder(
                layoutInflater.inflate(
                    R.layout.item_showcase_base_recyclerview,
                    viewGroup,
                    false
                )
            )
        }
    }


    /**
     * Every holder's `!!` lookups throw if its layout lacks the id. Each init runs once when
     * onCreateViewHolder builds the holder, not on every rebind, so fonts and colors are set once
     * per view.
     */
    inner class TitleRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)!!

        init {
            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
        }
    }

    inner class ViewPagerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val viewPager: ViewPager2 = view.findViewById(R.id.view_pager)!!
        val pagerIndicator: WormDotsIndicator = view.findViewById(R.id.pagerIndicator)!!

        init {
            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
        }
    }

    /**
     * Serves type 3 and the unmapped type 0. It fixes a horizontal LinearLayoutManager at creation
     * and marks the list fixed size, meaning content changes do not resize the RecyclerView
     * itself. Each creation is logged.
     */
    inner class CatalogViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)!!
        private val layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

        init {
            Logger.d(tag, "CatalogTypeViewHolder init working")
            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = layoutManager
        }
    }

    /**
     * Sets no layout manager of its own; the bind step passes a GridLayoutManager to
     * CatalogGridInit instead.
     */
    inner class ListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)!!

        init {
            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
        }
    }

    /**
     * Replaces the item's layout params with match-width, wrap-height RelativeLayout params.
     * setMargins takes pixels, so the 4s are pixels. It also puts the outline background on the
     * container.
     */
    inner class RecyclerContainerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)!!
        val recyclerContainer: FrameLayout = view.findViewById(R.id.recyclerview_container)!!
        private val container: RelativeLayout = view.findViewById(R.id.container)!!

        init {
            /*Transform layout params*/
            val lp: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(4, 4, 4, 4)
            itemView.layoutParams = lp

            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            container.setBackgroundResource(R.drawable.white_outline_stroke)
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
        }
    }

    /**
     * Gives the inner list match-width, wrap-height FrameLayout params before styling the title.
     */
    inner class BalloonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerview)!!

        init {
            recyclerView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            /*fonts and colors*/
            title.typeface = typeFaceTertiary
            title.setTextColor(ColorsAndBackgrounds.indexTitleColor)
        }
    }

    /**
     * Used only for type 7. addressTitle is only styled, with the title typeface, while the body
     * and time text use the tertiary one.
     */
    private inner class DeliveryAreaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val addressTitle: TextView = view.findViewById(R.id.address_title)!!
        val addressBody: TextView = view.findViewById(R.id.address_body)!!
        val locationCard: CardView = view.findViewById(R.id.card_view_location)!!
        val timeCard: CardView = view.findViewById(R.id.card_view_time)!!
        val timeTitle: TextView = view.findViewById(R.id.time_title)!!
        init {
            addressTitle.typeface = typeFaceTitle
            addressBody.typeface = typeFaceTertiary
            timeTitle.typeface = typeFaceTertiary
        }
    }

    /**
     * Holds the tab button list and the catalog list with no styling; both are filled through
     * OptionsRecyclerInit during binding.
     */
    inner class TabProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonRecycler: RecyclerView = view.findViewById(R.id.buttonRecycler)!!
        val catalogRecycler: RecyclerView = view.findViewById(R.id.catalogRecycler)!!
    }
}
