/*
 * Shows a shop page inside a WebView. onCreate takes the address from the "url" intent extra, or
 * else from the ShopConfigHolder title cut before "/rest1". It passes a non-null address through
 * urlWithUserLoginSafety and loads it with JavaScript and wide viewport enabled. The nested client
 * keeps http and https links in the WebView and hands every other scheme to an external app. The
 * back button walks the WebView history before leaving the activity.
 */
package com.velvania.shopper.app_modules.app_opening;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvania.shopper.ShopConfigHolder;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.storeexpress.R;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebAppActivity extends Activity {
    public Map<Integer, View> viewCache;
    private String url;
    private WebView webView;

    public WebAppActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onBackPressed() {
        // With no history or no WebView, back falls through to the default behaviour, which
        // finishes the activity.
        boolean canGoback = this.webView != null && this.webView.canGoBack();
        if (canGoback) {
            if (this.webView != null) {
                this.webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_webview);
        String host = ShopConfigHolder.getInstance().getTitle();
        boolean containsUrl = false;
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // containsKey is true even when the extra holds null, so shopUrl can end up null here
            // rather than using the title fallback.
            if (extras != null && extras.containsKey("url")) {
                containsUrl = true;
            }
        }
        String shopUrl;
        if (containsUrl) {
            Bundle extras2 = getIntent().getExtras();
            shopUrl = extras2 != null ? extras2.getString("url") : null;
        } else {
            // Returns the text before the first "/rest1", or the whole title if it is absent, e.g.
            // "a/rest1/b" gives "a".
            shopUrl = StringsKt.substringBefore(host, "/rest1", host);
        }
        this.url = shopUrl;
        if (this.url != null) {
            this.url = ExtensionKt.urlWithUserLoginSafety(shopUrl);
        }
        this.webView = (WebView) findViewById(R.id.webview);
        if (this.webView != null) {
            // The client must be set before loadUrl so links followed from the page go through
            // UrlLoadingClient.
            this.webView.setWebViewClient(new UrlLoadingClient());
        }
        if (this.webView != null) {
            this.webView.setFocusableInTouchMode(true);
        }
        WebSettings settings;
        if (this.webView != null) {
            settings = this.webView.getSettings();
        } else {
            settings = null;
        }
        if (settings != null) {
            settings.setJavaScriptEnabled(true);
        }
        if (this.webView != null) {
            this.webView.setWebChromeClient(new WebChromeClient());
        }
        if (this.webView != null) {
            settings = this.webView.getSettings();
        } else {
            settings = null;
        }
        if (settings != null) {
            // Makes the WebView honour the page's viewport meta width instead of a fixed narrow
            // layout.
            settings.setUseWideViewPort(true);
        }
        if (this.webView != null) {
            shopUrl = this.url;
            // A null address becomes an empty string so loadUrl never receives null.
            if (shopUrl == null) {
                shopUrl = "";
            }
            this.webView.loadUrl(shopUrl);
        }
    }

    public final class UrlLoadingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load web and null URLs itself.
            if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            try {
                // Other schemes, such as tel: or mailto:, are opened by whichever app handles
                // ACTION_VIEW for them.
                WebAppActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // no app can handle this link
            }
            // Returning true even when no app handled the link stops the WebView from trying to
            // load a scheme it cannot show.
            return true;
        }
    }
}
