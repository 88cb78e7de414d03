/*
 * Reply whose data holds a single nullable content string.
 */
package com.velvania.shopper.model.response

data class ContentHtmlResponse(
    val data: Data? = null
) : BaseResponse() {
    data class Data(
        val content: String? = null
    )
}
