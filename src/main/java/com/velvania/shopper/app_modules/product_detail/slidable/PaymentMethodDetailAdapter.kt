/*
 * Fills a list with one row per credit-card installment option, showing the installment count, the
 * per-installment amount and the total. Amount strings are parsed from either comma-decimal or
 * dot-decimal text. When includeVat is set they are raised by vatRate through Tool.addVat, then
 * formatted by setPriceText in the given currency. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.setPriceText
import com.velvania.storeexpress.R

class PaymentMethodDetailAdapter(private val activity: Activity, private val list: List<ProductItem.CreditCardInstallmentsBean.InstallmentsBean>,
                         private val includeVat: Boolean,private val vatRate: Int,
                         private val currency:String) : BaseAdapter() {

    /**
     * Every row reports id 0, so the list has no meaningful item ids.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getItem(i: Int): ProductItem.CreditCardInstallmentsBean.InstallmentsBean {
        return list[i]
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, v: View?, parent: ViewGroup): View? {
        val viewHolder: ViewHolder
        var view: View? = v
        // Inflates the row and sets fonts only for a fresh row; a recycled row gets its cached
        // TextViews back from the tag, skipping findViewById.
        if (view == null) {
            viewHolder = ViewHolder()
            val mInflater = activity.layoutInflater
            view = mInflater.inflate(R.layout.payment_method_child_layout, parent, false)
            viewHolder.countView = view!!.findViewById<View>(R.id.installment) as TextView
            viewHolder.priceView = view.findViewById<View>(R.id.installment_price) as TextView
            viewHolder.totalView = view.findViewById<View>(R.id.total_price) as TextView
            viewHolder.countView?.typeface = FontManager.getTitleFont()
            viewHolder.priceView?.typeface = FontManager.getTitleFont()
            viewHolder.totalView?.typeface = FontManager.getTitleFont()
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        val count = list[position].count
        val extraCount = list[position].extra_count

        // Extra installments are compared as text: count "6" with extra_count "2" shows "6+2",
        // while extra_count "0" shows just "6".
        val countText: String = if (extraCount != "0") {
            "$count+$extraCount"
        } else {
            "$count"
        }
        viewHolder.countView?.text = countText

        val amount = list[position].amount?:""
        val total = list[position].total?:""
        // A comma marks comma-decimal text, so thousand dots are dropped first: "1.234,56" becomes
        // "1234.56". Text without a comma is parsed as is, and anything unparseable or missing
        // ends up as 0.0.
        val s = if(amount.contains(",")){
            amount.replace(".","").replace(",",".")
        } else amount
        val t = if(total.contains(",")){
            total.replace(".","").replace(",",".")
        } else total

        var price = s.toDoubleOrNull() ?: 0.0
        var priceT = t.toDoubleOrNull() ?: 0.0
        // VAT is added to both figures so the per-installment amount and the total stay
        // consistent.
        if (includeVat) {
            price = Tool.addVat(price, vatRate)
            priceT = Tool.addVat(priceT, vatRate)
        }

        viewHolder.priceView?.let{
            setPriceText(
                    it,
                    price,
                    currency,
                    false
            )
        }

        viewHolder.totalView?.let {
            setPriceText(
                    it,
                    priceT,
                    currency,
                    false
            )
        }


        return view
    }

    private class ViewHolder {
        var countView: TextView? = null
        var priceView: TextView? = null
        var totalView: TextView? = null
    }
}
