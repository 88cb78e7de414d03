/*
 * Requests an in-app review flow from Play and launches it on the given activity once the request
 * succeeds. A failed request shows nothing, and the launch result is not observed.
 */
package com.velvania.shopper.util

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

/* Google Play in-app review */
object ReviewHelper {

    fun initialize(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) manager.launchReviewFlow(activity, request.result)
        }
    }
}
