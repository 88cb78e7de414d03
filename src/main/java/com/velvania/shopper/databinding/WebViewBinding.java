/*
 * Exposes an icon and a WebView as public final fields, assigned once by a concrete subclass
 * through the constructor; there is no binding logic.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

abstract public class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.webkit.WebView webView;

    protected WebViewBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView icon
        , android.webkit.WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.webView = webView;
    }
}
