/*
 * Builds request parameters for order and order-return calls and hands them to two API clients.
 * Each method starts from AppSettings.defaultParams and adds its own keys. All of them return an
 * Rx Single or Observable except createOrderReturn, which pushes its result into a MutableLiveData
 * the caller supplies. Both order-list methods pick the service name from
 * AppConfig.isOrders2Enabled, so they switch endpoints together.
 */
package com.velvania.shopper.app_modules.order

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.api.service.ApiClient as MobileApiClient
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.OrderReturnModel
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.GetOrderReturnResponse
import com.velvania.shopper.model.response.OrderResponse
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import io.reactivex.Single

class OrderRepository {

    private val tag = OrderRepository::class.java.simpleName

    /**
     * Wraps the three cargo fields in one JSON object inside a one-element array, the shape
     * createOrderReturn places under the "data" key.
     */
    private fun buildReturnRequestBody(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String
    ): JsonArray {
        val dataObject = JsonObject().apply {
            addProperty("OrderCode", orderCode)
            addProperty("CargoCode", cargoCode)
            addProperty("CargoTrackingCode", cargoTrackingCode)
        }
        return JsonArray().apply {
            add(dataObject)
        }
    }

    fun createOrderReturn(
        orderCode: String,
        cargoCode: String,
        cargoTrackingCode: String,
        liveData: MutableLiveData<Result<ClassicResponseItem>>
    ) {
        val requestData = buildReturnRequestBody(orderCode, cargoCode, cargoTrackingCode)

        // The JsonArray goes into the map as an object, while submitOrderReturn stores a
        // Gson-produced string under the same key.
        val params = AppSettings.defaultParams.apply {
            this["data"] = requestData
        }

        Logger.d(tag,"reguest data : $requestData")

        val callApiService = MobileApiClient.getService().updateOrderStatus(params)
        // The result is delivered through LiveData.setValue, so the callback must run on the main
        // thread.
        fetchServiceWithErrorHandling(callApiService) { result -> liveData.setValue(result) }
    }

    fun getOrders(): Single<OrderResponse> {
        val appConfig = AppConfig
        // With the flag on the request targets "getOrders2", otherwise "getOrders".
        val serviceName = if (appConfig.isOrders2Enabled) "getOrders2" else "getOrders"

        val params = AppSettings.defaultParams.apply {
            this["MobileToken"] = appConfig.getMobileToken()
        }

        // Only the logged view drops the token; the request map still carries it.
        Logger.d(tag, "Service call: ${params.filterKeys { it != "MobileToken" }}")

        return ApiClient.getService().ordersByType(params, serviceName)
    }

    fun getOrderReturn(orderId: String): io.reactivex.Observable<Result<GetOrderReturnResponse>> {
        val params = AppSettings.defaultParams

        return ApiClient.getService().getOrderReturn(orderId, params).fetchServiceWithErrorHandling()
    }

    fun getOrdersByDate(startDate: Long?, endDate: Long?): Single<OrderResponse> {
        val appConfig = AppConfig
        val serviceName = if (appConfig.isOrders2Enabled) "getOrders2" else "getOrders"

        val params = AppSettings.defaultParams.apply {
            // The status-id list depends on the same flag, and a null start or end date is sent as
            // 0.
            put("OrderStatusId", if (appConfig.isOrders2Enabled) "2,3,4,5,6,7,8,9,10,11,12,13" else "1,2,3,4,5,6,7,8,9")
            put("MobileOrderGetAllStatus", true)
            put("OrderDateTimeStart", startDate ?: 0L)
            put("FetchReturnStatus", true)
            put("OrderDateTimeEnd", endDate ?: 0L)
        }

        return ApiClient.getService().ordersByType(params, serviceName)
    }

    fun submitOrderReturn(data: OrderReturnModel): io.reactivex.Observable<Result<ClassicResponseItem>> {
        val params = AppSettings.defaultParams

        val requestBody = ArrayList<OrderReturnModel>().apply {
            add(data)
        }

        // The one-element list serializes to a JSON array string such as [{...}], which is stored
        // under "data".
        val jsonArray = Gson().toJson(requestBody)
        params["data"] = jsonArray

        return ApiClient.getService().setOrderReturn(params).fetchServiceWithErrorHandling()
    }
}
