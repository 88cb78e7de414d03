/*
 * Holds final references to the views of a celebration layout: an action button, an icon, a
 * content container, a Lottie animation view, title, description and footer text views, and a
 * Konfetti confetti view. A concrete subclass finds these views and hands them to the protected
 * constructor, which forwards the binding component, root view and observed-field count to
 * ViewDataBinding before storing each view.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import nl.dionsegijn.konfetti.KonfettiView;

public abstract class CelebrationBinding extends ViewDataBinding {

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final KonfettiView confettiView;

  protected CelebrationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageView iconImage, FrameLayout contentContainer,
      LottieAnimationView animationView, TextView titleText, TextView descriptionText,
      TextView footerText, KonfettiView confettiView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.contentContainer = contentContainer;
    this.animationView = animationView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.confettiView = confettiView;
  }
}
