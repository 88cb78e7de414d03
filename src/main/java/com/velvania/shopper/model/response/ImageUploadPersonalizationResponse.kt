/*
 * Carries an upload reply: numeric status, status text and image strings, all defaulted.
 */
package com.velvania.shopper.model.response

data class ImageUploadPersonalizationResponse(
    var status: Int = 0,
    var statusText: String = "",
    var images: List<String> = emptyList()
)
