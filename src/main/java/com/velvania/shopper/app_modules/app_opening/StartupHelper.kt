/*
 * Requests an API token at app opening, sending the shop's user id and a map that holds its
 * password under "pass". A successful reply carrying a token stores it through AppConfig and ends
 * the opening through the listener. Any other reply, or a network failure, hands an error text to
 * the listener's openUrl instead.
 */
package com.velvania.shopper.app_modules.app_opening

import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.model.response.ResponseItem
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.getApiMessage
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fetches the shop's API token (auth/login/{user}, as LogoutRepository does), keeps it and tells the listener. */
class StartupHelper(private val listener: OpeningListener) {
    private val tag = StartupHelper::class.java.simpleName

    fun start() {
        val pass = HashMap<String, Any>()
        pass["pass"] = ShopConfigHolder.getInstance().password
        ApiClient.getService().login(ShopConfigHolder.getInstance().userId, pass).enqueue(object : Callback<ResponseItem> {
            override fun onResponse(call: Call<ResponseItem>, response: Response<ResponseItem>) {
                val body = response.body()
                val token = body?.data?.getOrNull(0)?.token
                // Both must hold: a reply with success true but a null or empty first token still
                // takes the error branch.
                if (body?.success == true && !token.isNullOrEmpty()) {
                    AppConfig.setToken(token)
                    listener.onOpeningComplete()
                } else {
                    // Falls back to an empty string when the reply has no body or no readable
                    // message.
                    val message = getApiMessage(body?.message) ?: ""
                    Logger.c(tag, "token alınamadı : $message")
                    listener.openUrl(message)
                }
            }

            override fun onFailure(call: Call<ResponseItem>, t: Throwable) {
                Logger.c(tag, "token failure : ${t.message}")
                listener.openUrl(t.message ?: "")
            }
        })
    }
}
