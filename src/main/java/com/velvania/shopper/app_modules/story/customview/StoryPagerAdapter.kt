package com.velvania.shopper.app_modules.story.customview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.velvania.shopper.app_modules.story.StoryDisplayFragment
import com.velvania.shopper.model.IndexItem

/** One [StoryDisplayFragment] a story; only the page on screen is resumed (and plays). */
class StoryPagerAdapter(
    fragmentManager: FragmentManager,
    private val items: ArrayList<IndexItem.OptionsBean>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = StoryDisplayFragment.newInstance(position)

    override fun getCount(): Int = items.size

    /** The page's fragment (made if it does not exist yet). */
    fun getFragment(pager: ViewPager, position: Int): Fragment = instantiateItem(pager, position) as Fragment
}
