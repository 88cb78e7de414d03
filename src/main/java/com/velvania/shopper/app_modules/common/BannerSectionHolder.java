/*
 * Binds a grid section of banners. bind converts the section's options into banner items and
 * builds a vertical BannerSingleAdapter for them. It then shows or hides the localized header and
 * posts a GridSetupAction to the UI thread. That action gives this holder's RecyclerView a grid
 * layout with the section's column count and installs the adapter.
 */
package com.velvania.shopper.app_modules.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.util.ExtensionKt;

import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public final class BannerSectionHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final RecyclerView recyclerView;

    public BannerSectionHolder(View v) {
        super(v);
        // Both views must exist in the layout, so a missing id fails the not-null check when the
        // holder is built rather than later.
        View findViewById = v.findViewById(R.id.title);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.title)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = v.findViewById(com.velvania.storeexpress.R.id.recyclerview);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.recyclerview)");
        this.recyclerView = (RecyclerView) findViewById2;
        titleView.setTypeface(FontManager.getTertiaryFont());
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.START);
    }
    /**
     * Works on the holder argument, not on this, so the caller must pass a BannerSectionHolder.
     * The options of baseItems.get(position) decide the content, and the click callback is handed
     * to the adapter.
     */
    public final void bind(ArrayList<CommonPageItem> baseItems, final RecyclerView.ViewHolder holder, int position, Function3<? super List<TypeItem>, ? super String, ? super String, Unit> onItemClick) {
        // A column value of 0 is treated as 1, so the grid always has at least one span. A value
        // of 4 stays 4.
        int columns = baseItems.get(position).getColumn() == 0 ? 1 : baseItems.get(position).getColumn();


        CommonPageItem item = baseItems.get(position);
        // Round-trips the options through a Gson tree to turn them into SimpleDynamicItem objects.
        // Null or empty options give an empty list, so the adapter shows nothing instead of
        // failing.
        ArrayList r = new Gson().fromJson(new Gson().toJsonTree(item.getOptions() == null || item.getOptions().isEmpty() ?
                        new ArrayList() :
                        item.getOptions())
                .getAsJsonArray(), TypeToken.getParameterized(ArrayList.class, SimpleDynamicItem.class).getType());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(r, "r");
        Object o = baseItems.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "baseItems[position]");
        BannerSingleAdapter bannerAdapter = new BannerSingleAdapter(r, (CommonPageItem) o, BannerSingleAdapter.Orientation.VERTICAL);
        BannerSectionHolder sectionHolder = (BannerSectionHolder) holder;
        // A hidden header uses GONE, so the title takes no space. A visible one shows the header's
        // locale value, or no text when the header is null.
        if (baseItems.get(position).is_header_visible()) {
            // Sets a fixed text direction on the title only in RTL mode. Otherwise the view's own
            // direction is kept.
            if (AppConfig.Companion.isRtl()) {
                sectionHolder.titleView.setTextDirection(4);
            }
            sectionHolder.titleView.setVisibility(View.VISIBLE);
            TextView textView = sectionHolder.titleView;
            Translation<String> header = baseItems.get(position).getHeader();
            textView.setText(header != null ? (String) ExtensionKt.getLocaleValueWithDefault(header) : null);
        } else {
            sectionHolder.titleView.setVisibility(View.GONE);
        }
        bannerAdapter.setItemClickListener(onItemClick);
        Context context = VelvaniaApplication.d();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext()");
        // The layout manager and adapter are set inside GridSetupAction, which Anko runs on the UI
        // thread with the application context.
        org.jetbrains.anko.AsyncKt.runOnUiThread(context, new GridSetupAction(columns, sectionHolder, bannerAdapter));
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }
}
