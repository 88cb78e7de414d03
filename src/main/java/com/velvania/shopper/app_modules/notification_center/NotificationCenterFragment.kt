/*
 * Lists stored notifications from the notification DAO's observeAll. Every emission replaces the
 * shared list in place and refreshes the adapter. Tapping a row flags it opened and saves it
 * through SplashViewModel.markRead. When the row has a non-blank url and the activity is a
 * LinkListener, the url goes with the title and body to MobileLinkParser.
 */
package com.velvania.shopper.app_modules.notification_center

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.app_modules.app_opening.SplashViewModel
import com.velvania.shopper.app_modules.link.LinkListener
import com.velvania.shopper.app_modules.link.MobileLinkParser
import com.velvania.shopper.db.AppDataBase
import com.velvania.shopper.db.notification.NotificationModel
import com.velvania.storeexpress.R

/** The push notifications the app received (the `notifications` table), newest first. */
class NotificationCenterFragment : Fragment() {
    /**
     * Shared with NotificationListAdapter, so it is cleared and refilled rather than replaced.
     */
    private val notifications = ArrayList<NotificationModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_notification_list, container, false)
        val adapter = NotificationListAdapter(notifications)
        // a row is marked read and opens its link (if it has one), as the system notification does
        adapter.setOnItemClickListener { _, _, position ->
            val item = notifications[position]
            // The row object itself is flagged, so the list's entry shows as opened, and a fresh
            // SplashViewModel instance performs the background write.
            SplashViewModel().markRead(item.apply { isOpened = true })
            // The link is skipped when the url is blank or the hosting activity does not implement
            // LinkListener.
            if (item.url.isNotBlank()) (activity as? LinkListener)?.let { MobileLinkParser(it, context).parse(item.url, isNotification = true, notificationTitle = item.title, notificationBody = item.body) }
        }
        val list = ViewCompat.requireViewById<RecyclerView>(view, R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        AppDataBase.getInstance(requireContext()).notificationDao().observeAll().observe(viewLifecycleOwner) {
            notifications.clear()
            notifications.addAll(it)
            // once read, with none stored, the mapper's empty_notification_list says so
            if (adapter.emptyView == null) adapter.setEmptyView(DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.empty_notification_list, list, false).root)
            adapter.notifyDataSetChanged()
        }
        return view
    }

    companion object {
        fun newInstance(): NotificationCenterFragment = NotificationCenterFragment()
    }
}
