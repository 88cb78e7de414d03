package com.velvania.shopper.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.order.OrderDetailFragment
import com.velvania.shopper.app_modules.order.OrderReturnFragment
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.FragmentOrderDetailBinding
import com.velvania.shopper.databinding.OrderFormBinding
import com.velvania.shopper.databinding.RecyclerFormBinding
import com.velvania.shopper.start.AppHost
import com.velvania.storeexpress.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** An order's cancel and return, from profile → My Orders → the order's detail and its action button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderJobsTest {
    private lateinit var steps: CustomerSteps
    /**
     * This is a getter, so it always reads the current steps. A stored value would be read at
     * construction, before any test has assigned steps.
     */
    private val host get() = steps.host

    @After
    fun stop() = steps.close()

    @Test
    fun orderCancelledFromItsDetail() {
        steps = CustomerSteps()
        steps.startLoggedIn()
        steps.addToBasket("102")
        val code = steps.checkout()
        val (orders, detail) = openNewestOrder()
        // The order just placed must appear in the list before its detail is trusted.
        assertTrue(host.runUntil { AppHost.visibleTexts(orders).any { it.contains(code) } })
        val button = CustomerSteps.binding<FragmentOrderDetailBinding>(detail.requireView()).cancelButtonOrder
        // The same button is labelled cancel here and return request for a delivered order.
        assertTrue(button.isShown && button.text == orders.getString(R.string.cancel_order))
        button.performClick()
        // "are you sure?" and its yes
        dialogButton(R.string.yes).performClick()
        // The [^}]* stays inside one JSON object, so status 1000 must belong to the object holding
        // this order's code. Another order's status cannot match.
        assertTrue(host.runUntil { Regex("\"OrderCode\":\"$code\"[^}]*\"OrderStatusId\":\"1000\"").containsMatchIn(steps.serverGet("mobile/getOrders")) })
        // the list fetched again hands the detail the cancelled order: its status, no cancel any more
        assertTrue(host.runUntil(20_000) { AppHost.visibleTexts(orders).contains("İptal edildi") && !button.isShown })
    }

    @Test
    fun returnRequestedForADeliveredOrder() {
        steps = CustomerSteps()
        steps.startLoggedIn()
        // the seeded order SP900, delivered three days ago: two mugs
        val (orders, detail) = openNewestOrder()
        val button = CustomerSteps.binding<FragmentOrderDetailBinding>(detail.requireView()).cancelButtonOrder
        assertTrue(host.runUntil { button.isShown && button.text == orders.getString(R.string.create_return_request) })
        // its product row: the name, and no property line made of absent values ("nullnull")
        val shown = { AppHost.views(detail.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        // The list of shown texts is the failure message, so a failure prints what was on screen.
        assertTrue(shown().toString(), host.runUntil { "Seramik Kupa" in shown() } && shown().none { it.contains("null") })
        button.performClick()
        lateinit var form: OrderReturnFragment
        // The poll stores the fragment in form as it goes. form is set only when the fragment is
        // found, and the assertTrue stops the test before form is read otherwise.
        assertTrue(host.runUntil(20_000) { orders.supportFragmentManager.fragments.filterIsInstance<OrderReturnFragment>().firstOrNull()?.also { form = it }?.view != null })
        val list = CustomerSteps.binding<RecyclerFormBinding>(form.requireView()).recyclerView
        lateinit var row: RecyclerView.ViewHolder
        assertTrue(host.runUntil(20_000) { list.findViewHolderForAdapterPosition(0)?.also { row = it } != null })
        val texts = AppHost.views(row.itemView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }
        assertTrue(texts.toString(), "Seramik Kupa" in texts && texts.none { it.contains("null") })
        CustomerSteps.binding<OrderFormBinding>(row.itemView).apply {
            agreeCheckBox.performClick()
            statusSpinner.setSelection(1) // two of them
            noteEdit.setText("Kırık geldi")
        }
        host.runUntil(500) { false } // the spinners report their choices at the next layout
        val continueButton = CustomerSteps.binding<RecyclerFormBinding>(form.requireView()).continueButton
        // without a reason the shop refuses the return, and the app shows its message
        continueButton.performClick()
        // This first press is made before any reason is chosen, so the refusal toast is expected
        // here.
        assertTrue(host.runUntil(20_000) { ShadowToast.getTextOfLatestToast() == "Lütfen iade nedenini seçiniz" })
        CustomerSteps.binding<OrderFormBinding>(row.itemView).quantitySpinner.setSelection(2) // "Kusurlu ürün"
        // This lets the new quantitySpinner choice be reported before continuing, as the earlier
        // wait does.
        host.runUntil(500) { false }
        continueButton.performClick()
        // the shop's "return request received", and its OK
        val ok = dialogButton(R.string.ok)
        assertTrue(AppHost.views(ok.rootView).any { it is TextView && it.text == orders.getString(R.string.return_request_successful_message) })
        ok.performClick()
        // The OK closes the return form.
        assertTrue(host.runUntil { !form.isAdded })
        val answer = steps.serverGet("mobile/getOrderReturn/900")
        // The server's body is the failure message. ReturnCount 2 matches the statusSpinner choice
        // and ReasonId "2" matches the quantitySpinner choice.
        assertTrue(answer, answer.contains("\"ReturnCount\":2") && answer.contains("\"ReasonId\":\"2\"") && answer.contains("Kırık geldi"))
    }

    /** Profile → My Orders → the newest order's row: the list and the detail it opens. */
    private fun openNewestOrder(): Pair<NewGetOrderActivity, OrderDetailFragment> {
        steps.openMenu(R.string.my_orders)
        assertTrue(host.runUntil { host.activities.last() is NewGetOrderActivity })
        val orders = host.activities.last() as NewGetOrderActivity
        val recycler = AppHost.views(orders.window.decorView).filterIsInstance<RecyclerView>().first()
        assertTrue(host.runUntil(20_000) { recycler.findViewHolderForAdapterPosition(0) != null })
        // The wait above ensures row 0's holder exists.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        lateinit var detail: OrderDetailFragment
        // A null fragment gives null here, which is treated as not yet shown.
        assertTrue(host.runUntil(20_000) { orders.supportFragmentManager.fragments.filterIsInstance<OrderDetailFragment>().firstOrNull()?.also { detail = it }?.isVisible == true })
        return orders to detail
    }

    /** The button showing [text] on the ConfirmDialog shown last. */
    private fun dialogButton(text: Int): View {
        lateinit var button: View
        // An earlier dialog can remain the latest one after it is dismissed, so only a dialog
        // still showing counts. The label is resolved with the dialog's own context.
        assertTrue(host.runUntil(20_000) { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it.isShowing }?.let { d ->
            AppHost.views(d.window!!.decorView).firstOrNull { it is TextView && it.text == d.context.getString(text) } }?.also { button = it } != null })
        return button
    }

    /** What the shop server answers the logged-in customer on [path]. */
}
