/*
 * Abstract binding that holds references to the views of a card layout: a button, two text views,
 * an icon, a list, a nested two-input form binding and the card itself. Subclasses locate the
 * views and pass them in through the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonCardBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TwoInputFormBinding containerPriceInputBar;
    public final CardView cardView;

    /**
     * Parameters come in a different order from the field declarations. Subclasses must pass views
     * in this constructor order: swapping titleText and subtitleText would still compile but would
     * bind the wrong views.
     */
    protected ButtonCardBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, ImageView iconView, TextView titleText, TwoInputFormBinding containerPriceInputBar, TextView subtitleText, RecyclerView recyclerView, CardView cardView) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.containerPriceInputBar = containerPriceInputBar;
        this.subtitleText = subtitleText;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
    }
}
