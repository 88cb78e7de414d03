/*
 * Abstract binding for a card row that holds an action button, the CardView, a loading ProgressBar
 * and a subtitle text; CardItemBindingImpl fills it from its mapped view array.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class CardItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView subtitleText;

    /**
     * The impl passes bindings[3], [1], [4] and [2] in that order, so the parameter order, not the
     * array order, decides each field.
     */
    protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton actionButton, CardView cardView, ProgressBar loadingView, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.loadingView = loadingView;
        this.subtitleText = subtitleText;
    }
}
