/*
 * Shows product description or other markup in a WebView. newInstance stores a string and a
 * description flag. onCreateView may merge the string into the configured HTML template, then
 * loadWebContent loads it as inline HTML. Taps on links are intercepted: PDFs open through Toolkt,
 * and other links are sent to the mobileLink API, whose ProductDetailLinkCallback may call
 * handleLinkCallback. There, non-http(s) links go out through an intent and http(s) links load in
 * the same WebView.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.base.BaseFragment2
import com.velvania.shopper.databinding.WebViewBinding
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.storeexpress.R

class ProductDescriptionFragment : BaseFragment2() {
    /**
     * Internal so ProductDetailLinkCallback can log under this fragment's tag.
     */
    internal val TAG = ProductDescriptionFragment::class.java.simpleName

    private lateinit var binding: WebViewBinding
    /**
     * Holds the argument string, which loadWebContent treats as HTML markup rather than an
     * address.
     */
    private var url = ""
    private var isDescription = false
    /**
     * Last URL loaded through handleUrl after the urlWithUserLoginSafety conversion; handleUrl
     * compares each converted URL against it.
     */
    private var loadedUrl = ""

    companion object {
        fun newInstance(url: String, isDescription: Boolean): ProductDescriptionFragment {
            val frag = ProductDescriptionFragment()
            val args = Bundle()
            // Read back with getString under the same key in onCreateView.
            args.putSerializable("url", url)
            args.putBoolean("is_description", isDescription)
            frag.arguments = args
            return frag
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AnalyticsLogger.logScreenView("urun_aciklama")
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_product_description, container, false)

        url = arguments?.getString("url") ?: ""
        isDescription = arguments?.getBoolean("is_description") ?: false

        // The template is applied only for descriptions, only if it is non-empty and only if it
        // holds the literal $htmlBody placeholder. Every occurrence is replaced; for example,
        // "<div>$htmlBody</div>" with "<p>a</p>" gives "<div><p>a</p></div>".
        if ((isDescription)) {
            if (AppConfig.getHtmlTemplate().isNotEmpty()) {
                if (AppConfig.getHtmlTemplate().contains("\$htmlBody")) {
                    url = AppConfig.getHtmlTemplate().replace("\$htmlBody", url)
                }
            }
        }

        // Must run after binding and url are set above, since it reads both.
        loadWebContent()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Passes the fragment's pause on to the WebView.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView together with the fragment.
        binding.webView.onResume()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadWebContent() {
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.defaultTextEncodingName = "utf-8"
        binding.webView.settings.javaScriptEnabled = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        binding.webView.settings.displayZoomControls = false
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // binding.icon is visible only between the start and the finish of a page load.
                binding.icon.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.icon.visibility = View.VISIBLE
            }

            // Always returns true, so the WebView never follows a link by itself; navigation
            // happens only through openPdf or through handleUrl after the API call.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.isPdf()) {
                    Toolkt.openPdf(url, view.context)
                } else {
                    val params = AppSettings.getDefaultParams()
                    params["link"] = url
                    // The callback keeps the tapped url and this WebView so it can fall back to
                    // opening the link here.
                    ApiClient.getService().mobileLink(params).enqueue(ProductDetailLinkCallback(this@ProductDescriptionFragment, url, view))
                }
                return true
            }
        }

        // base url extra seti yapılmıyor. başına https seçimi için
        var html = url.replace("src=\"//", "src=\"https://") // images
        // For right-to-left layouts the markup is wrapped in an html element with dir="rtl" so the
        // text runs right to left.
        if (AppConfig.isRtlLayout()) {
            html = "<html dir=\"rtl\">" +
                    "<body> " +
                    html +
                    " </body>" +
                    "</html>"
        }

        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    /**
     * Called by ProductDetailLinkCallback when the API call fails or returns an unsuccessful body.
     */
    internal fun handleLinkCallback(url: String, view: WebView) {
        handleUrl(url, view)
    }

    private fun handleUrl(url: String, view: WebView) {
        // Links with other schemes are handed to the system through ACTION_VIEW; if no app can
        // open them, the exception is only logged.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            Logger.d(TAG, "https ve ya http ile başlamıyor, farklı bir link olabilir. Dış bağlantı açılacak. ")

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
            } catch (ex: Exception) {
                Logger.d(TAG, "url parse edilemiyor veya başka bir sorundan startActivity çalışmıyor.")
            }
        } else if (loadedUrl != url.urlWithUserLoginSafety()) {
            loadedUrl = url.urlWithUserLoginSafety()
            view.loadUrl(loadedUrl)
        } else {
            Logger.d(TAG, "bu url'e zaten kullanıcı girişi yapılmış.")
            view.loadUrl(url)
        }
    }
}
