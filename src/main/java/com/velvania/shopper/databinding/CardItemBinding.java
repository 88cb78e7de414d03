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
  public final CardView cardView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar loadingView;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView,
      TextView subtitleText,
      MaterialButton actionButton,
      ProgressBar loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
    this.loadingView = loadingView;
  }
}
