/*
 * District list under data on BaseRepositoryStates, with no success flag or messages.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.data.DistrictModel

class GetDistrictsResponse : BaseRepositoryStates() {
    var data: List<DistrictModel>? = null
}
