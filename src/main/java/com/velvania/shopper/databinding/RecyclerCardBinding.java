/*
 * Abstract binding that holds a card's title, icon, action button, subtitle and RecyclerView as
 * final public fields, assigned once in the constructor; it binds no data.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public  abstract class RecyclerCardBinding extends ViewDataBinding {

    public final TextView titleView;
    public final ImageView iconView;
    public final Button actionButton;
    public final TextView subtitleView;
    public final RecyclerView recyclerView;
    public final CardView cardView;

    /**
     * titleView and subtitleView are both TextViews, so passing them in swapped order compiles but
     * binds the wrong views.
     */
    protected RecyclerCardBinding(Object _bindingComponent, View root, int localFieldCount, TextView titleView, ImageView iconView, Button actionButton, TextView subtitleView, RecyclerView recyclerView, CardView cardView) {
        super(_bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
    }
}
