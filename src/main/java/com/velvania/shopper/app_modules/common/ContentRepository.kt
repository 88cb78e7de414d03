/*
 * Wraps two API calls that both send the shared default parameters from AppSettings.
 * fetchContentHtml returns the service's Single unchanged, so any error reaches the subscriber as
 * is. fetchSiteSettingByKey passes its stream through fetchServiceWithErrorHandling and emits
 * Result values instead.
 */
package com.velvania.shopper.app_modules.common

import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.api.ApiClient
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.response.ContentHtmlResponse
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse
import com.velvania.shopper.util.fetchServiceWithErrorHandling
import io.reactivex.Observable
import io.reactivex.Single

class ContentRepository {

    fun fetchContentHtml(contentId: String): Single<ContentHtmlResponse> {
        val params = AppSettings.getDefaultParams()
        return ApiClient.getService()
            .getContent(contentId, params)
    }

    fun fetchSiteSettingByKey(key: String): Observable<Result<GetSiteSettingByKeyResponse>> {
        val params = AppSettings.getDefaultParams()
        val service = ApiClient.getService()
            .getSettingByKey(key, params)

        return service.fetchServiceWithErrorHandling()
    }
}
