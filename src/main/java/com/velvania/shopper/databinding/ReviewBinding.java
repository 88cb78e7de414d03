/*
 * Exposes the views of a review entry: header and content LinearLayouts, name, price, rate and
 * date texts, and a WebView body. No variable is bound, so the holder of the binding writes values
 * to the views directly.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  /**
   * The body is a WebView, so it is loaded as web content rather than set with setText.
   */
  @NonNull
  public final WebView contentWeb;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView dateText;

  protected ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, TextView nameText, TextView priceText, TextView rateText,
      TextView dateText, LinearLayout contentLayout, WebView contentWeb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.rateText = rateText;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.contentWeb = contentWeb;
  }
}
