/*
 * Talks to the product comment endpoints. loadProductComments fetches a product's comments
 * asynchronously and posts a CommentResponseItem into the caller's MutableLiveData. postComment
 * sends one new comment and returns an RxJava Observable of Result built by
 * fetchServiceWithErrorHandling. Both start from AppSettings.getDefaultParams() and add their own
 * keys.
 */
package com.velvania.shopper.app_modules.product_comment

import androidx.lifecycle.MutableLiveData
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.api.service.ApiClient as MobileApiClient
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.CommentResponseItem
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import com.velvania.shopper.util.getApiMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentRepository {

    private val tag = CommentRepository::class.java.simpleName

    /**
     * ürüne ait yorumları yükle
     */
    fun loadProductComments(productId: String, liveData: MutableLiveData<CommentResponseItem>) {
        // One result object per call is filled by whichever Retrofit callback runs and is posted
        // once, so observers get one value per request.
        val commentResponse = CommentResponseItem()

        val postParameters = AppSettings.getDefaultParams()

        // For productId "42" this becomes "ProductId |42| equal,Status | 2 | equal", so only that
        // product's comments with Status 2 are requested.
        postParameters["f"] = "ProductId |" + productId + "| equal" + ",Status | 2 | equal"
        postParameters["start"] = 0
        // A single page from offset 0 holding up to 2500 comments; any comments beyond that are
        // not loaded.
        postParameters["limit"] = 2500

        MobileApiClient.getService().getComments(postParameters).enqueue(object : Callback<CommentResponseItem> {

            override fun onFailure(call: Call<CommentResponseItem>, t: Throwable) {
                Logger.logCrash(tag, "yorum çekme servisi failure : " + t.message)
                commentResponse.responseState = ResponseStates.failed
                commentResponse.responseMessage = t.localizedMessage
                // postValue hands the value to LiveData observers on the main thread from the
                // callback thread.
                liveData.postValue(commentResponse)
            }

            override fun onResponse(
                call:
                Call<CommentResponseItem>,
                response: Response<CommentResponseItem?>
            ) {
                // A null body, as on an HTTP error, becomes an empty item so message and data can
                // be read without checks; the state below still looks at the raw body, so a null
                // body counts as failed.
                val responseBody = response.body() ?: CommentResponseItem()
                commentResponse.responseMessage = getApiMessage(responseBody.message)
                commentResponse.responseState = if (response.body()?.success == true) ResponseStates.success else ResponseStates.failed

                commentResponse.data = responseBody.data
                liveData.postValue(commentResponse)
            }
        })
    }

    /**
     * yorum gönder
     */
    fun postComment(
        productId: String,
        commentBody: String,
        commentTitle: String,
        rate: Float,
        showPersonalInformation: Boolean
    ): io.reactivex.Observable<Result<ClassicResponseItem>> {

        val comment = JSONObject()
        val requestBody = AppSettings.getDefaultParams()
        try {
            comment.put("CustomerId", AppConfig.getCustomerId())
            comment.put("ProductId", productId)
            comment.put("Comment", commentBody)
            comment.put("Title", commentTitle)
            comment.put("Rate", rate)
            // If a put throws, the stack trace is printed and execution goes on to build and
            // return the request.
            comment.put("IsNameDisplayed", showPersonalInformation)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val datas = JSONArray()
        // The server receives the comment as a one-element array under "data".
        datas.put(comment)

        requestBody["data"] = datas

        // Stored before the request is built, so it is set whatever the outcome of the post.
        AppConfig.setLastCommentedProductId(productId)

        val service = ApiClient.getService().comment(requestBody)

        return fetchServiceWithErrorHandling(service)
    }
}
