package com.velvania.shopper.api.service

// Client of the Call-based MobileService, built like api.ApiClient builds WebService (same base URL setting,
// timeouts, cookies, user agent and converters); the default-timeout service is created once
object ApiClient {
    private val defaultService: MobileService by lazy { createService(null) }

    private fun createService(timeout: Long?): MobileService =
        com.velvania.shopper.api.ApiClient.INSTANCE.createService(MobileService::class.java, timeout)

    @JvmOverloads
    fun getService(timeout: Long? = null): MobileService = if (timeout == null) defaultService else createService(timeout)
}
