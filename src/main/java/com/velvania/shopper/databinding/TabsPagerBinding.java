/*
 * Holds references to a tabbed screen: a TabLayout, a ViewPager2 and a FrameLayout named fragment.
 * The constructor stores each once in a final field, and no bindable variable is declared.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragment, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragment = fragment;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
