/*
 * Abstract binding that holds a card layout's views: a card, title, subtitle and detail texts, an
 * icon, an action button, a checkbox and a web view. Subclasses locate them and pass them in
 * through the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxWebBinding extends ViewDataBinding {

    public final CardView cardView;

    public final Button actionButton;
    public final TextView subtitleText;
    public final ImageView iconView;
    public final TextView titleText;
    public final WebView webView;
    public final TextView detailText;
    public final MaterialCheckBox checkBox;

    /**
     * Parameter order differs from field order and places several TextViews at separate positions,
     * so subclasses must follow this order exactly; swapping two TextViews compiles but binds the
     * wrong views.
     */
    protected CheckBoxWebBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView titleText, MaterialCheckBox checkBox, Button actionButton, TextView subtitleText, ImageView iconView, TextView detailText, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.detailText = detailText;
        this.webView = webView;

    }
}
