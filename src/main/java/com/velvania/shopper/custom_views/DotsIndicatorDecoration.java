/*
 * Draws a row of page dots over a horizontal RecyclerView. It draws one inactive dot per adapter
 * item, centred horizontally near the bottom edge, then an active dot that slides between
 * positions as the first visible item scrolls. In RTL the dots are laid out leftward from a start
 * point, and otherwise rightward. This applies to both the row and the active dot. All sizes are
 * scaled by density, and a single Paint is shared and recoloured before each pass.
 */
package com.velvania.shopper.custom_views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DotsIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Density of the system display metrics, read once when the class is loaded.
     */
    private static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * This is 36 dp, and the dots' centre line sits half of it, 18 dp, above the bottom edge.
     */
    private final int bottomOffset = (int) (density * 36);
    private final float strokeWidth = density * 4;
    private final float dotDiameter = density * 4;
    private final float dotGap = density * 8;
    private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private final Paint paint = new Paint();
    public int activeColor = Color.parseColor("#5A5A5A");
    public int inactiveColor = Color.parseColor("#FFC7C7C7");
    int layoutDirection;

    public DotsIndicatorDecoration(int layoutDirection) {
        paint.setStrokeWidth(strokeWidth);
        // With STROKE style, a 4 dp stroke on a 2 dp radius circle reaches from the centre out to
        // 4 dp, so each dot appears as a filled 8 dp disc.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.layoutDirection = layoutDirection;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDrawOver(c, parent, state);
        // Sets the list's own layout direction on every draw so that it matches the direction used
        // to place the dots.
        parent.setLayoutDirection(layoutDirection);


        int itemCount = parent.getAdapter().getItemCount();
        float totalLength = dotDiameter * itemCount;
        // The max keeps the gap total at zero when the adapter is empty.
        float paddingBetweenItems = Math.max(0, itemCount - 1) * dotGap;
        float indicatorTotalWidth = totalLength + paddingBetweenItems;
        // The start is the centre of the first dot. Example: 5 items at density 2 give 8 px dots
        // and 16 px gaps, for a total of 40+64=104. On a 1080 px list, the LTR start is 488 and
        // the RTL start is 592, with the row extending leftward from there.
        float indicatorStartX = layoutDirection == RecyclerView.LAYOUT_DIRECTION_RTL ? (parent.getWidth() + indicatorTotalWidth) / 2f : (parent.getWidth() - indicatorTotalWidth) / 2f;
        float indicatorPosY = parent.getHeight() - bottomOffset / 2f;
        drawInactiveDots(c, indicatorStartX, indicatorPosY, itemCount, layoutDirection);

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The first visible item counts as the active page.
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        View activeChild = layoutManager.findViewByPosition(activePosition);
        if (activeChild == null) {
            return;
        }


        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // The share of the active child scrolled past the left edge. A left of -270 on a width of
        // 1080 gives 0.25.
        float progress = -left / (float) width;
        int newPosition = activePosition;

        // Eases the motion so the active dot speeds up and slows down between positions.
        float interpolatedProgress = interpolator.getInterpolation(progress);


        drawActiveDot(c, indicatorStartX, indicatorPosY, newPosition, interpolatedProgress, layoutDirection);
    }

    private void drawActiveDot(Canvas c, float indicatorStartX, float indicatorPosY, int currentPosition, float progress, int direction) {

        paint.setColor(activeColor);
        float x = computeDotCenter(indicatorStartX, dotDiameter + dotGap, currentPosition, direction);
        float bonusX = 0;
        if (progress == 0f) {
            c.drawCircle(x, indicatorPosY, dotDiameter / 2F, paint);
        } else {

            // Moves the dot toward the next position by the eased fraction of one dot pitch. With
            // a 24 px pitch and a progress of 0.5, it shifts 12 px.
            bonusX = dotDiameter * progress + dotGap * progress;
            if (direction == RecyclerView.LAYOUT_DIRECTION_RTL) {
                c.drawCircle(x - bonusX, indicatorPosY, dotDiameter / 2F, paint);
            } else {
                c.drawCircle(x + bonusX, indicatorPosY, dotDiameter / 2F, paint);
            }
        }
    }

    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount, int direction) {

        paint.setColor(inactiveColor);
        float gap = dotDiameter + dotGap;
        for (int i = 0; i < itemCount; i++) {
            // The centre advances one pitch per dot, leftward in RTL and rightward otherwise.
            float dotCenterXFinal = indicatorStartX;
            c.drawCircle(dotCenterXFinal, indicatorPosY, dotDiameter / 2F, paint);


            if (direction == RecyclerView.LAYOUT_DIRECTION_RTL) {
                indicatorStartX -= gap;
            } else {
                indicatorStartX += gap;
            }
        }
    }

    /**
     * Mirrors the stepping in drawInactiveDots so that the active dot lands exactly on the
     * inactive dot at currentPosition.
     */
    private float computeDotCenter(float indicatorStartX, float gap, int currentPosition, int direction) {
        if (direction == RecyclerView.LAYOUT_DIRECTION_RTL) {
            return indicatorStartX - currentPosition * gap;
        } else {
            return indicatorStartX + currentPosition * gap;
        }
    }
}
