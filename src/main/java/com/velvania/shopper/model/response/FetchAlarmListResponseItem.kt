/*
 * Reply whose data is a nullable, mutable ArrayList of AlarmItem.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.data.AlarmItem

data class FetchAlarmListResponseItem(
    val data: ArrayList<AlarmItem>? = null
) : BaseResponse()
