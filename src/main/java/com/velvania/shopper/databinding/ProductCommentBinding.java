/*
 * Base binding for a product comment screen with a floating action button, a text, an image and a
 * RecyclerView. It also declares a ProductCommentViewModel variable, leaving its setter to
 * subclasses. The constructor stores the views a subclass supplies.
 */
package com.velvania.shopper.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.velvania.shopper.app_modules.product_comment.ProductCommentViewModel;

public abstract class ProductCommentBinding extends ViewDataBinding {

public final FloatingActionButton floatingActionButton;

public final TextView textView;

public final ImageView imageView;

public final RecyclerView recyclerView;

    protected ProductCommentBinding(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton floatingActionButton
        , TextView textView
        , ImageView imageView
        , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.floatingActionButton = floatingActionButton;
        this.textView = textView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

/**
 * Implementations are expected to store the model in mProductComment and schedule a rebind.
 */
public abstract void setProductComment(ProductCommentViewModel ProductComment);

    /**
     * Holds the model for subclasses to read during their bindings; it stays null until the setter
     * runs.
     */
    protected ProductCommentViewModel mProductComment;
}
