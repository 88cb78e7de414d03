/*
 * Reply whose data is a nullable list of TypeItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.TypeItem

data class MobileLinkResponseItem(
    val data: List<TypeItem>? = null
) : BaseResponse()
