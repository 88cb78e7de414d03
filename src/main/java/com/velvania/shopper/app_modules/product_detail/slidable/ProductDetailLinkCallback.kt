/*
 * Handles the mobileLink API result for a link tapped in ProductDescriptionFragment's WebView. A
 * failed call, or a response whose body is null or unsuccessful, hands the url back to
 * handleLinkCallback. A successful body becomes a type-to-type_id map, which either opens a
 * ProductGalleryFragment or starts ProductDetailActivity.
 */
package com.velvania.shopper.app_modules.product_detail.slidable

import android.webkit.WebView
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.model.response.MobileLinkResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.storeexpress.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment may be detached by the time the response arrives, so its activity and context are
 * read null-safely below.
 */
class ProductDetailLinkCallback(private val fragment: ProductDescriptionFragment, private val url: String, private val view: WebView): Callback<MobileLinkResponseItem> {

    override fun onFailure(call: Call<MobileLinkResponseItem>, t: Throwable) {
        Logger.c(fragment.TAG, "detail html web : ${t.message}")
        fragment.handleLinkCallback(url, view)
    }

    override fun onResponse(call: Call<MobileLinkResponseItem>, response: Response<MobileLinkResponseItem>) {
        if (response.isSuccessful) {
            val mobileLinkRes = response.body()
            if (mobileLinkRes != null && mobileLinkRes.success) {
                var openGallery = true
                val map = hashMapOf<String, Any>()
                // For data [{category, 5}, {product, 42}], the map becomes {category=5,
                // product=42} and openGallery turns false. A repeated type keeps its last type_id,
                // and a null type is stored under "". Null data leaves the map empty and opens the
                // gallery.
                for (i in 0 until (mobileLinkRes.data?.size ?: 0)) {
                    map[mobileLinkRes.data?.get(i)?.type ?: ""] = mobileLinkRes.data?.get(i)?.type_id ?: ""
                    if (mobileLinkRes.data?.get(i)?.type == "product") {
                        openGallery = false
                    }
                }

                if (openGallery) {
                    // The gallery gets the whole map, together with the session id from
                    // AddressSession.
                    fragment.activity?.supportFragmentManager?.addFragment(
                            ProductGalleryFragment.newInstance(null, null, null, "", AddressSession.getSessionId(), map),
                            "ProductGalleryFragment")
                } else {
                    // Nothing happens if the fragment is no longer attached to a context.
                    val context = fragment.context ?: return
                    // Passes the product entry's type_id as a string.
                    val intent = ProductDetailActivity.createIntent(context, map["product"].toString(), AddressSession.getSessionId())
                    // createIntent may return null, and in that case nothing is opened.
                    if (intent != null) {
                        fragment.startActivity(intent)
                        fragment.activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
                    }
                }
            } else {
                // A body that is null or reports failure falls back to opening the url in the
                // fragment.
                fragment.handleLinkCallback(url, view)
            }
        }
    }
}
