/*
 * Holds references to a row of four items, each made of a LinearLayout container, an ImageView
 * icon and a TextView label, plus a bindable selectable flag. A subclass passes the twelve found
 * views to the protected constructor, which hands the binding component, root and observed-field
 * count to ViewDataBinding and stores them in item order.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class QuadItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout item1Container;

  @NonNull
  public final ImageView item1Icon;

  @NonNull
  public final TextView item1Text;

  @NonNull
  public final LinearLayout item2Container;

  @NonNull
  public final ImageView item2Icon;

  @NonNull
  public final TextView item2Text;

  @NonNull
  public final LinearLayout item3Container;

  @NonNull
  public final ImageView item3Icon;

  @NonNull
  public final TextView item3Text;

  @NonNull
  public final LinearLayout item4Container;

  @NonNull
  public final ImageView item4Icon;

  @NonNull
  public final TextView item4Text;

  @Bindable
  protected boolean selectable;

  /**
   * Takes the views grouped by item, container then icon then text, for items 1 through 4.
   */
  protected QuadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout item1Container, ImageView item1Icon, TextView item1Text,
      LinearLayout item2Container, ImageView item2Icon, TextView item2Text,
      LinearLayout item3Container, ImageView item3Icon, TextView item3Text,
      LinearLayout item4Container, ImageView item4Icon, TextView item4Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.item1Container = item1Container;
    this.item1Icon = item1Icon;
    this.item1Text = item1Text;
    this.item2Container = item2Container;
    this.item2Icon = item2Icon;
    this.item2Text = item2Text;
    this.item3Container = item3Container;
    this.item3Icon = item3Icon;
    this.item3Text = item3Text;
    this.item4Container = item4Container;
    this.item4Icon = item4Icon;
    this.item4Text = item4Text;
  }

  public abstract void setSelectable(boolean selectable);
}
