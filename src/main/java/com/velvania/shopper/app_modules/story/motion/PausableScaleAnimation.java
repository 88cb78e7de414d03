/*
 * A ScaleAnimation that can freeze partway through. While it is paused, each frame moves the start
 * time forward so that the elapsed time stays at the value captured on the first paused frame.
 * resume only stops this shifting, so the animation carries on from where it froze.
 */
package com.velvania.shopper.app_modules.story.motion;

import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import kotlin.jvm.internal.Intrinsics;

public final class PausableScaleAnimation extends ScaleAnimation {
    private boolean paused;
    private long pauseOffset;

    public PausableScaleAnimation(float fromX, float toX, float fromY, float toY,
                                  int pivotXType, float pivotXValue,
                                  int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    public final void pause() {
        if (paused) return;
        // Zero marks the offset as not yet captured, and the next getTransformation records it.
        pauseOffset = 0L;
        paused = true;
    }

    public final void resume() {
        paused = false;
    }

    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        Intrinsics.checkNotNullParameter(outTransformation, "outTransformation");
        // Example: the animation starts at 1000 and the first paused frame comes at 1600, storing
        // 600. At 2000 the start becomes 1400, so the elapsed time is still 600.
        if (paused && pauseOffset == 0L) pauseOffset = currentTime - getStartTime();
        if (paused) setStartTime(currentTime - pauseOffset);
        return super.getTransformation(currentTime, outTransformation, scale);
    }
}
