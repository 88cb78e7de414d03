/*
 * Binds each notification row: title, body and a day-and-month date go into text views, the
 * divider under the row is hidden for the last entry, an optional large image is shown or hidden,
 * and the read or unread state picks the colour of a side strip and the row icon. The icon is
 * loaded from the notification's own URL when it has one, and otherwise comes from a bundled read
 * or unread drawable. The adapter keeps the list it hands to the base class so it can tell which
 * item is last.
 */
package com.velvania.shopper.app_modules.notification_center;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvania.shopper.db.notification.NotificationModel;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class NotificationListAdapter extends BaseQuickAdapter<NotificationModel, BaseViewHolder> {
    /**
     * Day of month plus full month name, so a date in early March renders like 05 March in an
     * English locale; year and time are dropped.
     */
    private final String datePattern = "dd MMMM";

    /**
     * The same list object passed to the base adapter; it is read here only to find the last item.
     */
    private final List<NotificationModel> notifications;

    public NotificationListAdapter(List<NotificationModel> items) {
        super(R.layout.item_notifications, items);
        notifications = items;
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationModel item) {
        // A new formatter is built on each bind using the device locale; a null item formats as
        // time zero, the epoch.
        String dateFormat = new SimpleDateFormat(datePattern, Locale.getDefault()).format(item != null ? item.getDate() : 0L);
        // Equality decides this, not position, so any item equal to the final element also counts
        // as last.
        boolean isLast = Intrinsics.areEqual(CollectionsKt.last(notifications), item);

        if (helper != null) {
            String title = item != null ? item.getTitle() : null;
            helper.setText(R.id.title, title != null ? title : "");
        }

        if (helper != null) {
            String body = item != null ? item.getBody() : null;
            helper.setText(R.id.body, body != null ? body : "");
        }

        if (helper != null) {
            helper.setText(R.id.date, dateFormat);
        }

        if (helper != null) {
            // The divider appears only between rows, so the last row has none.
            helper.setVisible(R.id.bottom_line, !isLast);
        }

        // Both branches set visibility explicitly because rows are recycled and a view may still
        // carry the previous item's state.
        if (!TextUtils.isEmpty(item != null ? item.getImageUrl() : null)) {
            ImageView bigImage = helper != null ? helper.getView(R.id.big_image) : null;
            if (bigImage != null) bigImage.setVisibility(View.VISIBLE);

            if (helper != null) {
                ImageView imageCentered = helper.getView(R.id.big_image);
                if (imageCentered != null) {
                    ExtensionKt.loadUrl(imageCentered, String.valueOf(item != null ? item.getImageUrl() : null));
                }
            }
        } else {
            ImageView bigImage = helper != null ? helper.getView(R.id.big_image) : null;
            if (bigImage != null) bigImage.setVisibility(View.GONE);
        }

        // Four cases come from two flags: whether the icon URL is empty and whether the item is
        // opened. Opened items get the read colour and unopened ones the unread colour. An empty
        // URL uses a bundled icon, and otherwise the URL is loaded. Each case needs a non-null
        // item, so a null item leaves the strip and icon as they were.
        if (TextUtils.isEmpty(item != null ? item.getIconUrl() : null) && item != null && item.getOpened()) {
            if (helper != null) {
                helper.setBackgroundColor(R.id.colored_txt_end,
                        helper.itemView.getResources().getColor(R.color.notification_read));
            }

            if (helper != null) {
                helper.setImageDrawable(R.id.item_notification_image,
                        helper.itemView.getResources().getDrawable(R.drawable.ic_icon_read));
            }
        } else if (TextUtils.isEmpty(item != null ? item.getIconUrl() : null) && item != null && !item.getOpened()) {
            if (helper != null) {
                helper.setBackgroundColor(R.id.colored_txt_end,
                        helper.itemView.getResources().getColor(R.color.notification_unread));
            }

            if (helper != null) {
                helper.setImageDrawable(R.id.item_notification_image,
                        helper.itemView.getResources().getDrawable(R.drawable.ic_icon_unread));
            }
        } else if (!TextUtils.isEmpty(item != null ? item.getIconUrl() : null) && item != null && item.getOpened()) {
            // From here on the icon URL is non-empty, so it is loaded into the same image view
            // that the bundled drawables use.
            if (helper != null) {
                helper.setBackgroundColor(R.id.colored_txt_end,
                        helper.itemView.getResources().getColor(R.color.notification_read));
            }

            if (helper != null) {
                ImageView imageCentered = helper.getView(R.id.item_notification_image);
                if (imageCentered != null) {
                    ExtensionKt.loadUrl(imageCentered, item.getIconUrl());
                }
            }
        } else if (!TextUtils.isEmpty(item != null ? item.getIconUrl() : null) && item != null && !item.getOpened()) {
            if (helper != null) {
                helper.setBackgroundColor(R.id.colored_txt_end,
                        helper.itemView.getResources().getColor(R.color.notification_unread));
            }

            if (helper != null) {
                ImageView imageCentered = helper.getView(R.id.item_notification_image);
                if (imageCentered != null) {
                    ExtensionKt.loadUrl(imageCentered, item != null ? item.getIconUrl() : null);
                }
            }
        }
    }
}
