/*
 * Shared base of replies: success stays false until set, and message may be null.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

open class BaseResponse {
    var success: Boolean = false
    var message: List<MessageItem>? = null
}
