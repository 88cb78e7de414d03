/*
 * Lets the customer pick a delivery day and time slot. fetchAvailableTimes fills availableTimes,
 * and showDays then preselects any slot the server already marks and builds one pager page per
 * day, with tabs titled by date. Tapping an open slot moves the selection and the action button
 * sends it. A successful reply saves the choice locally, announces it on the EventBus and leaves
 * the screen.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.TabPagerBinding
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.LocationBasedDayModel
import com.velvania.shopper.model.data.LocationBasedOperationModel
import com.velvania.shopper.rx.Events
import com.velvania.storeexpress.R

/** Delivery day (tabs) and time slot choice after a delivery area is set; the choice is sent with setDeliveryTime. */
class SelectDeliveryTimeFragment : BaseFragment() {

    private lateinit var binding: TabPagerBinding
    private lateinit var viewModel: DeliveryTimeViewModel
    /**
     * Days from the last successful reply; the pager adapter and tabs read it by position, and the
     * slot tap handler clears selection across all of them.
     */
    private var days: List<LocationBasedDayModel> = emptyList()
    /**
     * selectedDay and selectedTime are what the action button sends and what onDeliveryTimeSet
     * saves; both stay null until the server marks a slot or the customer taps one.
     */
    private var selectedDay: LocationBasedDayModel? = null
    private var selectedTime: LocationBasedOperationModel? = null

    companion object {
        fun newInstance() = SelectDeliveryTimeFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_delivery_time, parent, false)
        viewModel = ViewModelProviders.of(this).get(DeliveryTimeViewModel::class.java)
        setActionBarTitle(getString(R.string.select_delivery_time))

        viewModel.availableTimes.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) showDays(result.data.data ?: emptyList())
        }
        viewModel.setTimeresult.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success && result.data.success == true) onDeliveryTimeSet()
        }
        binding.actionButton.setOnClickListener {
            val day = selectedDay
            val time = selectedTime
            // Nothing is sent until both a day with a date and a slot with an id are chosen.
            if (day?.Date != null && time?.Id != null) viewModel.setDeliveryTime(day.Date, time.Id)
        }
        viewModel.fetchAvailableTimes()
        return addContentView(binding.root)
    }

    private fun showDays(list: List<LocationBasedDayModel>) {
        days = list
        // Preselection takes the first day holding any selected slot, then that day's first
        // selected slot; with no marked slot both become null.
        selectedDay = list.firstOrNull { day -> day.Items?.any { it.IsSelected == true } == true }
        selectedTime = selectedDay?.Items?.firstOrNull { it.IsSelected == true }
        binding.viewPager.adapter = DayPagerAdapter()
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.text = days[position].Date }.attach()
    }

    private fun onDeliveryTimeSet() {
        val day = selectedDay ?: return
        val time = selectedTime ?: return
        // The label joins the date and the slot's hours: TimeStart 10:00 and TimeEnd 12:00 give
        // the date, a line break, then "10:00 - 12:00". A missing slot id is saved as 0.
        AppSettings.saveDeliveryTime(day.Date, time.Id ?: 0, "${day.Date}\n${time.TimeStart} - ${time.TimeEnd}")
        EventBus.post(Events.DeliveryTimeSelected())
        activity?.onBackPressed()
    }

    /** One page a day: its time slots; an available slot is selected with a tap. */
    private inner class DayPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val recyclerView = RecyclerView(parent.context)
            // ViewPager2 needs each page to fill it, so the page list is match_parent in both
            // directions.
            recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.layoutManager = LinearLayoutManager(parent.context)
            return object : RecyclerView.ViewHolder(recyclerView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val day = days[position]
            val items = day.Items ?: emptyList()
            val timeAdapter = SelectDeliveryTimeAdapter(items)
            timeAdapter.setOnItemClickListener { _, _, index ->
                if (items[index].Status == true) {
                    days.forEach { d -> d.Items?.forEach { it.IsSelected = false } }
                    items[index].IsSelected = true
                    selectedDay = day
                    selectedTime = items[index]
                    notifyDataSetChanged()
                }
            }
            (holder.itemView as RecyclerView).adapter = timeAdapter
        }

        override fun getItemCount(): Int = days.size
    }
}
