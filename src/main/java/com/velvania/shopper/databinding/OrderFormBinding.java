/*
 * Abstract binding shape for an order form with a checkbox, an icon, a note EditText, two Spinners
 * and several text views, plus an OrderDetailItem variable kept in mItem. A concrete subclass
 * passes the views in constructor order and implements setOrderDetail.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OrderFormBinding extends ViewDataBinding {
    public final android.widget.CheckBox agreeCheckBox;
    public final android.widget.ImageView icon;
    public final android.widget.EditText noteEdit;
    public final android.widget.TextView firstText;
    public final android.widget.TextView secondText;
    public final android.widget.LinearLayout actionLayout;
    public final android.widget.TextView thirdText;
    public final android.widget.Spinner quantitySpinner;
    public final android.widget.TextView fourthText;
    public final android.widget.TextView fifthText;
    public final android.widget.Spinner statusSpinner;
    /**
     * Protected so the implementing subclass can store the item here. Nothing in this class sets
     * it, so it starts null.
     */
    protected com.velvania.shopper.model.OrderDetailItem mItem;

    protected OrderFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox agreeCheckBox
        , android.widget.ImageView icon
        , android.widget.EditText noteEdit
        , android.widget.TextView firstText
        , android.widget.TextView secondText
        , android.widget.LinearLayout actionLayout
        , android.widget.TextView thirdText
        , android.widget.Spinner quantitySpinner
        , android.widget.TextView fourthText
        , android.widget.TextView fifthText
        , android.widget.Spinner statusSpinner) {
        // The base class is set up with the observable-slot count first, and then the views are
        // stored as public finals.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.agreeCheckBox = agreeCheckBox;
        this.icon = icon;
        this.noteEdit = noteEdit;
        this.firstText = firstText;
        this.secondText = secondText;
        this.actionLayout = actionLayout;
        this.thirdText = thirdText;
        this.quantitySpinner = quantitySpinner;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.statusSpinner = statusSpinner;
    }

    /**
     * Callers hand the order item in through this method, and the subclass that implements it
     * decides which views the item feeds.
     */
    public abstract void setOrderDetail(com.velvania.shopper.model.OrderDetailItem item);
}
