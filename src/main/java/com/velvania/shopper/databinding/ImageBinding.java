/*
 * Abstract binding that exposes one ImageView from its layout as a final field set in the
 * constructor; it binds nothing.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public  abstract class ImageBinding extends ViewDataBinding {

    public final ImageView imageView;

    protected ImageBinding(Object _bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(_bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
