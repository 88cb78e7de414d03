/*
 * Models an outcome as either a Success carrying a BaseResponse subtype or an Error with a
 * message, a code and optional message items.
 */
package com.velvania.shopper.model

import com.velvania.shopper.model.response.BaseResponse

sealed class Result<out T : BaseResponse> {
    data class Success<out T: BaseResponse>(val data:T):Result<T>()
    /**
     * Error extends Result<Nothing>, so through the covariant out T it can be returned wherever
     * any Result<T> is expected.
     */
    data class Error(
        val message: String,
        val errorCode: String,
        val messageItem: List<MessageItem>? = null
    ) : Result<Nothing>()
}
