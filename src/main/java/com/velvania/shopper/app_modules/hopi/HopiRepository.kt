/*
 * Builds the parameter maps for the Hopi sign-in and campaign requests and passes them to the API
 * service. Sign-in returns the service's Single unchanged. The campaign call is wrapped by
 * fetchServiceWithErrorHandling and returns an Observable of Result.
 */
package com.velvania.shopper.app_modules.hopi

import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.HopiSigninResponse
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import io.reactivex.Observable
import io.reactivex.Single

class HopiRepository {
    fun signin(hopiToken: String, bearerToken: String): Single<HopiSigninResponse> {
        val defaultParams = AppSettings.defaultParams

        // Each token is written only when non-empty. An empty argument leaves whatever the map
        // already holds under that key as it is.
        if (hopiToken.isNotEmpty()) {
            defaultParams["HopiToken"] = hopiToken
        }
        if (bearerToken.isNotEmpty()) {
            defaultParams["BearerToken"] = bearerToken
        }

        return ApiClient.getService().signInHopi(defaultParams)
    }

    fun fetchCampaign(coin: Double, campaignCode: String): Observable<Result<ClassicResponseItem>> {
        val defaultParams = AppSettings.defaultParams
        // Coin and Campaign are always written, with no check for zero or empty values.
        defaultParams["Coin"] = coin
        defaultParams["Campaign"] = campaignCode

        return ApiClient.getService().setCampaign(defaultParams)
            .fetchServiceWithErrorHandling()
    }
}
