/*
 * A RecyclerView whose vertical flings travel less far. fling scales the vertical velocity to 60
 * percent before passing it on and leaves the horizontal velocity unchanged.
 */
package com.velvania.shopper.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MySlowlyRecyclerview extends RecyclerView {
    public MySlowlyRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean fling(int velocityX, int velocityY) {
        // Example: 5000 px/s becomes 3000. The cast truncates toward zero, so -1001 becomes -600.
        velocityY = (int) (velocityY * 0.6);
        return super.fling(velocityX, velocityY);
    }
}
