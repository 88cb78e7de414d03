/*
 * Sign-in reply with a success flag, a HopiDataModel payload and a MessageItem list, all non-null
 * and without BaseResponse.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem
import com.velvania.shopper.model.data.HopiDataModel

data class HopiSigninResponse(
    val success: Boolean,
    val data: HopiDataModel,
    val message: List<MessageItem>
)
