/*
 * Loads the URL passed to newInstance into a WebView with JavaScript and DOM storage turned on,
 * and shows a progress bar while each page loads. The URL is kept in the arguments Bundle under
 * "url", so it survives the fragment being recreated. The WebView's pause and resume follow the
 * fragment's own lifecycle.
 */
package com.velvania.shopper.ui.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.WebProgressBinding
import com.velvania.storeexpress.R

/** Shows a web page of the shop (order details, returns, links) in a WebView. */
class WebViewFragment : BaseFragment2() {

    private lateinit var binding: WebProgressBinding

    companion object {
        /**
         * Use this instead of the constructor, so the URL is in arguments before onCreateView
         * reads it. A missing url argument loads an empty string.
         */
        @JvmStatic
        fun newInstance(url: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_webview, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Both callbacks fire for each page the view loads, links followed inside it included, so
        // the bar reappears for every navigation.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.webView.loadUrl(arguments?.getString("url") ?: "")
        return binding.root
    }

    /**
     * Forwarding to WebView.onPause lets it pause work such as animations. binding is set in
     * onCreateView, which runs before these callbacks.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }
}
