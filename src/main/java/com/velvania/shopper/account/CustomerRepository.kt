/*
 * Sends customer account requests (registration, update, deletion, profile fetch and
 * registration-form field lookup) and hands each outcome to the caller's MutableLiveData.
 * Registration and update both serialize a CustomerModel through mapToJson and put it under the
 * "data" key of the default request params. Registration wraps that object in a one-element
 * JSONArray and adds app-specific flags, while update sends the bare object. Registration and
 * field lookup enqueue Retrofit callbacks that fill a new response object and post it; fetch,
 * update and delete go through fetchServiceWithErrorHandling. The class keeps no state beyond its
 * log tag.
 */
package com.velvania.shopper.account

import androidx.lifecycle.MutableLiveData
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.CustomerModel
import com.velvania.shopper.model.response.AddCustomerResponseItem
import com.velvania.shopper.model.response.CustomerFieldsResponse
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import com.velvania.shopper.util.getApiMessage
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class CustomerRepository {

    private val TAG = CustomerRepository::class.java.simpleName

    /**
     * Builds the request body from fixed keys first and then copies extraFields over them. Because
     * JSONObject.put replaces an existing key, an extra field named "Name" would override
     * customer.name.
     */
    private fun mapToJson(customer: CustomerModel, params: HashMap<String, Any>): JSONObject {
        return JSONObject().apply {
            put("Name", customer.name)
            put("Surname", customer.surname)
            put("Email", customer.email)
            put("Gender", customer.gender)
            put("Birthdate", customer.birthdate)
            put("Phone", customer.phone)
            put("Mobile", customer.mobile)
            put("OfficePhone", customer.officePhone)
            put("Address", customer.address)
            put("Postcode", customer.postcode)
            put("CityCode", customer.cityCode)
            put("City", customer.city)
            put("TownCode", customer.townCode)
            put("Town", customer.town)
            put("District", customer.district)
            put("Country", customer.country)

            put("TaxOffice", customer.taxOffice)
            put("TaxNo", customer.taxNo)
            put("CompanyName", customer.companyName)
            put("IdentityNo", customer.identityNo)

            put("Field1", customer.field1)
            put("Field2", customer.field2)
            put("Field3", customer.field3)
            put("Field4", customer.field4)
            put("Field5", customer.field5)
            put("Field6", customer.field6)
            put("Field7", customer.field7)
            put("Field8", customer.field8)
            put("Field9", customer.field9)
            put("Field10", customer.field10)
            put("Field11", customer.field11)
            put("Field12", customer.field12)
            put("Field13", customer.field13)
            put("Field14", customer.field14)
            put("Field15", customer.field15)

            // Always sent as a constant, whatever the customer model holds.
            put("RegistrationPlatform", "app_android")

            put("SmsCode", customer.smsCode)

            // A blank password is left out entirely rather than sent as an empty string, so
            // updates without a new password carry no Password key.
            if (!customer.password.isBlank())
                put("Password", customer.password)

            if (customer.extraFields.isNotEmpty()) {
                for ((key, value) in customer.extraFields) {
                    put(key, value)
                }
            }
        }
    }

    /**
     * Mutates the passed customer's extraFields before serializing, so the caller's model keeps
     * the added notification keys afterwards. Success and failure are both reported by posting one
     * AddCustomerResponseItem to liveData.
     */
    fun addCustomer(customer: CustomerModel, liveData: MutableLiveData<AddCustomerResponseItem?>) {

        val params = AppSettings.getDefaultParams()

        // Elektronikİleti onayını bildirim alanlarına çevirip listeden çıkarıyoruz.
        if (customer.extraFields.containsKey("Elektronikİleti")) {
            // Only the value "1" is rewritten; any other value leaves the "Elektronikİleti" key in
            // place, and mapToJson sends it unchanged. This must run before mapToJson, or the
            // three notification flags would miss the request.
            if (customer.extraFields["Elektronikİleti"] == "1") {
                customer.extraFields["IsEmailNotificationOn"] = "true"
                customer.extraFields["IsSmsNotificationOn"] = "true"
                customer.extraFields["IsPhoneCallNotificationOn"] = "true"

                customer.extraFields.remove("Elektronikİleti")
            }
        }

        // Registration sends the customer as a one-element array, unlike updateCustomer, which
        // sends the object itself.
        val arrayOfData = JSONArray()
        arrayOfData.put(mapToJson(customer, params))
        params["data"] = arrayOfData

        params["FetchSmsVerify"] = true

        // Extra verification and welcome flags depend on which app build is running; other apps
        // send only the common flags below.
        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.FakirShop))
            params["FetchWelcomeSmsVerify"] = true

        if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.Mubiko)) {
            params["FetchWelcomeMail"] = true
            params["SendMailAdmin"] = true
            params["FetchWelcomeSms"] = true
        }

        params["sendApproveMail"] = true

        // Only set when a mobile number is present; a null or empty mobile omits the key instead
        // of sending false.
        if (!customer.mobile.isNullOrEmpty())
            params["CheckMembershipWithPhone"] = true

        val customerCall = ApiClient.getService().addCustomer(params)

        // A single result object per call; exactly one of the two callbacks fills it and posts it.
        val results = AddCustomerResponseItem()

        customerCall.enqueue(object : Callback<AddCustomerResponseItem> {
            override fun onFailure(call: Call<AddCustomerResponseItem>, t: Throwable) {
                Logger.logCrash(TAG, "add customer failure - > ${t.localizedMessage}")
                results.responseState = ResponseStates.failed
                results.responseMessage = t.localizedMessage ?: ""
                liveData.value = results
            }

            override fun onResponse(call: Call<AddCustomerResponseItem>, response: Response<AddCustomerResponseItem>) {
                Logger.debug(TAG, "add customer servisi başarılı.")

                // A null body (for example on a non-2xx HTTP response) and success == false both
                // count as failed; the == true comparison also treats a null success flag as
                // failed.
                results.responseState = if (response.body() != null && response.body()?.success == true) ResponseStates.success else ResponseStates.failed

                results.data = response.body()?.data
                results.message = response.body()?.message

                // message keeps the raw server text, while responseMessage holds the text returned
                // by getApiMessage, including when the body is null.
                results.responseMessage = getApiMessage(response.body()?.message)

                liveData.value = results
            }
        })
    }

    /**
     * Returns whatever fetchServiceWithErrorHandling produces for the delete call, using only the
     * default params.
     */
    fun deleteCustomer() = fetchServiceWithErrorHandling(
        com.velvania.shopper.api.ApiClient.getService()
            .deleteCustomer(AppSettings.getDefaultParams())
    )

    /**
     * Results, including errors as handled by fetchServiceWithErrorHandling, are posted to
     * liveData through the callback.
     */
    fun fetchCustomerInformation(liveData: MutableLiveData<Result<GetCustomerInformationResponse>>) {
        val customerCall = ApiClient.getService().getCustomer(AppSettings.getDefaultParams())
        fetchServiceWithErrorHandling(customerCall) { result -> liveData.value = result }
    }


    /**
     * Fetches the customer form fields of the given type and, for certain apps, rewrites their
     * required flags before posting.
     */
    fun fetchCustomerFields(type: String, liveData: MutableLiveData<CustomerFieldsResponse>) {
        val customerCall = ApiClient.getService().getCustomerFields(type, AppSettings.getDefaultParams())

        val results = CustomerFieldsResponse()

        customerCall.enqueue(object : Callback<CustomerFieldsResponse> {
            override fun onFailure(call: Call<CustomerFieldsResponse>, t: Throwable) {
                Logger.logCrash(TAG, "get customer field failure - > ${t.localizedMessage}")
                results.responseState = ResponseStates.failed
                results.responseMessage = t.localizedMessage ?: ""
                liveData.value = results
            }

            override fun onResponse(
                call: Call<CustomerFieldsResponse>,
                response: Response<CustomerFieldsResponse>
            ) {
                Logger.debug(TAG, "get customer fields on response")
                // The !! cannot throw here because the left side already checked the body for
                // null.
                results.responseState = if (response.body() != null && response.body()!!.success) ResponseStates.success else ResponseStates.failed

                results.responseMessage = getApiMessage(response.body()?.message)

                results.data = response.body()?.data

                // Required flags are strings, "0" for optional and "1" for required. The key match
                // ignores case, so a field keyed "EMAIL" also becomes optional; null items or keys
                // are skipped.
                if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.ModaSelvim)) {
                    results.data?.forEach {
                        if (it?.key.equals("email", ignoreCase = true)) {
                            it?.isRequired = "0"
                        }
                    }
                }

                // In this app email becomes optional while mobile_phone becomes required, so the
                // form falls back to phone.
                if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.AppName.StoreExpress)) {
                    results.data?.forEach {
                        if (it?.key.equals("email", ignoreCase = true)) {
                            it?.isRequired = "0"
                        }
                        if (it?.key.equals("mobile_phone", ignoreCase = true)) {
                            it?.isRequired = "1"
                        }
                    }
                }

                // Posted only after the overrides, so observers see the adjusted required flags.
                liveData.value = results

            }
        })
    }

    /**
     * Sends the same field set as registration but without the registration-only flags; the
     * outcome is posted to liveData through fetchServiceWithErrorHandling.
     */
    fun updateCustomer(customer: CustomerModel, liveData: MutableLiveData<Result<GetCustomerInformationResponse>>) {
        val params = AppSettings.getDefaultParams()

        // Placed as a bare object, not wrapped in an array as in addCustomer.
        params["data"] = mapToJson(customer, params)

        val updateCall = ApiClient.getService().getCustomerResponse(params)
        fetchServiceWithErrorHandling(updateCall) { result -> liveData.value = result }
    }

}
