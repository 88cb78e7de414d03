/*
 * Holds final references to the seven views of an article layout: a header block with title, date,
 * author and summary texts, and a body block with a WebView. A subclass passes the views it has
 * located to the protected constructor, which hands the first three arguments to ViewDataBinding
 * and stores each view once.
 */
package com.velvania.shopper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ArticleBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final android.widget.LinearLayout bodyLayout;
    @NonNull
    public final android.webkit.WebView contentWebView;

    /**
     * Views are assigned in argument order. Four of them share the TextView type, so swapping two
     * arguments still compiles and silently misroutes the text.
     */
    protected ArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout headerLayout
        , android.widget.TextView titleText
        , android.widget.TextView dateText
        , android.widget.TextView authorText
        , android.widget.TextView summaryText
        , android.widget.LinearLayout bodyLayout
        , android.webkit.WebView contentWebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.authorText = authorText;
        this.summaryText = summaryText;
        this.bodyLayout = bodyLayout;
        this.contentWebView = contentWebView;
    }
}
