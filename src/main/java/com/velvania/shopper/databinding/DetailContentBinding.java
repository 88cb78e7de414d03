/*
 * Abstract binding that holds fourteen views of a detail layout as final public fields: header,
 * label, value and subtitle texts, a LinearLayout, a divider, a status icon, a ConstraintLayout
 * and six numbered detail texts. Everything is assigned once in the constructor and the class
 * binds no data, so code that fills these views works with the fields directly.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public  abstract class DetailContentBinding extends ViewDataBinding {

    public final TextView headerText;
    public final LinearLayout rowLayout;
    public final TextView valueText;
    public final View divider;
    public final TextView labelText;
    public final TextView subtitleText;
    public final ImageView statusIcon;
    public final ConstraintLayout constraintContainer;
    public final TextView firstDetailText;
    public final TextView secondDetailText;
    public final TextView thirdDetailText;
    public final TextView fourthDetailText;
    public final TextView fifthDetailText;
    public final TextView sixthDetailText;

    /**
     * Most arguments are TextViews, so passing two of them in swapped order still compiles but
     * wires the wrong views; subclasses must keep this exact order.
     */
    protected DetailContentBinding(Object _bindingComponent, View root, int localFieldCount, TextView headerText, LinearLayout rowLayout, TextView valueText, View divider, TextView labelText, TextView subtitleText, ImageView statusIcon, ConstraintLayout constraintContainer, TextView firstDetailText, TextView secondDetailText, TextView thirdDetailText, TextView fourthDetailText, TextView fifthDetailText, TextView sixthDetailText) {
        super(_bindingComponent, root, localFieldCount);
        this.headerText = headerText;
        this.rowLayout = rowLayout;
        this.valueText = valueText;
        this.divider = divider;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.statusIcon = statusIcon;
        this.constraintContainer = constraintContainer;
        this.firstDetailText = firstDetailText;
        this.secondDetailText = secondDetailText;
        this.thirdDetailText = thirdDetailText;
        this.fourthDetailText = fourthDetailText;
        this.fifthDetailText = fifthDetailText;
        this.sixthDetailText = sixthDetailText;
    }
}
