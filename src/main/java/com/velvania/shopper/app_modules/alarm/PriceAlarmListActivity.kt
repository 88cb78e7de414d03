/*
 * Shows the user's price alarms in a list, opens a product's detail screen when a row is tapped
 * and deletes an alarm from its row's delete control. onCreate builds the view, attaches the
 * adapter, subscribes to two PriceAlarmViewModel streams and starts the first load. Results are
 * handled in handleAlarmListResult and handleDeleteResult. A delete takes the row out of the
 * adapter at once and then calls the view model, without waiting for its answer.
 */
package com.velvania.shopper.app_modules.alarm

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.databinding.BaseBinding3
import com.velvania.shopper.databinding.RecyclerBinding3
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AlarmItem
import com.velvania.shopper.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.yesButton

class PriceAlarmListActivity : SimpleActionBarBaseActivity() {

    private val TAG = PriceAlarmListActivity::class.java.simpleName

    private lateinit var childBinding: RecyclerBinding3
    private lateinit var viewModel: PriceAlarmViewModel
    /**
     * Starts with an empty list so it can be attached to the recycler before any data arrives;
     * replaceData later swaps in each loaded list.
     */
    private var adapter: PriceAlarmListAdapter = PriceAlarmListAdapter(arrayListOf<AlarmItem>())


    /**
     * A null result is ignored. Every other result first sets a fresh empty view. A Success then
     * fills the list from the response, using an empty list when its data is null, and an Error
     * offers a retry. Every branch hides the progress indicator.
     */
    private fun handleAlarmListResult(result: Result<*>?) {
        result?.let {
            val inflater = this.layoutInflater
            val parent = childBinding.recyclerView.parent as ViewGroup
            adapter.emptyView =
                DataBindingUtil.inflate<BaseBinding3>(
                    inflater,
                    R.layout.empty_price_alarm_list,
                    parent,
                    false
                ).root
            when (result) {
                is Result.Success<*> -> {
                    Logger.d(TAG, "Başarılı bir şekilde fiyat alarm listesi çekildi.")
                    val response = result.data as FetchAlarmListResponseItem
                    adapter.replaceData(response.data ?: arrayListOf<AlarmItem>())
                    hideProgress()
                }
                is Result.Error -> {
                    Logger.d(TAG, "Fiyat alarm listesi çekilemedi.")
                    // The retry dialog is only shown while the screen is active
                    if (isResumed) {
                        (alert(getString(R.string.alarm_api_failed_message)) {
                            title = getString(R.string.error)
                            yesButton { viewModel.loadPriceAlarms() }
                            noButton { finish() }
                        }.show() as AlertDialog).setCancelable(false)
                    }
                    hideProgress()
                }
                else -> {
                    Logger.d(TAG, "Handle edilmemiş bir durum gerçekleşti. , failed'te olabilir.")
                    hideProgress()
                }
            }
        }
    }

    /**
     * Only an Error is acted on. A success needs no work here because removeAlarmAt has already
     * taken the row out of the list.
     */
    private fun handleDeleteResult(result: Result<*>?) {
        result?.let {
            when (result) {
                is Result.Error -> {
                    hideProgress()
                }
                else -> {}
            }
        }
    }


    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item is read before removeAlarmAt runs, because after the removal the same position
        // points at the next row.
        val item: AlarmItem = adapter.getItem(position) as AlarmItem

        when (view.id) {
            R.id.delete_alarm -> {
                removeAlarmAt(position)
                viewModel.loadAlarmDetail(item.alarmId ?: "")
            }
        }
    }


    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: AlarmItem = adapter.getItem(position) as AlarmItem
        // Passes an empty product id when the alarm has no product data.
        startActivity<ProductDetailActivity>("product_id" to item.productData?.id.orEmpty())
    }

    private fun removeAlarmAt(position: Int) {
        adapter.remove(position)
        // Rebinds the rows from the removed position onward so each shifted row picks up its new
        // index. For example, after removing position 2, the former position 3 binds as 2.
        adapter.notifyItemRangeChanged(position, adapter.itemCount)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsLogger.logScreenView("fiyat_alarm_listesi")
        viewModel = ViewModelProviders.of(this).get(PriceAlarmViewModel::class.java)

        childBinding =
            DataBindingUtil.inflate<RecyclerBinding3>(layoutInflater, R.layout.activity_price_alarm_list, binding.contentLayout, false)
        addContentChildView(childBinding.root)

        val title = getString(R.string.price_alarm_list_title)
        setCustomActionBar(title)

        childBinding.recyclerView.setHasFixedSize(true)
        childBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        childBinding.recyclerView.adapter = adapter

        // Shown before the load starts and hidden by handleAlarmListResult once any result
        // arrives.
        showProgress()
        // The observers are registered after the binding and adapter are in place, because the
        // list handler reads the recycler view's parent and fills the adapter.
        viewModel.priceAlarmList.observe(this, { handleAlarmListResult(it) })
        viewModel.priceAlarmDetail.observe(this, { handleDeleteResult(it) })
        viewModel.loadPriceAlarms()

        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onChildClick(
                adapter,
                view,
                position
            )
        }
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
    }
}
