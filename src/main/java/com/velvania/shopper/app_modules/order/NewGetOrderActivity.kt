/*
 * Shows a list of orders fetched from the order service for a chosen date range, with a spinner of
 * ranges inside a slide-in filter panel. setupFilterSpinner fills timeFilters first. fetchOrders
 * then requests the chosen range, and for every range but the first it makes a second archive
 * request that appends to the same list. sortAndDisplayOrders sorts the result newest first,
 * refreshes the adapter and re-enables the spinner. An OrderEvent from the event bus triggers a
 * refresh with the stored filter, after which the refreshed copy of that order is republished as
 * OrderSelectedEvent.
 */
package com.velvania.shopper.app_modules.order

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.AbstractViewBinding
import com.velvania.shopper.databinding.ListLayoutBinding2
import com.velvania.shopper.model.OrderItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.GetOrderResponseResponseItem
import com.velvania.shopper.rx.OrderEvent
import com.velvania.shopper.rx.OrderSelectedEvent
import com.velvania.shopper.events.EventBus as RxBus
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import com.velvania.shopper.util.withTypeFace
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class NewGetOrderActivity : SimpleActionBarBaseActivity() {

    /**
     * The adapter holds this same list instance, so it is changed only in place (clear, addAll,
     * sortWith) and each change is followed by notifyDataSetChanged; assigning a new list would
     * leave the adapter showing the old one.
     */
    private val orderItems = ArrayList<OrderItem>()
    private val orderAdapter = NewGetOrderAdapter(orderItems)
    private val TAG = NewGetOrderActivity::class.java.simpleName
    private lateinit var childBinding: ListLayoutBinding2
    private var panelWidth: Float = 0f
    private val timeFilters = ArrayList<TimeFilter>()
    /**
     * A blank value means no order is waiting; sortAndDisplayOrders consumes the id and resets it
     * after each completed load.
     */
    private var pendingOrderId: String =
        ""  // liste yenilendiğinde detay sayfasına gönderilecek siparişin id'si

    /**
     * startTime and endTime are in seconds, not milliseconds, because setupFilterSpinner divides
     * Calendar.timeInMillis by 1000 before building each filter.
     */
    class TimeFilter(val name: String, val startTime: Long, val endTime: Long) {
        override fun toString(): String {
            return "name : $name , startTime : $startTime , endTime : $endTime"
        }
    }

    /**
     * Runs at most two requests in a chain. With thenFetchArchive the normal request replaces the
     * list, then an archiveOnly request appends to it, and only that last step displays. Without
     * it, the single request replaces the list and displays at once. archiveOnly never clears, so
     * archive results add to whatever the first pass left.
     */
    private fun fetchOrders(
        startTime: Long,
        endTime: Long,
        thenFetchArchive: Boolean = false,
        archiveOnly: Boolean = false,
    ) {

        // The service name and the status id list are both chosen by the same
        // AppConfig.isNewOrderApi flag, so the two switch together.
        val serviceApiName = if (AppConfig.isNewOrderApi()) "getOrders2" else "getOrders"

        // get order
        val orderStatuses = if (AppConfig.isNewOrderApi())
            "2,3,4,5,6,7,8,9,10,11,12,13"
        else
            "1,2,3,4,5,6,7,8,9"

        val params =
            AppSettings.getDefaultParams().apply {
                put("OrderStatusId", orderStatuses)
                put("MobileOrderGetAllStatus", true)
                put("OrderDateTimeStart", startTime)
                put("FetchReturnStatus", true)
                put("OrderDateTimeEnd", endTime)
                // Archive is sent only on the second pass of the chain; the first pass omits the
                // key entirely.
                if (archiveOnly) put("Archive", "1")
            }

        ApiClient.apply {
            (if (archiveOnly) getService(24L) else getService())
                .getOrderResponse(
                    params,
                    serviceApiName
                )
                .fetchServiceWithErrorHandling { result: Result<GetOrderResponseResponseItem> ->
                    when (result) {
                        is Result.Success -> {
                            val orderItem = result.data.data
                            Logger.debug(
                                TAG,
                                "Siparişler başarılı bir şekilde çekildi. Bu sorguda çekilen: ${orderItem?.size ?: 0}, toplam: ${orderItems.size} adet sipariş bulunuyor. "
                            )
                            // Only the archive pass keeps existing items, so the normal pass
                            // always starts from an empty list even when a previous range was
                            // shown.
                            if (!archiveOnly) {
                                orderItems.clear()
                            }
                            // A null data list adds nothing but still falls through to the archive
                            // step or to display, so a null page is shown as an empty or partial
                            // list rather than an error.
                            orderItem?.let { orderItems.addAll(it) }
                            if (thenFetchArchive) {
                                // ardından arşiv siparişlerini de çek
                                fetchOrders(startTime, endTime, thenFetchArchive = false, archiveOnly = true)
                                Logger.debug(TAG, "Arşiv siparişleri çekilecek.")
                            } else {
                                Logger.debug(TAG, "Tüm siparişler çekildi ve listelenecek.")
                                sortAndDisplayOrders()
                            }
                        }
                        is Result.Error -> {
                            // REQUEST_ERROR clears the list and releases the spinner and progress
                            // directly, skipping sortAndDisplayOrders, so no empty view is set and
                            // pendingOrderId stays set for the next load. Any other error clears
                            // the list and goes through the normal display path. An error on the
                            // archive pass also clears the orders the first pass loaded.
                            if (result.errorCode == "REQUEST_ERROR") {
                                Logger.logCrash(TAG, "siparişlerin yüklenmesi serivisi failure : " + result.message)
                                childBinding.spinnerTime.isEnabled = true
                                clearOrderList()
                                hideProgress()
                            } else {
                                Logger.logCrash(TAG, "Siparişler çekilemedi. false : " + result.message)
                                clearOrderList()
                                sortAndDisplayOrders()
                            }
                        }
                    }
                }
        }
    }

    /**
     * The final step of every successful load and of non-REQUEST_ERROR failures. It undoes the
     * spinner lock and progress set by the caller and forwards any pending order to the detail
     * screen.
     */
    private fun sortAndDisplayOrders() {
        // en yeni sipariş en üstte
        if (orderItems.size > 1) {
            orderItems.sortWith(OrderDateComparator())
        }
        orderAdapter.notifyDataSetChanged()

        // A fresh empty-state view is inflated on every call and handed to the adapter, which
        // decides when to show it based on the list contents.
        orderAdapter.setEmptyView(
            DataBindingUtil.inflate<AbstractViewBinding>(
                layoutInflater,
                R.layout.empty_orders,
                childBinding.recyclerOrders.parent as ViewGroup,
                false
            ).root
        )

        childBinding.spinnerTime.isEnabled = true
        hideProgress()
        // The lookup runs on the refreshed list, so the detail screen receives the server's
        // current copy of the order; if the id is not in the chosen range nothing is published,
        // but the id is still cleared.
        if (pendingOrderId.isNotBlank()) {
            orderItems.find { it.orderId == pendingOrderId }?.also { order ->
                Logger.debug(TAG, "Servis sorgusundan dönen güncel order detay nesnesi rx ile detay sayfasına gönderiliyor...")
                RxBus.publish(OrderSelectedEvent(order))
            }
            pendingOrderId = ""
        }

        // Within this class the flag only goes from true to false, so the "siparislerim_hazir"
        // analytics event is logged at most once per activity instance.
        if (isActionBarVisible) {
            isActionBarVisible = false
            FirebaseAnalytics.getInstance(this).logEvent("siparislerim_hazir", null)
        }
    }

    /**
     * Sorts newest first by passing the arguments to compareValues in reverse. Example: items
     * stamped 100 and 200 give compare(100, 200) = compareValues(200, 100) > 0, so the 200 item
     * comes first. compareValues ranks null below any value, so reversed, orders with no timestamp
     * sink to the end.
     */
    class OrderDateComparator : Comparator<OrderItem?> {
        override fun compare(o1: OrderItem?, o2: OrderItem?): Int {
            return compareValues(o2?.orderDateTimeStamp, o1?.orderDateTimeStamp)
        }
    }

    /**
     * The returned Disposable is registered with addDisposable in onCreate.
     */
    private fun subscribeOrderEvents(): Disposable {

        // sipariş olayı gelince seçili filtreyle siparişler yeniden çekilir, dönen listedeki sipariş detay sayfasına iletilir
        return RxBus.listen(OrderEvent::class.java).observeOn(AndroidSchedulers.mainThread())

            .subscribeOn(AndroidSchedulers.mainThread()).subscribe { orderEvent ->
                showProgress()

                pendingOrderId = orderEvent.orderId
                val currentFilterSelection: Int = childBinding.spinnerTime.selectedItemPosition

                // The date range comes from the position saved in Share by onFilterTimeSelected,
                // while the archive decision comes from the spinner's current selection. Position
                // 0 (thirty days) is the only range fetched without the archive pass.
                fetchOrders(
                    startTime = timeFilters[Share.getInt("position", 0)].startTime,
                    endTime = timeFilters[Share.getInt("position", 0)].endTime,
                    thenFetchArchive = if (currentFilterSelection == 0) false else true
                )

            }
    }


    private fun setupListeners() {
        orderAdapter.apply {
            setOnItemClickListener { adapter, view, i ->
                (adapter.getItem(i) as OrderItem?)
                    ?.let { order ->
                        if (ShopperSettingsCache.getOrderDetailUrl().isNotEmpty()) {
                            // Fills the ${order_code} and ${customer_email} placeholders in the
                            // configured template; a null order code becomes an empty string. An
                            // empty template falls back to the native OrderDetailFragment.
                            val orderDetailUrl =
                                ShopperSettingsCache.getOrderDetailUrl().replace(
                                    "\${order_code}",
                                    order.orderCode ?: ""
                                )
                                    .replace("\${customer_email}", AppConfig.getCustomerEmail())
                            // Detail screens are added as fragments over this activity, which is
                            // why onBackPressed pops the back stack before finishing.
                            supportFragmentManager.addFragment(
                                fragment = WebViewFragment.newInstance(orderDetailUrl),
                                tag = "WebViewFragment"
                            )

                        } else {
                            supportFragmentManager.addFragment(
                                fragment = OrderDetailFragment.newInstance(order),
                                tag = "OrderDetailFragment"
                            )
                        }
                    }
            }
        }

        childBinding.linearStart.setOnClickListener {
            hideFilterPanel()
        }

    }

    private fun setupFilterSpinner() {

        // The spinner stays disabled until the first load reaches sortAndDisplayOrders or the
        // REQUEST_ERROR branch, so a range cannot be picked while the initial request is in
        // flight.
        childBinding.spinnerTime.isEnabled = false

        val today = Calendar.getInstance()

        // DAY_OF_YEAR −30 moves back thirty calendar days, roughly 2,592,000 seconds once
        // converted, with the time of day kept the same.
        val thirtyDaysBack = Calendar.getInstance().also {
            it.add(Calendar.DAY_OF_YEAR, -30)
        }

        val sixMonthsBack: Calendar = Calendar.getInstance().also {
            it.add(Calendar.MONTH, -6)
        }

        // Each year boundary is parsed with Toolkt.sdf and used both as the start of its own year
        // filter and as the end of the previous year's filter.
        val cal2023 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2023")
        }
        val cal2022 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2022")
        }
        val cal2021 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2021")
        }
        val cal2020 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2020")
        }
        val cal2019 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2019")
        }
        val cal2018 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2018")
        }
        val cal2017 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2017")
        }
        val cal2016 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2016")
        }
        val cal2015 = Calendar.getInstance().also {
            it.time = Toolkt.sdf.parse("01.01.2015")
        }

        val todayInTimeStamp: Long = today.timeInMillis / 1000
        val thirtyDaysBackTimeStamp: Long = thirtyDaysBack.timeInMillis / 1000
        val sixMonthsBackTimeStamp: Long = sixMonthsBack.timeInMillis / 1000
        val beginOf2023: Long = cal2023.timeInMillis / 1000
        val beginOf2022: Long = cal2022.timeInMillis / 1000
        val beginOf2021: Long = cal2021.timeInMillis / 1000
        val beginOf2020: Long = cal2020.timeInMillis / 1000
        val beginOf2019: Long = cal2019.timeInMillis / 1000
        val beginOf2018: Long = cal2018.timeInMillis / 1000
        val beginOf2017: Long = cal2017.timeInMillis / 1000
        val beginOf2016: Long = cal2016.timeInMillis / 1000
        val beginOf2015: Long = cal2015.timeInMillis / 1000

        // Order matters: index 0 must be the thirty-day filter because onCreate loads
        // timeFilters[0] without the archive pass, and both refresh paths treat position 0 as the
        // archive-free range. Index 1 is six months, and the year filters follow, newest first.
        timeFilters.add(
            TimeFilter(
                getString(R.string.order_thirty_days),
                thirtyDaysBackTimeStamp,
                todayInTimeStamp
            )
        )
        timeFilters.add(
            TimeFilter(
                getString(R.string.order_six_months),
                sixMonthsBackTimeStamp,
                todayInTimeStamp
            )
        )

        // The four newest year filters are added only once the current time has passed that year's
        // start. The four oldest are always added. A year filter runs from its year's start to the
        // next year's start, so the 2023 boundary serves only as the end of the 2022 filter.
        if (todayInTimeStamp > beginOf2022) {
            timeFilters.add(TimeFilter("2022", beginOf2022, beginOf2023))
        }

        if (todayInTimeStamp > beginOf2021) {
            timeFilters.add(TimeFilter("2021", beginOf2021, beginOf2022))
        }

        if (todayInTimeStamp > beginOf2020) {
            timeFilters.add(TimeFilter("2020", beginOf2020, beginOf2021))
        }

        if (todayInTimeStamp > beginOf2019) {
            timeFilters.add(TimeFilter("2019", beginOf2019, beginOf2020))
        }

        timeFilters.add(TimeFilter("2018", beginOf2018, beginOf2019))
        timeFilters.add(TimeFilter("2017", beginOf2017, beginOf2018))
        timeFilters.add(TimeFilter("2016", beginOf2016, beginOf2017))
        timeFilters.add(TimeFilter("2015", beginOf2015, beginOf2016))

        Logger.debug(TAG, "Filtre zamanları -> $timeFilters")

        // Each label is a String styled with FontManager's title font by withTypeFace, so the
        // spinner shows the custom font without a custom adapter class.
        val adapter = ArrayAdapter(
            this,
            R.layout.item_order_time_item,
            timeFilters.map { timeFilter ->
                timeFilter.name.withTypeFace(FontManager.getTitleFont())
            }
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        childBinding.spinnerTime.adapter = adapter
        // bu şekilde istediğimiz fontta Spinner gösterebiliyoruz...

        childBinding.spinnerTime.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                onFilterTimeSelected(parent, view, position, id)
            }
    }

    /**
     * Locks the spinner and shows progress until the load finishes. The position is saved in Share
     * before the panel closes, so later OrderEvent refreshes reuse the same range.
     */
    private fun onFilterTimeSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        showProgress()
        childBinding.spinnerTime.isEnabled = false

        fetchOrders(
            timeFilters[position].startTime,
            timeFilters[position].endTime,
            thenFetchArchive = if (position == 0) false else true
        )
        Share.put("position", position)
        hideFilterPanel()
    }


    /**
     * Slides the panel left by panelWidth while fading it in; visibility is set on animation start
     * so the slide is visible. hideFilterPanel reverses the move and sets it GONE only at the end.
     */
    private fun showFilterPanel() {
        childBinding.linearCenter.animate()
            .translationX(-panelWidth) // - panelWidth
            .alpha(1f)
            .setDuration(400)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    childBinding.linearCenter.visibility = View.VISIBLE
                }
            })
    }

    private fun clearOrderList() {
        orderItems.clear()
        orderAdapter.notifyDataSetChanged()
    }

    private fun hideFilterPanel() {
        childBinding.linearCenter.animate()
            .translationX(panelWidth) // + panelWidth
            .alpha(0f)
            .setDuration(400)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    childBinding.linearCenter.visibility = View.GONE
                }
            })
    }

    override fun onBackPressed() {
        // Fragments added over the list, such as order details or the web view, are closed one at
        // a time before the activity itself can finish.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated into the base class's contentLayout without attaching, then added
        // through addContentChildView.
        childBinding =
            DataBindingUtil.inflate<ListLayoutBinding2>(
                layoutInflater,
                R.layout.activity_new_get_orders,
                binding.contentLayout,
                false
            )
        addContentChildView(childBinding.root)

        // Read once here; both panel animations move by this value.
        panelWidth = childBinding.linearCenter.width * 1f

        AnalyticsLogger.logScreenView("siparisler")
        setCustomActionBar(getString(R.string.my_orders), true)
        setActionBarButton(text = getString(R.string.filter)) {
            showFilterPanel()
        }

        // Subscribing before the first load means an OrderEvent that arrives during the initial
        // request sets pendingOrderId, and that id is then consumed by whichever load finishes
        // first.
        subscribeOrderEvents().addDisposable()

        childBinding.recyclerOrders.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NewGetOrderActivity)
            adapter = orderAdapter
        }

        // setupFilterSpinner has to run before fetchOrders, because the initial load indexes
        // timeFilters[0]. The initial load uses the thirty-day range without the archive pass,
        // matching position 0.
        setupFilterSpinner()
        fetchOrders(
            startTime = timeFilters[0].startTime,
            endTime = timeFilters[0].endTime
        )
        setupListeners()

    }


}
