/*
 * Binds a paged banner section. bind converts the section's options into banner items and wraps
 * them in a BannerViewPagerAdapter. It then sizes the ViewPager2 from the column count and ratio,
 * hooks up the dot indicator, and may start auto-scrolling. Auto-scroll runs an AutoScrollTask,
 * stored on the adapter, through the adapter's Handler. onBannerTouch removes the pending scroll
 * while the finger moves and reposts it when the finger lifts, so the pager does not jump during a
 * drag.
 */
package com.velvania.shopper.app_modules.common;

import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;
import com.velvania.shopper.AppConfig;
import com.velvania.shopper.custom_views.FontManager;
import com.velvania.shopper.model.CommonPageItem;
import com.velvania.shopper.model.SimpleDynamicItem;
import com.velvania.shopper.model.Translation;
import com.velvania.shopper.model.TypeItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Tool;
import com.velvania.storeexpress.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public final class BasketBannerHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final ViewPager2 viewPager;
    private final WormDotsIndicator indicator;

    public BasketBannerHolder(View v) {
        super(v);
        // All three views must exist in the layout, so a missing id fails the not-null check when
        // the holder is built.
        View findViewById = v.findViewById(R.id.title_basket_viewpager);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.title_basket_viewpager)");
        this.titleView = (TextView) findViewById;
        View findViewById2 = v.findViewById(R.id.item_basket_viewpager);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.item_basket_viewpager)");
        this.viewPager = (ViewPager2) findViewById2;
        View findViewById3 = v.findViewById(R.id.indicator_item_basket_viewpager);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.indi…or_item_basket_viewpager)");
        this.indicator = (WormDotsIndicator) findViewById3;
        this.titleView.setTypeface(FontManager.getTertiaryFont());
        this.titleView.setTextColor(-16777216);
        this.titleView.setGravity(Gravity.START);
    }

    /**
     * Action 2 (move) removes the pending auto-scroll callbacks. Action 1 (up) reposts the
     * runnable after the configured interval in seconds. Other actions do nothing. Both paths need
     * the adapter to hold a runnable and a handler. It returns false, so the event is not consumed
     * and the ViewPager2 still gets it and swipes normally.
     */
    private static boolean onBannerTouch(BannerViewPagerAdapter bannerAdapter, View view, MotionEvent motionEvent) {
        Runnable runnable;
        Handler handler;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bannerAdapter, "$bannerAdapter");
        int action = motionEvent.getAction();
        if (action != 1) {
            if (action == 2 && (runnable = bannerAdapter.getAutoScrollRunnable()) != null && (handler = bannerAdapter.getHandler()) != null) {
                handler.removeCallbacks(runnable);
            }
        } else if ((runnable = bannerAdapter.getAutoScrollRunnable()) != null && (handler = bannerAdapter.getHandler()) != null) {
            Integer interval = AppConfig.Companion.getAutoScrollInterval();
            handler.postDelayed(runnable, (long) ((interval != null ? interval.intValue() : 0) * 1000));
        }
        return false;
    }

    /**
     * Works on the holder argument, which must be a BasketBannerHolder. A null baseItems or holder
     * fails the not-null checks before anything else runs.
     */
    public final void bind(
            ArrayList<CommonPageItem> baseItems,
            RecyclerView.ViewHolder holder,
            int position,
            Function3<? super List<TypeItem>, ? super String, ? super String, Unit> itemClickListener
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseItems, "baseItems");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // Column 0 becomes 1, so the size computed below never multiplies the ratio by zero.
        int column = baseItems.get(position).getColumn() == 0 ? 1 : baseItems.get(position).getColumn();
        double ratio = baseItems.get(position).getRatio();
        CommonPageItem item = baseItems.get(position);
        // Null or empty options give an empty list, which gives an adapter with zero pages.
        ArrayList r = new Gson().fromJson(
                new Gson().toJsonTree(item.getOptions() == null || item.getOptions().isEmpty() ?
                        new ArrayList() :
                        item.getOptions())
                        .getAsJsonArray(), TypeToken.getParameterized(ArrayList.class, SimpleDynamicItem.class).getType());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(r, "r");
        Object o = baseItems.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, "baseItems[position]");
        BannerViewPagerAdapter bannerAdapter = new BannerViewPagerAdapter(r, (CommonPageItem) o, itemClickListener);
        BasketBannerHolder basketHolder = (BasketBannerHolder) holder;
        if (baseItems.get(position).is_header_visible()) {
            // Sets a fixed text direction on the title only in RTL mode.
            if (AppConfig.Companion.isRtl()) {
                basketHolder.titleView.setTextDirection(4);
            }
            basketHolder.titleView.setVisibility(View.VISIBLE);
            TextView textView = basketHolder.titleView;
            Translation<String> header = baseItems.get(position).getHeader();
            textView.setText(header != null ? (String) ExtensionKt.getLocaleValueWithDefault(header) : null);
        } else {
            basketHolder.titleView.setVisibility(View.GONE);
        }
        // The pager's width and height come from indices 0 and 1 of Tool.getWidthHeightWithColumn
        // for column * ratio. With 2 columns and a ratio of 0.5, that argument is 1.0.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Tool.getWidthHeightWithColumn(column * ratio, 1)[0], Tool.getWidthHeightWithColumn(column * ratio, 1)[1]);
        basketHolder.viewPager.setLayoutParams(layoutParams);
        basketHolder.viewPager.setAdapter(bannerAdapter);
        basketHolder.indicator.setViewPager2(basketHolder.viewPager);
        WormDotsIndicator wormDotsIndicator = basketHolder.indicator;
        RecyclerView.Adapter adapter = basketHolder.viewPager.getAdapter();
        // The dots show only when there is more than one page. A single page or an empty list
        // hides them.
        wormDotsIndicator.setVisibility((adapter != null ? adapter.getItemCount() : 0) > 1 ? View.VISIBLE : View.GONE);
        Integer autoScrollInterval = AppConfig.Companion.getAutoScrollInterval();
        // Auto-scroll starts only if three things hold: the interval is null or nonzero, the bound
        // position equals the adapter's currentPosition, and no runnable is stored yet. An
        // interval of 0 turns auto-scroll off.
        if ((autoScrollInterval == null || autoScrollInterval != 0) && position == bannerAdapter.getCurrentPosition() && bannerAdapter.getAutoScrollRunnable() == null) {
            bannerAdapter.setAutoScrollRunnable(new AutoScrollTask(basketHolder, bannerAdapter));
            Runnable runnable = bannerAdapter.getAutoScrollRunnable();
            if (runnable != null) {
                Handler handler = bannerAdapter.getHandler();
                if (handler != null) {
                    Integer intervalSeconds = AppConfig.Companion.getAutoScrollInterval();
                    // The interval is in seconds, so 5 becomes a 5000 ms delay. A null interval
                    // gives no delay.
                    handler.postDelayed(runnable, (long) ((intervalSeconds != null ? intervalSeconds.intValue() : 0) * 1000));
                }
            }
            // The touch listener is set only when auto-scroll starts, because its only job is to
            // pause and resume that runnable.
            basketHolder.viewPager.setOnTouchListener((v, event) -> BasketBannerHolder.onBannerTouch(bannerAdapter, v, event));
        }
    }

    public final ViewPager2 getViewPager() {
        return this.viewPager;
    }

}
