/*
 * Advances a banner ViewPager2 by one page per run and then reposts itself on the adapter's
 * Handler, so one instance keeps auto-scrolling until its callbacks are removed.
 * BasketBannerHolder creates it and posts it first, and touch handling removes or reposts it.
 */
package com.velvania.shopper.app_modules.common;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.AppConfig;

public final class AutoScrollTask implements Runnable {
    final BasketBannerHolder holder;
    final BannerViewPagerAdapter bannerAdapter;

    AutoScrollTask(BasketBannerHolder holder, BannerViewPagerAdapter bannerAdapter) {
        this.holder = holder;
        this.bannerAdapter = bannerAdapter;
    }

    @Override
    public void run() {
        int currentItem = holder.getViewPager().getCurrentItem();
        RecyclerView.Adapter adapter = holder.getViewPager().getAdapter();
        int adapterItemCount = adapter != null ? adapter.getItemCount() : 0;
        // The last page wraps to page 0. With 3 pages, page 2 goes to 0 and page 1 goes to 2.
        if (currentItem == adapterItemCount - 1) {
            holder.getViewPager().setCurrentItem(0);
        } else {
            holder.getViewPager().setCurrentItem(currentItem + 1);
        }
        Handler handler = bannerAdapter.getHandler();
        if (handler != null) {
            Integer intervalSeconds = AppConfig.Companion.getAutoScrollInterval();
            // The interval is in seconds, so 4 becomes 4000 ms. A null interval gives no delay.
            handler.postDelayed(this, (long) ((intervalSeconds != null ? intervalSeconds.intValue() : 0) * 1000));
        }
    }
}
