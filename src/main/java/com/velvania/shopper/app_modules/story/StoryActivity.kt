/*
 * Shows the story list from ShowcaseFragment in a pager of StoryDisplayFragment pages, starting at
 * the position passed in the intent. Before the adapter is built, it asks Glide to preload every
 * image and caches the first 512000 bytes of every video on background coroutines. As the
 * StoryNavigator, it moves between pages by animating a fake drag across one page width, and it
 * finishes once the last page is passed. clickedPosition is kept in step with the selected page,
 * so storyFragment always resolves the fragment currently on screen.
 */
package com.velvania.shopper.app_modules.story

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray

import androidx.appcompat.app.AppCompatActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.util.Util

import com.velvania.shopper.AppConfig
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.ViewIds
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.app_modules.story.customview.FixedViewPager
import com.velvania.shopper.app_modules.story.customview.StoryPagerAdapter
import com.velvania.shopper.app_modules.story.motion.CubePageTransformer
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.util.LocaleHelper
import com.velvania.storeexpress.R

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StoryActivity : AppCompatActivity(), StoryNavigator {
    private lateinit var pagerAdapter: StoryPagerAdapter
    /**
     * Starts as the index from the intent, then follows onPageSelected.
     */
    private var clickedPosition: Int = 0
    /**
     * Holds the previous animator value, so each frame drags only by the difference. It is 0 when
     * no scroll is running.
     */
    private var lastAnimatedValue = 0

    /**
     * Looked up again on each access, so it follows clickedPosition after a page change.
     */
    private val storyFragment: StoryDisplayFragment
        get() = pagerAdapter.getFragment(
            findViewById<FixedViewPager>(ViewIds.viewPager)!!,
            clickedPosition
        ) as StoryDisplayFragment

    /**
     * Does nothing while a scroll is running or if the pager refuses to begin a fake drag.
     * reverse=true drags by negative amounts, and onNextPage uses that to go forward.
     */
    private fun animatePageScroll(reverse: Boolean) {
        if (lastAnimatedValue == 0) {
            if (findViewById<FixedViewPager>(ViewIds.viewPager)!!.beginFakeDrag()) {
                val animator = ValueAnimator.ofInt(
                    0,
                    findViewById<FixedViewPager>(ViewIds.viewPager)!!.width
                )
                animator.duration = 400
                animator.interpolator = FastOutSlowInInterpolator()
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {}
                    // Cancel and end both release the listeners, close any open fake drag and
                    // clear lastAnimatedValue, so the next call is accepted.
                    override fun onAnimationCancel(animation: Animator) {
                        animator.removeAllUpdateListeners()
                        if (findViewById<FixedViewPager>(ViewIds.viewPager)!!.isFakeDragging) {
                            findViewById<FixedViewPager>(ViewIds.viewPager)!!.endFakeDrag()
                        }
                        lastAnimatedValue = 0
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator.removeAllUpdateListeners()
                        if (findViewById<FixedViewPager>(ViewIds.viewPager)!!.isFakeDragging) {
                            findViewById<FixedViewPager>(ViewIds.viewPager)!!.endFakeDrag()
                        }
                        lastAnimatedValue = 0
                    }

                    override fun onAnimationStart(p0: Animator) {}
                })
                animator.addUpdateListener {
                    // Frames that arrive after the drag has ended are ignored.
                    if (!findViewById<FixedViewPager>(ViewIds.viewPager)!!.isFakeDragging) {
                        return@addUpdateListener
                    }
                    val currentProcess = it.animatedValue as Int
                    // With values 0, 120, 300 and reverse=true, the drags are -120 and then -180,
                    // which add up to the full width.
                    val dragProcess = (currentProcess - lastAnimatedValue) * (if (reverse) -1 else 1)
                    lastAnimatedValue = currentProcess
                    findViewById<FixedViewPager>(ViewIds.viewPager)!!.fakeDragBy(dragProcess.toFloat())
                }
                animator.start()
            }
        }
    }

    private fun readClickedPosition() {
        val bundle = intent.extras
        if (bundle != null) {
            // Without extras, position 0 is kept.
            clickedPosition = bundle.getInt("CLICKED_POSITION")
        }
    }

    @SuppressLint("CheckResult")
    private fun preloadImages(urls: List<String>) {
        for (url in urls) {
            Glide.with(this).load(url).preload()
        }
    }
    @SuppressLint("CheckResult")
    private fun preloadMedia(storyItems: List<IndexItem.OptionsBean>) {
        val images = mutableListOf<String>()
        val videos = mutableListOf<String>()
        for (storyItem in storyItems) {
            for (item in storyItem.story_items) {
                // Items without a URL are skipped. Only an explicit true from isVideo() counts as
                // a video, so null goes to the images.
                val url = item.image ?: continue
                if (item.isVideo() == true) {
                    videos.add(url)
                } else {
                    images.add(url)
                }
            }
        }
        preloadVideos(videos)
        preloadImages(images)
    }

    private fun preloadVideos(urls: List<String>) {
        // Each URL gets its own GlobalScope coroutine. Errors are printed and never reach the
        // activity.
        urls.map { url ->
            GlobalScope.launch {
                // Only the first 512000 bytes of each video are cached
                val dataSpec = DataSpec(Uri.parse(url), 0L, 512000L, null)
                val dataSource = DefaultDataSourceFactory(
                    applicationContext,
                    Util.getUserAgent(
                        applicationContext,
                        getString(R.string.app_name)
                    )
                ).createDataSource()
                val progressListener = CacheUtil.ProgressListener { requestLength, bytesCached, newBytesCached ->
                    val downloadPercentage = bytesCached * 100.0 / requestLength
                    Log.d("preLoadVideos", "downloadPercentage: $downloadPercentage")
                }
                try {
                    CacheUtil.cache(
                        dataSpec,
                        VelvaniaApplication.videoCache,
                        CacheUtil.DEFAULT_CACHE_KEY_FACTORY,
                        dataSource,
                        progressListener,
                        null
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Must run after readClickedPosition, because currentItem is taken from clickedPosition.
     */
    private fun setupPager() {
        val storyItems = ShowcaseFragment.getStoryItems()
        preloadMedia(storyItems)
        pagerAdapter = StoryPagerAdapter(
            supportFragmentManager,
            ShowcaseFragment.getStoryItems()
        )
        findViewById<FixedViewPager>(ViewIds.viewPager)!!.adapter = pagerAdapter
        findViewById<FixedViewPager>(ViewIds.viewPager)!!.currentItem = clickedPosition
        // The true argument reverses the drawing order of pages for the cube effect.
        findViewById<FixedViewPager>(ViewIds.viewPager)!!.setPageTransformer(true, CubePageTransformer(20))
        findViewById<FixedViewPager>(ViewIds.viewPager)!!.addOnPageChangeListener(object :
            StoryPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                clickedPosition = position
            }

            // Restarts progress on the fragment at the newly selected position.
            override fun onPageScrollEnd() {
                storyFragment.resetProgress()
            }
        })
    }

    override fun onNextPage() {
        // With 5 stories and current item 4, nextItem is 5, which is not below the count, so the
        // activity finishes. A null adapter counts as 0 and also finishes.
        val nextItem = findViewById<FixedViewPager>(ViewIds.viewPager)!!.currentItem + 1
        if (nextItem < (findViewById<FixedViewPager>(ViewIds.viewPager)!!.adapter?.count ?: 0)) {
            try {
                // Errors from the scroll animation are swallowed, so a failed page turn leaves the
                // current page in place.
                animatePageScroll(true)
            } catch (e: Exception) { }
        } else {
            finish()
        }
    }

    override fun onPreviousPage() {
        // On the first page, a request for the previous page does nothing.
        if (findViewById<FixedViewPager>(ViewIds.viewPager)!!.currentItem > 0) {
            try {
                animatePageScroll(false)
            } catch (e: Exception) { }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the incoming context in the language from AppConfig. A null context is passed
        // through as null.
        super.attachBaseContext(newBase?.let {
            LocaleHelper.onAttach(
                it,
                AppConfig.getLanguage()
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the locale again before the layout is inflated, so the views use the configured
        // language.
        LocaleHelper.setLocale(this, AppConfig.getLanguage())
        setContentView(R.layout.activity_story)
        readClickedPosition()
        setupPager()
    }

    companion object {
        val positionCache = SparseIntArray()
    }
}
