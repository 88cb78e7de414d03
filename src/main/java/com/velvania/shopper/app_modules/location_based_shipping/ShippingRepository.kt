/*
 * Sends the cart's delivery settings to the shop API: each call starts from the default request
 * parameters, adds its own keys and returns the reply as a Result stream.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.SetLocationResponse
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import io.reactivex.Observable

/** Location based shipping: the delivery area of the cart and its delivery day and time. */
class ShippingRepository {

    fun setLocation(countryCode: String, cityCode: String, townCode: String, districtCode: String?): Observable<Result<SetLocationResponse>> {
        val params = AppSettings.getDefaultParams()
        params["country_code"] = countryCode
        params["city_code"] = cityCode
        params["town_code"] = townCode
        // The district is optional: with null the request carries only country, city and town
        // codes.
        if (districtCode != null) params["district_code"] = districtCode
        return ApiClient.getService().setLocation(params).fetchServiceWithErrorHandling()
    }

    fun getAvailableDeliveryTimes(): Observable<Result<SetLocationResponse>> =
        ApiClient.getService().availableDeliveryTimes(AppSettings.getDefaultParams()).fetchServiceWithErrorHandling()

    /**
     * The slot id is sent as "slot" and the date text as "date".
     */
    fun setDeliveryTime(timeSlot: Int, date: String): Observable<Result<ClassicResponseItem>> {
        val params = AppSettings.getDefaultParams()
        params["slot"] = timeSlot
        params["date"] = date
        return ApiClient.getService().setDeliveryTime(params).fetchServiceWithErrorHandling()
    }
}
