/*
 * Holds final references to fourteen views of a points screen. These are two ConstraintLayouts, an
 * icon, two LinearLayouts, history and rewards RecyclerViews, and TextViews for total, available,
 * pending, used and expired points plus a title and subtitle. A subclass supplies the located
 * views through the protected constructor. The static inflate methods build an instance from the
 * points layout through the library, which chooses the concrete subclass.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvania.storeexpress.R;

public abstract class PointsBinding2 extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout pointsHistoryLayout;
    @NonNull
    public final android.widget.LinearLayout pointsExpiryLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyRecyclerView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rewardsRecyclerView;
    @NonNull
    public final android.widget.TextView totalPointsText;
    @NonNull
    public final android.widget.TextView availablePointsText;
    @NonNull
    public final android.widget.TextView pendingPointsText;
    @NonNull
    public final android.widget.TextView usedPointsText;
    @NonNull
    public final android.widget.TextView expiredPointsText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    /**
     * Views are stored in argument order. The seven TextViews share a type, so a reordered call
     * still compiles and binds the wrong text views.
     */
    protected PointsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout pointsHistoryLayout
        , android.widget.LinearLayout pointsExpiryLayout
        , androidx.recyclerview.widget.RecyclerView historyRecyclerView
        , androidx.recyclerview.widget.RecyclerView rewardsRecyclerView
        , android.widget.TextView totalPointsText
        , android.widget.TextView availablePointsText
        , android.widget.TextView pendingPointsText
        , android.widget.TextView usedPointsText
        , android.widget.TextView expiredPointsText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.pointsHistoryLayout = pointsHistoryLayout;
        this.pointsExpiryLayout = pointsExpiryLayout;
        this.historyRecyclerView = historyRecyclerView;
        this.rewardsRecyclerView = rewardsRecyclerView;
        this.totalPointsText = totalPointsText;
        this.availablePointsText = availablePointsText;
        this.pendingPointsText = pendingPointsText;
        this.usedPointsText = usedPointsText;
        this.expiredPointsText = expiredPointsText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Delegates using DataBindingUtil's default component.
     */
    @NonNull
    public static PointsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PointsBinding2 inflate(@NonNull LayoutInflater inflater,
        Object bindingComponent) {
        // Parent is null and attachToParent false, so the inflated root stays detached until the
        // caller adds binding.getRoot() to a container. The cast throws ClassCastException if the
        // layout maps to a binding outside this hierarchy.
        return (PointsBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_points, null, false, bindingComponent);
    }

}
