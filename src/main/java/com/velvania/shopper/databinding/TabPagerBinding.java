/*
 * Exposes a MaterialButton, a TabLayout and a ViewPager2 from one layout as final fields, set once
 * when a concrete binding calls the protected constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;


  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
   */
  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton,
      TabLayout tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
