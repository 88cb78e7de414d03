/*
 * Routes gestures on a story page to its StoryDisplayFragment. Taps on the next or previous view
 * step through items, a long press pauses, a swipe up opens details and a swipe down finishes the
 * activity. Raw down and up events run the hold timer and the progress.
 */
package com.velvania.shopper.app_modules.story

import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.velvania.shopper.AppConfig
import com.velvania.shopper.ViewIds
import com.velvania.shopper.app_modules.story.motion.SwipeTouchListener

class DisplayTouchListener(private val owner: StoryDisplayFragment, activity: FragmentActivity) : SwipeTouchListener(activity) {

    override fun onTap(view: View) {
        if (view == owner.view?.findViewById<View>(ViewIds.next)) {
            if (AppConfig.isRtl()) owner.goToNext() else owner.goToPrevious()
        } else if (view == owner.view?.findViewById<View>(ViewIds.previous)) {
            if (AppConfig.isRtl()) owner.goToPrevious() else owner.goToNext()
        }
    }

    override fun onLongPress2() {
        owner.pauseStory()
    }

    override fun onSwipeUp() {
        owner.openDetails()
    }

    override fun onSwipeDown() {
        owner.activity?.finish()
    }

    /**
     * Runs after the superclass has seen the event. Other actions return false without touching
     * the owner's state.
     */
    override fun onPreTouch(view: View, event: MotionEvent): Boolean {
        super.onPreTouch(view, event)

        var value = false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each down records when the hold began and restarts progress.
                owner.setHoldStartTime(System.currentTimeMillis())
                owner.startProgress()
            }
            // Release handling runs only while the owner reports a hold.
            MotionEvent.ACTION_UP -> if (owner.isHolding()) {
                owner.setHolding(false)
                owner.resumeStory()
                owner.resetProgress()
                // Returns true only when the press lasted longer than the threshold. For example,
                // a start of 1000, a threshold of 500 and a release at 1600 compare 1000 < 1100,
                // so it returns true.
                value = owner.getHoldStartTime() < System.currentTimeMillis() - owner.getHoldThreshold()
            }
        }
        return value
    }
}
