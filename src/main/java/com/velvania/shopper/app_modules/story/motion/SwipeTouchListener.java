/*
 * Turns raw touches on a view into tap, vertical-swipe and long-press callbacks. onTouch records
 * the time and position of each down event and, on the matching up event, decides a tap by elapsed
 * time and travel. Every event is then passed to a GestureDetector, whose inner listener reports
 * long presses and vertical flings. onPreTouch runs first on each event, and its result is
 * discarded.
 */
package com.velvania.shopper.app_modules.story.motion;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SwipeTouchListener implements View.OnTouchListener {
    public static final Companion companion = new Companion(null);

    private final GestureDetector gestureDetector;

    /**
     * State from the last ACTION_DOWN, read by isTap on the following ACTION_UP.
     */
    private long downTime;
    private float downX;
    private float downY;

    public SwipeTouchListener(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener());
    }

    /**
     * Called at the start of every onTouch. Its return value is ignored there, so it cannot stop
     * the rest of the handling.
     */
    public boolean onPreTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        return false;
    }

    public void onTap(View view) {
        throw null;
    }

    public void onSwipeUp() {
        throw null;
    }

    public void onSwipeDown() {
        throw null;
    }

    public void onLongPress2() {
        throw null;
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        public SwipeGestureListener() {
        }

        /**
         * Returning true for the down event makes the detector's onTouchEvent, and so onTouch,
         * return true. The view then keeps receiving the gesture, which flings and long presses
         * rely on.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            SwipeTouchListener.this.onLongPress2();
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            Intrinsics.checkNotNullParameter(e1, "e1");
            Intrinsics.checkNotNullParameter(e2, "e2");
            // If a callback throws, the exception is printed and the fling counts as not handled.
            try {
                float diffY = e2.getY() - e1.getY();
                // The vertical travel and the vertical speed must both exceed 100; horizontal
                // motion is ignored. Example: a move from y=500 to y=300 at -800 px/s gives diffY
                // -200 and is reported as a swipe up.
                if (Math.abs(diffY) > 100.0F && Math.abs(velocityY) > 100.0F) {
                    if (diffY > 0) SwipeTouchListener.this.onSwipeDown();
                    else SwipeTouchListener.this.onSwipeUp();
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");

        this.onPreTouch(view, event);
        int action = event.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action only goes to the detector.
        if (action != 0) {
            if (action == 1) {
                float upX = event.getX();
                float upY = event.getY();
                // The tap check is separate from the detector, so a quick, short touch can be
                // reported as a tap as well as passed on to the GestureDetector.
                if (this.isTap(this.downX, upX, this.downY, upY)) {
                    this.onTap(view);
                }
            }
        } else {
            this.downTime = this.currentTime();
            this.downX = event.getX();
            this.downY = event.getY();
        }
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * A tap needs under 200 ms since the down event and under 150 px of combined x and y travel.
     * For example, moves of 80 and 60 sum to 140, which is a tap if quick enough.
     */
    private final boolean isTap(float downX, float upX, float downY, float upY) {
        long timeDelta = this.currentTime() - this.downTime;
        float distanceDelta = Math.abs(upX - downX) + Math.abs(upY - downY);
        return (timeDelta < (long) 200) && distanceDelta < (float) 150;
    }

    private final long currentTime() {
        return System.currentTimeMillis();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
