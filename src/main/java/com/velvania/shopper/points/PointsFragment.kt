/*
 * Shows the user's points history under a row of category tabs, and opens the related order when a
 * point entry is clicked. onCreate gets the points and order view models. onCreateView then
 * inflates the binding, starts both fetches, registers the points observer and wires the views, so
 * the binding must exist before observePoints and setupBackButton run. Each points emission
 * refills one all-points list and five per-type lists and recomputes the earned and spent totals.
 * The tab callback swaps the history adapter to whichever list matches the tapped tab.
 */
package com.velvania.shopper.points

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.app_modules.order.OrderViewModel
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.databinding.PointsBinding2
import com.velvania.shopper.model.data.PointsModel
import com.velvania.shopper.model.response.OrderResponse
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.storeexpress.R

/**
 * User's points listing as accordion view
 *
 * It will show "my points", total point and total spent points
 */

class PointsFragment : BaseFragment(), PointsAdapter.OnPointClickListener {
  private var binding: PointsBinding2? = null
  private var viewModel: PointsViewModel? = null
  private var viewModelOrder: OrderViewModel? = null
  /**
   * Filled by initTabItems and given to tabAdapter at construction, so the order of its entries
   * defines the tab positions that the selection callback in setupBackButton switches on.
   */
  private val tabItems = ArrayList<PointsCategoryModel>()
  private val allPoints = ArrayList<PointsModel>()
  /**
   * Sum of every entry's Receivable, recomputed from zero on each points emission; totalDebt does
   * the same with Debt.
   */
  private var totalReceivable: Int = 0
  private var totalDebt: Int = 0
  /**
   * Starts over an empty list so the history list can be bound before any data arrives; replaced
   * on every emission and every tab selection.
   */
  private var pointsAdapter = PointsAdapter(ArrayList(), this)
  /**
   * The per-type lists are filled from each entry's Type; an entry with any other Type appears
   * only in allPoints.
   */
  private val orderPoints = ArrayList<PointsModel>()
  private val commentPoints = ArrayList<PointsModel>()
  private val commentEarnPoints = ArrayList<PointsModel>()
  private val memberPoints = ArrayList<PointsModel>()
  private val referralPoints = ArrayList<PointsModel>()
  /**
   * Decides what the next tap on the expiry header does: true means the tap will show topLayout.
   */
  private var expanded = true
  private val TAG = PointsFragment::class.java.simpleName
  private val tabAdapter = PointSelectAdapter(tabItems)


