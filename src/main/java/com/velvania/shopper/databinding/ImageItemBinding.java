/*
 * Abstract binding for a search bar: an image search icon, voice and barcode buttons as
 * ImageViews, a label and their LinearLayout container. ListScreenBinding holds one as its
 * searchBar field, built from the included layout_search_bar.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView barcodeSearchButton;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView voiceSearchButton;


  /**
   * The views are stored as given, in parameter order, with no null check.
   */
  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView barcodeSearchButton,
      ImageView imgSearch,
      LinearLayout imageContainer,
      TextView labelText,
      ImageView voiceSearchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeSearchButton = barcodeSearchButton;
    this.imgSearch = imgSearch;
    this.imageContainer = imageContainer;
    this.labelText = labelText;
    this.voiceSearchButton = voiceSearchButton;
  }
}
