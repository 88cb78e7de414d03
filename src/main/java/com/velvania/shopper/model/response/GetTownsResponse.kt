/*
 * Town list under towns on BaseRepositoryStates, with no success flag or messages.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.data.TownModel

class GetTownsResponse : BaseRepositoryStates() {
    var towns: List<TownModel>? = null
}
