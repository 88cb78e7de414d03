/*
 * Shows the user's stock alarms in a list, opens a product's detail screen when a row is tapped
 * and deletes an alarm from its row's delete control. onCreate builds the view, attaches the
 * adapter, subscribes to the list and delete streams of StockAlarmViewModel and starts the first
 * load. A delete keeps the progress indicator up and, on success, reloads the whole list. The
 * removed row therefore disappears only when handleAlarmListResult replaces the adapter's data.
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
import com.velvania.shopper.databinding.RecyclerBaseBinding
import com.velvania.shopper.databinding.SimpleBinding
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AlarmItem
import com.velvania.shopper.model.response.FetchAlarmListResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import org.jetbrains.anko.alert
import org.jetbrains.anko.noButton
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.yesButton

class StockAlarmListActivity : SimpleActionBarBaseActivity() {

    private val TAG = StockAlarmListActivity::class.java.simpleName

    private lateinit var childBinding: RecyclerBaseBinding
    private lateinit var viewModel: StockAlarmViewModel
    /**
     * Starts empty so it can be attached to the recycler before data arrives; replaceData swaps in
     * each loaded list.
     */
    private var adapter = StockAlarmListAdapter(arrayListOf<AlarmItem>())

    /**
     * Null results are ignored. Each other result resets the empty view. A Success replaces the
     * rows with the response data, or with an empty list when that data is null. An Error offers a
     * retry. Every branch hides the progress indicator, including one left up by a delete.
     */
    private fun handleAlarmListResult(result: Result<*>?) {
        result?.let {
            val inflater = this.layoutInflater
            val parent = childBinding.recyclerView.parent as ViewGroup
            adapter.emptyView =
                DataBindingUtil.inflate<SimpleBinding>(inflater, R.layout.empty_stock_alarm_list, parent, false).root
            when (result) {
                is Result.Success<*> -> {
                    Logger.d(TAG, "Başarılı bir şekilde stok alarm listesi çekildi.")
                    val response = result.data as FetchAlarmListResponseItem
                    adapter.replaceData(response.data ?: arrayListOf<AlarmItem>())
                    hideProgress()
                }
                is Result.Error -> {
                    Logger.d(TAG, "Stock alarm listesi çekilemedi.")
                    // The retry dialog is only shown while the screen is active
                    if (isResumed) {
                        (alert(getString(R.string.alarm_api_failed_message)) {
                            title = getString(R.string.error)
                            yesButton { viewModel.loadStockAlarms() }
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
     * A successful delete does not touch the adapter; it reloads the list, and that reload's
     * result hides the progress indicator. A failed delete shows an error toast and hides the
     * indicator itself, leaving the list as it was. Other result types do nothing.
     */
    private fun handleDeleteResult(result: Result<*>?) {
        result?.let {
            when (result) {
                is Result.Success<*> -> {
                    viewModel.loadStockAlarms()
                }
                is Result.Error -> {
                    Toasty.error(this, getString(R.string.alarm_could_not_delete_message)).show()
                    hideProgress()
                }
            }
        }
    }


    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: AlarmItem = adapter.getItem(position) as AlarmItem

        when (view.id) {
            R.id.delete_alarm -> {
                // Progress stays visible until either the delete fails or the reload that follows
                // a successful delete returns.
                showProgress()
                viewModel.loadAlarmDetail(item.alarmId ?: "")
            }
        }
    }


    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: AlarmItem = adapter.getItem(position) as AlarmItem
        // Passes an empty product id when the alarm has no product data.
        startActivity<ProductDetailActivity>("product_id" to item.productData?.id.orEmpty())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AnalyticsLogger.logScreenView("stok_alarm_listesi")
        viewModel = ViewModelProviders.of(this).get(StockAlarmViewModel::class.java)

        childBinding =
            DataBindingUtil.inflate<RecyclerBaseBinding>(layoutInflater, R.layout.activity_stock_alarm_list, binding.contentLayout, false)
        addContentChildView(childBinding.root)

        val title = getString(R.string.stock_alarm_list_title)
        setCustomActionBar(title)

        childBinding.recyclerView.setHasFixedSize(true)
        childBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        childBinding.recyclerView.adapter = adapter

        // The observers are registered after the binding and adapter are in place, because the
        // list handler reads the recycler view's parent and fills the adapter.
        showProgress()
        viewModel.stockAlarmList.observe(this, { handleAlarmListResult(it) })
        viewModel.stockAlarmDetail.observe(this, { handleDeleteResult(it) })
        viewModel.loadStockAlarms()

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
