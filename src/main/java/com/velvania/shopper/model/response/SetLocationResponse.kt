/*
 * Extends BaseResponse with an optional list of location-based day models, null by default.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.LocationBasedDayModel

data class SetLocationResponse(
    val data: List<LocationBasedDayModel>? = null
) : BaseResponse()
