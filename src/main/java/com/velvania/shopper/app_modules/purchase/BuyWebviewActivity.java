/*
 * Shows the checkout url from the intent's "url" extra in a JavaScript-enabled WebView. After each
 * finished page load it reads the text of the element with id "order-code". When that yields a
 * new, non-empty code, it requests the order with that code under "getOrders" and hands the
 * response to OrderDetailCallback. The last code handled is kept in orderCode, so a page that
 * shows the same code again sends no second request.
 */
package com.velvania.shopper.app_modules.purchase;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

/**
 * The shop's web checkout page in a web view; once the page shows the order's code, the order is
 * fetched by that code for the purchase analytics (OrderDetailCallback).
 */
public final class BuyWebviewActivity extends AppCompatActivity {
    private final String TAG = BuyWebviewActivity.class.getSimpleName();
    private String orderCode;

    public static String getTag(BuyWebviewActivity activity) {
        return activity.TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // evaluateJavascript returns the script's result JSON-encoded, so a code comes
                // back wrapped in quotes and the quotes are stripped here; a page without the
                // element yields an empty string.
                view.evaluateJavascript("(function(){var e=document.getElementById('order-code');return e?e.textContent:'';})()",
                        value -> onOrderCode(value == null ? "" : value.replace("\"", "")));
            }
        });
        String url = getIntent().getStringExtra("url");
        Logger.INSTANCE.d(TAG, "checkout url -> " + url);
        // A missing extra becomes an empty url rather than a null one.
        webView.loadUrl(url == null ? "" : url);
    }

    private void onOrderCode(String code) {
        // A script result of JSON null arrives as the text "null" and is skipped like an empty
        // code; the equality check drops repeated page loads that show the same code.
        if (code.isEmpty() || code.equals("null") || code.equals(orderCode)) {
            return;
        }
        orderCode = code;
        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        params.put("OrderCode", code);
        ApiClient.INSTANCE.getService().getOrderResponse(params, "getOrders").enqueue(new OrderDetailCallback(this));
    }
}
