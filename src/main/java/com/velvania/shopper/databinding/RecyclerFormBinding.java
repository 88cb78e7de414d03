/*
 * Holds typed references to a form screen built around a RecyclerView inside a NestedScrollView.
 * It also has a title, a general-note EditText, a continue MaterialButton, a progress-bar
 * container and a loading image. No bindable variable is declared, and the final fields are fixed
 * by the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final EditText generalNote;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Each view argument is stored in the field of the same name, so the order must match what
   * subclasses pass.
   */
  protected RecyclerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton continueButton, EditText generalNote, ImageView loadingImage,
      RelativeLayout progressBarContainer, RecyclerView recyclerView, NestedScrollView scrollView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.generalNote = generalNote;
    this.loadingImage = loadingImage;
    this.progressBarContainer = progressBarContainer;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }
}
