/*
 * Abstract binding that exposes a card, an icon, a title and a RecyclerView from its layout as
 * final fields set once in the constructor; it binds no data itself.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public  abstract class CardRecyclerBinding extends ViewDataBinding {

    public final CardView cardView;
    public final ImageView iconView;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    /**
     * Subclasses pass in the views they looked up; none is checked for null here.
     */
    protected CardRecyclerBinding(Object _bindingComponent, View root, int localFieldCount, CardView cardView, ImageView iconView, TextView titleView, RecyclerView recyclerView) {
        super(_bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
