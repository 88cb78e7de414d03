/*
 * Shows a popup built from the subscribepopup layout. The text view gets the stored subscribeText
 * value rendered as HTML by toHtmlSpanned, and the close button asks the parent fragment manager
 * to remove this fragment.
 */
package com.velvania.shopper.feature.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.velvania.shopper.util.Share
import com.velvania.shopper.util.removeFragment
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R

/** The notice mobile/init's service counter (settings.hizmetsayaci) asks for outside its dates: its text and OK. */
class SubscribeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.subscribepopup, container, false)
        // requireViewById throws if the layout lacks the id. The text is read from Share under
        // subscribeText, with an empty-string fallback argument.
        ViewCompat.requireViewById<TextView>(view, R.id.content_text_view).text = toHtmlSpanned(Share.getString("subscribeText", ""))
        ViewCompat.requireViewById<View>(view, R.id.close_button).setOnClickListener { parentFragmentManager.removeFragment(this) }
        return view
    }

    companion object {
        fun newInstance(): SubscribeFragment = SubscribeFragment()
    }
}
