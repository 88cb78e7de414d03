/*
 * Base binding for the fragment_login_kvkk layout, exposing a button, a card, a frame, two images,
 * a linear and a relative layout, a RecyclerView and a title. The static inflate methods inflate
 * that layout through ViewDataBinding.inflateInternal and cast the result to this type, and the
 * constructor only stores the views a subclass hands it. The no-component overload passes
 * DataBindingUtil's default component to the deprecated one.
 */
package com.velvania.shopper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.velvania.storeexpress.R;

public abstract class LoginKvkkBinding extends ViewDataBinding {

public final Button button;

public final CardView cardView;

public final FrameLayout frameLayout;

public final ImageView imageView;

public final LinearLayout linearLayout;

public final ImageView imageView2;

public final RelativeLayout relativeLayout;

public final RecyclerView recyclerView;

public final MaterialTextView titleText;

    protected LoginKvkkBinding(Object bindingComponent, View root, int localFieldCount
        , Button button
        , CardView cardView
        , FrameLayout frameLayout
        , ImageView imageView
        , LinearLayout linearLayout
        , ImageView imageView2
        , RelativeLayout relativeLayout
        , RecyclerView recyclerView
        , MaterialTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.cardView = cardView;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.imageView2 = imageView2;
        this.relativeLayout = relativeLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
    public static LoginKvkkBinding inflate(LayoutInflater inflater) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginKvkkBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent and attachToRoot false give a detached root view; the caller must add it
        // to a hierarchy, and layout params from a parent are not applied.
        return (LoginKvkkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login_kvkk, null, false, bindingComponent);
    }
}
