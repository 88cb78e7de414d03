/*
 * Gives ViewPager pages a cube-like swing. Each frame the position is clamped to -1..1, every
 * transform the page may still carry from earlier frames is cleared, and the page is then rotated
 * about its left or right edge by up to 90 degrees. The camera distance is the page width times a
 * constructor factor, so the perspective scales with the page size.
 */
package com.velvania.shopper.app_modules.story.motion;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CubePageTransformer implements ViewPager.PageTransformer {

    /**
     * A multiplier on the page width, not a distance in pixels: a width of 1080 and a factor of 20
     * give 21600.
     */
    private final int cameraDistance;

    public CubePageTransformer(int cameraDistance) {
        this.cameraDistance = cameraDistance;
    }

    // Bit 0 of defaultsMask selects the default camera distance of 20
    public CubePageTransformer(int cameraDistance, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 20 : cameraDistance);
    }

    /**
     * Positions more than one page away, such as -2.5, act like -1, so the rotation never goes
     * past 90 degrees.
     */
    private float clampPosition(float position) {
        if (position < -1f) return -1f;
        if (position > 1f) return 1f;
        return position;
    }

    /**
     * Runs before applyRotation on every frame so that no earlier pivot, scale or translation
     * carries over. Pages at exactly -1 or 1 or beyond are made invisible and the others opaque.
     * Every page is disabled here.
     */
    private void resetPage(View view, float position) {
        view.setRotationX(0f);
        view.setRotationY(0f);
        view.setRotation(0f);

        view.setScaleX(1f);
        view.setScaleY(1f);

        view.setPivotX(0f);
        view.setPivotY(0f);
        view.setTranslationY(0f);
        view.setTranslationX(0f);

        boolean out = position <= -1f || position >= 1f;
        view.setAlpha(out ? 0f : 1f);
        view.setEnabled(false);
    }

    private void applyRotation(View view, float position) {
        float w = view.getWidth();

        // Camera distance depends on width
        view.setCameraDistance(w * cameraDistance);

        // Pivot depends on direction
        float pivotX = (position < 0f) ? w : 0f;
        // Example: at position -0.5 on a 1080-wide page, the pivot is x=1080 and the rotation is
        // -45 degrees.
        view.setPivotX(pivotX);
        view.setPivotY(view.getHeight() * 0.5f);

        // -90..0..90
        view.setRotationY(position * 90f);
    }

    @Override
    public void transformPage(View page, float p) {
        // The clamped value feeds both steps, so resetPage's alpha choice and the rotation agree
        // on the same range.
        final float position = clampPosition(p);
        resetPage(page, position);
        applyRotation(page, position);
    }
}
