/*
 * Carries one nullable, reassignable SiteSettingModel as the payload over BaseResponse.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.SiteSettingModel

data class GetSiteSettingByKeyResponse(
    var data: SiteSettingModel?
) : BaseResponse()
