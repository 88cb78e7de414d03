/*
 * Exposes the nine views of the main drawer screen as public final fields, from the DrawerLayout
 * and its content frame to the toolbar, title and navigation list. There are no inflate methods
 * and no binding logic; a concrete subclass passes in the views it finds.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class MainDrawerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView logoIcon;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.LinearLayout navList;
    @NonNull
    public final android.widget.ImageView menuIcon;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected MainDrawerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.FrameLayout contentFrame
        , android.widget.TextView titleText
        , android.widget.ImageView logoIcon
        , android.widget.RelativeLayout headerLayout
        , android.widget.LinearLayout navList
        , android.widget.ImageView menuIcon
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        // Each field is assigned exactly once here. A subclass must pass non-null views to keep
        // the NonNull annotations true.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.drawerLayout = drawerLayout;
        this.contentFrame = contentFrame;
        this.titleText = titleText;
        this.logoIcon = logoIcon;
        this.headerLayout = headerLayout;
        this.navList = navList;
        this.menuIcon = menuIcon;
        this.toolbar = toolbar;
    }
}
