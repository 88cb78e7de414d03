/*
 * Builds the rows of a payment-method list for one product: flat payment options come first, then
 * one expandable header for each credit card installment plan. The constructor gathers the flat
 * options in order: single credit card price, money order price, then the item's own payment
 * options. It also copies each card's installment list into items at the card's index. getCount,
 * getItem and getItemViewType split positions at the number of flat options, and getView builds a
 * title-and-price row or a card header on either side of that split. Tapping a header's bar runs
 * onHeaderClick, which fills the nested list with that card's installments.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.ProductItem.CreditCardInstallmentsBean
import com.velvania.shopper.model.ProductItem.CreditCardInstallmentsBean.InstallmentsBean
import com.velvania.shopper.model.ProductItem.PaymentOptionsBean
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.setPriceText
import com.velvania.storeexpress.R

class PaymentMethodExAdapter(private val activity: Activity, item: ProductItem) : BaseAdapter() {
    private val creditCardInstallments: MutableList<CreditCardInstallmentsBean>
    private val items: MutableList<List<InstallmentsBean>>
    private val paymentOptions: MutableList<PaymentOptionsBean>
    private val targetCurrency: String
    private val displayVat: Boolean
    private val vat: Int

    init {
        this.creditCardInstallments = ArrayList()
        this.items = ArrayList()
        this.paymentOptions = ArrayList()
        this.targetCurrency = item.target_currency
        // True exactly when the item's display_vat string equals "0"; this flag is handed
        // unchanged to every PaymentMethodDetailAdapter built on header click.
        this.displayVat = item.display_vat == "0"
        this.vat = item.vat
        this.creditCardInstallments.addAll(item.credit_card_installments ?: ArrayList())

        // A single-payment row is added only when the value returned by Tool.addVat is not exactly
        // 0.0.
        val singlePaymentPrice = Tool.addVat(item.price_credit_cart, vat)
        if (singlePaymentPrice != 0.0) {
            val optionsBean = PaymentOptionsBean()
            optionsBean.title = activity.getString(R.string.credit_cart_single_payment)
            optionsBean.price = singlePaymentPrice
            this.paymentOptions.add(optionsBean)
        }

        val moneyOrderPrice = Tool.addVat(item.price_money_order, vat)
        // Both the active flag and a non-zero price are needed; either one failing leaves the
        // money order row out.
        if (item.is_money_order_active && moneyOrderPrice != 0.0) {
            val optionsBean = PaymentOptionsBean()
            optionsBean.title = activity.getString(R.string.money_order_text)
            optionsBean.price = moneyOrderPrice
            this.paymentOptions.add(optionsBean)
        }

        if (item.payment_options != null) {
            // Add VAT to the listed option prices when display_vat is "0"
            if (item.display_vat == "0") {
                // The new price is written back into the item's own option beans, which are then
                // added to paymentOptions as they are.
                item.payment_options?.forEach {
                    it.price = Tool.addVat(it.price, vat)
                }
            }
            this.paymentOptions.addAll(item.payment_options ?: ArrayList())
        }

        // Installment lists are kept at the same index as their card
        for (i in creditCardInstallments.indices) {
            // Each card has a list at its own index, even when its installments are null, so
            // onHeaderClick can index items by card position.
            items.add(i, creditCardInstallments.getOrNull(i)?.installments ?: ArrayList())
        }
    }

    override fun getCount(): Int {
        // Example: 2 flat options and 3 cards give 5 rows; positions 0 and 1 are flat options, and
        // positions 2 to 4 are cards 0 to 2.
        return paymentOptions.size + creditCardInstallments.size
    }

    override fun getItem(position: Int): Any {
        // Positions at or past the flat option count map to a card. An index outside either list
        // yields a new, empty PaymentOptionsBean instead of throwing.
        return if (position >= paymentOptions.size) {
            creditCardInstallments.getOrNull(position - paymentOptions.size) ?: PaymentOptionsBean()
        } else {
            paymentOptions.getOrNull(position) ?: PaymentOptionsBean()
        }
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0.
        return 0
    }

    override fun getViewTypeCount(): Int {
        // With two view types, ListView keeps separate recycle pools, so a convertView passed for
        // a header position was built as a header here.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= paymentOptions.size) 1 else 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {

        val type = getItemViewType(position)
        var vi: View? = convertView
        if (type == 0) {
            var holder = SinglePaymentViewHolder()
            // Flat option rows are inflated fresh on each call. The convertView passed in is not
            // read, and the holder is only stored as the tag.
            vi = activity.layoutInflater.inflate(R.layout.item_single_payment, parent, false)

            holder.title = vi?.findViewById<View>(R.id.option_name) as TextView
            holder.price = vi.findViewById<View>(R.id.option_price) as TextView
            holder.title?.typeface = FontManager.getTertiaryFont()
            holder.price?.typeface = FontManager.getPrimaryFont()

            // A type 0 position is below paymentOptions.size, so it indexes paymentOptions
            // directly.
            holder.title?.text = paymentOptions[position].title
            holder.price?.setPriceText(paymentOptions[position].price, targetCurrency, false)
            vi.tag = holder
        }

        if (type == 1) {
            var holder: NormalTypeViewHolder
            if (vi == null) {
                holder = NormalTypeViewHolder()
                vi = activity.layoutInflater.inflate(R.layout.payment_method_header_layout, parent, false)

                holder.image = vi?.findViewById<View>(R.id.image) as ImageView
                holder.arrow = vi.findViewById<View>(R.id.arrow) as ImageView
                holder.list = vi.findViewById<View>(R.id.list) as ListView
                holder.optionsLayout = vi.findViewById<View>(R.id.options_layout) as LinearLayout
                holder.bar = vi.findViewById<View>(R.id.bar) as CardView
                holder.installment = vi.findViewById<View>(R.id.installment) as TextView
                holder.installmentPrice = vi.findViewById<View>(R.id.installment_price) as TextView
                holder.totalPrice = vi.findViewById<View>(R.id.total_price) as TextView

                holder.installment?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
                holder.installmentPrice?.setTextColor(ColorsAndBackgrounds.getAppMainColor())
                holder.totalPrice?.setTextColor(ColorsAndBackgrounds.getAppMainColor())

                holder.installment?.typeface = FontManager.getPrimaryFont()
                holder.installmentPrice?.typeface = FontManager.getPrimaryFont()
                holder.totalPrice?.typeface = FontManager.getPrimaryFont()

                vi?.tag = holder
            } else {
                // Only the header branch reuses views, taking its holder from the tag set when the
                // view was inflated.
                holder = vi.tag as NormalTypeViewHolder
                // a recycled header starts collapsed: its open list was another card's
                holder.arrow?.setImageResource(R.drawable.ic_chevron_down_24)
                holder.optionsLayout?.visibility = View.GONE
            }

            // The listener is replaced on every bind so it carries the position now shown.
            // Otherwise a recycled bar would open the list of the card it showed before.
            holder.bar?.setOnClickListener { view ->
                onHeaderClick(holder, this, position, view)
            }

            vi?.tag = holder
            // The card index is position minus the flat option count, the same mapping that
            // onHeaderClick uses for items.
            holder.image?.loadUrl(creditCardInstallments.getOrNull(position - paymentOptions.size)?.image_url ?: "")
        }
        return vi
    }


    private class NormalTypeViewHolder {
        var image: ImageView? = null
        var arrow: ImageView? = null
        var list: ListView? = null
        var optionsLayout: LinearLayout? = null
        var bar: CardView? = null
        var installment: TextView? = null
        var installmentPrice: TextView? = null
        var totalPrice: TextView? = null
    }

    private class SinglePaymentViewHolder {
        var title: TextView? = null
        var price: TextView? = null
    }

    companion object {
        private const val HEADER_VIEW_TYPE = 1

        /**
         * Toggles one header. Open options collapse behind a down chevron. Closed ones open with
         * an up chevron, resize the nested list, and get a new detail adapter on every opening.
         */
        private fun onHeaderClick(holder: NormalTypeViewHolder, adapter: PaymentMethodExAdapter, position: Int, view: View) {
            if (holder.optionsLayout?.visibility == View.VISIBLE) {
                holder.arrow?.setImageResource(R.drawable.ic_chevron_down_24)
                holder.optionsLayout?.visibility = View.GONE
            } else {

                holder.arrow?.setImageResource(R.drawable.ic_chevron_up_24)
                holder.optionsLayout?.visibility = View.VISIBLE

                val params = holder.list?.layoutParams
                // Example: with 2 flat options, position 3 reads items[1]. If that card has 4
                // installments and list_item_size is 48 px, the list height becomes 192 px, enough
                // for every installment row.
                val numInstallment = adapter.items[position - adapter.paymentOptions.size].size
                val installmentHeight = numInstallment * adapter.activity.resources.getDimensionPixelSize(R.dimen.list_item_size)
                params?.height = installmentHeight
                holder.list?.layoutParams = params

                // The detail adapter receives this card's installment list together with the VAT
                // flag, VAT value and target currency read in the constructor.
                val installmentAdapter = PaymentMethodDetailAdapter(adapter.activity, adapter.items[position - adapter.paymentOptions.size],
                        adapter.displayVat, adapter.vat, adapter.targetCurrency)
                holder.list?.setAdapter(installmentAdapter)
            }
        }
    }
}
