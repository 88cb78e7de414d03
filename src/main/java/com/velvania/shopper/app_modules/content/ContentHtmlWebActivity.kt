/*
 * Shows a piece of HTML content, fetched by id, in a WebView and routes each link the user taps
 * through a server lookup. onCreate reads the content id and starts loadContent. The response is
 * rendered at once, or held in pendingHtml until onResume if the activity is not resumed.
 * renderHtml configures the WebView and installs a client that intercepts navigation: PDFs open
 * through Toolkt, and other links go to the mobileLink endpoint. MobileLinkCallback turns that
 * answer into a dial, an external view, a product screen or a fragment, and falls back to
 * handleLink when the lookup fails.
 */
package com.velvania.shopper.app_modules.content

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.model.response.ContentHtmlResponse
import com.velvania.shopper.model.response.MobileLinkResponseItem
import com.velvania.shopper.account.CustomerInfoFragment
import com.velvania.shopper.base.SimpleActionBarBaseActivity
import com.velvania.shopper.kvkk.SettingViewerFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.showShareOptions
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("DEPRECATION", "SameParameterValue")
class ContentHtmlWebActivity : SimpleActionBarBaseActivity() {
    private val tag2: String = "ContentHtmlWebActivity"
    private var webView: WebView? = null
    private var contentId: String = ""
    /**
     * Last login-adjusted URL that handleLink loaded; only handleLink reads or writes it.
     */
    private var lastUrl: String = ""
    /**
     * hasPendingHtml and pendingHtml hold a content response that arrived while the activity was
     * not resumed; onResume renders and clears them.
     */
    private var hasPendingHtml = false
    private var pendingHtml: String? = null

