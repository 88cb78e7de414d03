/*
 * Abstract binding for a toolbar screen. It holds a Toolbar with a back button, title text and
 * right-hand text, plus a progress-bar RelativeLayout and a FrameLayout content area.
 * LoadingToolbarBinding in this document extends it and supplies these views from its layout.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;

public abstract class BaseToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView toolbarText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * LoadingToolbarBinding passes bindings[1] through bindings[6] here in this order, so reordering
   * the parameters changes which view lands in which field.
   */
  protected BaseToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar,
      MaterialButton backButton,
      TextView toolbarText,
      TextView rightText,
      RelativeLayout progressBarLayout,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.backButton = backButton;
    this.toolbarText = toolbarText;
    this.rightText = rightText;
    this.progressBarLayout = progressBarLayout;
    this.contentLayout = contentLayout;
  }
}
