/*
 * Holds a nullable country list on BaseRepositoryStates, with no success flag or messages of its
 * own.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.BaseRepositoryStates
import com.velvania.shopper.model.data.CountryModel

class GetCountriesResponse : BaseRepositoryStates() {
    var countries: List<CountryModel>? = null
}
