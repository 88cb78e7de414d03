/*
 * Fills a single-line list adapter from a string array and recolours its text with the shared
 * account text colour. The closed view always uses that colour, while the dropdown rows switch to
 * black when the given textColor is exactly "#FFFFFF".
 */
package com.velvania.shopper.account

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.storeexpress.R

class ColoredArrayAdapter(
    values: Array<String>?,
    private val textColor: String?,
    private val fragmentContext: Context?,
    activity: FragmentActivity
) :
    ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, values!!) {
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The dropdown row reuses the plain getView layout, so both views share
        // android.R.id.text1.
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        // The comparison is an exact string match, so "#ffffff" takes the else branch;
        // fragmentContext is dereferenced only in this white case.
        if (textColor == "#FFFFFF") {
            textView.setTextColor(ContextCompat.getColor(fragmentContext!!, R.color.md_black_1000))
        } else {
            textView.setTextColor(ColorsAndBackgrounds.accountTextFrameColor)
        }
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(android.R.id.text1)!!
        textView.setTextColor(ColorsAndBackgrounds.accountTextFrameColor)
        return view
    }
}
