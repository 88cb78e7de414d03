/*
 * Abstract binding shape for a screen built from a CoordinatorLayout, an AppBarLayout and a
 * Toolbar, with text, image, button, progress and RecyclerView children, plus an AccountVariables
 * variable kept in mViewModel. It only holds references: each view is public and final and is
 * assigned once in the constructor. A concrete subclass supplies the views in parameter order and
 * implements setViewModel.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    /**
     * These twenty fields match the constructor parameters one to one, which a subclass relies on
     * when passing views.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView titleText;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final android.widget.ImageView backImage;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView icon;
    public final android.widget.TextView nameText;
    public final android.widget.TextView emailText;
    public final android.widget.TextView phoneText;
    public final android.widget.LinearLayout firstSection;
    public final android.widget.LinearLayout secondSection;
    public final android.widget.Button actionButton;
    public final android.widget.ImageView editImage;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.ImageView closeImage;
    public final android.widget.TextView footerText;
    public final android.widget.LinearLayout footerLayout;
    /**
     * Null until something outside this class assigns it; this class never reads it.
     */
    protected com.velvania.shopper.app_modules.profile.AccountVariables mViewModel;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView titleText
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.ImageView backImage
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator
        , android.widget.TextView subtitleText
        , android.widget.ImageView icon
        , android.widget.TextView nameText
        , android.widget.TextView emailText
        , android.widget.TextView phoneText
        , android.widget.LinearLayout firstSection
        , android.widget.LinearLayout secondSection
        , android.widget.Button actionButton
        , android.widget.ImageView editImage
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.ImageView closeImage
        , android.widget.TextView footerText
        , android.widget.LinearLayout footerLayout) {
        // The base class receives the slot count first. The view assignments that follow do no
        // checks, so null views are stored as given.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.appBar = appBar;
        this.backImage = backImage;
        this.coordinator = coordinator;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.actionButton = actionButton;
        this.editImage = editImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.closeImage = closeImage;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
    }

    /**
     * Implemented by the subclass, this is the public way to attach an AccountVariables instance
     * to this binding.
     */
    public abstract void setViewModel(com.velvania.shopper.app_modules.profile.AccountVariables viewModel);
}
