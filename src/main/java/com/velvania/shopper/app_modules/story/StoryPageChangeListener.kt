package com.velvania.shopper.app_modules.story

import androidx.viewpager.widget.ViewPager

/** Page listener of the stories pager that reports when a page change has settled ([onPageScrollEnd]). */
open class StoryPageChangeListener : ViewPager.OnPageChangeListener {

    private var pageChanged = false

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        pageChanged = true
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE && pageChanged) {
            pageChanged = false
            onPageScrollEnd()
        }
    }

    open fun onPageScrollEnd() {}
}
