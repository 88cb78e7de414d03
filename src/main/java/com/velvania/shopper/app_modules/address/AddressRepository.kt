/*
 * Wraps the shopping app's address endpoints behind two styles of call. The address list, address
 * fields, save and invoice/delivery operations go through ApiClient and return RxJava Single or
 * Observable values. All of them except fetchAddressFields pass through
 * fetchServiceWithErrorHandling, so callers get a Result wrapper. The country, city, town and
 * district lookups use the other service client, run asynchronously with Retrofit enqueue, and
 * report by posting a filled response model into a MutableLiveData that the caller supplies and
 * observes. Write requests start from the AppSettings default params and add a "data" entry
 * holding a JSON array built with Gson.
 */
package com.velvania.shopper.app_modules.address

import com.google.gson.Gson
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.api.service.ApiClient as MobileApiClient
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.model.request.AddressAddOrUpdateModel
import com.velvania.shopper.model.request.AddressUpdateInvoiceOrDeliveryModel
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.GetAddressFieldsResponse
import com.velvania.shopper.model.response.GetAddressesResponse
import com.velvania.shopper.model.response.GetCitiesResponse
import com.velvania.shopper.model.response.GetCountriesResponse
import com.velvania.shopper.model.response.GetDistrictsResponse
import com.velvania.shopper.model.response.GetTownsResponse
import com.velvania.shopper.model.response.InvoiceOrDeliveryItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddressRepository {
    /**
     * The simple class name, used as the log tag for every debug and crash line written by the
     * lookup callbacks and the write methods.
     */
    private val tag = javaClass.simpleName

    fun fetchAddress(addressId: String): Observable<Result<ClassicResponseItem>> {
        return fetchServiceWithErrorHandling(
            ApiClient.getService().deleteAddress(addressId, AppSettings.getDefaultParams())
        )
    }

    /**
     * Returns the service Single as it is, without the Result wrapper the other Rx methods use, so
     * the subscriber must handle any error itself.
     */
    fun fetchAddressFields(): Single<GetAddressFieldsResponse> {
        return ApiClient.getService().getAddressFields(AppSettings.getDefaultParams())
    }

    fun fetchAddresses(): Observable<Result<GetAddressesResponse>> {
        return fetchServiceWithErrorHandling(ApiClient.getService().getAddresses(AppSettings.getDefaultParams()))
    }

    /**
     * All four lookups share one pattern: they build a model per request, fill it in whichever
     * callback Retrofit invokes, and post it with postValue, which can be called from any thread.
     * If several values are posted before the main thread runs, observers see only the last one.
     */
    fun fetchCities(countryCode: String, liveData: androidx.lifecycle.MutableLiveData<GetCitiesResponse>) {
        // A blank country code falls back to the configured default country
        val request = MobileApiClient.getService()
            .getCity(if (countryCode.isBlank()) AppConfig.getDefaultCountryCode() else countryCode)
        // Local to this call, so overlapping lookups never share or overwrite each other's model
        // object.
        val callBackModel = GetCitiesResponse()
        request.enqueue(object : Callback<GetCitiesResponse> {
            // Reached on a network or conversion failure. The state becomes failed, and the
            // message is the throwable's localized text, or empty if it has none.
            override fun onFailure(call: Call<GetCitiesResponse>, t: Throwable) {
                Logger.logCrash(tag, "get cities failure - > ${t.localizedMessage}")
                callBackModel.responseState = ResponseStates.failed
                callBackModel.responseMessage = t.localizedMessage.orEmpty()
                liveData.postValue(callBackModel)
            }

            override fun onResponse(call: Call<GetCitiesResponse>, response: Response<GetCitiesResponse>) {
                Logger.debug(tag, "get cities ok")
                // Retrofit delivers any HTTP response here, including error statuses, so a null
                // body and an empty city list both count as failed. For example, a 200 with cities
                // = [] gives failed with an empty list, while an error response without a body
                // gives failed with cities null.
                callBackModel.responseState =
                    if (response.body()?.cities.isNullOrEmpty()) ResponseStates.failed else ResponseStates.success
                callBackModel.responseMessage = "Şehirler başarılı bir şekilde çekildi."

                callBackModel.cities = response.body()?.cities
                liveData.postValue(callBackModel)
            }
        })

    }

    fun fetchCountries(liveData: androidx.lifecycle.MutableLiveData<GetCountriesResponse>) {
        val request = MobileApiClient.getService().getCountries()
        val callBackModel = GetCountriesResponse()
        request.enqueue(object : Callback<GetCountriesResponse> {
            override fun onFailure(call: Call<GetCountriesResponse>, t: Throwable) {
                Logger.logCrash(tag, "get countries failure - > ${t.localizedMessage}")
                callBackModel.responseState = ResponseStates.failed
                callBackModel.responseMessage = t.localizedMessage.orEmpty()
                liveData.postValue(callBackModel)
            }

            override fun onResponse(call: Call<GetCountriesResponse>, response: Response<GetCountriesResponse>) {
                Logger.debug(tag, "get countries ok")
                // Uses the same rule as the city lookup: only a non-empty countries list counts as
                // success, and the list is copied through even when it is empty.
                callBackModel.responseState =
                    if (response.body()?.countries.isNullOrEmpty()) ResponseStates.failed else ResponseStates.success
                callBackModel.responseMessage = "Ülkeler başarılı bir şekilde çekildi."

                callBackModel.countries = response.body()?.countries
                liveData.postValue(callBackModel)
            }

        })

    }


    /**
     * The town code goes to getDistrict unchanged; unlike fetchCities, a blank value gets no
     * fallback here.
     */
    fun fetchDistricts(townCode: String, liveData: androidx.lifecycle.MutableLiveData<GetDistrictsResponse>) {
        val request = MobileApiClient.getService().getDistrict(townCode)
        val callBackModel = GetDistrictsResponse()
        request.enqueue(object : Callback<GetDistrictsResponse> {
            override fun onFailure(call: Call<GetDistrictsResponse>, t: Throwable) {
                Logger.logCrash(tag, "get districts failure - > ${t.localizedMessage}")
                callBackModel.responseState = ResponseStates.failed
                callBackModel.responseMessage = t.localizedMessage.orEmpty()
                liveData.postValue(callBackModel)
            }

            override fun onResponse(
                call: Call<GetDistrictsResponse>,
                response: Response<GetDistrictsResponse>
            ) {
                Logger.debug(tag, "get districts ok")
                // Districts arrive in the generic data field rather than a named list, but null or
                // empty still means failed.
                callBackModel.responseState =
                    if (response.body()?.data.isNullOrEmpty()) ResponseStates.failed else ResponseStates.success
                callBackModel.responseMessage = "Mahalleler başarılı bir şekilde çekildi."

                callBackModel.data = response.body()?.data
                liveData.postValue(callBackModel)
            }

        })

    }


    /**
     * Passes cityCode straight to getTown and reports through the same LiveData callback pattern
     * as the other lookups.
     */
    fun fetchTowns(cityCode: String, liveData: androidx.lifecycle.MutableLiveData<GetTownsResponse>) {
        val request = MobileApiClient.getService().getTown(cityCode)
        val callBackModel = GetTownsResponse()
        request.enqueue(object : Callback<GetTownsResponse> {
            override fun onFailure(call: Call<GetTownsResponse>, t: Throwable) {
                Logger.logCrash(tag, "get towns failure - > ${t.localizedMessage}")
                callBackModel.responseState = ResponseStates.failed
                callBackModel.responseMessage = t.localizedMessage.orEmpty()
                liveData.postValue(callBackModel)
            }

            override fun onResponse(call: Call<GetTownsResponse>, response: Response<GetTownsResponse>) {
                Logger.debug(tag, "get towns ok")
                // Success needs at least one town in the body; otherwise the state is failed and
                // towns holds whatever the body had, possibly null.
                callBackModel.responseState =
                    if (response.body()?.towns.isNullOrEmpty()) ResponseStates.failed else ResponseStates.success
                callBackModel.responseMessage = "İlçeler başarılı bir şekilde çekildi."

                callBackModel.towns = response.body()?.towns
                liveData.postValue(callBackModel)
            }

        })

    }

    /**
     * Serialises one AddressAddOrUpdateModel with Gson and wraps it in square brackets, so the
     * data entry holds a JSON array with exactly one element. Null text fields become empty
     * strings. Each flag becomes 1 only when the model holds exactly "1": "1" gives 1, while "0",
     * "true" or null give 0.
     */
    fun saveAddress(data: AddressModel): Observable<Result<ClassicResponseItem>> {
        // The default params form the base map, and apply adds the data entry on top before the
        // map is passed to setAddress.
        val params = AppSettings.getDefaultParams().apply {
            put(
                "data", "[${Gson().toJson(
                    AddressAddOrUpdateModel(
                        title = data.title.orEmpty(),
                        country_code = data.countryCode.orEmpty(),
                        city_code = data.cityCode.orEmpty(),
                        town_code = data.townCode.orEmpty(),
                        town = data.town.orEmpty(),
                        address = data.address.orEmpty(),
                        address_id = data.id.orEmpty(),
                        company = data.company.orEmpty(),
                        district_code = data.districtCode.orEmpty(),
                        district = data.district.orEmpty(),
                        fullname = data.fullName.orEmpty(),
                        is_company_active = if (data.isCompanyActive == "1") 1 else 0,
                        mobile_phone = data.mobilePhone.orEmpty(),
                        nationality = if (data.nationality == "1") 1 else 0,
                        identity_number = data.identityNumber.orEmpty(),
                        home_phone = data.homePhone.orEmpty(),
                        tax_number = data.taxNumber.orEmpty(),
                        tax_office = data.taxOffice.orEmpty(),
                        post_code = data.postCode.orEmpty(),
                        has_e_invoice = if (data.hasEInvoice == "1") 1 else 0
                    )
                )}]"
            )
        }
        // Logs the whole parameter map at debug level, including the serialised address fields.
        Logger.debug(tag, "setAddress params: $params")
        return fetchServiceWithErrorHandling(ApiClient.getService().setAddress(params))
    }

    /**
     * Sends both selections in one request as a two-element JSON array, and each element carries
     * the current session id as customer_id. Note that the argument order is invoice then
     * delivery, but the array puts delivery first. For example, invoice "12" and delivery "34"
     * produce a first element with address_type "1" and address_id "34", and a second with
     * address_type "2" and address_id "12".
     */
    fun updateInvoiceAndDelivery(
        selectedInvoiceID: String,
        selectedDeliveryID: String
    ): Observable<Result<InvoiceOrDeliveryItem>> {
        val params = AppSettings.getDefaultParams().apply {
            put(
                "data", "[${Gson().toJson(
                    AddressUpdateInvoiceOrDeliveryModel(
                        customer_id = AppConfig.getSessionId(),
                        address_type = "1",
                        address_id = selectedDeliveryID
                    )
                )},${Gson().toJson(
                    AddressUpdateInvoiceOrDeliveryModel(
                        customer_id = AppConfig.getSessionId(),
                        address_type = "2",
                        address_id = selectedInvoiceID
                    )
                )}]"
            )
        }
        Logger.debug(
            tag,
            "How does it look: FATURA($selectedInvoiceID), TESLİMAT($selectedDeliveryID) $params"
        )
        // The result type here is InvoiceOrDeliveryItem, not the ClassicResponseItem that
        // saveAddress returns, so subscribers of the two write methods handle different payloads.
        return fetchServiceWithErrorHandling(ApiClient.getService().setInvoiceAddress(params))
    }
}