    /**
     * Handles the mobileLink answer for one tapped URL. It keeps the WebView and the URL so a
     * failed lookup can fall back to handleLink. It keeps the activity for its fragment manager
     * and for starting screens.
     */
    class MobileLinkCallback(private val view: WebView,
                             private val url: String,
                             private val activity: ContentHtmlWebActivity) : Callback<MobileLinkResponseItem> {
        /**
         * Transport or conversion failures still open the tapped link through handleLink.
         */
        override fun onFailure(call: Call<MobileLinkResponseItem>, t: Throwable) {
            Logger.logCrash(
                activity.tag2,
                "failure : ${t.message}"
            )
            activity.handleLink(url, view)
        }

        override fun onResponse(call: Call<MobileLinkResponseItem>, response: Response<MobileLinkResponseItem>) {
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.success == true) {
                    val params: HashMap<String, Any> = HashMap()
                    var showContentHtml = false
                    var showPage = false
                    var withoutLogin = true

                    // Each entry pairs a type with a type_id, and the loop copies every pair into
                    // params. A later entry of the same type replaces an earlier one. A null entry
                    // or field is stored under an empty key or value.
                    val data: List<TypeItem?>? = body.data

                    var phone: String? = null
                    for (i in 0 until (data?.size ?: 0)) {
                        val typeItem: TypeItem? = data?.get(i)
                        val type = typeItem?.type ?: ""
                        val typeId = typeItem?.type_id ?: ""
                        params[type] = typeId

                        // The flags set here choose one outcome after the loop, checked in this
                        // order: content_html, then a tel number, then page, then product, and
                        // otherwise the default screen. For example, data with both page and tel
                        // entries dials the number and ignores page.
                        when (typeItem?.type) {
                            "product" -> {
                                withoutLogin = false
                            }

                            "tel" -> {
                                phone = typeItem?.type_id
                            }

                            "page" -> {
                                showPage = true
                            }
                            "content_html" -> {
                                // The fragment is added inside the loop, once per content_html
                                // entry. A null type_id adds no fragment but still sets
                                // showContentHtml, which skips every other action.
                                typeItem?.type_id?.let { typeId ->
                                    val fragmentManager = activity.supportFragmentManager
                                    fragmentManager.addFragment(
                                        SettingViewerFragment.newInstance("", typeId, "", "", false, true),
                                        "VelvaniaSettingViewerFragment"
                                    )
                                }
                                showContentHtml = true
                            }
                        }
                    }

                    if (!showContentHtml) {
                        if (!phone.isNullOrEmpty()) {
                            val intent =
                                Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$phone"))
                            try {
                                view.context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                Logger.debug(activity.tag2, "tel: ${e.message}")
                            }
                        } else {
                            if (showPage) {
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                val res =
                                    intent.showShareOptions(view.context.packageManager)
                                if (res > 0) {
                                    view.context.startActivity(intent)
                                } else {
                                    Toasty.error(
                                        view.context,
                                        view.context.resources.getString(R.string.application_not_found_for_share)
                                    ).show()
                                }
                            } else {
                                if (!withoutLogin) {
                                    // This branch runs only when a product entry exists, so
                                    // params["product"] holds its type_id. newIntent may return
                                    // null, and then nothing starts.
                                    val intent: Intent? = ProductDetailActivity.newIntent(
                                        activity,
                                        params["product"].toString(),
                                        AddressSession.getSelectedAddressId()
                                    )
                                    if (intent != null) {
                                        activity.startActivity(intent)
                                        activity.overridePendingTransition(
                                            R.anim.slide_in_right_medium,
                                            R.anim.nothing
                                        )
                                    }
                                } else {
                                    // Nothing is shown if the activity does not report itself
                                    // resumed when the callback arrives.
                                    if (activity.isResumed) {
                                        // One configured shop gets the customer information
                                        // fragment, in update or register mode depending on
                                        // AppConfig. Every other shop gets a product gallery built
                                        // from the collected type-to-id params and the selected
                                        // address.
                                        if (ShopConfigHolder.getInstance().getShopName() == ShopConfigHolder.ShopName.KitabEvimiz) {
                                            if (AppConfig.isCustomerInfoUpdateEnabled()) {
                                                activity.supportFragmentManager.addFragment(
                                                    CustomerInfoFragment.newInstance(
                                                        CustomerInformationScreenType.Update,
                                                        88972
                                                    ),
                                                    "CustomerInformationManagementFragment"
                                                )
                                            } else {
                                                activity.supportFragmentManager.addFragment(
                                                    CustomerInfoFragment.newInstance(
                                                        CustomerInformationScreenType.CustomerRegister,
                                                        88972
                                                    ),
                                                    "CustomerInformationManagementFragment"
                                                )
                                            }
                                        } else {
                                            activity.supportFragmentManager.addFragment(
                                                ProductGalleryFragment.newInstance(null, null, null,
                                                    "", AddressSession.getSelectedAddressId(), params),
                                                "ProductGalleryFragment"
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null body, or one whose success is not true, is logged, and the link is
                    // then opened as a plain URL.
                    Logger.logCrash(activity.tag2, "false :")
                    activity.handleLink(url, view)
                }
            }
        }
    }

    private fun setupActionBar() {
        webView = findViewById(R.id.webview)
    }

    /**
     * Opens a link without the server lookup. http and https links load inside the WebView. Other
     * schemes go to an external app through ACTION_VIEW, and a failure to start one is only
     * logged.
     */
    private fun handleLink(url: String, view: WebView) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            // The login-adjusted form is loaded only when it differs from lastUrl. Tapping the
            // same link twice loads the adjusted URL the first time and the plain URL the second
            // time.
            val url1 = url.urlWithUserLoginSafety()
            if (lastUrl != url1) {
                lastUrl = url1
                view.loadUrl(url1)
            } else {
                Logger.debug(tag2, "bu url'e zaten kullanıcı girişi yapılmış.")
                view.loadUrl(url)
            }
        } else {
            Logger.debug(tag2, "https ve ya http ile başlamıyor, farklı bir link olabilir. Dış bağlantı açılacak. ")
            try {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(i)
            } catch (e: Exception) {
                Logger.debug(tag2, "url parse edilemiyor veya başka bir sorundan startActivity çalışmıyor.")
            }
        }
    }

    /**
     * Requests the HTML for contentId with the default parameters. Progress is shown here and
     * hidden on each failure path. On success the WebView client hides it once the page finishes.
     */
    private fun loadContent() {
        showProgress()
        val params = AppSettings.getDefaultParams()
        ApiClient.getService()
            .getContent(contentId, params).enqueue(object : Callback<ContentHtmlResponse> {
                override fun onFailure(call: Call<ContentHtmlResponse>, t: Throwable) {
                    Logger.logCrash(
                        tag2,
                        "load data : " + t.message
                    )
                    hideProgress()
                }

                override fun onResponse(
                    call: Call<ContentHtmlResponse>,
                    response: Response<ContentHtmlResponse>
                ) {
                    if (response.isSuccessful) {
                        if (response.body()?.success == true) {
                            val html: String? =
                                response.body()?.data?.content
                            // Protocol-relative sources are loaded over https
                            val finalHtml = html?.replace("src=\"//", "src=\"https://")
                            // If the response arrives while the activity is not resumed, the HTML
                            // is kept for onResume instead of rendered.
                            if (!isResumed) {
                                pendingHtml = finalHtml
                                hasPendingHtml = true
                                return
                            }
                            renderHtml(finalHtml)
                        } else {
                            Logger.logCrash(tag2, "İtem false döndü")
                            hideProgress()
                        }
                    } else {
                        Logger.logCrash(tag2, "laod data response false")
                        hideProgress()
                    }
                }
            })
    }

    /**
     * Runs on every render, so the settings and client are applied again each time. JavaScript is
     * enabled, and pinch zoom works with the on-screen zoom buttons hidden.
     */
    private fun renderHtml(content: String?) {
        webView?.getSettings()?.setBuiltInZoomControls(true)
        webView?.getSettings()?.setDefaultTextEncodingName("utf-8")
        webView?.getSettings()?.setJavaScriptEnabled(true)
        webView?.getSettings()?.setDisplayZoomControls(false)
        webView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                hideProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                showProgress()
            }

            // Always returns true, so the WebView never follows a tapped link itself. A non-PDF
            // link is loaded in this view only through handleLink's fallback.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.isPdf()) {
                    Toolkt.openPdf(url, view.context)
                } else {
                    val params = AppSettings.getDefaultParams()
                    // The tapped URL is sent as the link parameter, and MobileLinkCallback
                    // receives the typed answer.
                    params.set("link", url)
                    ApiClient.getService()
                        .mobileLink(params)
                        .enqueue(MobileLinkCallback(view, url, this@ContentHtmlWebActivity))
                }
                return true
            }
        })

        // For right-to-left locales the content is wrapped in an html element with dir="rtl", so
        // text flows right to left.
        val content = if (AppConfig.isRtl()) {
            "<html dir=\"rtl\"><body> $content </body></html>"
        } else {
           content
        }
        // Null content in the left-to-right branch loads an empty page.
        webView?.loadDataWithBaseURL(null, content ?: "", "text/html", "utf-8", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContent(R.layout.simple_webview)
        AnalyticsLogger.logScreenView("icerik_sayfalari")

        // Without extras nothing is loaded. A missing or null content_id becomes an empty id,
        // which is still requested.
        if (intent.extras != null) {
            contentId = when {
                intent.extras?.containsKey("content_id") == true -> intent.extras!!.getString("content_id")
                else -> ""
            }.orEmpty()
            loadContent()
        }
        // webView is looked up after loadContent starts. renderHtml runs only from the response
        // callback or onResume, after onCreate has returned.
        setupActionBar()
    }

    override fun onPause() {
        super.onPause()
        // The WebView is paused and resumed together with the activity.
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // The flag and field are cleared before rendering, so a later resume does not render the
        // same HTML again.
        if (hasPendingHtml) {
            hasPendingHtml = false
            val html = pendingHtml
            pendingHtml = null
            renderHtml(html)
        }
    }
}
