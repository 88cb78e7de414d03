/*
 * Holds a nullable city list on BaseRepositoryStates, with no success flag or messages.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.data.CityModel

class GetCitiesResponse : BaseRepositoryStates() {
    var cities: List<CityModel>? = null
}
