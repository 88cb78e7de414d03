/*
 * An ImageView that sizes itself from its drawable's aspect ratio. When the layout width is not a
 * fixed size and the height is not wrap_content, the width is derived from the height. Otherwise
 * the height is derived from the measured width. Each result is capped by the maximum width or
 * height. Without a drawable of positive intrinsic height, or when the result is not positive,
 * normal ImageView measuring applies, and FIT_XY stretches the image to fill the box.
 */
package com.velvania.shopper.custom_views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AspectRatioImageView extends AppCompatImageView {

    public Map<Integer, View> viewCache;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        viewCache = new LinkedHashMap();
        setScaleType(ScaleType.FIT_XY);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = this.getDrawable();
        if (d != null && d.getIntrinsicHeight() > 0) {
            int w = this.getLayoutParams().width;
            int h = this.getLayoutParams().height;
            // -2 is WRAP_CONTENT. Widths of 0, MATCH_PARENT (-1) or 10000 and above count as not
            // fixed.
            if (h != -2 && (w <= 0 || w >= 10000)) {
                // Width follows the height and the drawable's aspect ratio
                if (w == -2 || (h > 0 && h < 10000)) {
                    if (h <= 0) h = MeasureSpec.getSize(heightMeasureSpec);
                    // Example: for a 400x200 drawable and a height of 300, the width is
                    // 400*300/200 = 600. Integer division truncates.
                    if (h > 0) w = d.getIntrinsicWidth() * h / d.getIntrinsicHeight();
                    int maxW = this.getMaxWidth();
                    if (w > maxW) {
                        w = maxW;
                        h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
                    }
                }
            } else {
                // Height follows the width and the drawable's aspect ratio
                w = MeasureSpec.getSize(widthMeasureSpec);
                // Example: a width of 1080 with a 400x200 drawable gives a height of 540. If the
                // maximum height is 500, h becomes 500 and w becomes 1000.
                if (w > 0) h = d.getIntrinsicHeight() * w / d.getIntrinsicWidth();
                int maxH = this.getMaxHeight();
                if (h > maxH) {
                    h = maxH;
                    w = d.getIntrinsicWidth() * h / d.getIntrinsicHeight();
                }
            }

            // Values that stay negative, such as MATCH_PARENT (-1), fail this test and fall
            // through to the default measurement.
            if (w > 0 && h > 0) {
                this.setMeasuredDimension(w, h);
                return;
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
