/*
 * Extends BaseResponse with a nullable address model list, null by default.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.AddressModel

data class GetAddressesResponse(
    val data : List<AddressModel>?=null
): BaseResponse()
