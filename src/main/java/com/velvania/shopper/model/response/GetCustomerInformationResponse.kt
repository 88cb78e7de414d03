/*
 * Reply with a list of customer profiles. Unlike CustomerCheckResponseItem.DataBean, kvkk and
 * kvkkApprovalTime are strings here and the property names are camel case.
 */
package com.velvania.shopper.model.response

data class GetCustomerInformationResponse(
    val data: List<Data>? = null
) : BaseResponse() {
    data class Data(
        val name: String? = null,
        val surname: String? = null,
        val birthdateTimeStamp: Long? = null,
        val gender: String? = null,
        val customerGroupId: String? = null,
        val kvkk: String? = null,
        val kvkkApprovalTime: String? = null
    )
}
