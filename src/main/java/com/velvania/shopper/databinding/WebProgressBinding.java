/*
 * Abstract binding that holds a FrameLayout, a ProgressBar and a WebView, each public and final
 * and set once from a subclass constructor.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebProgressBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;

    protected WebProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.ProgressBar progressBar
        , android.webkit.WebView webView) {
        // No variables are declared here, so the slot count passed up is left to the subclass.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.container = container;
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
