/*
 * Holds the views of a main navigation layout as public final fields filled by a subclass
 * constructor: a bottom navigation bar, two content frames, a badge, an overlay and a logo. It
 * also keeps a view model reference that subclasses store through setViewModel. The class has no
 * binding logic of its own.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvania.shopper.ShopViewModel;

public abstract class MainNavigationBinding extends ViewDataBinding {
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final FrameLayout cartContainer;

  @NonNull
  public final RelativeLayout navContainer;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * Protected so subclasses can assign the model in setViewModel and read it when they bind.
   */
  protected ShopViewModel mViewModel;

  /**
   * Every view argument is stored as given, so subclasses decide which inflated view backs each
   * field.
   */
  protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNavigation, FrameLayout homeContainer, FrameLayout cartContainer,
      RelativeLayout navContainer, TextView badgeText, ConstraintLayout contentLayout,
      RelativeLayout overlayLayout, ImageView logoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavigation = bottomNavigation;
    this.homeContainer = homeContainer;
    this.cartContainer = cartContainer;
    this.navContainer = navContainer;
    this.badgeText = badgeText;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.logoImage = logoImage;
  }

  /**
   * Implementations decide when the new model is read into the views; the argument may be null.
   */
  public abstract void setViewModel(@Nullable ShopViewModel viewModel);
}
