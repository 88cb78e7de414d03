/*
 * Holds direct references to the eleven views of a points layout, plus a PointsModel variable, so
 * callers reach the views without lookups. A concrete subclass supplies setPoints, which is the
 * route for pushing the model into those views.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.velvania.shopper.model.data.PointsModel;

public abstract class PointsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView ivSiparisPuani;

  @NonNull
  public final LinearLayout llSiparisPuani;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView tvEarnedPoint;

  @NonNull
  public final TextView receivableText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView tvUsedPoint;

  @NonNull
  public final TextView dateText;

  protected PointsModel mPoints;

  /**
   * The view arguments arrive already resolved and are stored unchanged as final fields.
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its table of observed
   * local fields.
   */
  protected PointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge,
      ImageView ivSiparisPuani,
      LinearLayout llSiparisPuani,
      TextView pointsText,
      TextView tvEarnedPoint,
      TextView receivableText,
      TextView labelText,
      TextView titleText,
      TextView footerText,
      TextView tvUsedPoint,
      TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.ivSiparisPuani = ivSiparisPuani;
    this.llSiparisPuani = llSiparisPuani;
    this.pointsText = pointsText;
    this.tvEarnedPoint = tvEarnedPoint;
    this.receivableText = receivableText;
    this.labelText = labelText;
    this.titleText = titleText;
    this.footerText = footerText;
    this.tvUsedPoint = tvUsedPoint;
    this.dateText = dateText;
  }

  public abstract void setPoints(@Nullable PointsModel points);
}
