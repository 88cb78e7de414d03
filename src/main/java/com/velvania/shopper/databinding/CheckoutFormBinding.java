/*
 * Abstract base that holds the views of a checkout-form layout as public final fields, for a
 * subclass to fill through the constructor and for callers to reach directly. It passes the
 * binding component, root and local field count on to ViewDataBinding and stores the views without
 * checks.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CheckoutFormBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final TextView headerText;
    public final MaterialButton submitButton;
    public final TextView subtitleText;
    public final LinearLayout formLayout;
    public final EditText inputEditText;
    public final TextView errorLabel;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView discountText;
    public final TextView shippingText;
    public final TextView noteText;
    public final MaterialButton cancelButton;

    /**
     * Views are taken purely by position, and eight of them are TextViews and two are
     * MaterialButtons. A subclass that passes two same-typed views in the wrong order still
     * compiles but wires the fields to the wrong views. Null is stored as given.
     */
    protected CheckoutFormBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            FrameLayout frameContainer,
            TextView headerText,
            MaterialButton submitButton,
            TextView subtitleText,
            LinearLayout formLayout,
            EditText inputEditText,
            TextView errorLabel,
            TextView priceText,
            TextView totalText,
            TextView discountText,
            TextView shippingText,
            TextView noteText,
            MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.headerText = headerText;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.formLayout = formLayout;
        this.inputEditText = inputEditText;
        this.errorLabel = errorLabel;
        this.priceText = priceText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.shippingText = shippingText;
        this.noteText = noteText;
        this.cancelButton = cancelButton;
    }
}
