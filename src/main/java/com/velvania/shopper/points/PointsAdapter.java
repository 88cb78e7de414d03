/*
 * Shows point entries in a RecyclerView, one data-bound item_points row each. The adapter keeps
 * the list it is given, not a copy. Each bind sets the model on the binding and tints the badge.
 * It then picks the icon, caption and visibilities from the entry's type string. A tap on the
 * label reports that entry's order id to the listener.
 */
package com.velvania.shopper.points;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.velvania.shopper.databinding.PointsBinding;
import com.velvania.shopper.model.data.PointsModel;
import com.velvania.storeexpress.R;

import java.util.ArrayList;

public final class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.PointsViewHolder> {
  private final String tag = PointsAdapter.class.getSimpleName();

  private final ArrayList<PointsModel> pointsItems;
  private final OnPointClickListener listener;

  public PointsAdapter(ArrayList<PointsModel> pointsItem, OnPointClickListener listener) {
    pointsItems = pointsItem;
    this.listener = listener;
  }

  public int getItemCount() { return pointsItems.size(); }

  /**
   * A null type returns after only the model, click listener and tint are set. A type matching no
   * case leaves the switch with those same settings.
   */
  public void onBindViewHolder(PointsViewHolder holder, int position) {
    holder.getBinding().setPoints(pointsItems.get(position));
    // The lambda reads the list again at the bound position when tapped, so it reports the order
    // id of whatever entry sits at that index at tap time.
    holder.getBinding().labelText.setOnClickListener(view -> {
      listener.onOrderClick(pointsItems.get(position).getOrderId());
    });
    // The tint is applied on every bind before the type check, so every row gets it, including
    // rows with a null or unmatched type.
    holder.getBinding().badge.setColorFilter(holder.itemView.getResources().getColor(R.color.app_main_color));
    String type = pointsItems.get(position).getType();
    if (type == null) {
      return;
    }
    // Only "SiparisPuani" shows titleText and labelText. The other four cases hide both, so their
    // rows have no tappable label.
    switch (type) {
      case "SiparisPuani": {
        holder.getBinding().badge.setImageResource(R.drawable.ic_point_basket);
        holder.getBinding().pointsText.setText(holder.itemView.getResources().getString(R.string.order_score));
        holder.getBinding().titleText.setVisibility(View.VISIBLE);
        holder.getBinding().labelText.setVisibility(View.VISIBLE);
        break;
      }
      case "YorumPuani": {
        holder.getBinding().badge.setImageResource(R.drawable.ic_point_comment);
        holder.getBinding().pointsText.setText(holder.itemView.getResources().getString(R.string.comment_score));
        holder.getBinding().titleText.setVisibility(View.GONE);
        holder.getBinding().labelText.setVisibility(View.GONE);
        break;
      }
      case "UyePuani": {
        holder.getBinding().badge.setImageResource(R.drawable.ic_point_add_person);
        holder.getBinding().pointsText.setText(holder.itemView.getResources().getString(R.string.member_score));
        holder.getBinding().titleText.setVisibility(View.GONE);
        holder.getBinding().labelText.setVisibility(View.GONE);
        break;
      }
      case "TavsiyePuani": {
        holder.getBinding().badge.setImageResource(R.drawable.ic_point_like);
        holder.getBinding().pointsText.setText(holder.itemView.getResources().getString(R.string.referral_score));
        holder.getBinding().titleText.setVisibility(View.GONE);
        holder.getBinding().labelText.setVisibility(View.GONE);
        break;
      }
      case "YorumYapPuanKazan": {
        holder.getBinding().badge.setImageResource(R.drawable.ic_point_add_comment);
        holder.getBinding().pointsText.setText(holder.itemView.getResources().getString(R.string.comment_earn_points));
        holder.getBinding().titleText.setVisibility(View.GONE);
        holder.getBinding().labelText.setVisibility(View.GONE);
        break;
      }
    }
  }

  public PointsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToParent is false because RecyclerView adds the row itself. The holder keeps the
    // binding so onBindViewHolder reaches the views directly.
    PointsBinding view = (PointsBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_points, parent, false);
    return new PointsViewHolder(view);
  }

  public static final class PointsViewHolder extends RecyclerView.ViewHolder {
    private final PointsBinding binding;

    public PointsViewHolder(PointsBinding view) {
      super(view.getRoot());
      binding = view;
    }

    public final PointsBinding getBinding() { return binding; }
  }

  /**
   * Implemented by the host to react to label taps. The order id is passed as a boxed Integer
   * straight from the model, and it is not unboxed here.
   */
  public static interface OnPointClickListener {

    void onOrderClick(Integer orderId);
  }
}
