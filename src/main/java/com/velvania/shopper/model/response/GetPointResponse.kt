/*
 * Reply whose data is a nullable list of PointsModel entries.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.PointsModel

data class GetPointResponse(
    val data: List<PointsModel>? = null
) : BaseResponse()