  companion object {
    fun create(): PointsFragment = PointsFragment()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel = ViewModelProviders.of(this).get(PointsViewModel::class.java)
    viewModelOrder = ViewModelProviders.of(this).get(OrderViewModel::class.java)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    AnalyticsLogger.logScreenView("adreslerim")
    binding = PointsBinding2.inflate(layoutInflater)
    viewModel?.fetchPoints()
    viewModelOrder?.fetchOrder(null, null, null)
    markLoggedIn()
    observePoints()
    applyActionBarColors()
    setupBackButton()

    // Returns null when the binding is null; otherwise the root view is passed through
    // addContentView.
    return binding?.root?.let { addContentView(it) }

  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Handle order response from endpoint
   */
  private fun handleOrderResponse(data: Int?, response: OrderResponse?) {
    // The loading flag is cleared before matching, so it stops even when the response is null or
    // no order matches.
    viewModelOrder?.loading?.setValue(false)
    response?.data?.let {
      for (order in it) {
        // Matches by comparing the clicked id's text with orderId, so 42 matches "42"; a null id
        // becomes the text "null". Every matching order opens a screen, so duplicate ids would
        // open more than one.
        if (data.toString() == order.orderId) {
          Logger.d(TAG, "onClick onClick -> $data == ${order.orderId} start...")
          val orderDetailUrl: String = ShopperSettingsCache.getOrderDetailUrl()
          // An empty URL template from the settings cache selects the native order detail screen
          // instead of the web view.
          if (orderDetailUrl.isNotEmpty()) {
            // Placeholders are replaced as literal text; for example, a template ending in
            // "?code=${order_code}" with orderCode "A7" ends in "?code=A7", and a null orderCode
            // leaves an empty value.
            val urlToOpen: String = orderDetailUrl.replace("\${order_code}", order.orderCode ?: "")
              .replace("\${customer_email}", AppConfig.customerEmail)
            Logger.d(TAG, "onClick onClick -> URL open web view $urlToOpen")

            activity?.supportFragmentManager?.let {
              it.addFragment(
                WebViewFragment.newInstance(urlToOpen),
                "WebViewFragment"
              )
            }
          } else {
            Logger.d(TAG, "onClick onClick -> URL open native order id $order")

            activity?.supportFragmentManager?.let {
              it.addFragment(
                OrderDetailFragment.newInstance(order),
                "OrderDetailFragment"
              )
            }
          }
        }
      }
    }
  }

  /**
   * Initialize the tab categories
   */
  private fun initTabItems() {
    // Clearing first keeps repeated calls from duplicating tabs; positions 0 to 5 must stay in
    // this order to match the selection callback.
    tabItems.clear()
    tabItems.add(PointsCategoryModel(R.drawable.ic_point_all, resources.getString(R.string.all)))
    tabItems.add(PointsCategoryModel(R.drawable.ic_point_basket, resources.getString(R.string.order_score)))
    tabItems.add(PointsCategoryModel(R.drawable.ic_point_comment, resources.getString(R.string.comment_score)))
    tabItems.add(
      PointsCategoryModel(
        R.drawable.ic_point_add_comment,
        resources.getString(R.string.comment_earn_points)
      )
    )
    tabItems.add(
      PointsCategoryModel(
        R.drawable.ic_point_add_person,
        resources.getString(R.string.member_score)
      )
    )
    tabItems.add(PointsCategoryModel(R.drawable.ic_point_like, resources.getString(R.string.referral_score)))
  }

  private fun toggleExpand(view: View) {
    // Because expanded starts true, the first tap shows topLayout with a down chevron, the second
    // hides it with an up chevron, and the flag flips after each tap.
    if (expanded) {
      binding?.iconImage?.setBackgroundResource(R.drawable.ic_chevron_down_24)
      binding?.topLayout?.visibility = View.VISIBLE
    } else {
      binding?.iconImage?.setBackgroundResource(R.drawable.ic_chevron_up_24)
      binding?.topLayout?.visibility = View.GONE
    }
    expanded = !expanded
  }

  /**
   * Observe the point values from endpoint
   *
   */
  private fun observePoints() {
    orderPoints.clear()
    commentPoints.clear()
    commentEarnPoints.clear()
    memberPoints.clear()
    referralPoints.clear()
    // Tied to viewLifecycleOwner, so updates arrive only while the view exists; each emission
    // rebuilds every list from scratch, so refreshes never accumulate duplicates.
    viewModel?.points?.observe(viewLifecycleOwner, Observer { getPointResponse ->
      allPoints.clear()
      orderPoints.clear()
      commentPoints.clear()
      commentEarnPoints.clear()
      memberPoints.clear()
      referralPoints.clear()
      viewModel?.loading?.setValue(false)

      getPointResponse?.data?.let { listOfPoint ->
        for (point in listOfPoint) {
          allPoints.add(point)
          when (point.Type) {
            "UyePuani" -> {
              memberPoints.add(point)
            }
            "SiparisPuani" -> {
              orderPoints.add(point)
            }
            "YorumPuani" -> {
              commentPoints.add(point)
            }
            "YorumYapPuanKazan" -> {
              commentEarnPoints.add(point)
            }
            "TavsiyePuani" -> {
              referralPoints.add(point)
            }
          }
        }
      }

      // After every refresh the history shows the all-points list, whatever tab was chosen before.
      pointsAdapter = PointsAdapter(allPoints, this)
      binding?.historyRecyclerView?.adapter = pointsAdapter

      totalReceivable = 0
      totalDebt = 0
      // Null amounts count as zero; for example, receivables 10, 5, null and debts 0, 3, null give
      // 15 and 3.
      for (index in allPoints.indices) {
        val point = allPoints[index]
        totalReceivable += point.Receivable ?: 0
        totalDebt += point.Debt ?: 0
      }

      // The earned total goes to totalPointsText and the spent total to subtitleText.
      binding?.totalPointsText?.text = totalReceivable.toString()
      binding?.subtitleText?.text = totalDebt.toString()

      pointsAdapter.notifyDataSetChanged()

      resetLoginStatusDelayed()
    })
  }


  /**
   * Set up the outlined labels, the category tabs, the point list and the expand header
   *
   */
  private fun setupBackButton() {
    // These non-null casts throw if the binding is null or either background is not a
    // GradientDrawable, so this must run after inflation.
    val op = binding?.availablePointsText?.background as GradientDrawable
    val ok = binding?.titleText?.background as GradientDrawable
    // Outlines both labels with a 2-pixel stroke in the app's main color.
    op.setStroke(2, resources.getColor(R.color.app_main_color))
    ok.setStroke(2, resources.getColor(R.color.app_main_color))

    initTabItems()
    binding?.rewardsRecyclerView?.setHasFixedSize(true)
    binding?.rewardsRecyclerView?.adapter = tabAdapter
    binding?.rewardsRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    tabAdapter.onItemSelected = { position ->
      when (position) {
        0 -> pointsAdapter = PointsAdapter(allPoints, this)
        1 -> pointsAdapter = PointsAdapter(orderPoints, this)
        2 -> pointsAdapter = PointsAdapter(commentPoints, this)
        3 -> pointsAdapter = PointsAdapter(commentEarnPoints, this)
        4 -> pointsAdapter = PointsAdapter(memberPoints, this)
        5 -> pointsAdapter = PointsAdapter(referralPoints, this)
      }
      binding?.historyRecyclerView?.setHasFixedSize(true)
      binding?.historyRecyclerView?.adapter = pointsAdapter
      pointsAdapter.notifyDataSetChanged()
    }

    // Binds the initial empty adapter in a vertical list; the observer replaces it when data
    // arrives.
    binding?.historyRecyclerView?.setHasFixedSize(true)
    binding?.historyRecyclerView?.adapter = pointsAdapter
    binding?.historyRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    binding?.pointsExpiryLayout?.setOnClickListener { v -> toggleExpand(v) }

  }

  /**
   * Set the action bar title.
   *
   */
  private fun applyActionBarColors() {
    setActionBarTitle(getString(R.string.my_points))
  }


  /**
   * Implements the adapter's click callback; data is the clicked entry's id, which is matched
   * against the fetched orders.
   */
  override fun onOrderClick(data: Int?) {
    Logger.d(TAG, "onClick onClick -> Click item id: $data")

    // Removing earlier observers first keeps repeated clicks from stacking up handlers that would
    // each open a screen.
    viewModelOrder?.order?.removeObservers(this)
    viewModelOrder?.order?.observe(this, Observer { response ->
      viewModelOrder?.order?.removeObservers(this)
      handleOrderResponse(data, response)
    })
  }
}
