/*
 * Holds typed references to the views of a layout with two buttons, a title, an icon and their
 * containers, plus a LoadingViewModel slot for a concrete subclass to bind. The constructor stores
 * each view once in a final field, so callers reach the views directly instead of looking them up
 * by id.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velvania.shopper.base.LoadingViewModel;

public abstract class ActionButtonsBinding extends ViewDataBinding
{
    @NonNull
    public final MaterialButton mPrimaryButton;
    @NonNull
    public final MaterialButton mSecondaryButton;
    @NonNull
    public final FrameLayout mContainer;
    @NonNull
    public final TextView mTitleView;
    @NonNull
    public final RelativeLayout mActionContainer;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final ConstraintLayout mRootLayout;
    /**
     * Protected and not final, so a subclass's setViewModel is where this gets assigned; nothing
     * in this class reads it.
     */
    protected LoadingViewModel mViewModel;
    
    /**
     * The first three arguments go straight to ViewDataBinding as the binding component, the root
     * view and the count of observed fields; the rest are the inflated layout's views.
     */
    protected ActionButtonsBinding(final Object o, final View view, final int n, final MaterialButton mPrimaryButton, final MaterialButton mSecondaryButton, final FrameLayout mContainer, final TextView mTitleView, final RelativeLayout mActionContainer, final ImageView mIconView, final ConstraintLayout mRootLayout) {
        super(o, view, n);
        this.mPrimaryButton = mPrimaryButton;
        this.mSecondaryButton = mSecondaryButton;
        this.mContainer = mContainer;
        this.mTitleView = mTitleView;
        this.mActionContainer = mActionContainer;
        this.mIconView = mIconView;
        this.mRootLayout = mRootLayout;
    }
    
    public abstract void setViewModel(final LoadingViewModel p0);
}
