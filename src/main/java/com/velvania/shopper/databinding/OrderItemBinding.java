/*
 * Abstract binding for an order item layout. It holds twelve views as final public fields, plus a
 * protected OrderItem that subclasses bind from. The views are assigned once in the constructor.
 * The item arrives later through setOrderItem, which this class leaves to its subclass.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velvania.shopper.model.OrderItem;

public  abstract class OrderItemBinding extends ViewDataBinding {

    /**
     * Nothing here assigns it, so it stays null until a subclass's setOrderItem stores a value;
     * binding code must allow for null.
     */
    protected OrderItem mOrderItem;
    public final LinearLayout containerLayout;
    public final ConstraintLayout constraintContainer;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final TextView fourthLabel;
    public final LinearLayout detailLayout;
    public final TextView detailFirstText;
    public final TextView detailSecondText;
    public final TextView detailThirdText;

    protected OrderItemBinding(Object _bindingComponent, View root, int localFieldCount, LinearLayout containerLayout, ConstraintLayout constraintContainer, ImageView firstImage, ImageView secondImage, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel, LinearLayout detailLayout, TextView detailFirstText, TextView detailSecondText, TextView detailThirdText) {
        super(_bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.constraintContainer = constraintContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.detailLayout = detailLayout;
        this.detailFirstText = detailFirstText;
        this.detailSecondText = detailSecondText;
        this.detailThirdText = detailThirdText;
    }
    /**
     * The parameter has the same name as its type, so inside an implementation the name OrderItem
     * in an expression means this parameter, not the class.
     */
    public abstract void setOrderItem(OrderItem OrderItem);
}
