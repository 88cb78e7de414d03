/*
 * Lists contact entries as title and value rows and turns a tap into an intent that depends on the
 * entry's type. Each row's click listener is set at bind time and captures that position's
 * contact.
 */
package com.velvania.shopper.app_modules.app_info

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.model.InitModel
import com.velvania.shopper.util.getLocaleValueWithDefault
import com.velvania.storeexpress.R

/** Contact channels of ContactUsActivity; a tap calls, writes or opens the channel */
class ContactAdapter(private val contacts: List<InitModel.Settings.Contact>) : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The double-bang makes holder creation throw if item_contact lacks the title or address
         * view.
         */
        val title: TextView = view.findViewById(R.id.title)!!
        val value: TextView = view.findViewById(R.id.address)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_contact, parent, false))

    override fun getItemCount() = contacts.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contacts[position]
        // Falls back to the raw key when there is no translation or it yields no text.
        holder.title.text = contact.translation?.getLocaleValueWithDefault()?.text ?: contact.key
        holder.value.text = contact.value
        holder.itemView.setOnClickListener {
            // For example, type "phone" with value 5551234 dials tel:5551234. Any type other than
            // phone or email parses the value itself as a URI and views it.
            val intent = when (contact.type) {
                "phone" -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:${contact.value}"))
                "email" -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${contact.value}"))
                else -> Intent(Intent.ACTION_VIEW, Uri.parse(contact.value))
            }
            // When no installed app handles the intent, the exception is swallowed and the tap
            // does nothing.
            try {
                it.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
