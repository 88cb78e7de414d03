/*
 * Abstract binding that exposes a RelativeLayout container and an ImageView from its layout as
 * final fields, both set once in the constructor; it binds no data.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public  abstract class RelativeImageBinding extends ViewDataBinding {

    public final RelativeLayout containerLayout;
    public final ImageView imageView;

    protected RelativeImageBinding(Object _bindingComponent, View root, int localFieldCount, RelativeLayout containerLayout, ImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
    }
}
