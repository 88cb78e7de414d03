/*
 * Moves the showcase pager forward one page on each run, wrapping from the last page back to the
 * first. It then reposts itself on ShowcaseFragment's handler, so it keeps running until it is
 * removed from that handler.
 */
package com.velvania.shopper.app_modules.showcase

import com.velvania.shopper.AppConfig

/**
 * Viewpager tasarimlarinda bulunan otomatik scroll islemini gerceklestiren runnable nesnesi
 */
internal class PagerAutoScroller(private val holder: ShowcaseBaseAdapter.ViewPagerViewHolder) : Runnable {

    override fun run() {

        var currentPage = holder.viewPager.currentItem
        val lastPage = (holder.viewPager.adapter?.itemCount ?: 0) - 1

        currentPage = if (currentPage == lastPage) 0 else currentPage + 1

        holder.viewPager.setCurrentItem(currentPage)

        // The delay is the configured seconds times 1000: 5 gives 5000 ms, and a null setting
        // gives 0. If no handler is returned, the loop stops.
        ShowcaseFragment.getHandler()?.postDelayed(
            this, ((AppConfig.getPagerAutoScrollSeconds() ?: 0) * 1000).toLong())

    }
}
