/*
 * Reply holding a success flag, messages and a list of customer records. In each DataBean every
 * field is nullable except kvkk and kvkk_approval_time, which start at 0. Until those two are set
 * they therefore read as 0, never null, and birthdate has no default.
 */
package com.velvania.shopper.model.response

import com.velvania.shopper.model.MessageItem

class CustomerCheckResponseItem {
    var success: Boolean? = null
    var data: List<DataBean>? = null
    var message: List<MessageItem>? = null

    class DataBean {
        var id: String? = null
        var name: String? = null
        var surname: String? = null
        var email: String? = null
        var gender: String? = null
        var mobile_token: String? = null
        var mobile_phone: String? = null
        var customer_group_id: String? = null
        var kvkk: Int = 0
        var kvkk_approval_time: Long = 0
        var birthdate: Long? = null
        var sms_notify: Boolean? = null
        var mail_notify: Boolean? = null
        var cart_total_count: Double? = null
    }
}
