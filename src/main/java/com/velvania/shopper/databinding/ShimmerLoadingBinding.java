/*
 * Holds typed references to a loading screen under a root FrameLayout. It has a ShimmerFrameLayout
 * placeholder, a ScrollView with a linear container, a progress-bar layout, a message text, and
 * retry and action buttons. No bindable variable is declared, and each field is set once by the
 * constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLinear;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  /**
   * The view arguments must arrive in this order, since each is stored directly in the matching
   * final field. ViewDataBinding receives the first three arguments.
   */
  protected ShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLinear, FrameLayout rootFrame, Button retryButton, TextView messageText,
      RelativeLayout progressBarLayout, MaterialButton actionButton, ScrollView scrollView,
      ShimmerFrameLayout shimmerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLinear = containerLinear;
    this.rootFrame = rootFrame;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.progressBarLayout = progressBarLayout;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.shimmerView = shimmerView;
  }
}
