/*
 * Exposes a header with an icon and title, a RecyclerView list and a footer layout as public final
 * fields. There are no inflate methods and no binding logic; a concrete subclass passes the views
 * to the constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class RecyclerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;

    protected RecyclerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon
        , androidx.appcompat.widget.AppCompatTextView title
        , android.widget.RelativeLayout headerLayout
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.RelativeLayout footerLayout
    ) {
        // Each view is stored once. The fields are final, so a different set of views needs a new
        // binding instance.
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.headerLayout = headerLayout;
        this.list = list;
        this.footerLayout = footerLayout;
    }
}
