/*
 * Plays one showcase story. Each item is shown as an image or a cached video while its bar grows
 * for five seconds, and when the bar ends the story moves to the next item. The story is looked up
 * again by the position argument on every read of storyItems, so an out-of-range position gives an
 * empty story. current, animation and player hold the playback state: showItem replaces all three,
 * onPause drops the animation and the player, and onResume restarts the current item. Moving past
 * the last or first item hands control to the activity through StoryNavigator.
 */
package com.velvania.shopper.app_modules.story

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.showcase.ShowcaseFragment
import com.velvania.shopper.app_modules.story.motion.PausableScaleAnimation
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.model.StoryItem
import com.velvania.storeexpress.R

/** One story (a showcase balloon of type "story"): its items one after another, each with a progress bar. */
class StoryDisplayFragment : Fragment() {

    /**
     * Read again on each access from ShowcaseFragment's list; a missing story or null story_items
     * gives an empty list.
     */
    private val storyItems: List<StoryItem>
        get() = ShowcaseFragment.getStoryItems().getOrNull(requireArguments().getInt("position"))?.story_items ?: emptyList()

    private var current = 0
    private var holding = false
    private var holdStartTime = 0L
    private var animation: PausableScaleAnimation? = null
    private var player: SimpleExoPlayer? = null
    private lateinit var progressBars: List<View>

    companion object {
        // Each item runs 5000 ms before advancing; HOLD_THRESHOLD is only exposed through
        // getHoldThreshold.
        private const val ITEM_DURATION = 5000L
        private const val HOLD_THRESHOLD = 500L

        fun newInstance(position: Int) = StoryDisplayFragment().apply { arguments = Bundle().apply { putInt("position", position) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_story_display, container, false)
        val progressContainer = view.findViewById<LinearLayout>(R.id.progress_container)!!
        // Builds one equally weighted track per item, each holding a full-size bar that stays
        // invisible until its item is reached; progressBars[i] is the bar for item i.
        progressBars = storyItems.map {
            val track = FrameLayout(inflater.context)
            track.setBackgroundColor(0x66FFFFFF)
            track.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f).apply { setMargins(4, 0, 4, 0) }
            val bar = View(inflater.context)
            bar.setBackgroundColor(0xFFFFFFFF.toInt())
            bar.visibility = View.INVISIBLE
            track.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            progressContainer.addView(track)
            bar
        }
        // Both tap areas share one listener, which is given this fragment and its activity.
        val touchListener = DisplayTouchListener(this, requireActivity())
        view.findViewById<View>(R.id.next)!!.setOnTouchListener(touchListener)
        view.findViewById<View>(R.id.previous)!!.setOnTouchListener(touchListener)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Restarts the current item from its beginning, so a page that is shown again replays that
        // item instead of continuing it.
        resetProgress()
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed first because cancel can report the animation's end, which would
        // otherwise call goToNext on a paused page.
        animation?.setAnimationListener(null)
        animation?.cancel()
        animation = null
        // The player is released here; showItem builds a new one on resume.
        player?.release()
        player = null
    }

    /** Shows item [index]: its image or video, the bars before it full and its own bar running. */
    private fun showItem(index: Int) {
        // Does nothing before the view exists or for an index outside the story.
        val root = view ?: return
        val item = storyItems.getOrNull(index) ?: return
        current = index
        val imageView = root.findViewById<ImageView>(R.id.story_image)!!
        val videoView = root.findViewById<SurfaceView>(R.id.story_video)!!
        // The previous item's player is released so that only one player runs at a time.
        player?.release()
        player = null
        if (item.isVideo() == true) {
            imageView.visibility = View.GONE
            videoView.visibility = View.VISIBLE
            // Video is read through the application's video cache, with the default data source
            // used for anything not cached.
            val dataSource = CacheDataSource.Factory().setCache(VelvaniaApplication.videoCache)
                .setUpstreamDataSourceFactory(DefaultDataSourceFactory(root.context))
            player = SimpleExoPlayer.Builder(root.context).setMediaSourceFactory(DefaultMediaSourceFactory(dataSource)).build().apply {
                setVideoSurfaceView(videoView)
                setMediaItem(MediaItem.fromUri(Uri.parse(item.image)))
                prepare()
                play()
            }
        } else {
            videoView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(item.image).into(imageView)
        }
        // Bars before the index show as full and the rest are hidden; for example, index 2 of 4
        // shows bars 0 and 1 and hides bars 2 and 3 until bar 2 starts below.
        progressBars.forEachIndexed { i, bar ->
            bar.clearAnimation()
            bar.visibility = if (i < index) View.VISIBLE else View.INVISIBLE
        }
        // The old animation's listener is dropped so that the replaced animation cannot advance
        // the story.
        animation?.setAnimationListener(null)
        // Scales the width from 0 to 1 with the pivot at the left edge, so the bar fills from left
        // to right; its end calls goToNext.
        animation = PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f).apply {
            duration = ITEM_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    goToNext()
                }
            })
        }
        progressBars[index].visibility = View.VISIBLE
        progressBars[index].startAnimation(animation)
    }

    /** Starts the current item's progress unless it is already running. */
    fun startProgress() {
        // animation is null after onPause or before any item has started; an item that is already
        // running is left as it is.
        if (animation == null) showItem(current)
    }

    /** Shows the current item again from its start. */
    fun resetProgress() = showItem(current)

    fun goToNext() {
        // For example, with 3 items, item 1 goes on to item 2, and item 2 asks the activity for
        // the next page; an activity that is not a StoryNavigator is not told.
        if (current + 1 < storyItems.size) showItem(current + 1) else (activity as? StoryNavigator)?.onNextPage()
    }

    fun goToPrevious() {
        // From the first item, the activity is asked for the previous page instead.
        if (current > 0) showItem(current - 1) else (activity as? StoryNavigator)?.onPreviousPage()
    }

    fun pauseStory() {
        // holding stays true after resumeStory; only setHolding changes it back.
        holding = true
        animation?.pause()
        player?.pause()
    }

    fun resumeStory() {
        animation?.resume()
        player?.play()
    }

    /** Opens what the current item links to: a product's page, or a category's product list on the home screen. */
    fun openDetails() {
        val item = storyItems.getOrNull(current) ?: return
        val context = context ?: return
        // A product opens its detail page if newIntent returns an intent. A category posts the
        // gallery fragment on the event bus and closes the activity. Any other type does nothing.
        when (item.type) {
            "product" -> ProductDetailActivity.newIntent(context, item.type_id ?: "", AddressSession.homePage())?.let { startActivity(it) }
            "category" -> {
                EventBus.post(EventMessage(ProductGalleryFragment.newInstance("category", item.type_id, item.name, "", AddressSession.homePage(), null)))
                activity?.finish()
            }
        }
    }

    fun isHolding() = holding

    fun setHolding(value: Boolean) {
        holding = value
    }

    fun getHoldStartTime() = holdStartTime

    fun setHoldStartTime(value: Long) {
        holdStartTime = value
    }

    fun getHoldThreshold() = HOLD_THRESHOLD
}
