package com.velvania.shopper.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image button that says what it does: its word (its content description) drawn over its image, which stretches to
 * the word's size. For the buttons whose stand-in image, a plain shape, says nothing by itself; hidden, it hides its word.
 */
public class WordImageView extends AppCompatImageView {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 14sp text, so it follows the user's font scale. Padding is 8dp, which is 16 px at
        // density 2.
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        padding = (int) (8 * getResources().getDisplayMetrics().density);
        // FIT_XY stretches the image to whatever size the word measures to.
        setScaleType(ScaleType.FIT_XY);
    }

    private String word() {
        // With no content description the word is empty, and the view measures to padding only.
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // A 60 px word at density 2 gives 60 + 2·16 = 92 px. Height is the text height plus one
        // padding. resolveSize lets an exact or smaller bound override both.
        int width = (int) Math.ceil(paint.measureText(word())) + 2 * padding;
        int height = (int) Math.ceil(metrics.descent - metrics.ascent) + padding;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // white over a shape the code tints, dark grey over the plain light ones
        paint.setColor(getColorFilter() != null ? Color.WHITE : 0xFF424242);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Centres the text vertically, since ascent is negative. With h=50, ascent=-26 and
        // descent=7, the baseline is at 34.5.
        canvas.drawText(word(), getWidth() / 2f, (getHeight() - metrics.ascent - metrics.descent) / 2f, paint);
    }
}
